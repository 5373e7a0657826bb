/* Stand-in for RxEasyHttp (com.zhouyou.http), which no registry serves: only the members this app calls. */
package com.zhouyou.http.cache.model;

/** The app only ever asks for NO_CACHE: every request goes to the network. */
public enum CacheMode {
    NO_CACHE
}
