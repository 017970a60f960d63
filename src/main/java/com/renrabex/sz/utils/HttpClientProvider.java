/*
 * Lazily builds one shared xUtils HttpUtils whose SSL connections use a CertificateSocketFactory
 * obtained for BaseApplication.instance. Apache's browser-compatible hostname verifier is set on
 * that factory. The first call builds and stores the client and every later call returns the same
 * object, so the SSL setup happens once per process.
 */
package com.renrabex.sz.utils;

import com.lidroid.xutils.HttpUtils;

import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;

/**
 * 创建了一个单例的HttpUtils
 */
public class HttpClientProvider {

    private static HttpUtils httpUtils;

    public static HttpUtils getHttpUtils() {
        // BaseApplication.instance is set in onCreate, so the first call must come after the
        // application has been created.
        if (httpUtils == null) {
            X509HostnameVerifier hostnameVerifier = SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;
            CertificateSocketFactory certificateSocketFactory =
                    CertificateSocketFactory.getInstance(BaseApplication.instance);
            certificateSocketFactory.setHostnameVerifier(hostnameVerifier);
            httpUtils = new HttpUtils().configSSLSocketFactory(certificateSocketFactory);
        }
        return httpUtils;
    }
}
