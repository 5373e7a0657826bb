/*
 * Watches the SMS content provider and, on each change when both SMS permissions are granted for
 * the current activity, scans the outbox for messages containing a fixed share phrase, calling the
 * listener once per new matching message. lastReportedDate carries the newest reported timestamp
 * across calls, so repeated change notifications do not report the same message twice.
 */
package com.calrifen.store;

import android.Manifest;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.obnolia.common.base.application.RuntimeData;
import com.obnolia.common.utils.BaseUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SmsObserver extends ContentObserver {
    private Context context;
    private onSendSMSListener listener;
    /**
     * Millisecond timestamp of the newest message already reported; it starts at 0, so the first
     * scan reports every matching outbox message.
     */
    private long lastReportedDate;

    public SmsObserver(Handler handler, Context context, onSendSMSListener listener) {
        super(handler);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (BaseUtils.checkGroupPermissions(RuntimeData.getInstance().getCurrentActivity(), new String[]{Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS})) {
            Cursor cursor = context.getContentResolver().query(Uri.parse("content://sms/outbox"), null, null, null, null);
            if (BaseUtils.isEmptyObj(cursor)) {
                return;
            }
            // Collected separately and stored only after the loop, so every message in one pass is
            // compared against the previous cutoff whatever order the cursor returns them in.
            long newestDate = lastReportedDate;
            while (cursor.moveToNext()) {
                StringBuffer sb = new StringBuffer();
                sb.append("发送地址：" + cursor.getString(cursor.getColumnIndex("address")));
                sb.append("\n标题：" + cursor.getString(cursor.getColumnIndex("subject")));
                sb.append("\n内容：" + cursor.getString(cursor.getColumnIndex("body")));
                Date date = new Date(cursor.getLong(cursor.getColumnIndex("date")));
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 hh时mm分ss秒");
                sb.append("\n时间：" + sdf.format(date));
                // Every message in the outbox is rescanned on each change, but the listener fires
                // only for matching messages dated after the last one already reported.
                if (date.getTime() > lastReportedDate && sb.toString().contains("我在产业链发现了一个不错的商品")) {
                    newestDate = Math.max(newestDate, date.getTime());
                    listener.onShareSuccess();
                }

            }
            cursor.close();
            lastReportedDate = newestDate;
        }
        super.onChange(selfChange);
    }

    public interface onSendSMSListener {
        void onShareSuccess();
    }

}
