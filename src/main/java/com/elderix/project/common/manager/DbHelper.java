package com.elderix.project.common.manager;

import android.content.Context;

import com.bralaren.gen.DaoMaster;
import com.bralaren.gen.DaoSession;

import org.greenrobot.greendao.database.Database;

/**
 * Opens the app's greenDAO database once (from MyApp) and hands out its one DaoSession.
 */
public class DbHelper {

    private static final String DB_NAME = "tutuyue.db";

    private static DbHelper instance;

    private final DaoSession daoSession;

    private DbHelper(Context context) {
        Database db = new OpenHelper(context, DB_NAME).getWritableDb();
        daoSession = new DaoMaster(db).newSession();
    }

    public static synchronized void initDb(Context context) {
        if (instance == null) {
            instance = new DbHelper(context.getApplicationContext());
        }
    }

    public static DbHelper getInstance() {
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * The tables only cache server data and received messages, so a schema change drops and
     * recreates them.
     */
    private static class OpenHelper extends DaoMaster.OpenHelper {

        OpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            DaoMaster.dropAllTables(db, true);
            onCreate(db);
        }
    }
}
