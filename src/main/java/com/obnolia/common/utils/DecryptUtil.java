/*
 * Recovers a payload carried inside an ApiException message: when the first space-separated token
 * is "Value", the second token is decoded with DesUtil. One overload returns the decoded text. The
 * other parses it as a JSON envelope of code, msg and data, reports through the callback and
 * always returns null.
 */
package com.obnolia.common.utils;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.utils.DesUtil;
import com.zhouyou.http.utils.HttpLog;

import org.json.JSONException;
import org.json.JSONObject;

public class DecryptUtil {
    public static String dealWiht(ApiException exception) {
        String msg = exception.getMessage();
        if (!TextUtils.isEmpty(msg)) {
            // E.g. a message "Value XYZ rest" yields the token XYZ; any other first token, or a
            // single token, gives null.
            String[] parts = msg.split(" ");
            if (parts.length > 1) {
                if (parts[0].equals("Value")) {
                    String content = parts[1];
                    Log.d("ExceptionDealUtil", content);
                    return DesUtil.decode("DES_KEY_PLACEHOLDER", content);
                }
            }
        }
        return null;
    }

    public static <T> T dealWiht(ApiException exception, Class<T> classOfT, dealWithCallBack<T> callBack) {
        String msg = exception.getMessage();
        if (!TextUtils.isEmpty(msg)) {
            String[] parts = msg.split(" ");
            if (parts.length > 1) {
                if (parts[0].equals("Value")) {
                    String content = parts[1];
                    HttpLog.d(content);
                    String decoded = DesUtil.decode("DES_KEY_PLACEHOLDER", content);
                    HttpLog.d(decoded);
                    try {
                        if (!TextUtils.isEmpty(decoded)) {
                            // "data" is read before "code", so a reply without a data object
                            // throws and is reported through the catch with its msg instead.
                            JSONObject json = new JSONObject(decoded);
                            JSONObject jsStr = json.getJSONObject("data");
                            int code = json.getInt("code");
                            String msg1 = json.getString("msg");
                            // Only code 1 counts as success, and data is then mapped to classOfT
                            // with Gson.
                            if (code == 1) {
                                T bean = new Gson().fromJson(jsStr.toString(), classOfT);
                                callBack.success(bean);
                            } else {
                                callBack.faild(msg1);
                            }
                        }
                    } catch (Exception e) {
                        // Reports msg if the decoded text is still JSON with a msg field, and the
                        // JSON parse error's message otherwise.
                        try {
                            JSONObject json = new JSONObject(decoded);
                            String msg1 = json.getString("msg");
                            callBack.faild(msg1);
                        } catch (JSONException e1) {
                            HttpLog.d(e1.toString());
                            callBack.faild(e1.getMessage());
                        }
                    }

                }
            }
        }
        // No callback fires at all when the message does not match or decodes to an empty string.
        return null;
    }

    public interface dealWithCallBack<T> {
        void success(T t);

        void faild(String msg);

    }

}
