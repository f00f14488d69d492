// Stand-in for the patched THttpClient of the older program's Thrift library (not published): an HTTP
// transport that sets timeouts and headers and hands the server's sideband response headers to a SidebandListener.
package org.apache.thrift.transport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Each flush POSTs the written bytes to the URL as one Thrift call; the reply body is then read
 * back. Before the reply code is checked, the sideband headers of the reply reach the listener:
 * x-backoff (seconds, then optional method names) to onBackoff, x-use-endpoint to onUseEndpoint,
 * x-key-pins to onKeyPins, x-spam-check-timeout-ms to onSpamCheckTimeout, x-spam-request-count to
 * onSpamRequestCount and x-spam-request-frequency-hours to onSpamRequestFrequency.
 */
public class SidebandHttpClient extends TTransport {
    public static final String BACKOFF = "x-backoff";
    public static final String USE_ENDPOINT = "x-use-endpoint";
    public static final String KEY_PINS = "x-key-pins";
    public static final String SPAM_CHECK_TIMEOUT = "x-spam-check-timeout-ms";
    public static final String SPAM_REQUEST_COUNT = "x-spam-request-count";
    public static final String SPAM_REQUEST_FREQUENCY = "x-spam-request-frequency-hours";

    private final URL url;
    private final ByteArrayOutputStream requestBuffer = new ByteArrayOutputStream();
    private final Map<String, String> customHeaders = new LinkedHashMap<>();
    private InputStream inputStream;
    private SidebandListener listener;
    private boolean secure;
    private int connectTimeout;
    private int readTimeout;

    public SidebandHttpClient(String url) throws TTransportException {
        try {
            this.url = new URL(url);
        } catch (IOException e) {
            throw new TTransportException(e);
        }
    }

    public void setSidebandListener(SidebandListener listener) {
        this.listener = listener;
    }

    /**
     * A secure call goes over TLS only: a plain-HTTP URL is refused when the call is sent, unless it
     * names this machine's loopback, where the call never leaves the machine.
     */
    public void setSecure(boolean secure) {
        this.secure = secure;
    }

    public void setConnectTimeout(int timeoutMillis) {
        connectTimeout = timeoutMillis;
    }

    public void setReadTimeout(int timeoutMillis) {
        readTimeout = timeoutMillis;
    }

    public void setCustomHeader(String key, String value) {
        customHeaders.put(key, value);
    }

    @Override
    public boolean isOpen() {
        return true;
    }

    @Override
    public void open() {
    }

    @Override
    public void close() {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
            inputStream = null;
        }
    }

    @Override
    public int read(byte[] buf, int off, int len) throws TTransportException {
        if (inputStream == null) {
            throw new TTransportException("Response buffer is empty, no request.");
        }
        try {
            int n = inputStream.read(buf, off, len);
            if (n == -1) {
                throw new TTransportException("No more data available.");
            }
            return n;
        } catch (IOException e) {
            throw new TTransportException(e);
        }
    }

    @Override
    public void write(byte[] buf, int off, int len) {
        requestBuffer.write(buf, off, len);
    }

    @Override
    public void flush() throws TTransportException {
        byte[] data = requestBuffer.toByteArray();
        requestBuffer.reset();
        if (secure && !"https".equals(url.getProtocol()) && !isLoopback()) {
            throw new TTransportException("A secure call needs an https URL: " + url);
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-thrift");
            connection.setRequestProperty("Accept", "application/x-thrift");
            connection.setRequestProperty("User-Agent", "Java/THttpClient");
            for (Map.Entry<String, String> header : customHeaders.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            connection.setDoOutput(true);
            connection.getOutputStream().write(data);
            int code = connection.getResponseCode();
            reportSideband(connection);
            if (code != HttpURLConnection.HTTP_OK) {
                throw new TTransportException("HTTP Response code: " + code);
            }
            close();
            inputStream = connection.getInputStream();
        } catch (IOException e) {
            throw new TTransportException(e);
        }
    }

    private boolean isLoopback() {
        try {
            return java.net.InetAddress.getByName(url.getHost()).isLoopbackAddress();
        } catch (IOException e) {
            return false;
        }
    }

    private void reportSideband(HttpURLConnection connection) {
        if (listener == null) {
            return;
        }
        String value = connection.getHeaderField(BACKOFF);
        if (value != null) {
            listener.onBackoff(value);
        }
        value = connection.getHeaderField(USE_ENDPOINT);
        if (value != null) {
            listener.onUseEndpoint(value);
        }
        value = connection.getHeaderField(KEY_PINS);
        if (value != null) {
            listener.onKeyPins(value);
        }
        Integer number = number(connection.getHeaderField(SPAM_CHECK_TIMEOUT));
        if (number != null) {
            listener.onSpamCheckTimeout(number);
        }
        number = number(connection.getHeaderField(SPAM_REQUEST_COUNT));
        if (number != null) {
            listener.onSpamRequestCount(number);
        }
        number = number(connection.getHeaderField(SPAM_REQUEST_FREQUENCY));
        if (number != null) {
            listener.onSpamRequestFrequency(number);
        }
    }

    private static Integer number(String value) {
        if (value == null) {
            return null;
        }
        try {
            return Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
