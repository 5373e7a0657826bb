/*
 * Singleton wrapper around a greenDAO session. It stores cached HTTP responses as JSON, download
 * records with a code, and notice read states, each looked up by key or notice id. init must run
 * before any other method, because every method uses the static daoSession that init sets. Each
 * insert first deletes all rows with the same key and then inserts one, so it replaces earlier
 * data, and each lookup returns the first matching row.
 */
package com.obnolia.common.database;

import android.app.Application;

import com.obnolia.common.database.datab.CacheTabel;
import com.obnolia.common.database.datab.DaoMaster;
import com.obnolia.common.database.datab.DaoSession;
import com.obnolia.common.database.datab.DownloadTable;
import com.obnolia.common.database.datab.NoticeListTable;
import com.obnolia.common.utils.BaseUtils;

import java.util.List;

import org.greenrobot.greendao.database.Database;

public class DataBaseUtils {

    /**
     * File name passed to the open helper; changing it makes the app open a different, empty
     * database.
     */
    public static final String APP_DB_NAME = "zsts_cyl_app.db";
    private static DataBaseUtils instance = null;
    private static DaoSession daoSession = null;

    /**
     * Lazily creates the one instance; the second check inside the lock stops two threads from
     * both creating one.
     */
    public static DataBaseUtils getInstance() {
        if (BaseUtils.isEmptyObj(instance)) {
            synchronized (DataBaseUtils.class) {
                if (BaseUtils.isEmptyObj(instance)) {
                    instance = new DataBaseUtils();
                }
            }
        }
        return instance;
    }

    public void init(Application application) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(application, DataBaseUtils.APP_DB_NAME, null);
        Database db = helper.getEncryptedWritableDb("");//设置加密密钥
        DaoMaster daoMaster = new DaoMaster(db);
        // Static and shared by every method; it stays null, and any call fails, until init has
        // run.
        daoSession = daoMaster.newSession();
    }


    /**
     * 缓存http请求后的数据
     *
     * @param key
     * @param data
     * @return true 添加成功  false 添加失败
     */
    public  boolean insertHttpCacheData(String key, Object data) {
        CacheTabel cacheTabel = new CacheTabel();
        cacheTabel.setKey(key);
        // Stored as Gson JSON, so a plain String value is saved wrapped in quotes, which
        // selectHttpCacheByKey strips on read.
        cacheTabel.setValue(BaseUtils.getGsonString(data));
        //删除本地数据
        List<CacheTabel> cacheTabels = daoSession.queryRaw(CacheTabel.class, " where key = ?", key);
        for (CacheTabel tabel : cacheTabels) {
            daoSession.delete(tabel);
        }
        // Counts as success whenever the returned row id is not negative.
        if (daoSession.getCacheTabelDao().insert(cacheTabel) > -1) {
            return true;
        }
        return false;
    }

    /**
     * 删除数据缓存
     *
     * @param key
     */
    public  void deleteCacheData(String key) {
        List<CacheTabel> cacheTables = daoSession.queryRaw(CacheTabel.class, " where key = ?", key);
        if (!BaseUtils.isEmptyList(cacheTables)) {
            for (CacheTabel cacheTable : cacheTables) {
                daoSession.delete(cacheTable);
            }
        }
    }

    /**
     * 通过key取出缓存好的数据
     *
     * @param key
     * @return
     */
    public  String selectHttpCacheByKey(String key) {
        List<CacheTabel> cacheList = daoSession.queryRaw(CacheTabel.class, " where key = ?", key);
        if (BaseUtils.isEmptyList(cacheList)) {
            // A missing key returns an empty string, not null, so callers cannot tell it from a
            // stored empty value.
            return "";
        }
        String value = cacheList.get(0).getValue();
        //去除两边的 “ ”
        if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
            value = value.substring(1,value.length()-1);
        }
        return value;
    }

    /**
     * 缓存下载数据
     *
     * @param key
     * @param data
     * @return true 添加成功  false 添加失败
     */
    public  boolean insertDownloadData(String key, Object data, int code) {
        DownloadTable downloadTable = new DownloadTable();
        downloadTable.setKey(key);
        // Stored with toString rather than JSON, so no quotes are stripped on read, and data must
        // not be null.
        downloadTable.setValue(BaseUtils.getString(data.toString()));
        downloadTable.setCode(code);
        //删除本地数据
        List<DownloadTable> downloadTables = daoSession.queryRaw(DownloadTable.class, " where key = ?", key);
        for (DownloadTable tabel : downloadTables) {
            daoSession.delete(tabel);
        }
        if (daoSession.getDownloadTableDao().insert(downloadTable) > -1) {
            return true;
        }
        return false;
    }

    /**
     * 通过key取出缓存好的数据
     *
     * @param key
     * @return
     */
    public  DownloadTable selectDownloadByKey(String key) {

        List<DownloadTable> cacheList = daoSession.queryRaw(DownloadTable.class, " where key = ?", key);
        if (BaseUtils.isEmptyList(cacheList)) {
            // A missing key returns null, unlike the HTTP cache lookup, which returns an empty
            // string.
            return null;
        }
        return cacheList.get(0);
    }

    /**
     * 删除下载数据缓存
     *
     * @param key
     */
    public  void deleteDownloadData(String key) {
        List<DownloadTable> cacheTables = daoSession.queryRaw(DownloadTable.class, " where key = ?", key);
        if (!BaseUtils.isEmptyList(cacheTables)) {
            for (DownloadTable cacheTable : cacheTables) {
                daoSession.delete(cacheTable);
            }
        }
    }

    /**
     * 通过noticeId noticeId
     * 获取 通知的阅读状态 state 0 未读 1已读 2 未取到数据
     *
     * @return
     */
    public  int getNoticeReadState(int noticeId) {
        // The id is turned into a string to bind as the query parameter, matching how
        // insertNoticeReadData stores it.
        List<NoticeListTable> noticeList = daoSession.queryRaw(NoticeListTable.class, " where noticeId = ?", String.valueOf(noticeId));
        if (BaseUtils.isEmptyList(noticeList)) {
            // 2 means no row exists, which keeps it distinct from the stored states 0 and 1.
            return 2;
        }
        return noticeList.get(0).getState();
    }

    /**
     * 插入对应的通知信息，当state =1 时，为已读状态，=0 时为未读状态
     * 当点击通知公告列表时 插入信息
     *
     * @param noticeId noticeid
     * @param state    阅读状态 1 已读 0 未读
     * @return true 插入/更新成功 false 失败
     */
    public  boolean insertNoticeReadData(int noticeId, int state) {
        NoticeListTable noticeList = new NoticeListTable();
        // Stored as a string, so lookups must compare with String.valueOf of the same id.
        noticeList.setNoticeid(String.valueOf(noticeId));
        noticeList.setState(state);
        //删除本地数据
        List<NoticeListTable> noticeListTables = daoSession.queryRaw(NoticeListTable.class, " where noticeId = ?", String.valueOf(noticeId));
        for (NoticeListTable cacheTabel : noticeListTables) {
            daoSession.delete(cacheTabel);
        }
        if (daoSession.getNoticeListTableDao().insert(noticeList) > -1) {
            return true;
        }
        return false;
    }

}
