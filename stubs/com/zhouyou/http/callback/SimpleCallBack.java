/* Stand-in for RxEasyHttp (com.zhouyou.http), which no registry serves: only the members this app calls. */
package com.zhouyou.http.callback;

/** The plain callback: see CallBack for the order of the calls. */
public abstract class SimpleCallBack<T> extends CallBack<T> {
}
