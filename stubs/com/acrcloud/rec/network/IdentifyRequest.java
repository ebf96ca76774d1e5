// Stand-in for the ACRCloud recognition SDK (not served here): the call to the identify service, a
// form POST through OkHttp.
package com.acrcloud.rec.network;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class IdentifyRequest {
    /** Path of the identify route; a config's identifyPath replaces it. */
    public static String path = "/v1/identify";

    static final String HTTP_ERROR = "{\"status\":{\"code\":3000,\"msg\":\"http error\"}}";

    /** Asks https://host/path which track has this dominant frequency; the answer's JSON. */
    public static String send(String host, double frequency, Map<String, String> extras, int timeoutMs) {
        FormBody.Builder form = new FormBody.Builder().add("frequency", String.valueOf(frequency));
        if (extras != null) {
            for (Map.Entry<String, String> entry : extras.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
        }
        OkHttpClient http = new OkHttpClient.Builder()
                .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .build();
        Request request = new Request.Builder()
                .url(standin.web.Routing.resolve("https://" + host + path))
                .post(form.build())
                .build();
        try (Response response = http.newCall(request).execute()) {
            return response.isSuccessful() ? response.body().string() : HTTP_ERROR;
        } catch (IOException ex) {
            return HTTP_ERROR;
        }
    }
}
