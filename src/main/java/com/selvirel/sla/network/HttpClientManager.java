/*
 * Builds and hands out the app's OkHttp clients: one with 30-second timeouts and one with 5-second
 * timeouts that does not retry failed connections. Each is a lazily created singleton behind
 * double-checked locking, and both are handed the same disk Cache object from getSharedCache.
 * Whether requests may go through the system proxy depends on AppUtil.isDisabled() at creation
 * time. The request builders get this manager and so reach its client through getClient. Calls are
 * cancelled through the client's dispatcher by matching request tags.
 */
package com.selvirel.sla.network;

import android.os.Handler;
import android.os.Looper;

import com.selvirel.sla.network.builder.DownloadRequestBuilder;
import com.selvirel.sla.utils.AppUtil;
import com.selvirel.sla.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.Proxy;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import unnamed.DeleteRequest;
import unnamed.DeleteRequestBuilder;
import unnamed.GetRequestBuilder;
import unnamed.PostRequestBuilder;
import unnamed.PutRequestBuilder;
import unnamed.UploadRequestBuilder;

/**
 * HttpClient 管理类
 */
public class HttpClientManager {

    /**
     * Posts to this handler run on the UI thread, so network callbacks can be moved there.
     */
    public static Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * 1024 * 1024 * 300 = 314,572,800 bytes, so the cache may hold 300 MiB on disk.
     */
    private static final int CACHE_SIZE_BYTES = 1024 * 1024 * 300;
    /**
     * Volatile, so the double-checked read in getInstance sees a fully built manager.
     */
    private static volatile HttpClientManager instance;
    private static volatile HttpClientManager shortTimeoutInstance;
    // 当前实例使用的OKHttpClient
    private OkHttpClient client;
    // Single Cache on the net cache directory, used by both clients.
    private static Cache sharedCache;


    /**
     * When enableProxy is false, NO_PROXY makes every connection go direct. The cache directory is
     * created first so the Cache has somewhere to write.
     */
    private HttpClientManager(boolean enableProxy) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        File cacheDir = new File(FileUtils.getNetCacheDir());
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        builder.connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .cache(getSharedCache(cacheDir))
        ;
        if (!enableProxy) {
            builder.proxy(Proxy.NO_PROXY);
        }
        client = builder.build();
    }

    /**
     * Builds the short-timeout client. With retryOnConnectionFailure off, a failed connection is
     * reported at once rather than retried. Together with the 5-second limits, this bounds how
     * long a call can hang.
     */
    private HttpClientManager(boolean enableProxy, boolean shortTimeout) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        File cacheDir = new File(FileUtils.getNetCacheDir());
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        builder.retryOnConnectionFailure(false)
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .cache(getSharedCache(cacheDir))
        ;
        if (!enableProxy) {
            builder.proxy(Proxy.NO_PROXY);
        }
        client = builder.build();
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from building two
     * clients.
     */
    public static HttpClientManager getInstance() {
        if (instance == null) {
            synchronized (HttpClientManager.class) {
                if (instance == null) {
                    instance = new HttpClientManager(AppUtil.isDisabled());
                }
            }
        }
        return instance;
    }

    public static HttpClientManager getShortTimeoutInstance() {
        if (shortTimeoutInstance == null) {
            synchronized (HttpClientManager.class) {
                if (shortTimeoutInstance == null) {
                    shortTimeoutInstance = new HttpClientManager(AppUtil.isDisabled(), true);
                }
            }
        }
        return shortTimeoutInstance;
    }

    /**
     * Synchronized, so the two singletons cannot each create a Cache on the same directory. OkHttp
     * expects only one Cache to use a given directory at a time.
     */
    private static synchronized Cache getSharedCache(File cacheDir) {
        if (sharedCache == null) {
            sharedCache = new Cache(cacheDir, CACHE_SIZE_BYTES);
        }
        return sharedCache;
    }

    /**
     * Passing a null stream to load creates an empty keystore. Because nothing is read, the
     * IOException branch is treated as impossible.
     */
    private KeyStore createKeyStore(char[] pass) throws GeneralSecurityException {
        KeyStore keyStore;
        try {
            keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, pass);
        } catch (IOException e) {
            // Shouldn't happen, as we're not loading, should be pure Java
            throw new AssertionError(e);
        }
        return keyStore;
    }

    /**
     * Reads every X.509 certificate in the stream into a fresh keystore and returns the platform's
     * X509 trust manager built from that keystore. Throws if the stream holds no certificates.
     */
    private X509TrustManager createTrustManager(InputStream in) throws GeneralSecurityException {
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");

        Collection<? extends Certificate> certificates = certificateFactory.generateCertificates(in);

        if (certificates.isEmpty()) {
            throw new IllegalArgumentException("expected non-empty set of trusted certificates");
        }

        String password = "<keystore-password>";
        char[] passCode = password.toCharArray();

        KeyStore keyStore = createKeyStore(passCode);

        int index = 0;

        // put the cert into keystore
        for (Certificate cert : certificates) {
            // Aliases are "0", "1", "2", … in stream order, so each certificate gets its own entry
            // and none overwrites another.
            String certificateAlias = Integer.toString(index++);
            keyStore.setCertificateEntry(certificateAlias, cert);
        }

        KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(
                KeyManagerFactory.getDefaultAlgorithm()
        );

        keyManagerFactory.init(keyStore, passCode);

        // Use it to build an X509 trust manager.
        String algorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(algorithm);
        trustManagerFactory.init(keyStore);

        final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
        // Exactly one X509TrustManager is required, so the cast below cannot fail.
        if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
            throw new IllegalStateException("Unexpected default trust managers:"
                    + Arrays.toString(trustManagers));
        }
        X509TrustManager trustManager = (X509TrustManager) trustManagers[0];

        return trustManager;

    }

    /**
     * 根据tag取消相关网络请求
     */
    public void cancelByTag(Object tag) {
        // Both the queued and the running lists are scanned, so a call is cancelled whether or not
        // it has started. The tag must be non-null, since equals is called on it.
        Dispatcher dispatcher = client.dispatcher();
        for (Call call : dispatcher.queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : dispatcher.runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * Returns a DeleteRequest bound to this manager.
     */
    public DeleteRequest newHeadBuilder() {
        return new DeleteRequest(this);
    }

    /**
     * 下载文件
     */
    public DownloadRequestBuilder newDownloadBuilder() {
        return new DownloadRequestBuilder(this);
    }


    /**
     * 以get方式请求
     */
    public GetRequestBuilder newGetBuilder() {
        return new GetRequestBuilder(this);
    }

    /**
     * 返回已初始化完毕的HttpClient服务
     */
    public OkHttpClient getClient() {
        // The request builders use this client, so they share its timeouts, proxy setting and
        // cache.
        return client;
    }

    public PutRequestBuilder newPutBuilder() {
        return new PutRequestBuilder(this);
    }

    /**
     * 以Post方式请求
     */
    public PostRequestBuilder newPostBuilder() {
        return new PostRequestBuilder(this);
    }

    public DeleteRequestBuilder newDeleteBuilder() {
        return new DeleteRequestBuilder(this);
    }


    /**
     * 上传文件
     */
    public UploadRequestBuilder newUploadBuilder() {
        return new UploadRequestBuilder(this);
    }

}
