/*
 * Builds a standalone OkHttp client whose TLS trust comes from the certificate bundled as
 * R.raw.basic_server. getClient sets timeouts, turns off connection retry and asks
 * getSSLSocketFactory_Certificate for a socket factory. It then adds a body logger and an
 * interceptor with fixed client, version and source query parameters. The factory loads that one
 * certificate into an empty key store, builds trust managers from it and wraps the first with
 * getWrappedTrustManagers, which prints server-check failures before rethrowing them. Each
 * getClient call builds a new client, and nothing is cached.
 */
package com.brivitor.basic.data.http;

import android.content.Context;
import android.support.annotation.NonNull;

import com.brivitor.basic.AppBuildConfig;
import com.brivitor.basic.R;
import com.brivitor.basic.SingletonHolder;
import com.brivitor.basic.data.http.interceptor.BasicParamsInterceptor;
import com.brivitor.bizlibrary.utils.SystemPrintUtil;
import com.brivitor.libcommon.commonutil.Rlog;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.OkHttpClient;

public class YYHttpCreator {
    /**
     * 10 * 1000 gives 10000 ms, used for the connect, write and read timeouts alike.
     */
    private static final long CONNECTION_TIME_OUT = 10 * 1000;

    public static OkHttpClient getClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(CONNECTION_TIME_OUT, TimeUnit.MILLISECONDS);
        builder.writeTimeout(CONNECTION_TIME_OUT, TimeUnit.MILLISECONDS);
        builder.readTimeout(CONNECTION_TIME_OUT, TimeUnit.MILLISECONDS);

        // With retry off, a failed connection attempt surfaces to the caller instead of being
        // retried on another route.
        builder.retryOnConnectionFailure(false);

        SSLSocketFactory factory = null;
        try {
            // Any exception while reading the certificate or setting up TLS is caught and logged,
            // and factory stays null.
            factory = getSSLSocketFactory_Certificate(SingletonHolder.APPLICATION,
                    KeyStore.getDefaultType(), R.raw.basic_server);

        } catch (Exception e) {
            Rlog.d("YYHttpCreator", "SSL socket factory setup failed: " + e);
        }
        // With a null factory the builder keeps OkHttp's default socket factory, so the client is
        // still built.
        if (factory != null) {
            builder.sslSocketFactory(factory);
        }
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(@NonNull String message) {
                Rlog.d("okhttp", "OkHttp====Message:" + message);
            }
        });

        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // The logger is added before the parameter interceptor, so logged requests show the URL
        // before client, version and source are appended. NetworkInitor adds its two interceptors
        // in the opposite order.
        builder.addInterceptor(loggingInterceptor);

        builder.addInterceptor(new BasicParamsInterceptor.Builder()
                .addQueryParam("client", "android")
                .addQueryParam("version", AppBuildConfig.VERSION_NAME)
                .addQueryParam("source", AppBuildConfig.CHANNEL_ID)
                .build());
        return builder.build();
    }

    /**
     * 设置自定义的TrustManager
     *
     * @return SSLSocketFactory
     */
    private static SSLSocketFactory getSSLSocketFactory_Certificate(Context context, String bksType_KeyStore,
                                                                    int resourceId)
            throws CertificateException, KeyStoreException, IOException, NoSuchAlgorithmException,
            KeyManagementException, NoSuchProviderException {
        TrustManager[] trustManagers;
        // The certificate is parsed with the "BC" provider. If that provider is missing,
        // NoSuchProviderException reaches getClient's catch.
        CertificateFactory cf = CertificateFactory.getInstance("X.509", "BC");
        InputStream is = context.getResources().openRawResource(resourceId);
        Certificate ca = cf.generateCertificate(is);
        // A null or empty type falls back to KeyStore.getDefaultType(). getClient passes the
        // platform default type.
        if (bksType_KeyStore == null || bksType_KeyStore.length() == 0) {
            bksType_KeyStore = KeyStore.getDefaultType();
        }
        KeyStore keyStore1 = KeyStore.getInstance(bksType_KeyStore);
        try {
            // load(null, null) creates an empty key store, so the single entry added below is its
            // only content. The stream is closed here, after the certificate has already been read
            // from it.
            keyStore1.load(null, null);
        } finally {
            if (is != null) {
                is.close();
            }
        }
        // Storing the certificate under the alias "ca" makes it the only trust anchor that the
        // factory below draws on.
        keyStore1.setCertificateEntry("ca", ca);
        // Create a TrustManager that trusts the CAs in our keyStore
        TrustManagerFactory trustManagerFactory =
                TrustManagerFactory.getInstance("X509");
        trustManagerFactory.init(keyStore1);
        trustManagers = getWrappedTrustManagers(trustManagerFactory.getTrustManagers());

        // Create an SSLContext that uses our TrustManager
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate is offered. A null SecureRandom lets the
        // platform choose one.
        sslContext.init(null, trustManagers, null);
        SSLSocketFactory socketFactory = sslContext.getSocketFactory();
        return socketFactory;
    }


    private static TrustManager[] getWrappedTrustManagers(TrustManager[] trustManagers) {
        // Requires the first element to be an X509TrustManager. The "X509" factory used above
        // supplies one, while an empty array or another type would throw here.
        final X509TrustManager originalTrustManager = (X509TrustManager) trustManagers[0];
        return new TrustManager[]{
                new X509TrustManager() {
                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return originalTrustManager.getAcceptedIssuers();
                    }

                    @Override
                    public void checkClientTrusted(X509Certificate[] certs, String authType) {
                        try {
                            originalTrustManager.checkClientTrusted(certs, authType);
                        } catch (CertificateException e) {
                            SystemPrintUtil.out(e.getMessage());
                        }
                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] certs, String authType)
                            throws CertificateException {
                        try {
                            originalTrustManager.checkServerTrusted(certs, authType);
                        } catch (CertificateException e) {
                            SystemPrintUtil.out(e.getMessage());
                            // Rethrowing keeps a server chain that fails the check from completing
                            // the handshake. The print only adds a log line.
                            throw e;
                        }
                    }
                },
        };
    }
}
