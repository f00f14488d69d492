package app.callerid;

/**
 * The timed network phases of one request: DNS lookup, TCP connect, TLS handshake and the HTTP
 * response.
 */
public class NetworkTimings {
    private Timestamp dnsLookup;
    private Timestamp tcpConn;
    private Timestamp tlsConn;
    private Timestamp httpResp;

    public void setDnsLookup(Timestamp dnsLookup) {
        this.dnsLookup = dnsLookup;
    }

    public void setTcpConn(Timestamp tcpConn) {
        this.tcpConn = tcpConn;
    }

    public void setTlsConn(Timestamp tlsConn) {
        this.tlsConn = tlsConn;
    }

    public void setHttpResp(Timestamp httpResp) {
        this.httpResp = httpResp;
    }

    @Override
    public String toString() {
        return "NetworkTimings(dnsLookup=" + dnsLookup + ", tcpConn=" + tcpConn + ", tlsConn=" + tlsConn
                + ", httpResp=" + httpResp + ")";
    }
}
