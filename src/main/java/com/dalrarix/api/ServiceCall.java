/*
 * Sends one POST per construction and reports back through IRestApiListener. The constructor
 * checks connectivity first. It then builds a Volley request whose overrides choose a url-encoded
 * or multipart body and decode the reply, and adds it to the shared queue. Once a reply or a
 * transport error arrives, onCallFinish runs before the result callback. The no-internet snackbar
 * depends on a flag that the chained setter sets after construction.
 */
package com.dalrarix.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dalrarix.BaseActivity;
import com.dalrarix.classes.AppClass;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * Posts the parameters (and files, as multipart) to the url through the app's Volley queue and hands the
 * answer, an array whose element 0 holds "status", to the listener: status 1 to onResponseTrue, any other
 * to onResponseFalse, a transport failure to onError with a [{status, message}] it builds itself.
 */
public class ServiceCall {

    public enum RequestMethod {POST}

    /**
     * The same text goes into the Content-Type header and into every part line, so the two stay in
     * step.
     */
    private static final String BOUNDARY = "----ServiceCallBoundary";
    private Context context;
    private boolean allowInternetMessage = false;

    public ServiceCall(Context context, String url, HashMap<String, String> params, IRestApiListener listener) {
        this(context, url, params, null, RequestMethod.POST, listener);
    }

    public ServiceCall(Context context, String url, final HashMap<String, String> params, final HashMap<String, File> files,
                       RequestMethod method, final IRestApiListener listener) {
        this.context = context;
        // With no connection nothing is queued, and the listener hears only onNoNetwork: neither
        // onCallFinish nor onError follows.
        if (!AppClass.networkConnectivity.isConnected()) {
            listener.onNoNetwork();
            // Posted to the main thread, so it runs after the constructor returns and after a
            // chained setter call made on that thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showInternetMessage();
                }
            });
            return;
        }
        listener.onNetowkisOn();
        Request<String> request = new Request<String>(Request.Method.POST, url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onCallFinish();
                showInternetMessage();
                try {
                    // Gives the listener the same shape as a server answer,
                    // [{"status":0,"message":...}], with a fixed text when Volley has no message.
                    listener.onError(new JSONArray().put(new JSONObject().put("status", 0)
                            .put("message", error.getMessage() != null ? error.getMessage() : "Could not reach the server")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }

            @Override
            public String getBodyContentType() {
                // Multipart whenever a files map is given, even an empty one; a null map keeps
                // Volley's form encoding of getParams.
                return files == null ? super.getBodyContentType() : "multipart/form-data; boundary=" + BOUNDARY;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                return files == null ? super.getBody() : multipartBody(params, files);
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                String body = new String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8")));
                return Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
            }

            @Override
            protected void deliverResponse(String response) {
                listener.onCallFinish();
                try {
                    Object json = new JSONTokener(response).nextValue();
                    // A lone object is wrapped so that element 0 is read the same way:
                    // {"status":1} becomes [{"status":1}]. An empty array or a first element that
                    // is not an object throws, and no result callback follows.
                    JSONArray array = json instanceof JSONArray ? (JSONArray) json : new JSONArray().put(json);
                    // A missing status reads as 0, so it goes to onResponseFalse.
                    if (array.getJSONObject(0).optInt("status") == 1)
                        listener.onResponseTrue(array);
                    else
                        listener.onResponseFalse(array);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // A 30 s timeout with 0 retries, so Volley does not resend a POST that timed out.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1f));
        request.setShouldCache(false);
        AppClass.mVolleyInstance.getRequestQueue().add(request);
    }

    /**
     * Writes one text part per param, one part per existing file with its bytes, then the closing
     * boundary; each file is held whole in memory.
     */
    private static byte[] multipartBody(HashMap<String, String> params, HashMap<String, File> files) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            for (Map.Entry<String, String> param : params.entrySet()) {
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + param.getKey() + "\"\r\n\r\n"
                        + param.getValue() + "\r\n").getBytes("UTF-8"));
            }
            for (Map.Entry<String, File> file : files.entrySet()) {
                // Null or missing files are skipped, not reported.
                if (file.getValue() == null || !file.getValue().exists()) continue;
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + file.getKey() + "\"; filename=\""
                        + file.getValue().getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                FileInputStream in = new FileInputStream(file.getValue());
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                in.close();
                out.write("\r\n".getBytes("UTF-8"));
            }
            out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // After an IOException, the bytes written so far are still returned.
        return out.toByteArray();
    }

    private void showInternetMessage() {
        if (allowInternetMessage && context instanceof BaseActivity)
            ((BaseActivity) context).showNoInternetMessage();
    }

    /**
     * Returns this so it can be chained on the new object. It still takes effect after the request
     * is queued, because the flag is read only inside callbacks.
     */
    public ServiceCall setAllowDisAllowInternetMessage(boolean allow) {
        allowInternetMessage = allow;
        return this;
    }

    /**
     * Call order: onNoNetwork or onNetowkisOn at construction, then onCallFinish, then at most one
     * of onResponseTrue, onResponseFalse or onError.
     */
    public interface IRestApiListener {
        void onResponseTrue(JSONArray response) throws JSONException;

        void onResponseFalse(JSONArray response) throws JSONException;

        void onError(JSONArray response);

        void onNoNetwork();

        void onNetowkisOn();

        void onCallFinish();
    }
}
