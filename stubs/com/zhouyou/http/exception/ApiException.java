/* Stand-in for RxEasyHttp (com.zhouyou.http), which no registry serves: only the members this app calls. */
package com.zhouyou.http.exception;

/**
 * The one error every callback receives: a reply whose envelope code is not 1 (code and msg taken
 * from the envelope, data kept as its raw JSON text), or a transport / HTTP / parse failure.
 */
public class ApiException extends Exception {
    private final int code;
    private final String data;

    public ApiException(int code, String message, String data) {
        super(message);
        this.code = code;
        this.data = data;
    }

    public ApiException(Throwable cause, int code, String message) {
        super(message, cause);
        this.code = code;
        this.data = null;
    }

    /** Wraps a failure outside a request, such as a compression error, as an unknown error (1000). */
    public static ApiException handleException(Throwable e) {
        return new ApiException(e, 1000, String.valueOf(e.getMessage()));
    }

    public int getCode() {
        return code;
    }

    /** The envelope's data as JSON text (a JSON string's own text), or null. */
    public String getData() {
        return data;
    }
}
