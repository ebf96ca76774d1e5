// Stand-in plumbing for the web services: when the system property stubs.web holds the base URL of
// the local stand-in server (standin.web.WebServer), http(s)://HOST/PATH?Q goes to BASE/HOST/PATH?Q.
package standin.web;

public final class Routing {
    private Routing() {
    }

    public static String resolve(String url) {
        String base = System.getProperty("stubs.web");
        if (base == null || url.startsWith(base)) {
            return url;
        }
        for (String scheme : new String[] {"https://", "http://"}) {
            if (url.startsWith(scheme)) {
                return base + "/" + url.substring(scheme.length());
            }
        }
        return url;
    }
}
