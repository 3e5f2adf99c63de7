// Stand-in for the obfuscated android-async-http request parameters (com.b.a.a.u), which the served
// library has only under other names: form fields sent with a request.
package com.b.a.a;

import java.util.LinkedHashMap;
import java.util.Map;

public class u {

    final Map<String, String> fields = new LinkedHashMap<String, String>();

    /** Adds a form field. */
    public void a(String key, String value) {
        fields.put(key, value);
    }
}
