// Stand-in for the obfuscated android-async-http JSON response handler (com.b.a.a.j), which the served
// library has only under other names. The app overrides both callbacks; they run on the main thread.
package com.b.a.a;

import org.apache.http.Header;
import org.json.JSONObject;

public class j {

    /** Success: a 2xx reply whose body is a JSON object. */
    public void a(int statusCode, Header[] headers, JSONObject response) {
    }

    /** Failure: no reply, another status, or a body that is not a JSON object (then errorResponse is null). */
    public void a(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
    }
}
