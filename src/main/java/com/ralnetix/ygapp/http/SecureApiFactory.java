/*
 * Builds and caches an ApiService whose OkHttp client checks servers against the certificate
 * bundled as R.raw.ca. The client also has long timeouts, a disk cache and RequestInterceptor.
 * getService runs the setup once. createSslSocketFactory loads the certificate into a fresh key
 * store and turns it into a TLS socket factory. wrapTrustManagers passes server checks to the
 * first trust manager built from that store. Any failure while building the socket factory is
 * rethrown as IllegalStateException, so the first getService call fails instead of returning a
 * client.
 */
package com.ralnetix.ygapp.http;

import android.content.Context;

import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.config.UrlConfig;
import com.ralnetix.ygapp.http.interceptor.RequestInterceptor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class SecureApiFactory {
    /**
     * Only read inside getService, right after it is set, to reach the resources.
     */
    private static WeakReference<Context> contextRef;

    private static ApiService service;

    /**
     * 懒加载创建使用自定义证书的 ApiService
     */
    public static ApiService getService(Context context) {
        if (service == null) {

            contextRef = new WeakReference<Context>(context);
            //1.构建证书
            SSLSocketFactory sslSocketFactory = null;
            try {
                // The empty type string makes createSslSocketFactory fall back to
                // KeyStore.getDefaultType().
                sslSocketFactory = createSslSocketFactory(contextRef.get(), "", R.raw.ca);
            } catch (CertificateException e) {
                throw new IllegalStateException(e);
            } catch (KeyStoreException e) {
                throw new IllegalStateException(e);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            } catch (KeyManagementException e) {
                throw new IllegalStateException(e);
            }
            HostnameVerifier hostnameVerifier = new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    // Passes every check to the platform's default verifier, so the host name must
                    // still match the certificate.
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                }
            };


            //构建OKhttpClient,添加对证书的支持！
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Read, write and connect timeouts are each 300 seconds.
            builder.readTimeout(300, TimeUnit.SECONDS);
            builder.writeTimeout(300, TimeUnit.SECONDS);
            builder.connectTimeout(300, TimeUnit.SECONDS);
            builder.sslSocketFactory(sslSocketFactory);
            builder.hostnameVerifier(hostnameVerifier);
            builder.addInterceptor(new RequestInterceptor());
            // 1024 * 1024 * 10 gives a 10,485,760-byte HTTP cache under the app cache directory in
            // a folder named http.
            String path = context.getCacheDir() + "/http";
            Cache cache = new Cache(new File(path), 1024 * 1024 * 10);
            builder.cache(cache);
            Retrofit retrofit = new Retrofit.Builder()
                    .client(builder.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(UrlConfig.apiBaseUrl)
                    .build();


            service = retrofit.create(ApiService.class);
        }

        return service;
    }


    /**
     * 通过证书流创建 SSLSocketFactory
     * @param context
     * @param keyStoreType 密钥库类型，为空时使用默认类型
     * @param id 证书资源id
     */
    private static SSLSocketFactory createSslSocketFactory(Context context , String keyStoreType, int id)
            throws CertificateException, KeyStoreException, IOException, NoSuchAlgorithmException, KeyManagementException {

        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        InputStream caInput =  context.getResources().openRawResource(id);
        // The raw resource must hold an X.509 certificate that CertificateFactory can parse, or
        // CertificateException is thrown.
        Certificate ca = cf.generateCertificate(caInput);
        caInput.close();

        if(keyStoreType == null||keyStoreType.length()==0){
            keyStoreType = KeyStore.getDefaultType();
        }
        KeyStore keyStore = KeyStore.getInstance(keyStoreType);
        // Loading with null creates an empty store. A KeyStore must be loaded before
        // setCertificateEntry, or it throws KeyStoreException.
        keyStore.load(null, null);
        keyStore.setCertificateEntry("", ca);

        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The store holds just the bundled certificate, so server chains are validated against it
        // as the trust anchor.
        tmf.init(keyStore);
        TrustManager[] trustManagers = wrapTrustManagers(tmf.getTrustManagers());
        // Create an SSLContext that uses our TrustManager
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate is offered. Null randomness picks the
        // default source.
        sslContext.init(null, trustManagers, null);
        return sslContext.getSocketFactory();
    }


    private static TrustManager[] wrapTrustManagers(TrustManager[] trustManagers) {
        // Only the first trust manager is used, and it is cast to X509TrustManager.
        final X509TrustManager delegate = (X509TrustManager) trustManagers[0];

        return new TrustManager[]{(new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] x509Certificates, String s) {
                try {
                    delegate.checkClientTrusted(x509Certificates, s);
                } catch (CertificateException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
                // A rejection is rethrown, so the TLS handshake fails for a server chain that does
                // not lead to the bundled certificate.
                delegate.checkServerTrusted(x509Certificates, s);
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return delegate.getAcceptedIssuers();
            }
        })};
    }

}
