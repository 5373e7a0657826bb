/* Stand-in for the Umeng push SDK (com.umeng.message), which no registry serves: only the members this app calls. */
package com.umeng.message;

/** Holds the callback type of the alias calls. */
public class UTrack {
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
