/*
 * Builds and sends HTTP requests over HttpURLConnection. A caller builds a request from
 * newRequest, wraps it with newCall, then either calls execute to block for the body text or calls
 * enqueue, which runs execute on AsyncTask's thread pool and hands the outcome to a Callback on
 * the main thread. Each execute opens its own connection, so a Call keeps no connection state
 * between runs.
 */
package com.renvonor.deeplink.http;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * The SDK's HTTP client: a call runs off the main thread and its callback runs on the main thread.
 */
public class HttPizza {

    public Request.Builder newRequest() {
        return new Request.Builder();
    }

    public Call newCall(Request request) {
        return new Call(request);
    }

    public static class Call {
        private final Request request;

        Call(Request request) {
            this.request = request;
        }

        /** Runs the request now, on this thread, and returns the body text. */
        public String execute() throws IOException {
            // Opens a fresh connection on every call; the finally block disconnects it whether the
            // exchange succeeds or throws.
            HttpURLConnection conn = (HttpURLConnection) new URL(request.url).openConnection();
            try {
                conn.setRequestMethod(request.method);
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                for (Map.Entry<String, String> h : request.headers.entrySet()) {
                    conn.setRequestProperty(h.getKey(), h.getValue());
                }
                if (request.body != null) {
                    conn.setDoOutput(true);
                    // Set after the builder's headers, so it replaces any Content-Type given
                    // there; only requests built with post carry a body.
                    conn.setRequestProperty("Content-Type", String.valueOf(request.body.type));
                    OutputStream out = conn.getOutputStream();
                    out.write(request.body.bytes);
                    out.close();
                }
                int code = conn.getResponseCode();
                // Any status outside 200–299, e.g. 404, becomes IOException "HTTP 404", which
                // enqueue passes to onFailure.
                if (code < 200 || code >= 300) {
                    throw new IOException("HTTP " + code);
                }
                InputStream in = conn.getInputStream();
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                for (int n; (n = in.read(b)) != -1; ) {
                    buf.write(b, 0, n);
                }
                in.close();
                // Decodes the bytes as UTF-8 whatever charset the response declares.
                return buf.toString("UTF-8");
            } finally {
                conn.disconnect();
            }
        }

        public void enqueue(final Callback callback) {
            // The thread pool executor lets several calls run at once instead of queueing behind
            // AsyncTask's serial default.
            new AsyncTask<Void, Void, Object>() {
                @Override
                protected Object doInBackground(Void... voids) {
                    try {
                        return Call.this.execute();
                    } catch (IOException e) {
                        return e;
                    }
                }

                @Override
                protected void onPostExecute(Object result) {
                    if (result instanceof String) {
                        callback.onResponse((String) result);
                    } else {
                        callback.onFailure((Throwable) result);
                    }
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }
}
