/*
 * Persists a handful of screen data objects (home and mall banners, home list, three
 * classification lists, two notice lists, a purchase/sale list) as files under CACHE_PATH and
 * reads them back later. Each cache method skips empty input, then on a worker from ThreadUtils
 * writes the object to a file and records that file's full path in the database under the same
 * key. Each matching getter looks the path up by that key, reads the file, and, if the activity
 * captured at call time is still alive, parses the JSON with Gson on the UI thread and hands it to
 * an OnGetCacheObjListener. The database row and the file are kept together: a file whose row
 * could not be stored is deleted, and clearCacheNotice removes both for the notice lists.
 */
package com.calrifen.product.utils;

import android.os.Environment;

import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.application.RuntimeData;
import com.obnolia.common.database.DataBaseUtils;
import com.obnolia.common.log.MLog;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.common.utils.FileUtils;
import com.obnolia.common.utils.thread.ThreadUtils;
import com.calrifen.product.plant.BannerP;
import com.calrifen.product.plant.HomeListP;
import com.calrifen.product.plant.NoticeResponse;
import com.calrifen.product.plant.bean.FirstClassificationB;
import com.calrifen.product.plant.bean.LevelTwoThreeClassB;
import com.calrifen.product.plant.bean.PageClassificationB;
import com.calrifen.product.plant.bean.PurchaseSaleListB;

/**
 * Stateless holder of static cache helpers; every cache/get pair shares one key constant, so a
 * getter only finds what the cacher with the same key stored.
 */
public class CylCacheUtils {
    /**
     * Each key is used twice: as the file name under CACHE_PATH and as the database key whose row
     * holds that file's full path, so renaming one breaks reads of files already cached.
     */
    private static final String HOME_LIST_KEY = "homelist.txt";
    private static final String BANNER_KEY = "banner.txt";
    /**
     * Public, unlike the other keys, so callers can name the notice cache files directly.
     */
    public static final String NOTICE_LIST = "notice_list.txt";//通告列表
    public static final String BUSINESS_NOTICE_LIST = "business_notice_list.txt";//业务通知通告列表
    private static final String PAGE_CLASSIFICATION_KEY = "page_classification_key.txt";
    private static final String FIRST_CLASSIFICATION_KEY = "first_classification_key.txt";
    private static final String THIRD_CLASSIFICATION_KEY = "third_classification_key.txt";
    private static final String MALL_BANNER_KEY = "mall_banner.txt";
    private static final String PURCHASE_LIST = "purchase_list.txt";

    /**
     * Built once when the class is loaded from the external storage root, e.g. a root of
     * /storage/emulated/0 gives /storage/emulated/0/zsts/cyl/app/cache/; the trailing slash lets
     * keys be appended directly.
     */
    public static final String CACHE_PATH = Environment.getExternalStorageDirectory().getPath() + "/zsts/cyl/app/cache/";

    //缓存banner
    public static void cacheHomeBanner(BannerP bannerP) {
        // Empty input returns at once, so an empty result never replaces an existing cache entry.
        if (BaseUtils.isEmptyObj(bannerP)) {
            return;
        }
        // The file and database work runs off the calling thread; the method returns before the
        // write is done and reports success or failure only through the log.
        ThreadUtils.getInstance().getSingleThreadRun(() -> {
            // Full path stored in the database, e.g. CACHE_PATH + "banner.txt"; it must match the
            // directory and name passed to writeTxtToFile on the next line.
            String path = CACHE_PATH + BANNER_KEY;
            // The database row is written only after the file write reports success, so a row
            // never points at a file that failed to be written.
            if (FileUtils.writeTxtToFile(bannerP, CACHE_PATH, BANNER_KEY, true)) {
                boolean isSuccess = DataBaseUtils.getInstance().insertHttpCacheData(BANNER_KEY, path);
                if (isSuccess) {
                    MLog.i("缓存banner 成功");
                } else {
                    // If the row could not be stored the fresh file is removed, keeping file and
                    // row in step; the getter would not find the file without the row anyway.
                    FileUtils.delete(CACHE_PATH + BANNER_KEY);
                    MLog.i("缓存banner 失败");
                }
            } else {
                MLog.i("缓存banner 失败");
            }
        });
    }

    //获取缓存的banner
    public static void getCacheHomeBanner(OnGetCacheObjListener<BannerP> listener) {
        // The activity is taken on the calling thread before the task is queued, so the result
        // goes to the screen that was current at request time, not to whatever is current when the
        // read finishes.
        BaseActivity activity = RuntimeData.getInstance().getCurrentActivity();
        ThreadUtils.getInstance().getSingleThreadRun(() -> {
            try {
                // The file path comes from the database row written by cacheHomeBanner, not from
                // CACHE_PATH, so a file without a row is never read.
                String path = DataBaseUtils.getInstance().selectHttpCacheByKey(BANNER_KEY);
                String json = FileUtils.readTxtFile(path, true);
                // When the captured activity has been destroyed during the read, the task ends
                // without calling the listener.
                if (BaseUtils.activityIsDestory(activity)) {
                    return;
                }
                // The listener runs on the UI thread, so it may touch views directly.
                activity.runOnUiThread(() -> {
                    // An empty or missing file gives no callback at all; callers that wait for a
                    // reply get none when nothing is cached.
                    if (!BaseUtils.isEmptyStr(json)) {
                        // Gson parsing happens inside the posted runnable, so an exception thrown
                        // here is outside the try block below.
                        listener.onGetObj(BaseUtils.getGsonObject(json, BannerP.class));
                    }
                });
            } catch (Exception e) {
                // Any exception from the lookup or file read is only logged, and the listener is
                // never called.
                MLog.i("缓存banner 失败");
            }
        });
    }

    //缓存MallBanner
    public static void cacheMallBanner(BannerP bannerP) {
        if (BaseUtils.isEmptyObj(bannerP)) {
            return;
        }
        ThreadUtils.getInstance().getSingleThreadRun(() -> {
            String path = CACHE_PATH + MALL_BANNER_KEY;
            // Same write-then-register order as cacheHomeBanner, under the mall banner key, so the
            // two banner caches never overwrite each other.
            if (FileUtils.writeTxtToFile(bannerP, CACHE_PATH, MALL_BANNER_KEY, true)) {
                boolean isSuccess = DataBaseUtils.getInstance().insertHttpCacheData(MALL_BANNER_KEY, path);
                if (isSuccess) {
                    MLog.i("缓存banner 成功");
                } else {
                    FileUtils.delete(CACHE_PATH + MALL_BANNER_KEY);
                    MLog.i("缓存banner 失败");
                }
            } else {
                MLog.i("缓存banner 失败");
            }
        });
    }

    //获取缓存的MallBanner
    public static void getCacheMallBanner(OnGetCacheObjListener<BannerP> listener) {
        BaseActivity activity = RuntimeData.getInstance().getCurrentActivity();
        ThreadUtils.getInstance().getSingleThreadRun(() -> {
            try {
                String path = DataBaseUtils.getInstance().selectHttpCacheByKey(MALL_BANNER_KEY);
                // Uses the one-argument readTxtFile overload, unlike the other getters, which pass
                // true.
                String json = FileUtils.readTxtFile(path);
                if (BaseUtils.activityIsDestory(activity)) {
                    return;
                }
                activity.runOnUiThread(() -> {
                    if (!BaseUtils.isEmptyStr(json)) {
                        listener.onGetObj(BaseUtils.getGsonObject(json, BannerP.class));
                    }
                });
            } catch (Exception e) {
                MLog.i("缓存banner 失败");
            }
        });
    }

    //缓存首页推荐
    public static void cacheHomeList(HomeListP bannerP) {
        // Despite its name, bannerP here is the home list object; it is checked and stored like
        // the banners, under HOME_LIST_KEY.
        if (BaseUtils.isEmptyObj(bannerP)) {
            return;
        }
        ThreadUtils.getInstance().getSingleThreadRun(() -> {
            String path = CACHE_PATH + HOME_LIST_KEY;
            if (FileUtils.writeTxtToFile(bannerP, CACHE_PATH, HOME_LIST_KEY, true)) {
                boolean isSuccess = DataBaseUtils.getInstance().insertHttpCacheData(HOME_LIST_KEY, path);
                if (isSuccess) {
                    MLog.i("缓存homelist 成功");
                } else {
                    FileUtils.delete(CACHE_PATH + HOME_LIST_KEY);
                    MLog.i("缓存homelist 失败");
                }
            } else {
                MLog.i("缓存homelist 失败");
            }
        });
    }

    //再获取缓存的推荐
    public static void getCacheHomeList(OnGetCacheObjListener<HomeListP> listener) {
        BaseActivity activity = RuntimeData.getInstance().getCurrentActivity();
        ThreadUtils.getInstance().getSingleThreadRun(() -> {
            try {
                // Reads back the file registered by cacheHomeList; no call made earlier in this
                // class means no row, and the exception path or empty check decides the outcome.
                String path = DataBaseUtils.getInstance().selectHttpCacheByKey(HOME_LIST_KEY);
                String json = FileUtils.readTxtFile(path, true);
                if (BaseUtils.activityIsDestory(activity)) {
                    return;
                }
                activity.runOnUiThread(() -> {
                    if (!BaseUtils.isEmptyStr(json)) {
                        listener.onGetObj(BaseUtils.getGsonObject(json, HomeListP.class));
                    }
                });
            } catch (Exception e) {
                MLog.i("缓存homelist 失败");
            }
        });
    }

    /**
     * 缓存商城模块一级列表
     *
     * @param bean PageClassificationB
     */
    public static void cachePageClassificationList(PageClassificationB bean) {
        // Same pattern as the banner caches, but success is not logged; only failures are.
        if (BaseUtils.isEmptyObj(bean)) {
            return;
        }
        ThreadUtils.getInstance().getSingleThreadRun(() -> {
            String path = CACHE_PATH + PAGE_CLASSIFICATION_KEY;
            if (FileUtils.writeTxtToFile(bean, CACHE_PATH, PAGE_CLASSIFICATION_KEY, true)) {
                boolean isSuccess = DataBaseUtils.getInstance().insertHttpCacheData(PAGE_CLASSIFICATION_KEY, path);
                // A failed database insert deletes the just-written file so no unregistered file
                // stays behind.
                if (!isSuccess) {
                    FileUtils.delete(CACHE_PATH + PAGE_CLASSIFICATION_KEY);
                    MLog.i("缓存失败");
                }
            } else {
                MLog.i("缓存失败");
            }
        });
    }

    /**
     * 获取缓存商城模块一级列表
     *
     * @param listener OnGetCacheObjListener
     */
    public static void getCachePageClassificationList(OnGetCacheObjListener<PageClassificationB> listener) {
        // Current activity captured before queuing so the UI check and runOnUiThread below use the
        // requesting screen.
        BaseActivity activity = RuntimeData.getInstance().getCurrentActivity();
        ThreadUtils.getInstance().getSingleThreadRun(() -> {
            try {
                String path = DataBaseUtils.getInstance().selectHttpCacheByKey(PAGE_CLASSIFICATION_KEY);
                String json = FileUtils.readTxtFile(path, true);
                if (BaseUtils.activityIsDestory(activity)) {
                    return;
                }
                activity.runOnUiThread(() -> {
                    if (!BaseUtils.isEmptyStr(json)) {
                        // Result is parsed as PageClassificationB, the same type
                        // cachePageClassificationList wrote, so the pair must change together.
                        listener.onGetObj(BaseUtils.getGsonObject(json, PageClassificationB.class));
                    }
                });
            } catch (Exception e) {
                MLog.i("商城首页列表获取缓存失败");
            }
        });
    }

    /**
     * 缓存商城模块二级列表
     *
     * @param bean FirstClassificationB
     */
    public static void cacheFirstClassificationList(FirstClassificationB bean) {
        if (BaseUtils.isEmptyObj(bean)) {
            return;
        }
        ThreadUtils.getInstance().getSingleThreadRun(() -> {
            String path = CACHE_PATH + FIRST_CLASSIFICATION_KEY;
            // The written file is registered under FIRST_CLASSIFICATION_KEY only after the write
            // succeeds.
            if (FileUtils.writeTxtToFile(bean, CACHE_PATH, FIRST_CLASSIFICATION_KEY, true)) {
                boolean isSuccess = DataBaseUtils.getInstance().insertHttpCacheData(FIRST_CLASSIFICATION_KEY, path);
                if (!isSuccess) {
                    FileUtils.delete(CACHE_PATH + FIRST_CLASSIFICATION_KEY);
                    MLog.i("一级列表缓存失败");
                }
            } else {
                MLog.i("一级列表缓存失败");
            }
        });
    }

    /**
     * 获取商城模块二级列表
     *
     * @param listener OnGetCacheObjListener
     */
    public static void getCacheFirstClassificationList(OnGetCacheObjListener<FirstClassificationB> listener) {
        BaseActivity activity = RuntimeData.getInstance().getCurrentActivity();
        ThreadUtils.getInstance().getSingleThreadRun(() -> {
            try {
                String path = DataBaseUtils.getInstance().selectHttpCacheByKey(FIRST_CLASSIFICATION_KEY);
                String json = FileUtils.readTxtFile(path, true);
                // A destroyed activity ends the task silently; no callback and no log.
                if (BaseUtils.activityIsDestory(activity)) {
                    return;
                }
                activity.runOnUiThread(() -> {
                    if (!BaseUtils.isEmptyStr(json)) {
                        // Parsed as FirstClassificationB, the type written by
                        // cacheFirstClassificationList.
                        listener.onGetObj(BaseUtils.getGsonObject(json, FirstClassificationB.class));
                    }
                });
            } catch (Exception e) {
                MLog.i("一级列表获取缓存失败");
            }
        });
    }

    /**
     * 缓存商城模块三级列表
     *
     * @param bean LevelTwoThreeClassB
     */
    public static void cacheThirdClassificationList(LevelTwoThreeClassB bean) {
        if (BaseUtils.isEmptyObj(bean)) {
            return;
        }
        ThreadUtils.getInstance().getSingleThreadRun(() -> {
            String path = CACHE_PATH + THIRD_CLASSIFICATION_KEY;
            // Written to THIRD_CLASSIFICATION_KEY; the getter below reads the same key as
            // LevelTwoThreeClassB.
            if (FileUtils.writeTxtToFile(bean, CACHE_PATH, THIRD_CLASSIFICATION_KEY, true)) {
                boolean isSuccess = DataBaseUtils.getInstance().insertHttpCacheData(THIRD_CLASSIFICATION_KEY, path);
                if (!isSuccess) {
                    FileUtils.delete(CACHE_PATH + THIRD_CLASSIFICATION_KEY);
                    MLog.i("三级列表缓存失败");
                }
            } else {
                MLog.i("三级列表缓存失败");
            }
        });
    }

    /**
     * 获取商城模块三级列表
     *
     * @param listener OnGetCacheObjListener
     */
    public static void getCacheThirdClassificationList(OnGetCacheObjListener<LevelTwoThreeClassB> listener) {
        BaseActivity activity = RuntimeData.getInstance().getCurrentActivity();
        ThreadUtils.getInstance().getSingleThreadRun(() -> {
            try {
                String path = DataBaseUtils.getInstance().selectHttpCacheByKey(THIRD_CLASSIFICATION_KEY);
                String json = FileUtils.readTxtFile(path, true);
                // Same liveness check as the other getters; the listener only fires for a live
                // activity.
                if (BaseUtils.activityIsDestory(activity)) {
                    return;
                }
                activity.runOnUiThread(() -> {
                    if (!BaseUtils.isEmptyStr(json)) {
                        listener.onGetObj(BaseUtils.getGsonObject(json, LevelTwoThreeClassB.class));
                    }
                });
            } catch (Exception e) {
                MLog.i("三级列表获取缓存失败");
            }
        });
    }

    //缓存notice
    public static void cacheNoticeList(NoticeResponse bean) {
        // NOTICE_LIST entries, unlike the others, are also removed by clearCacheNotice.
        if (BaseUtils.isEmptyObj(bean)) {
            return;
        }
        ThreadUtils.getInstance().getSingleThreadRun(() -> {
            String path = CACHE_PATH + NOTICE_LIST;
            if (FileUtils.writeTxtToFile(bean, CACHE_PATH, NOTICE_LIST, true)) {
                boolean isSuccess = DataBaseUtils.getInstance().insertHttpCacheData(NOTICE_LIST, path);
                if (isSuccess) {
                    MLog.i("缓存notice list 成功");
                } else {
                    FileUtils.delete(CACHE_PATH + NOTICE_LIST);
                    MLog.i("缓存notice list 失败");
                }
            } else {
                MLog.i("缓存notice list 失败");
            }
        });
    }

    //获取缓存的notice list
    public static void getCacheNoticeList(OnGetCacheObjListener<NoticeResponse> listener) {
        // Unlike most getters here, this one replies with null when nothing usable is cached, so
        // callers can tell "no cache" apart from "not finished yet".
        BaseActivity activity = RuntimeData.getInstance().getCurrentActivity();
        ThreadUtils.getInstance().getSingleThreadRun(() -> {
            try {
                String path = DataBaseUtils.getInstance().selectHttpCacheByKey(NOTICE_LIST);
                String json = FileUtils.readTxtFile(path, true);
                if (BaseUtils.activityIsDestory(activity)) {
                    return;
                }
                activity.runOnUiThread(() -> {
                    if (!BaseUtils.isEmptyStr(json)) {
                        listener.onGetObj(BaseUtils.getGsonObject(json, NoticeResponse.class));
                    } else {
                        // An empty file gives null on the UI thread instead of no callback.
                        listener.onGetObj(null);
                    }
                });
            } catch (Exception e) {
                // In the exception path the listener is called directly on the worker thread, not
                // through runOnUiThread, and without the activity check.
                listener.onGetObj(null);
                MLog.i("notice list 获取缓存失败");
            }
        });
    }

    //缓存notice
    public static void cacheBusinessNoticeList(NoticeResponse bean) {
        // Same as cacheNoticeList but under BUSINESS_NOTICE_LIST, so the two notice caches are
        // kept apart.
        if (BaseUtils.isEmptyObj(bean)) {
            return;
        }
        ThreadUtils.getInstance().getSingleThreadRun(() -> {
            String path = CACHE_PATH + BUSINESS_NOTICE_LIST;
            if (FileUtils.writeTxtToFile(bean, CACHE_PATH, BUSINESS_NOTICE_LIST, true)) {
                boolean isSuccess = DataBaseUtils.getInstance().insertHttpCacheData(BUSINESS_NOTICE_LIST, path);
                if (isSuccess) {
                    MLog.i("缓存business notice list 成功");
                } else {
                    FileUtils.delete(CACHE_PATH + BUSINESS_NOTICE_LIST);
                    MLog.i("缓存business notice list 失败");
                }
            } else {
                MLog.i("缓存business notice list 失败");
            }
        });
    }

    //获取缓存的notice list
    public static void getCacheBusinessNoticeList(OnGetCacheObjListener<NoticeResponse> listener) {
        // Like getCacheNoticeList, this getter always replies, with null for an empty file or an
        // exception, unless the activity was destroyed first.
        BaseActivity activity = RuntimeData.getInstance().getCurrentActivity();
        ThreadUtils.getInstance().getSingleThreadRun(() -> {
            try {
                String path = DataBaseUtils.getInstance().selectHttpCacheByKey(BUSINESS_NOTICE_LIST);
                String json = FileUtils.readTxtFile(path, true);
                if (BaseUtils.activityIsDestory(activity)) {
                    return;
                }
                activity.runOnUiThread(() -> {
                    if (!BaseUtils.isEmptyStr(json)) {
                        listener.onGetObj(BaseUtils.getGsonObject(json, NoticeResponse.class));
                    } else {
                        listener.onGetObj(null);
                    }
                });
            } catch (Exception e) {
                // Called on the worker thread, as in getCacheNoticeList.
                listener.onGetObj(null);
                MLog.i("business notice list 获取缓存失败");
            }
        });
    }

    /**
     * Runs on the caller's thread, not through ThreadUtils, and clears both notice caches: their
     * files and their database rows.
     */
    public static void clearCacheNotice() {
        FileUtils.delete(CACHE_PATH + NOTICE_LIST);
        FileUtils.delete(CACHE_PATH + BUSINESS_NOTICE_LIST);
        // Deleting the rows as well as the files means the getters no longer find a path for these
        // keys.
        DataBaseUtils.getInstance().deleteCacheData(NOTICE_LIST);
        DataBaseUtils.getInstance().deleteCacheData(BUSINESS_NOTICE_LIST);
    }

    /**
     * 缓存PurchaseSaleList
     *
     * @param bean PurchaseSaleListB
     */
    public static void cachePurchaseSaleList(PurchaseSaleListB bean) {
        // Empty lists are not cached, so an earlier non-empty list stays in place.
        if (BaseUtils.isEmptyObj(bean)) {
            return;
        }
        ThreadUtils.getInstance().getSingleThreadRun(() -> {
            String path = CACHE_PATH + PURCHASE_LIST;
            // Written under PURCHASE_LIST; the getter below is named getCachePurchaseList but
            // reads the same key.
            if (FileUtils.writeTxtToFile(bean, CACHE_PATH, PURCHASE_LIST, true)) {
                boolean isSuccess = DataBaseUtils.getInstance().insertHttpCacheData(PURCHASE_LIST, path);
                if (isSuccess) {
                    MLog.i("缓存purchase list 成功");
                } else {
                    FileUtils.delete(CACHE_PATH + PURCHASE_LIST);
                    MLog.i("缓存purchase list 失败");
                }
            } else {
                MLog.i("缓存purchase list 失败");
            }
        });
    }

    /**
     * 获取缓存的PurchaseSaleList
     *
     * @param listener OnGetCacheObjListener<PurchaseSaleListB>
     */
    public static void getCachePurchaseList(OnGetCacheObjListener<PurchaseSaleListB> listener) {
        // Replies only when cached JSON is found; an empty file, an exception or a destroyed
        // activity gives no callback.
        BaseActivity activity = RuntimeData.getInstance().getCurrentActivity();
        ThreadUtils.getInstance().getSingleThreadRun(() -> {
            try {
                String path = DataBaseUtils.getInstance().selectHttpCacheByKey(PURCHASE_LIST);
                String json = FileUtils.readTxtFile(path, true);
                if (BaseUtils.activityIsDestory(activity)) {
                    return;
                }
                activity.runOnUiThread(() -> {
                    if (!BaseUtils.isEmptyStr(json)) {
                        // Parsed as PurchaseSaleListB, matching the type stored by
                        // cachePurchaseSaleList.
                        listener.onGetObj(BaseUtils.getGsonObject(json, PurchaseSaleListB.class));
                    }
                });
            } catch (Exception e) {
                MLog.i("purchase list获取缓存失败");
            }
        });
    }

    /**
     * Callback for the getters: receives the parsed object, normally on the UI thread; only the
     * two notice getters also pass null, when nothing was cached or reading failed.
     */
    public interface OnGetCacheObjListener<T> {
        void onGetObj(T t);
    }

}
