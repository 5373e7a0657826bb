/* Stand-in for the Umeng push SDK (com.umeng.message), which no registry serves: only the members this app calls. */
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
