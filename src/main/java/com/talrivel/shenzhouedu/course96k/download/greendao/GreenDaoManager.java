package com.talrivel.shenzhouedu.course96k.download.greendao;

import com.talrivel.shenzhouedu.app.DemoApplication;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Opens the download database ("download_info.db") once and hands out sessions on it.
 */
public class GreenDaoManager {

    private static final String DB_NAME = "download_info.db";
    private static GreenDaoManager instance;
    private final DaoMaster daoMaster;
    private final DaoSession daoSession;

    private GreenDaoManager() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(DemoApplication.getAppContext(), DB_NAME);
        daoMaster = new DaoMaster(helper.getWritableDb());
        daoSession = daoMaster.newSession();
    }

    public static GreenDaoManager getInstance() {
        synchronized (GreenDaoManager.class) {
            if (instance == null) {
                instance = new GreenDaoManager();
            }
        }
        return instance;
    }

    public DaoMaster getMaster() {
        return daoMaster;
    }

    public DaoSession getSession() {
        return daoSession;
    }

    /**
     * A new session without an identity cache, so every query reads the rows as they are now
     * (the download service writes them from its own threads).
     */
    public DaoSession getNewSession() {
        return daoMaster.newSession(IdentityScopeType.None);
    }
}
