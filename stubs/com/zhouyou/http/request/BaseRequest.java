/* Stand-in for RxEasyHttp (com.zhouyou.http), which no registry serves: only the members this app calls. */
package com.zhouyou.http.request;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.HttpControllerFactory;
import com.zhouyou.http.IHttpController;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.utils.HttpLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One HTTP request: the URL (a path under EasyHttp's base URL, or a full URL), its params and the
 * common headers. GET and DELETE send the params in the query, POST and PUT as a form body.
 * execute() builds the request on the caller's thread, sends it on EasyHttp's executor and reports
 * to the callback on the main thread.
 *
 * The reply is the envelope {code, msg, data}, read with org.json: code 1 gives onSuccess(data
 * as T); another code gives onError(ApiException(code, msg, data)), and the special codes also go
 * to HttpControllerFactory's controller first. Some replies carry a DES-encoded envelope as a bare
 * string, either as the whole body or as data where T is an object: both are read with org.json
 * and give onError with org.json's message, "Value <text> of type java.lang.String cannot be
 * converted to JSONObject", from which DecryptUtil takes <text>.
 */
public abstract class BaseRequest<R extends BaseRequest<R>> {
    static final int PARSE_ERROR = 1001;
    static final int NETWORK_ERROR = 1002;
    static final int UNKNOWN_ERROR = 1000;
    private static final int[] SPECIAL_CODES = {-1010, -1011, -1012, -2};
    private static final Gson GSON = new Gson();

    protected final String url;
    protected final String method;
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    BaseRequest(String url, String method) {
        this.url = url;
        this.method = method;
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    /** The cache entry's name; under CacheMode.NO_CACHE (the app's mode) no cache is read or written. */
    public R cacheKey(String key) {
        return self();
    }

    /** A null value is left out, as a form or query cannot carry it. */
    public R params(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
        return self();
    }

    public <T> void execute(final CallBack<T> callBack) {
        final Type type = dataType(callBack);
        runOnMain(callBack::onStart);
        final Request request;
        try {
            request = buildRequest();
        } catch (ApiException e) {
            runOnMain(() -> deliver(callBack, null, e));
            return;
        }
        EasyHttp.getInstance().getExecutor().execute(() -> {
            T data = null;
            ApiException error = null;
            try {
                data = parse(fetch(request), type);
            } catch (ApiException e) {
                error = e;
            } catch (RuntimeException e) {
                error = new ApiException(e, UNKNOWN_ERROR, String.valueOf(e.getMessage()));
            }
            final T result = data;
            final ApiException failure = error;
            runOnMain(() -> deliver(callBack, result, failure));
        });
    }

    private static <T> void deliver(CallBack<T> callBack, T data, ApiException error) {
        if (error == null) {
            callBack.onSuccess(data);
        } else {
            if (isSpecial(error.getCode())) {
                IHttpController controller = HttpControllerFactory.getHttpController();
                if (controller != null) {
                    controller.onSpecialCode(error);
                }
            }
            callBack.onError(error);
        }
        callBack.finallyDo();
        callBack.onCompleted();
    }

    private static boolean isSpecial(int code) {
        for (int c : SPECIAL_CODES) {
            if (c == code) return true;
        }
        return false;
    }

    // ---- building and sending ----

    Request buildRequest() throws ApiException {
        HttpUrl httpUrl = EasyHttp.getInstance().resolveUrl(url);
        if (httpUrl == null) {
            throw new ApiException(UNKNOWN_ERROR, "Bad URL: " + url, null);
        }
        boolean hasBody = "POST".equals(method) || "PUT".equals(method);
        if (!hasBody) {
            HttpUrl.Builder b = httpUrl.newBuilder();
            for (Map.Entry<String, String> p : params.entrySet()) {
                b.addQueryParameter(p.getKey(), p.getValue());
            }
            httpUrl = b.build();
        }
        Headers.Builder headers = new Headers.Builder();
        for (Map.Entry<String, String> h : EasyHttp.getInstance().getCommonHeaders().toMap().entrySet()) {
            headers.addUnsafeNonAscii(h.getKey(), h.getValue());
        }
        return new Request.Builder().url(httpUrl).headers(headers.build())
                .method(method, hasBody ? body() : null).build();
    }

    /** The body of a POST or PUT: the params as a form. */
    RequestBody body() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> p : params.entrySet()) {
            form.add(p.getKey(), p.getValue());
        }
        return form.build();
    }

    /** Sends with EasyHttp's retries; the response is open and the caller closes it. */
    static Response send(Request request) throws ApiException {
        EasyHttp http = EasyHttp.getInstance();
        HttpLog.i("--> " + request.method() + " " + request.url());
        for (int attempt = 0; ; attempt++) {
            try {
                Response response = http.getOkHttpClient().newCall(request).execute();
                if (!response.isSuccessful()) {
                    response.close();
                    throw new ApiException(response.code(), "HTTP " + response.code() + " " + response.message(), null);
                }
                return response;
            } catch (IOException e) {
                if (attempt >= http.getRetryCount()) {
                    HttpLog.e("<-- " + request.url() + " " + e);
                    throw new ApiException(e, NETWORK_ERROR, "Network error: " + e.getMessage());
                }
                try {
                    Thread.sleep(http.getRetryWait(attempt));
                } catch (InterruptedException ie) {
                    Thread.currentThread().interrupt();
                    throw new ApiException(ie, NETWORK_ERROR, "Interrupted");
                }
            }
        }
    }

    private static String fetch(Request request) throws ApiException {
        try (Response response = send(request)) {
            String body = response.body() == null ? "" : response.body().string();
            HttpLog.i("<-- " + response.code() + " " + request.url() + " " + body);
            return body;
        } catch (IOException e) {
            throw new ApiException(e, NETWORK_ERROR, "Network error: " + e.getMessage());
        }
    }

    // ---- the envelope ----

    @SuppressWarnings("unchecked")
    private static <T> T parse(String body, Type type) throws ApiException {
        JSONObject envelope;
        try {
            envelope = new JSONObject(body);
        } catch (JSONException e) {
            throw new ApiException(e, PARSE_ERROR, e.getMessage());
        }
        JsonElement data = JsonParser.parseString(body).getAsJsonObject().get("data");
        if (data != null && data.isJsonNull()) data = null;
        int code = envelope.optInt("code", UNKNOWN_ERROR);
        if (code != 1) {
            String dataText = data == null ? null : data.isJsonPrimitive() ? data.getAsString() : data.toString();
            throw new ApiException(code, envelope.isNull("msg") ? null : envelope.optString("msg"), dataText);
        }
        if (data == null) {
            // A success without data: "" for a String callback (Kotlin callers take a non-null String).
            return type == String.class ? (T) "" : null;
        }
        if (type == String.class) {
            return (T) (data.isJsonPrimitive() ? data.getAsString() : data.toString());
        }
        if (data.isJsonPrimitive() && data.getAsJsonPrimitive().isString() && expectsJson(type)) {
            // A string where an object (list) is expected, e.g. a DES-encoded payload: read with
            // org.json, whose message ("Value <text> of type java.lang.String cannot be converted
            // to JSONObject") becomes the error's message for DecryptUtil.
            String text = data.getAsString();
            try {
                Object json = isList(type) ? new JSONArray(text) : new JSONObject(text);
                data = JsonParser.parseString(json.toString());
            } catch (JSONException e) {
                throw new ApiException(e, PARSE_ERROR, e.getMessage());
            }
        }
        try {
            return GSON.fromJson(data, type);
        } catch (JsonParseException e) {
            throw new ApiException(e, PARSE_ERROR, String.valueOf(e.getMessage()));
        }
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) return (Class<?>) type;
        if (type instanceof ParameterizedType) return rawClass(((ParameterizedType) type).getRawType());
        return Object.class;
    }

    private static boolean isList(Type type) {
        Class<?> c = rawClass(type);
        return c.isArray() || Collection.class.isAssignableFrom(c);
    }

    /** T is a bean, map or list (not text, a number, a boolean or Object). */
    private static boolean expectsJson(Type type) {
        Class<?> c = rawClass(type);
        return !(c == Object.class || c.isPrimitive() || CharSequence.class.isAssignableFrom(c)
                || Number.class.isAssignableFrom(c) || c == Boolean.class || c == Character.class);
    }

    /** T of the callback's class (e.g. UserSimpleP, List<X>, String); Object when not given. */
    private static Type dataType(Object callBack) {
        for (Class<?> c = callBack.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type s = c.getGenericSuperclass();
            if (s instanceof ParameterizedType
                    && CallBack.class.isAssignableFrom((Class<?>) ((ParameterizedType) s).getRawType())) {
                Type t = ((ParameterizedType) s).getActualTypeArguments()[0];
                return t instanceof TypeVariable ? Object.class : t;
            }
        }
        return Object.class;
    }

    static void runOnMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
