package com.obnolia.common.utils.thread;

/**
 * Pool kinds. Each comment names the Executors factory it matches; CUSTOM has no comment.
 */
public enum ThreadPoolType {

    /**
     * newCachedThreadPool 创建一个可缓存线程池，如果线程池长度超过处理需要，可灵活回收空闲线程，若无可回收，则新建线程。
     */
    CACHED,
    /**
     * newFixedThreadPool 创建一个定长线程池，可控制线程最大并发数，超出的线程会在队列中等待。
     */
    FIXED,
    /**
     * newScheduledThreadPool 创建一个定长线程池，支持定时及周期性任务执行。
     */
    SCHEDULED,
    /**
     * newSingleThreadExecutor 创建一个单线程化的线程池，它只会用唯一的工作线程来执行任务，保证所有任务按照指定顺序(FIFO, LIFO, 优先级)执行。
     */
    SINGLE,

    CUSTOM

}
