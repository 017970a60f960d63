package com.renrabex.sz.utils;

import java.security.cert.X509Certificate;

import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ssl.X509HostnameVerifier;

final class TrustAllHostnameVerifier implements X509HostnameVerifier {

    @Override
    public void verify(String s, SSLSocket sslSocket) {

    }

    @Override
    public void verify(String s, X509Certificate x509Certificate) {

    }

    @Override
    public void verify(String s, String[] strings, String[] strings2) {

    }

    @Override
    public boolean verify(String s, SSLSession sslSession) {
        return true;
    }
}
