package com.obnolia.common.utils.thread;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Thread pools by kind and name. A pool is made on first use and shared afterwards, so every
 * task sent to the same single pool runs in order on one thread.
 */
public class ThreadPoolHelp {

    private static final Map<String, ExecutorService> POOLS = new HashMap<>();

    public static class Builder {

        private final ThreadPoolType type;
        private String name;

        private Builder(ThreadPoolType type) {
            this.type = type;
            this.name = type.name().toLowerCase();
        }

        public static Builder cached() {
            return new Builder(ThreadPoolType.CACHED);
        }

        public static Builder single() {
            return new Builder(ThreadPoolType.SINGLE);
        }

        public Builder name(String name) {
            if (name != null && !name.isEmpty()) {
                this.name = name;
            }
            return this;
        }

        public ExecutorService builder() {
            String key = type + ":" + name;
            synchronized (POOLS) {
                ExecutorService pool = POOLS.get(key);
                if (pool == null || pool.isShutdown()) {
                    pool = type == ThreadPoolType.SINGLE
                            ? Executors.newSingleThreadExecutor(r -> new Thread(r, name))
                            : Executors.newCachedThreadPool(r -> new Thread(r, name));
                    POOLS.put(key, pool);
                }
                return pool;
            }
        }
    }
}
