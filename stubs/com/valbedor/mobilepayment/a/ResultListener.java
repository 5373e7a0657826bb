/* Stand-in for the mobile payment plug-in (com.valbedor.mobilepayment), of which the app ships only a few files and no registry serves the rest: only the members this app calls. */
package com.valbedor.mobilepayment.a;

/** Told when a task has finished, with what doRequest returned. */
public interface ResultListener {
    void onResult(Object result);
}
