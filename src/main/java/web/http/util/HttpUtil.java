package web.http.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET for the background tasks.
 */
public final class HttpUtil {
    private HttpUtil() {
    }

    /**
     * Returns the body of a GET on url. With the system property "stubs.web" set to a base URL,
     * https://HOST/PATH?Q and http://HOST/PATH?Q go to BASE/HOST/PATH?Q instead.
     */
    public static String fetch(String url) throws IOException {
        String base = System.getProperty("stubs.web");
        if (base != null) {
            url = base + "/" + url.substring(url.indexOf("://") + 3);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
