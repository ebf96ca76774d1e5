// Stand-in for Fast Android Networking (not served): a GET sent through OkHttp on its own threads
// (the URL routed by standin.web.Routing), the answer parsed as JSON and handed to the listener on
// the main looper; an HTTP error status, a parse failure or a connection failure goes to onError.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONObject;
import standin.web.Routing;

public class ANRequest<T extends ANRequest> {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String url;

    public ANRequest(GetRequestBuilder builder) {
        this.url = builder.url;
    }

    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        final Request request;
        try {
            // OkHttp percent-encodes what a browser would (spaces, quotes, non-ASCII) and keeps %XX as it is
            request = new Request.Builder().url(Routing.resolve(url)).build();
        } catch (IllegalArgumentException e) {
            main.post(() -> listener.onError(new ANError("bad URL " + url + ": " + e.getMessage())));
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> listener.onError(new ANError("connection failed: " + e)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response answer = response) {
                    String body = answer.body().string();
                    if (!answer.isSuccessful()) {
                        main.post(() -> listener.onError(new ANError("HTTP " + answer.code() + " from " + request.url() + ": " + body)));
                        return;
                    }
                    JSONObject json = new JSONObject(body);
                    main.post(() -> listener.onResponse(json));
                } catch (Exception e) {
                    main.post(() -> listener.onError(new ANError("no JSON answer from " + request.url() + ": " + e)));
                }
            }
        });
    }

    public static class GetRequestBuilder<T extends GetRequestBuilder> {
        final String url;

        public GetRequestBuilder(String url) {
            this.url = url;
        }

        /** Every request here goes out at once, whatever its priority. */
        @SuppressWarnings("unchecked")
        public T setPriority(Priority priority) {
            return (T) this;
        }
    }
}
