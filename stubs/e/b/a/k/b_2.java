// Stand-in for the ACRCloud recognition SDK (not served here): the call to the identify service
// (obfuscated e.b.a.k.b_2), a form POST through OkHttp.
package e.b.a.k;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class b_2 {
    /** Path of the identify route; a config's z replaces it. */
    public static String k = "/v1/identify";

    static final String HTTP_ERROR = "{\"status\":{\"code\":3000,\"msg\":\"http error\"}}";

    /** Asks https://host/k which track has this dominant frequency; the answer's JSON. */
    public static String a(String host, double frequency, Map<String, String> extras, int timeoutMs) {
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
                .url(standin.web.Routing.resolve("https://" + host + k))
                .post(form.build())
                .build();
        try (Response response = http.newCall(request).execute()) {
            return response.isSuccessful() ? response.body().string() : HTTP_ERROR;
        } catch (IOException ex) {
            return HTTP_ERROR;
        }
    }
}
