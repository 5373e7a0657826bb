/* Stand-in for RxEasyHttp (com.zhouyou.http), which no registry serves: only the members this app calls. */
package com.zhouyou.http;

import android.app.Application;
import android.content.Context;

import com.zhouyou.http.cache.converter.SerializableDiskConverter;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.model.HttpHeaders;
import com.zhouyou.http.request.DeleteRequest;
import com.zhouyou.http.request.DownloadRequest;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;
import com.zhouyou.http.request.PutRequest;
import com.zhouyou.http.utils.HttpLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;

import okhttp3.ConnectionPool;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Global HTTP configuration (base URL, timeouts, retries, common headers, interceptors) and the
 * factory of requests. Requests run over OkHttp on a background executor.
 */
public final class EasyHttp {
    private static volatile EasyHttp instance;
    private static Context context;

    private final HttpHeaders commonHeaders = new HttpHeaders();
    private final List<Interceptor> interceptors = new ArrayList<>();
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "EasyHttp");
        t.setDaemon(true);
        return t;
    });
    private String baseUrl;
    private long readTimeOut = 60_000;
    private long writeTimeOut = 60_000;
    private long connectTimeout = 60_000;
    private int retryCount;
    private int retryDelay;
    private int retryIncreaseDelay;
    private HostnameVerifier hostnameVerifier;
    private ConnectionPool connectionPool;
    private OkHttpClient client;

    private EasyHttp() {
    }

    public static void init(Application app) {
        context = app;
    }

    public static Context getContext() {
        return context;
    }

    public static EasyHttp getInstance() {
        if (instance == null) {
            synchronized (EasyHttp.class) {
                if (instance == null) {
                    instance = new EasyHttp();
                }
            }
        }
        return instance;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static PutRequest put(String url) {
        return new PutRequest(url);
    }

    public static DeleteRequest delete(String url) {
        return new DeleteRequest(url);
    }

    /** url may be a full URL or a path under the base URL. */
    public static DownloadRequest downLoad(String url) {
        return new DownloadRequest(url);
    }

    public EasyHttp debug(String tag, boolean isDebug) {
        HttpLog.setup(tag, isDebug);
        return this;
    }

    public synchronized EasyHttp setReadTimeOut(long millis) {
        readTimeOut = millis;
        client = null;
        return this;
    }

    public synchronized EasyHttp setWriteTimeOut(long millis) {
        writeTimeOut = millis;
        client = null;
        return this;
    }

    public synchronized EasyHttp setConnectTimeout(long millis) {
        connectTimeout = millis;
        client = null;
        return this;
    }

    /** Times a request is sent again after an I/O failure (connect, timeout, reset). */
    public EasyHttp setRetryCount(int count) {
        retryCount = Math.max(0, count);
        return this;
    }

    /** Wait before the first retry, in ms. */
    public EasyHttp setRetryDelay(int millis) {
        retryDelay = Math.max(0, millis);
        return this;
    }

    /** Extra wait added for each further retry, in ms. */
    public EasyHttp setRetryIncreaseDelay(int millis) {
        retryIncreaseDelay = Math.max(0, millis);
        return this;
    }

    public EasyHttp setBaseUrl(String url) {
        baseUrl = url == null ? null : url.trim();
        return this;
    }

    /** Cache settings: the app runs with CacheMode.NO_CACHE, under which nothing is cached. */
    public EasyHttp setCacheDiskConverter(SerializableDiskConverter converter) {
        return this;
    }

    public EasyHttp setCacheMaxSize(long maxSize) {
        return this;
    }

    public EasyHttp setCacheVersion(int version) {
        return this;
    }

    public EasyHttp setCacheMode(CacheMode mode) {
        return this;
    }

    public synchronized EasyHttp setHostnameVerifier(HostnameVerifier verifier) {
        hostnameVerifier = verifier;
        client = null;
        return this;
    }

    public synchronized EasyHttp setOkconnectionPool(ConnectionPool pool) {
        connectionPool = pool;
        client = null;
        return this;
    }

    /** Sent with every request; later puts replace earlier values of the same name. */
    public EasyHttp addCommonHeaders(HttpHeaders headers) {
        commonHeaders.put(headers);
        return this;
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    /**
     * An OkHttp application interceptor for every request. The configuration can run twice (after
     * a base-URL change), so an interceptor replaces one of the same class instead of stacking.
     */
    public synchronized EasyHttp addInterceptor(Interceptor interceptor) {
        if (interceptor != null) {
            interceptors.removeIf(i -> i.getClass() == interceptor.getClass());
            interceptors.add(interceptor);
            client = null;
        }
        return this;
    }

    // ---- used by the requests ----

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .readTimeout(readTimeOut, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS)
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
            if (hostnameVerifier != null) builder.hostnameVerifier(hostnameVerifier);
            if (connectionPool != null) builder.connectionPool(connectionPool);
            for (Interceptor i : interceptors) builder.addInterceptor(i);
            client = builder.build();
        }
        return client;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /** Wait before retry number attempt (0 = first retry), in ms. */
    public long getRetryWait(int attempt) {
        return retryDelay + (long) attempt * retryIncreaseDelay;
    }

    /**
     * A full http(s) URL is used as it is; a path is joined to the base URL with exactly one '/'
     * between them. Both are trimmed (some paths carry trailing spaces). Null when no valid URL
     * results (e.g. no base URL set).
     */
    public HttpUrl resolveUrl(String url) {
        String path = url == null ? "" : url.trim();
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return HttpUrl.parse(path);
        }
        String base = baseUrl == null ? "" : baseUrl;
        while (base.endsWith("/")) base = base.substring(0, base.length() - 1);
        while (path.startsWith("/")) path = path.substring(1);
        return HttpUrl.parse(base + "/" + path);
    }
}
