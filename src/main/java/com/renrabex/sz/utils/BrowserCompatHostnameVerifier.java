/*
 * Each of the four X509HostnameVerifier overloads passes its arguments unchanged to Apache
 * HttpClient's browser-compatible verifier. The void forms throw when the host does not match, and
 * the SSLSession form returns the verifier's boolean answer.
 */
package com.renrabex.sz.utils;

import java.io.IOException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;

/**
 * Every check goes to SSLSocketFactory's default hostname verifier (the one HttpClientProvider sets), so a
 * certificate for another host is refused.
 */
final class BrowserCompatHostnameVerifier implements X509HostnameVerifier {

    private static final X509HostnameVerifier DEFAULT = SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;

    @Override
    public void verify(String s, SSLSocket sslSocket) throws IOException {
        DEFAULT.verify(s, sslSocket);
    }

    @Override
    public void verify(String s, X509Certificate x509Certificate) throws SSLException {
        DEFAULT.verify(s, x509Certificate);
    }

    @Override
    public void verify(String s, String[] strings, String[] strings2) throws SSLException {
        // As Apache's interface defines them, the arrays are the certificate's common names and
        // its subject alternative names.
        DEFAULT.verify(s, strings, strings2);
    }

    @Override
    public boolean verify(String s, SSLSession sslSession) {
        return DEFAULT.verify(s, sslSession);
    }
}
