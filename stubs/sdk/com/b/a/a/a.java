// Stand-in for the obfuscated android-async-http client (com.b.a.a.a), which the served library has only
// under other names: it hands the request on to Apache httpclient on a worker thread and reports to
// the handler on the main thread. Bodies are read as UTF-8.
package com.b.a.a;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class a {

    /** POSTs the params as a form to url. */
    public void a(final String url, final u params, final j handler) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                int status = 0;
                Header[] headers = null;
                JSONObject json = null;
                Throwable error = null;
                try {
                    List<NameValuePair> form = new ArrayList<NameValuePair>();
                    for (Map.Entry<String, String> f : params.fields.entrySet()) {
                        form.add(new BasicNameValuePair(f.getKey(), f.getValue()));
                    }
                    HttpPost post = new HttpPost(url);
                    post.setEntity(new UrlEncodedFormEntity(form, "UTF-8"));
                    // Each call sends its request through a new DefaultHttpClient on a new thread
                    // and never retries, so no cookies or connections carry over between requests.
                    // The android-async-http AsyncHttpClient instead keeps one client, runs
                    // requests on a thread pool and retries failed requests.
                    HttpResponse response = new DefaultHttpClient().execute(post);
                    status = response.getStatusLine().getStatusCode();
                    headers = response.getAllHeaders();
                    String body = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), "UTF-8");
                    try {
                        json = new JSONObject(body);
                    } catch (JSONException e) {
                        error = e;
                    }
                    if (status < 200 || status > 299) {
                        error = new HttpResponseException(status, response.getStatusLine().getReasonPhrase());
                    }
                } catch (Exception e) {
                    error = e;
                }
                final int code = status;
                final Header[] h = headers;
                final JSONObject body = json;
                final Throwable failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure == null) {
                            handler.a(code, h, body);
                        } else {
                            handler.a(code, h, failure, body);
                        }
                    }
                });
            }
        }).start();
    }
}
