/* Stand-in for the Umeng push SDK (com.umeng.message), which no registry serves: only the members this app calls. */
package com.umeng.message.entity;

/** One push message: what the notification shows. */
public class UMessage {
    public String title;
    public String text;
    public String ticker;

    @Override
    public String toString() {
        return "UMessage{title=" + title + ", text=" + text + ", ticker=" + ticker + "}";
    }
}
