/*
 * Sets up the greenDAO schema at version 82 for sixty entity tables and hands out sessions that
 * reach them. createAllTables and dropAllTables run each DAO's static createTable or dropTable in
 * turn. The constructor registers the same DAO classes so the base class can build a configuration
 * for each. OpenHelper ties the schema to the Android open-helper lifecycle: it passes
 * SCHEMA_VERSION on and creates every table when a new database file is set up. A caller opens the
 * database, wraps it in a DaoMaster, then calls newSession to get a DaoSession built on the shared
 * db and daoConfigMap. Adding an entity means adding its DAO to all three lists.
 */
package com.bralaren.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the open helper and to the base class. Raising it makes the Android open
     * helper treat an existing file with a lower stored version as needing an upgrade, instead of
     * calling onCreate.
     */
    public static final int SCHEMA_VERSION = 82;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Runs sixty createTable calls one after another with the same flag. With ifNotExists
        // false, a table that already exists makes its CREATE TABLE statement throw, and the
        // exception stops the remaining calls. With true, existing tables and their rows are left
        // untouched.
        ExchangeGiftDataDao.createTable(db, ifNotExists);
        LablesTextDataDao.createTable(db, ifNotExists);
        McvIconDataDao.createTable(db, ifNotExists);
        MvpShopDataDao.createTable(db, ifNotExists);
        RewardMessageDao.createTable(db, ifNotExists);
        RewardOrderkeyDataDao.createTable(db, ifNotExists);
        RoomPicMaskDataDao.createTable(db, ifNotExists);
        RoomSubTypeDataDao.createTable(db, ifNotExists);
        ShareTextDataDao.createTable(db, ifNotExists);
        SoundactivityBgDataDao.createTable(db, ifNotExists);
        SoundactivityDataDao.createTable(db, ifNotExists);
        SoundExpDataDao.createTable(db, ifNotExists);
        SoundpmDataDao.createTable(db, ifNotExists);
        SweepstakesrulesDataDao.createTable(db, ifNotExists);
        UserRelationsDataDao.createTable(db, ifNotExists);
        UserRelationsIconDataDao.createTable(db, ifNotExists);
        UserRelationsPicDataDao.createTable(db, ifNotExists);
        UserSignRewgetDataDao.createTable(db, ifNotExists);
        ActiDataBeanDao.createTable(db, ifNotExists);
        ActiMoneyDataDao.createTable(db, ifNotExists);
        AdBeanDao.createTable(db, ifNotExists);
        BaoxiangDao.createTable(db, ifNotExists);
        GameGiftDao.createTable(db, ifNotExists);
        GiftExpBeanDao.createTable(db, ifNotExists);
        LoginStateBeanDao.createTable(db, ifNotExists);
        OrderStateBeanDao.createTable(db, ifNotExists);
        RoomPicBeanDao.createTable(db, ifNotExists);
        RoomTypeBeanDao.createTable(db, ifNotExists);
        SharePicBeanDao.createTable(db, ifNotExists);
        SkillLevStateBeanDao.createTable(db, ifNotExists);
        TagAllBeanDao.createTable(db, ifNotExists);
        UserMedalBeanDao.createTable(db, ifNotExists);
        BegResponseDao.createTable(db, ifNotExists);
        CitiesDao.createTable(db, ifNotExists);
        GiftDao.createTable(db, ifNotExists);
        LoginBeanDao.createTable(db, ifNotExists);
        MsgBeanDao.createTable(db, ifNotExists);
        OrderNewsDao.createTable(db, ifNotExists);
        RoomAdDao.createTable(db, ifNotExists);
        RoomTypeDao.createTable(db, ifNotExists);
        ShopUserFrameResponseDao.createTable(db, ifNotExists);
        ShopUserResponseDao.createTable(db, ifNotExists);
        SiteinfoDao.createTable(db, ifNotExists);
        SongDao.createTable(db, ifNotExists);
        SysGfitBoxBeanDao.createTable(db, ifNotExists);
        SysSignDataDao.createTable(db, ifNotExists);
        SystemNewsDao.createTable(db, ifNotExists);
        TalkFaceBeanDao.createTable(db, ifNotExists);
        TempLiveMessageDao.createTable(db, ifNotExists);
        TopBeanDao.createTable(db, ifNotExists);
        TypeBeanDao.createTable(db, ifNotExists);
        UserDataDao.createTable(db, ifNotExists);
        MoveAtkDataDao.createTable(db, ifNotExists);
        RecentConnectNewsDao.createTable(db, ifNotExists);
        SearchHistoryDao.createTable(db, ifNotExists);
        FishDateDataDao.createTable(db, ifNotExists);
        FishSetDataDao.createTable(db, ifNotExists);
        VipDataDao.createTable(db, ifNotExists);
        AlipayChargeDataDao.createTable(db, ifNotExists);
        WechatChargeDataDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Drops the same sixty tables and deletes their rows. With ifExists false, a missing table
        // makes DROP TABLE throw, and the tables after it in the list stay in place.
        ExchangeGiftDataDao.dropTable(db, ifExists);
        LablesTextDataDao.dropTable(db, ifExists);
        McvIconDataDao.dropTable(db, ifExists);
        MvpShopDataDao.dropTable(db, ifExists);
        RewardMessageDao.dropTable(db, ifExists);
        RewardOrderkeyDataDao.dropTable(db, ifExists);
        RoomPicMaskDataDao.dropTable(db, ifExists);
        RoomSubTypeDataDao.dropTable(db, ifExists);
        ShareTextDataDao.dropTable(db, ifExists);
        SoundactivityBgDataDao.dropTable(db, ifExists);
        SoundactivityDataDao.dropTable(db, ifExists);
        SoundExpDataDao.dropTable(db, ifExists);
        SoundpmDataDao.dropTable(db, ifExists);
        SweepstakesrulesDataDao.dropTable(db, ifExists);
        UserRelationsDataDao.dropTable(db, ifExists);
        UserRelationsIconDataDao.dropTable(db, ifExists);
        UserRelationsPicDataDao.dropTable(db, ifExists);
        UserSignRewgetDataDao.dropTable(db, ifExists);
        ActiDataBeanDao.dropTable(db, ifExists);
        ActiMoneyDataDao.dropTable(db, ifExists);
        AdBeanDao.dropTable(db, ifExists);
        BaoxiangDao.dropTable(db, ifExists);
        GameGiftDao.dropTable(db, ifExists);
        GiftExpBeanDao.dropTable(db, ifExists);
        LoginStateBeanDao.dropTable(db, ifExists);
        OrderStateBeanDao.dropTable(db, ifExists);
        RoomPicBeanDao.dropTable(db, ifExists);
        RoomTypeBeanDao.dropTable(db, ifExists);
        SharePicBeanDao.dropTable(db, ifExists);
        SkillLevStateBeanDao.dropTable(db, ifExists);
        TagAllBeanDao.dropTable(db, ifExists);
        UserMedalBeanDao.dropTable(db, ifExists);
        BegResponseDao.dropTable(db, ifExists);
        CitiesDao.dropTable(db, ifExists);
        GiftDao.dropTable(db, ifExists);
        LoginBeanDao.dropTable(db, ifExists);
        MsgBeanDao.dropTable(db, ifExists);
        OrderNewsDao.dropTable(db, ifExists);
        RoomAdDao.dropTable(db, ifExists);
        RoomTypeDao.dropTable(db, ifExists);
        ShopUserFrameResponseDao.dropTable(db, ifExists);
        ShopUserResponseDao.dropTable(db, ifExists);
        SiteinfoDao.dropTable(db, ifExists);
        SongDao.dropTable(db, ifExists);
        SysGfitBoxBeanDao.dropTable(db, ifExists);
        SysSignDataDao.dropTable(db, ifExists);
        SystemNewsDao.dropTable(db, ifExists);
        TalkFaceBeanDao.dropTable(db, ifExists);
        TempLiveMessageDao.dropTable(db, ifExists);
        TopBeanDao.dropTable(db, ifExists);
        TypeBeanDao.dropTable(db, ifExists);
        UserDataDao.dropTable(db, ifExists);
        MoveAtkDataDao.dropTable(db, ifExists);
        RecentConnectNewsDao.dropTable(db, ifExists);
        SearchHistoryDao.dropTable(db, ifExists);
        FishDateDataDao.dropTable(db, ifExists);
        FishSetDataDao.dropTable(db, ifExists);
        VipDataDao.dropTable(db, ifExists);
        AlipayChargeDataDao.dropTable(db, ifExists);
        WechatChargeDataDao.dropTable(db, ifExists);
    }

    /**
     * Abstract, so it is used through a subclass. The name argument is handed to the open helper
     * as the database name, and SCHEMA_VERSION is the version it always requests.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because onCreate runs for a freshly created database, where none of the
            // tables can exist yet.
            createAllTables(db, false);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps a raw Android database in greenDAO's StandardDatabase so both constructors share
        // the one registration path below.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // The base class keeps db and the schema version. Each registerDaoClass call then adds a
        // DaoConfig for that DAO to daoConfigMap, which newSession hands to every DaoSession it
        // creates.
        super(db, SCHEMA_VERSION);
        registerDaoClass(ExchangeGiftDataDao.class);
        registerDaoClass(LablesTextDataDao.class);
        registerDaoClass(McvIconDataDao.class);
        registerDaoClass(MvpShopDataDao.class);
        registerDaoClass(RewardMessageDao.class);
        registerDaoClass(RewardOrderkeyDataDao.class);
        registerDaoClass(RoomPicMaskDataDao.class);
        registerDaoClass(RoomSubTypeDataDao.class);
        registerDaoClass(ShareTextDataDao.class);
        registerDaoClass(SoundactivityBgDataDao.class);
        registerDaoClass(SoundactivityDataDao.class);
        registerDaoClass(SoundExpDataDao.class);
        registerDaoClass(SoundpmDataDao.class);
        registerDaoClass(SweepstakesrulesDataDao.class);
        registerDaoClass(UserRelationsDataDao.class);
        registerDaoClass(UserRelationsIconDataDao.class);
        registerDaoClass(UserRelationsPicDataDao.class);
        registerDaoClass(UserSignRewgetDataDao.class);
        registerDaoClass(ActiDataBeanDao.class);
        registerDaoClass(ActiMoneyDataDao.class);
        registerDaoClass(AdBeanDao.class);
        registerDaoClass(BaoxiangDao.class);
        registerDaoClass(GameGiftDao.class);
        registerDaoClass(GiftExpBeanDao.class);
        registerDaoClass(LoginStateBeanDao.class);
        registerDaoClass(OrderStateBeanDao.class);
        registerDaoClass(RoomPicBeanDao.class);
        registerDaoClass(RoomTypeBeanDao.class);
        registerDaoClass(SharePicBeanDao.class);
        registerDaoClass(SkillLevStateBeanDao.class);
        registerDaoClass(TagAllBeanDao.class);
        registerDaoClass(UserMedalBeanDao.class);
        registerDaoClass(BegResponseDao.class);
        registerDaoClass(CitiesDao.class);
        registerDaoClass(GiftDao.class);
        registerDaoClass(LoginBeanDao.class);
        registerDaoClass(MsgBeanDao.class);
        registerDaoClass(OrderNewsDao.class);
        registerDaoClass(RoomAdDao.class);
        registerDaoClass(RoomTypeDao.class);
        registerDaoClass(ShopUserFrameResponseDao.class);
        registerDaoClass(ShopUserResponseDao.class);
        registerDaoClass(SiteinfoDao.class);
        registerDaoClass(SongDao.class);
        registerDaoClass(SysGfitBoxBeanDao.class);
        registerDaoClass(SysSignDataDao.class);
        registerDaoClass(SystemNewsDao.class);
        registerDaoClass(TalkFaceBeanDao.class);
        registerDaoClass(TempLiveMessageDao.class);
        registerDaoClass(TopBeanDao.class);
        registerDaoClass(TypeBeanDao.class);
        registerDaoClass(UserDataDao.class);
        registerDaoClass(MoveAtkDataDao.class);
        registerDaoClass(RecentConnectNewsDao.class);
        registerDaoClass(SearchHistoryDao.class);
        registerDaoClass(FishDateDataDao.class);
        registerDaoClass(FishSetDataDao.class);
        registerDaoClass(VipDataDao.class);
        registerDaoClass(AlipayChargeDataDao.class);
        registerDaoClass(WechatChargeDataDao.class);
    }

    public DaoSession newSession() {
        // Uses the Session identity scope, in which a session keeps one object per key, so loading
        // the same row twice in one session yields the same instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick the scope, for example IdentityScopeType.None to get a fresh object
        // on every load. Sessions made here still share db and daoConfigMap with every other
        // session from this master.
        return new DaoSession(db, type, daoConfigMap);
    }

}
