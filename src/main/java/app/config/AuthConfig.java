package app.config;

import java.util.Collections;
import java.util.List;

import okhttp3.HttpUrl;

/**
 * One server API: its URL (scheme and host, optionally a port) and the version path under it.
 */
public class AuthConfig {
    private final String url;
    private final String version;

    public AuthConfig(String url, String version) {
        this.url = url;
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    /**
     * The hosts this API answers on; an unparseable URL has none.
     */
    public List<String> getHosts() {
        HttpUrl httpUrl = HttpUrl.parse(url);
        return httpUrl == null ? Collections.<String>emptyList() : Collections.singletonList(httpUrl.host());
    }
}
