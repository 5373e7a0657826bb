/* Stand-in for RxEasyHttp (com.zhouyou.http), which no registry serves: only the members this app calls. */
package com.zhouyou.http.model;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/** Ordered header map. A null key or value is ignored, as a header cannot carry it. */
public class HttpHeaders implements Serializable {
    private final LinkedHashMap<String, String> headers = new LinkedHashMap<>();

    public synchronized void put(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
    }

    public synchronized void put(HttpHeaders other) {
        if (other != null) {
            headers.putAll(other.toMap());
        }
    }

    public synchronized String get(String key) {
        return headers.get(key);
    }

    public synchronized String remove(String key) {
        return headers.remove(key);
    }

    /** A snapshot copy, safe to read while the headers change. */
    public synchronized Map<String, String> toMap() {
        return new LinkedHashMap<>(headers);
    }
}
