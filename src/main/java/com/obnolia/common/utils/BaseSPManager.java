/*
 * Process-wide singleton over one SharedPreferences file, holding plain string and boolean values
 * plus string lists stored as a JSON array under a single key. List operations read the whole
 * JSON, change it in memory and write it back with a synchronous commit, so a read-modify-write
 * such as saveListData is not atomic across threads. Every write goes through the one Editor
 * created in the constructor.
 */
package com.obnolia.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obnolia.common.base.application.AppConfig;
import com.obnolia.common.base.application.BaseApplication;
import com.obnolia.common.log.MLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理处理持久类的工作
 */

public class BaseSPManager {

    /**
     * Preference keys exposed for callers; nothing in this class reads them itself.
     */
    public static final String TALENT_OVER = "talent_over";
    public static final String TALENT_REFUSE = "talent_refuse";
    public static final String TALENT_AGREE = "talent_agree";
    public static final String SHIELD_GROUPS = "shieldGroups";
    public static final String DISTURB_USERS = "disturb_users";
    public static final String RECORD_PLAY_GIFT = "recordplaygift";


    private static BaseSPManager instance;

    public static BaseSPManager getInstance() {
        if (BaseUtils.isEmptyObj(instance)) {
            synchronized (BaseSPManager.class) {
                if (BaseUtils.isEmptyObj(instance)) {
                    instance = new BaseSPManager();
                }
            }
        }
        return instance;
    }

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private BaseSPManager() {
        Context context = BaseApplication.getAppContext();
        // The file name is AppConfig.APP_ID plus the app name plus "_sp"; adding MODE_PRIVATE,
        // which is 0, to MODE_MULTI_PROCESS leaves only the multi-process flag set.
        preferences = context.getSharedPreferences(AppConfig.APP_ID + SystemUtils.getAppName(context) + "_sp", Context.MODE_PRIVATE + Context.MODE_MULTI_PROCESS);
        editor = preferences.edit();
    }


    public void setDataList(String tag, List<String> datalist) {

        // A null list is ignored rather than clearing the key; clearDataList is the way to remove
        // it.
        if (null == datalist)
            return;

        Gson gson = new Gson();

        String strJson = gson.toJson(datalist);

        editor.putString(tag, strJson);
        editor.commit();

    }

    public List<String> getStringDataList(String tag) {

        List<String> datalist = new ArrayList<>();
        String strJson = preferences.getString(tag, null);

        if (null == strJson) {
            return datalist;
        }

        Gson gson = new Gson();
        try {
            // If the stored string is not a JSON string array, the catch overwrites the key with
            // the still-empty list, so the old value becomes "[]" and an empty list is returned.
            datalist = gson.fromJson(strJson, new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception e) {

            //兼容老版本数据
            setDataList(tag, datalist);

            MLog.i("XX", "群消息提醒设置修复老版本错误");
        }

        return datalist;

    }

    public void saveListData(String tag, String data) {
        if (null == data) {
            MLog.w(AppConfig.LOG_TAG, "BaseSPManager:saveDatadata==null");
            return;
        }
        // Duplicates are skipped but the list is still rewritten; e.g. stored ["a"] plus "b" gives
        // ["a","b"], and adding "a" again leaves ["a","b"].
        List<String> datas = getStringDataList(tag);
        if (!datas.contains(data)) {
            datas.add(data);
        }
        setDataList(tag, datas);
    }


    /**
     * 保存key和value
     */
    public void saveData(String tag, String data) {
        // Values that isEmptyObj rejects, such as null, are dropped without a write, so any old
        // value stays in place.
        if (BaseUtils.isEmptyObj(tag) || BaseUtils.isEmptyObj(data)) {
            return;
        }
        editor.putString(tag, data);
        editor.commit();
    }

    public void saveData(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Loads and parses the whole list on each call and compares with equals; empty or null data
     * returns false before any read.
     */
    public boolean checkHasData(String tag, String data) {
        if (TextUtils.isEmpty(data)) {
            MLog.w(AppConfig.LOG_TAG, "BaseSPManager:checkHasData为空");
            return false;
        }
        List<String> datas = getStringDataList(tag);
        for (String dataTemp : datas
        ) {
            if (data.equals(dataTemp)) {
                return true;
            }
        }
        return false;
    }

    public String getStringValue(String key) {
        if (BaseUtils.isEmptyStr(key)) {
            return "";
        }
        String content = preferences.getString(key, "");

        // A key that isEmptyStr rejects and a stored value it rejects both give "", and a missing
        // key also reads as "" through the default.
        return (!BaseUtils.isEmptyStr(content)) ? content : "";

    }


    public void clearDataList(String tag) {
        editor.remove(tag);
        editor.commit();
    }


    public boolean getBoolean(String key, boolean defaultValue) {
        if (preferences != null) {
            return preferences.getBoolean(key, defaultValue);
        }
        return defaultValue;
    }


}
