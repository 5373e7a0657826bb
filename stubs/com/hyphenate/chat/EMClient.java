/* Stand-in for the Hyphenate/easemob IM SDK (com.hyphenate), which no registry serves: only the members this app calls. */
package com.hyphenate.chat;

import android.content.Context;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The IM client. There is no IM server in this build: login keeps the user name as the current
 * user and reports success (and onConnected to the connection listeners), logout forgets it; see
 * EMChatManager for sending. Callbacks run on the SDK's worker thread, as the SDK's do.
 */
public class EMClient {
    private static final String TAG = "EMClient";
    private static final EMClient INSTANCE = new EMClient();

    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "EMClient");
        t.setDaemon(true);
        return t;
    });
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final EMChatManager chatManager = new EMChatManager(this);
    private EMOptions options;
    private boolean debugMode;
    private volatile String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EMOptions options) {
        this.options = options;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void login(final String userName, String password, final EMCallBack callBack) {
        runInBackground(() -> {
            currentUser = userName;
            if (debugMode) {
                Log.d(TAG, "login " + userName + " (local only: no IM server)");
            }
            for (EMConnectionListener listener : connectionListeners) {
                listener.onConnected();
            }
            if (callBack != null) {
                callBack.onSuccess();
            }
        });
    }

    public void logout(boolean unbindToken) {
        currentUser = null;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    String currentUser() {
        return currentUser;
    }

    void runInBackground(Runnable task) {
        worker.execute(task);
    }
}
