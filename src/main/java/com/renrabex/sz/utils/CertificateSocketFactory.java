/*
 * Builds an Apache HttpClient SSL socket factory whose trust store holds a single X.509
 * certificate read from the app's assets. Each call to getInstance parses the certificate again
 * and fills a fresh in-memory key store, but only the first successful call creates the shared
 * instance; later calls return that instance. The two createSocket overrides only delegate to
 * SSLSocketFactory.
 */
package com.renrabex.sz.utils;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class CertificateSocketFactory extends SSLSocketFactory{
    private static CertificateSocketFactory instance = null;
    public CertificateSocketFactory(KeyStore keyStore) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        super(keyStore);
    }
    public static CertificateSocketFactory getInstance(Context context) {
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            // Opening or parsing the asset can throw. Every exception in this block is dropped
            // without logging, so a failure before any instance exists returns null.
            Certificate ca = cf.generateCertificate(context.getAssets().open("beautyhome.cer"));
            Log.i("TAG", ca.toString());
            // Create a Keystore containing our trusted CAs
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // Loading with a null stream and a null password creates an empty key store, which
            // then receives the single certificate under the alias ca.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", ca);
            if (instance == null) {
                instance = new CertificateSocketFactory(keyStore);
            }
        }catch (Exception e){
        }
        return instance;
    }

    @Override
    public Socket createSocket() throws IOException {
        return super.createSocket();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        return super.createSocket(socket, host, port, autoClose);
    }
}
