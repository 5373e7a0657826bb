/*
 * Singleton around one Baidu LocationClient. getLocation registers the listener, applies
 * high-accuracy GPS options with address lookup and starts the client. stopLocation stops the
 * client and drops it, so the next start builds a fresh one.
 */
package com.obnolia.common.utils;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位的帮助类
 */

public class LocationUtils {

    private LocationClient mLocationClient;
    private static LocationUtils mInstance = null;

    public static LocationUtils getInstance() {
        if (BaseUtils.isEmptyObj(mInstance)) {
            synchronized (LocationUtils.class) {
                if (null == mInstance) {
                    mInstance = new LocationUtils();
                }
            }
        }
        return mInstance;
    }

    private LocationUtils() {
    }

    /**
     * 开始定位
     */
    public void getLocation(Context context, BDAbstractLocationListener bdAbstractLocationListener) {


        // The client keeps the context from its first creation until stopLocation; later calls
        // reuse it, register another listener and apply the options again.
        if (mLocationClient == null)
            mLocationClient = new LocationClient(context);

        //注册监听函数
        mLocationClient.registerLocationListener(bdAbstractLocationListener);

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//高精度定位模式
        option.setCoorType("gcj02");//返回国测局经纬度坐标系
        option.setIsNeedAddress(true);//需要地址信息
        option.setIgnoreKillProcess(true);//stop时不杀死定位服务进程
        option.setOpenGps(true);//使用gps
        mLocationClient.setLocOption(option);
        mLocationClient.start();

    }


    /**
     * 关闭定位
     */
    public void stopLocation() {

        if (mLocationClient != null && mLocationClient.isStarted())
            mLocationClient.stop();

        // Cleared even when the client was never started, so the next getLocation creates a new
        // one.
        mLocationClient = null;
    }

}
