/*
 * Process-wide singleton that tracks open BaseActivity instances in the order they were added, so
 * the most recently added one is treated as current. A separately set activity is the fallback
 * when the list is empty.
 */
package com.obnolia.common.base.application;

import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.log.MLog;
import com.obnolia.common.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

public class RuntimeData {
    private static RuntimeData _instance = null;
    private List<BaseActivity> activities = new ArrayList<BaseActivity>();
    private BaseActivity currentActivity;

    public static RuntimeData getInstance() {
        if (_instance == null) {
            synchronized (RuntimeData.class) {
                if (_instance == null) {
                    _instance = new RuntimeData();
                }
            }
        }
        return _instance;
    }

    private RuntimeData() {
    }

    public void addActivity(BaseActivity activity) {
        try {
            activities.add(activity);
        } catch (Exception e) {
            MLog.i(AppConfig.LOG_TAG, getClass().getSimpleName() + ":addActivity出错了");
        }
    }

    public void removeActivity(BaseActivity activity) {
        try {
            if (BaseUtils.isEmptyList(activities)) {
                return;
            }
            activities.remove(activity);
        } catch (Exception e) {
            MLog.i(AppConfig.LOG_TAG, getClass().getSimpleName() + ":removeActivity出错了");
        }
    }

    public BaseActivity getCurrentActivity() {
        if(!BaseUtils.isEmptyList(activities)){
            // With A then B added, this returns B; after B is removed it returns A, and after both
            // are removed it returns the value from setCurrentActivity.
            return activities.get(BaseUtils.getListSize(activities) - 1);
        }
        return currentActivity;
    }

    public void setCurrentActivity(BaseActivity currentActivity) {
        this.currentActivity = currentActivity;
    }

    public List<BaseActivity> getActivities() {
        // Returns the live list, so changes made by the caller affect what getCurrentActivity
        // returns.
        return activities;
    }

}
