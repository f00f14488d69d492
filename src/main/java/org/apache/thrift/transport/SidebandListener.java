package org.apache.thrift.transport;

/**
 * Receives events reported by a transport.
 */
public interface SidebandListener {

    public void k(final String authority);

    public void l(final String mth);

    public void m(final String mth);

    public void c(int bytes);

    public void d(int bytes);

    public void e(int code);
}
