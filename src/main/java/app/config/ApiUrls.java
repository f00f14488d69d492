package app.config;

public final class ApiUrls {
    private ApiUrls() {
    }

    /**
     * "&lt;url&gt;/&lt;version&gt;/", the form Retrofit needs as a base URL.
     */
    public static String getBaseUrl(AuthConfig config) {
        String url = config.getUrl();
        if (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url + "/" + config.getVersion() + "/";
    }
}
