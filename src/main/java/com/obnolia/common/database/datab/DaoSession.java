/*
 * Builds one greenDAO session over a Database and holds one DAO for each of the CacheTabel,
 * DownloadTable and NoticeListTable entities. The constructor takes each DAO's config from the
 * passed map and clones it. It gives the copy its own identity scope of the requested type, builds
 * the DAO on that copy and registers it by entity class. clear() empties those per-session scopes,
 * and the getters return the same DAO instances for the session's whole life.
 */
package com.obnolia.common.database.datab;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig cacheTabelDaoConfig;
    private final DaoConfig downloadTableDaoConfig;
    private final DaoConfig noticeListTableDaoConfig;

    private final CacheTabelDao cacheTabelDao;
    private final DownloadTableDao downloadTableDao;
    private final NoticeListTableDao noticeListTableDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // The config is cloned so that the identity scope set up on it belongs to this session
        // only. The map must hold an entry for each DAO class; otherwise get() returns null and
        // the clone call throws a NullPointerException.
        cacheTabelDaoConfig = daoConfigMap.get(CacheTabelDao.class).clone();
        cacheTabelDaoConfig.initIdentityScope(type);

        downloadTableDaoConfig = daoConfigMap.get(DownloadTableDao.class).clone();
        downloadTableDaoConfig.initIdentityScope(type);

        noticeListTableDaoConfig = daoConfigMap.get(NoticeListTableDao.class).clone();
        noticeListTableDaoConfig.initIdentityScope(type);

        cacheTabelDao = new CacheTabelDao(cacheTabelDaoConfig, this);
        downloadTableDao = new DownloadTableDao(downloadTableDaoConfig, this);
        noticeListTableDao = new NoticeListTableDao(noticeListTableDaoConfig, this);

        registerDao(CacheTabel.class, cacheTabelDao);
        registerDao(DownloadTable.class, downloadTableDao);
        registerDao(NoticeListTable.class, noticeListTableDao);
    }
    
    /**
     * Only the cached entity instances are dropped; the DAOs stay registered and usable.
     */
    public void clear() {
        cacheTabelDaoConfig.clearIdentityScope();
        downloadTableDaoConfig.clearIdentityScope();
        noticeListTableDaoConfig.clearIdentityScope();
    }

    public CacheTabelDao getCacheTabelDao() {
        return cacheTabelDao;
    }

    public DownloadTableDao getDownloadTableDao() {
        return downloadTableDao;
    }

    public NoticeListTableDao getNoticeListTableDao() {
        return noticeListTableDao;
    }

}
