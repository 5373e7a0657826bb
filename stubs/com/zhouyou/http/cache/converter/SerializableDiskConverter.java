/* Stand-in for RxEasyHttp (com.zhouyou.http), which no registry serves: only the members this app calls. */
package com.zhouyou.http.cache.converter;

/**
 * The disk-cache converter the app configures. With CacheMode.NO_CACHE (the app's only mode)
 * nothing is written to a cache, so it has no work to do.
 */
public class SerializableDiskConverter {
}
