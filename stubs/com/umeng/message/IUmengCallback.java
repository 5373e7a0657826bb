/* Stand-in for the Umeng push SDK (com.umeng.message), which no registry serves: only the members this app calls. */
package com.umeng.message;

public interface IUmengCallback {
    void onSuccess();

    void onFailure(String code, String message);
}
