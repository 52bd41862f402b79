/*
 * Persists UserData objects in the USER_DATA SQLite table through greenDAO's AbstractDao, using a
 * nullable Long id on the _id column as the key. Forty-one fields share one positional layout: the
 * Properties ordinal equals both the CREATE TABLE column position and the cursor offset, and the
 * statement parameter index is that number plus one. Strings go to TEXT, int and long fields to
 * INTEGER, booleans to INTEGER 0 or 1, the double to REAL, and the address list passes through a
 * DetailAdressConverter held by the DAO, which both bind overloads and both readEntity forms use.
 * Any column change must be mirrored in all six places that list the columns.
 */
package com.bralaren.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.utils.DetailAdressConverter;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_DATA".
 */
public class UserDataDao extends AbstractDao<UserData, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "USER_DATA";

    /**
     * Properties of entity UserData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, property name, primary-key flag and column
         * name; Id is the only key and maps to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User_pic = new Property(1, String.class, "user_pic", false, "USER_PIC");
        public final static Property Name_nike = new Property(2, String.class, "name_nike", false, "NAME_NIKE");
        public final static Property Userid = new Property(3, String.class, "userid", false, "USERID");
        public final static Property Userloginid = new Property(4, String.class, "userloginid", false, "USERLOGINID");
        /**
         * The column name has a double underscore, AUDI__AUTHENTICATION, and any raw SQL must use
         * it exactly; the same pattern appears in USER__SIGNATURE, USER__SIG_SOUND and
         * USER__SIG_VOID.
         */
        public final static Property Audi_Authentication = new Property(5, int.class, "audi_Authentication", false, "AUDI__AUTHENTICATION");
        public final static Property User_mobile_phone = new Property(6, String.class, "user_mobile_phone", false, "USER_MOBILE_PHONE");
        /**
         * A boolean property, stored in an INTEGER NOT NULL column as 1 or 0; the same holds for
         * shiming_skill, user_order_state, user_push_bit and user_service_state.
         */
        public final static Property User_sex = new Property(7, boolean.class, "user_sex", false, "USER_SEX");
        public final static Property Audi_bank = new Property(8, int.class, "audi_bank", false, "AUDI_BANK");
        public final static Property Sound_audi = new Property(9, String.class, "sound_audi", false, "SOUND_AUDI");
        /**
         * Declared with the raw List type; the column itself holds the TEXT form produced by
         * user_detailConverter.
         */
        public final static Property User_detail = new Property(10, List.class, "user_detail", false, "USER_DETAIL");
        public final static Property User_Signature = new Property(11, String.class, "user_Signature", false, "USER__SIGNATURE");
        public final static Property User_employ_frame = new Property(12, String.class, "user_employ_frame", false, "USER_EMPLOY_FRAME");
        public final static Property User_charm_lev_addres = new Property(13, String.class, "user_charm_lev_addres", false, "USER_CHARM_LEV_ADDRES");
        public final static Property User_treasure_lev_addres = new Property(14, String.class, "user_treasure_lev_addres", false, "USER_TREASURE_LEV_ADDRES");
        public final static Property User_vip_pic_addres = new Property(15, String.class, "user_vip_pic_addres", false, "USER_VIP_PIC_ADDRES");
        public final static Property Price_sound_call = new Property(16, String.class, "price_sound_call", false, "PRICE_SOUND_CALL");
        public final static Property User_Sig_sound = new Property(17, String.class, "user_Sig_sound", false, "USER__SIG_SOUND");
        public final static Property User_announcer = new Property(18, String.class, "user_announcer", false, "USER_ANNOUNCER");
        public final static Property User_birthday = new Property(19, String.class, "user_birthday", false, "USER_BIRTHDAY");
        public final static Property User_sex_addres = new Property(20, String.class, "user_sex_addres", false, "USER_SEX_ADDRES");
        public final static Property Fans = new Property(21, String.class, "fans", false, "FANS");
        public final static Property User_charm_lev_number = new Property(22, int.class, "user_charm_lev_number", false, "USER_CHARM_LEV_NUMBER");
        public final static Property User_treasure_lev_number = new Property(23, int.class, "user_treasure_lev_number", false, "USER_TREASURE_LEV_NUMBER");
        public final static Property Attention = new Property(24, String.class, "attention", false, "ATTENTION");
        public final static Property Brow = new Property(25, String.class, "brow", false, "BROW");
        public final static Property City_like = new Property(26, String.class, "city_like", false, "CITY_LIKE");
        public final static Property Comebrow = new Property(27, String.class, "comebrow", false, "COMEBROW");
        public final static Property Shiming_skill = new Property(28, boolean.class, "shiming_skill", false, "SHIMING_SKILL");
        public final static Property User_Sig_void = new Property(29, String.class, "user_Sig_void", false, "USER__SIG_VOID");
        public final static Property User_charm = new Property(30, String.class, "user_charm", false, "USER_CHARM");
        public final static Property User_city = new Property(31, String.class, "user_city", false, "USER_CITY");
        /**
         * A primitive long, kept in an INTEGER NOT NULL column and read with getLong, so the full
         * 64-bit range survives.
         */
        public final static Property User_createtime = new Property(32, long.class, "user_createtime", false, "USER_CREATETIME");
        public final static Property User_interest = new Property(33, String.class, "user_interest", false, "USER_INTEREST");
        public final static Property User_job = new Property(34, String.class, "user_job", false, "USER_JOB");
        public final static Property User_order_state = new Property(35, boolean.class, "user_order_state", false, "USER_ORDER_STATE");
        public final static Property User_push_bit = new Property(36, boolean.class, "user_push_bit", false, "USER_PUSH_BIT");
        /**
         * The only double field; it is stored in a REAL NOT NULL column through bindDouble and
         * read with getDouble.
         */
        public final static Property User_service_charge = new Property(37, double.class, "user_service_charge", false, "USER_SERVICE_CHARGE");
        public final static Property User_service_state = new Property(38, boolean.class, "user_service_state", false, "USER_SERVICE_STATE");
        public final static Property User_treasure = new Property(39, String.class, "user_treasure", false, "USER_TREASURE");
        public final static Property User_true_name = new Property(40, String.class, "user_true_name", false, "USER_TRUE_NAME");
    }

    /**
     * One converter instance per DAO, shared by both bind overloads and both read methods, so the
     * text written and the text parsed always go through the same object.
     */
    private final DetailAdressConverter user_detailConverter = new DetailAdressConverter();

    public UserDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every primitive property gets NOT NULL because its value is bound every time, while
        // String and list columns allow NULL for null fields. With ifNotExists true, an existing
        // USER_DATA table is kept unchanged even if its columns differ from this list.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_PIC\" TEXT," + // 1: user_pic
                "\"NAME_NIKE\" TEXT," + // 2: name_nike
                "\"USERID\" TEXT," + // 3: userid
                "\"USERLOGINID\" TEXT," + // 4: userloginid
                "\"AUDI__AUTHENTICATION\" INTEGER NOT NULL," + // 5: audi_Authentication
                "\"USER_MOBILE_PHONE\" TEXT," + // 6: user_mobile_phone
                "\"USER_SEX\" INTEGER NOT NULL," + // 7: user_sex
                "\"AUDI_BANK\" INTEGER NOT NULL," + // 8: audi_bank
                "\"SOUND_AUDI\" TEXT," + // 9: sound_audi
                "\"USER_DETAIL\" TEXT," + // 10: user_detail
                "\"USER__SIGNATURE\" TEXT," + // 11: user_Signature
                "\"USER_EMPLOY_FRAME\" TEXT," + // 12: user_employ_frame
                "\"USER_CHARM_LEV_ADDRES\" TEXT," + // 13: user_charm_lev_addres
                "\"USER_TREASURE_LEV_ADDRES\" TEXT," + // 14: user_treasure_lev_addres
                "\"USER_VIP_PIC_ADDRES\" TEXT," + // 15: user_vip_pic_addres
                "\"PRICE_SOUND_CALL\" TEXT," + // 16: price_sound_call
                "\"USER__SIG_SOUND\" TEXT," + // 17: user_Sig_sound
                "\"USER_ANNOUNCER\" TEXT," + // 18: user_announcer
                "\"USER_BIRTHDAY\" TEXT," + // 19: user_birthday
                "\"USER_SEX_ADDRES\" TEXT," + // 20: user_sex_addres
                "\"FANS\" TEXT," + // 21: fans
                "\"USER_CHARM_LEV_NUMBER\" INTEGER NOT NULL," + // 22: user_charm_lev_number
                "\"USER_TREASURE_LEV_NUMBER\" INTEGER NOT NULL," + // 23: user_treasure_lev_number
                "\"ATTENTION\" TEXT," + // 24: attention
                "\"BROW\" TEXT," + // 25: brow
                "\"CITY_LIKE\" TEXT," + // 26: city_like
                "\"COMEBROW\" TEXT," + // 27: comebrow
                "\"SHIMING_SKILL\" INTEGER NOT NULL," + // 28: shiming_skill
                "\"USER__SIG_VOID\" TEXT," + // 29: user_Sig_void
                "\"USER_CHARM\" TEXT," + // 30: user_charm
                "\"USER_CITY\" TEXT," + // 31: user_city
                "\"USER_CREATETIME\" INTEGER NOT NULL," + // 32: user_createtime
                "\"USER_INTEREST\" TEXT," + // 33: user_interest
                "\"USER_JOB\" TEXT," + // 34: user_job
                "\"USER_ORDER_STATE\" INTEGER NOT NULL," + // 35: user_order_state
                "\"USER_PUSH_BIT\" INTEGER NOT NULL," + // 36: user_push_bit
                "\"USER_SERVICE_CHARGE\" REAL NOT NULL," + // 37: user_service_charge
                "\"USER_SERVICE_STATE\" INTEGER NOT NULL," + // 38: user_service_state
                "\"USER_TREASURE\" TEXT," + // 39: user_treasure
                "\"USER_TRUE_NAME\" TEXT );"); // 40: user_true_name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes the statement fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_DATA\"";
        db.execSQL(sql);
    }

    /**
     * Fills the 41 parameters of an insert or update statement from the entity, with index equal
     * to ordinal plus one: user_true_name, ordinal 40, goes to index 41. Each nullable field is
     * bound only when non-null; each primitive is bound every time.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserData entity) {
        // Resets all parameters to NULL first, so a field skipped because it is null is stored as
        // NULL rather than inheriting what a previous entity bound on a reused statement.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // An unbound id inserts NULL into _id, and SQLite then assigns the next AUTOINCREMENT
            // value.
            stmt.bindLong(1, id);
        }

        String user_pic = entity.getUser_pic();
        if (user_pic != null) {
            stmt.bindString(2, user_pic);
        }

        String name_nike = entity.getName_nike();
        if (name_nike != null) {
            stmt.bindString(3, name_nike);
        }

        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(4, userid);
        }

        String userloginid = entity.getUserloginid();
        if (userloginid != null) {
            stmt.bindString(5, userloginid);
        }
        // int fields are widened to long for bindLong, so no range is lost.
        stmt.bindLong(6, entity.getAudi_Authentication());

        String user_mobile_phone = entity.getUser_mobile_phone();
        if (user_mobile_phone != null) {
            stmt.bindString(7, user_mobile_phone);
        }
        // true binds 1 and false binds 0; readEntity turns any non-zero value back into true, so a
        // true user_sex round-trips through index 8 and offset 7.
        stmt.bindLong(8, entity.getUser_sex() ? 1L: 0L);
        stmt.bindLong(9, entity.getAudi_bank());

        String sound_audi = entity.getSound_audi();
        if (sound_audi != null) {
            stmt.bindString(10, sound_audi);
        }

        List<UserData.DetailAdress> user_detail = entity.getUser_detail();
        if (user_detail != null) {
            // The list is converted to text only when non-null; a null list leaves index 11 NULL,
            // and readEntity then skips the converter and sets null. What the converter returns
            // for an empty list decides what is stored for one.
            stmt.bindString(11, user_detailConverter.convertToDatabaseValue(user_detail));
        }

        String user_Signature = entity.getUser_Signature();
        if (user_Signature != null) {
            stmt.bindString(12, user_Signature);
        }

        String user_employ_frame = entity.getUser_employ_frame();
        if (user_employ_frame != null) {
            stmt.bindString(13, user_employ_frame);
        }

        String user_charm_lev_addres = entity.getUser_charm_lev_addres();
        if (user_charm_lev_addres != null) {
            stmt.bindString(14, user_charm_lev_addres);
        }

        String user_treasure_lev_addres = entity.getUser_treasure_lev_addres();
        if (user_treasure_lev_addres != null) {
            stmt.bindString(15, user_treasure_lev_addres);
        }

        String user_vip_pic_addres = entity.getUser_vip_pic_addres();
        if (user_vip_pic_addres != null) {
            stmt.bindString(16, user_vip_pic_addres);
        }

        String price_sound_call = entity.getPrice_sound_call();
        if (price_sound_call != null) {
            stmt.bindString(17, price_sound_call);
        }

        String user_Sig_sound = entity.getUser_Sig_sound();
        if (user_Sig_sound != null) {
            stmt.bindString(18, user_Sig_sound);
        }

        String user_announcer = entity.getUser_announcer();
        if (user_announcer != null) {
            stmt.bindString(19, user_announcer);
        }

        String user_birthday = entity.getUser_birthday();
        if (user_birthday != null) {
            stmt.bindString(20, user_birthday);
        }

        String user_sex_addres = entity.getUser_sex_addres();
        if (user_sex_addres != null) {
            stmt.bindString(21, user_sex_addres);
        }

        String fans = entity.getFans();
        if (fans != null) {
            stmt.bindString(22, fans);
        }
        // Both level numbers are ints bound with no null check, matching their NOT NULL columns at
        // offsets 22 and 23.
        stmt.bindLong(23, entity.getUser_charm_lev_number());
        stmt.bindLong(24, entity.getUser_treasure_lev_number());

        String attention = entity.getAttention();
        if (attention != null) {
            stmt.bindString(25, attention);
        }

        String brow = entity.getBrow();
        if (brow != null) {
            stmt.bindString(26, brow);
        }

        String city_like = entity.getCity_like();
        if (city_like != null) {
            stmt.bindString(27, city_like);
        }

        String comebrow = entity.getComebrow();
        if (comebrow != null) {
            stmt.bindString(28, comebrow);
        }
        // Same 1/0 encoding as user_sex, here at index 29 and offset 28.
        stmt.bindLong(29, entity.getShiming_skill() ? 1L: 0L);

        String user_Sig_void = entity.getUser_Sig_void();
        if (user_Sig_void != null) {
            stmt.bindString(30, user_Sig_void);
        }

        String user_charm = entity.getUser_charm();
        if (user_charm != null) {
            stmt.bindString(31, user_charm);
        }

        String user_city = entity.getUser_city();
        if (user_city != null) {
            stmt.bindString(32, user_city);
        }
        // A primitive long bound with bindLong, so this column never receives NULL.
        stmt.bindLong(33, entity.getUser_createtime());

        String user_interest = entity.getUser_interest();
        if (user_interest != null) {
            stmt.bindString(34, user_interest);
        }

        String user_job = entity.getUser_job();
        if (user_job != null) {
            stmt.bindString(35, user_job);
        }
        // Three booleans and the double fill indexes 36 to 39 in sequence; keep this order aligned
        // with offsets 35 to 38 in readEntity.
        stmt.bindLong(36, entity.getUser_order_state() ? 1L: 0L);
        stmt.bindLong(37, entity.getUser_push_bit() ? 1L: 0L);
        stmt.bindDouble(38, entity.getUser_service_charge());
        stmt.bindLong(39, entity.getUser_service_state() ? 1L: 0L);

        String user_treasure = entity.getUser_treasure();
        if (user_treasure != null) {
            stmt.bindString(40, user_treasure);
        }

        String user_true_name = entity.getUser_true_name();
        if (user_true_name != null) {
            // Index 41 is the last parameter, matching the table's 41 columns; a new column would
            // start at 42.
            stmt.bindString(41, user_true_name);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload on Android's SQLiteStatement; the base class uses
     * whichever suits the statement type, so both must bind the same values at the same indexes,
     * or rows will differ depending on the write path.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserData entity) {
        // As in the other overload, this reset is what makes skipped null fields NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String user_pic = entity.getUser_pic();
        if (user_pic != null) {
            stmt.bindString(2, user_pic);
        }

        String name_nike = entity.getName_nike();
        if (name_nike != null) {
            stmt.bindString(3, name_nike);
        }

        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(4, userid);
        }

        String userloginid = entity.getUserloginid();
        if (userloginid != null) {
            stmt.bindString(5, userloginid);
        }
        stmt.bindLong(6, entity.getAudi_Authentication());

        String user_mobile_phone = entity.getUser_mobile_phone();
        if (user_mobile_phone != null) {
            stmt.bindString(7, user_mobile_phone);
        }
        // Non-string values sit at indexes 6, 8, 9, 23, 24, 29, 33, 36, 37, 38 and 39, the same as
        // in the other overload.
        stmt.bindLong(8, entity.getUser_sex() ? 1L: 0L);
        stmt.bindLong(9, entity.getAudi_bank());

        String sound_audi = entity.getSound_audi();
        if (sound_audi != null) {
            stmt.bindString(10, sound_audi);
        }

        List<UserData.DetailAdress> user_detail = entity.getUser_detail();
        if (user_detail != null) {
            // Uses the same converter instance as the reads, so the text written here is the text
            // convertToEntityProperty later parses.
            stmt.bindString(11, user_detailConverter.convertToDatabaseValue(user_detail));
        }

        String user_Signature = entity.getUser_Signature();
        if (user_Signature != null) {
            stmt.bindString(12, user_Signature);
        }

        String user_employ_frame = entity.getUser_employ_frame();
        if (user_employ_frame != null) {
            stmt.bindString(13, user_employ_frame);
        }

        String user_charm_lev_addres = entity.getUser_charm_lev_addres();
        if (user_charm_lev_addres != null) {
            stmt.bindString(14, user_charm_lev_addres);
        }

        String user_treasure_lev_addres = entity.getUser_treasure_lev_addres();
        if (user_treasure_lev_addres != null) {
            stmt.bindString(15, user_treasure_lev_addres);
        }

        String user_vip_pic_addres = entity.getUser_vip_pic_addres();
        if (user_vip_pic_addres != null) {
            stmt.bindString(16, user_vip_pic_addres);
        }

        String price_sound_call = entity.getPrice_sound_call();
        if (price_sound_call != null) {
            stmt.bindString(17, price_sound_call);
        }

        String user_Sig_sound = entity.getUser_Sig_sound();
        if (user_Sig_sound != null) {
            stmt.bindString(18, user_Sig_sound);
        }

        String user_announcer = entity.getUser_announcer();
        if (user_announcer != null) {
            stmt.bindString(19, user_announcer);
        }

        String user_birthday = entity.getUser_birthday();
        if (user_birthday != null) {
            stmt.bindString(20, user_birthday);
        }

        String user_sex_addres = entity.getUser_sex_addres();
        if (user_sex_addres != null) {
            stmt.bindString(21, user_sex_addres);
        }

        String fans = entity.getFans();
        if (fans != null) {
            stmt.bindString(22, fans);
        }
        stmt.bindLong(23, entity.getUser_charm_lev_number());
        stmt.bindLong(24, entity.getUser_treasure_lev_number());

        String attention = entity.getAttention();
        if (attention != null) {
            stmt.bindString(25, attention);
        }

        String brow = entity.getBrow();
        if (brow != null) {
            stmt.bindString(26, brow);
        }

        String city_like = entity.getCity_like();
        if (city_like != null) {
            stmt.bindString(27, city_like);
        }

        String comebrow = entity.getComebrow();
        if (comebrow != null) {
            stmt.bindString(28, comebrow);
        }
        stmt.bindLong(29, entity.getShiming_skill() ? 1L: 0L);

        String user_Sig_void = entity.getUser_Sig_void();
        if (user_Sig_void != null) {
            stmt.bindString(30, user_Sig_void);
        }

        String user_charm = entity.getUser_charm();
        if (user_charm != null) {
            stmt.bindString(31, user_charm);
        }

        String user_city = entity.getUser_city();
        if (user_city != null) {
            stmt.bindString(32, user_city);
        }
        stmt.bindLong(33, entity.getUser_createtime());

        String user_interest = entity.getUser_interest();
        if (user_interest != null) {
            stmt.bindString(34, user_interest);
        }

        String user_job = entity.getUser_job();
        if (user_job != null) {
            stmt.bindString(35, user_job);
        }
        stmt.bindLong(36, entity.getUser_order_state() ? 1L: 0L);
        stmt.bindLong(37, entity.getUser_push_bit() ? 1L: 0L);
        stmt.bindDouble(38, entity.getUser_service_charge());
        stmt.bindLong(39, entity.getUser_service_state() ? 1L: 0L);

        String user_treasure = entity.getUser_treasure();
        if (user_treasure != null) {
            stmt.bindString(40, user_treasure);
        }

        String user_true_name = entity.getUser_true_name();
        if (user_true_name != null) {
            stmt.bindString(41, user_true_name);
        }
    }

    /**
     * isNull is checked first, so a NULL _id becomes null instead of whatever getLong returns.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserData readEntity(Cursor cursor, int offset) {
        // Creates a new UserData from the row, passing all 41 values to the constructor in ordinal
        // order, where offset is the cursor index of this entity's first column. Nullable text is
        // guarded by isNull, primitives are read directly, booleans are read as getShort != 0 (so
        // a stored 2 would read true), and USER_DETAIL is handed to convertToEntityProperty only
        // when it is not NULL. With offset 0, user_true_name comes from index 40. The argument
        // order must match the UserData constructor, since adjacent String parameters would accept
        // swapped values without any compile error.
        UserData entity = new UserData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // user_pic
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name_nike
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userloginid
            cursor.getInt(offset + 5), // audi_Authentication
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // user_mobile_phone
            cursor.getShort(offset + 7) != 0, // user_sex
            cursor.getInt(offset + 8), // audi_bank
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // sound_audi
            cursor.isNull(offset + 10) ? null : user_detailConverter.convertToEntityProperty(cursor.getString(offset + 10)), // user_detail
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // user_Signature
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // user_employ_frame
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // user_charm_lev_addres
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // user_treasure_lev_addres
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // user_vip_pic_addres
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // price_sound_call
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // user_Sig_sound
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // user_announcer
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // user_birthday
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // user_sex_addres
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // fans
            cursor.getInt(offset + 22), // user_charm_lev_number
            cursor.getInt(offset + 23), // user_treasure_lev_number
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // attention
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // brow
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // city_like
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // comebrow
            cursor.getShort(offset + 28) != 0, // shiming_skill
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // user_Sig_void
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // user_charm
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // user_city
            cursor.getLong(offset + 32), // user_createtime
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // user_interest
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // user_job
            cursor.getShort(offset + 35) != 0, // user_order_state
            cursor.getShort(offset + 36) != 0, // user_push_bit
            cursor.getDouble(offset + 37), // user_service_charge
            cursor.getShort(offset + 38) != 0, // user_service_state
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // user_treasure
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40) // user_true_name
        );
        return entity;
    }
     
    /**
     * Refills an existing instance through its setters with the same offsets and conversions as
     * the constructor form, so both read paths must change together.
     */
    @Override
    public void readEntity(Cursor cursor, UserData entity, int offset) {
        // A row with a NULL _id yields a null id here, not 0.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_pic(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName_nike(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserloginid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAudi_Authentication(cursor.getInt(offset + 5));
        entity.setUser_mobile_phone(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Reading a short and comparing it with zero turns the stored 1 or 0 back into a boolean.
        entity.setUser_sex(cursor.getShort(offset + 7) != 0);
        entity.setAudi_bank(cursor.getInt(offset + 8));
        entity.setSound_audi(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // The converter runs only for a non-NULL column, so a NULL USER_DETAIL sets the list to
        // null.
        entity.setUser_detail(cursor.isNull(offset + 10) ? null : user_detailConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        entity.setUser_Signature(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUser_employ_frame(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUser_charm_lev_addres(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUser_treasure_lev_addres(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUser_vip_pic_addres(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPrice_sound_call(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUser_Sig_sound(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setUser_announcer(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setUser_birthday(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setUser_sex_addres(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setFans(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setUser_charm_lev_number(cursor.getInt(offset + 22));
        entity.setUser_treasure_lev_number(cursor.getInt(offset + 23));
        entity.setAttention(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setBrow(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setCity_like(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setComebrow(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setShiming_skill(cursor.getShort(offset + 28) != 0);
        entity.setUser_Sig_void(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setUser_charm(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setUser_city(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        // getLong pairs with the long written by bindLong at index 33.
        entity.setUser_createtime(cursor.getLong(offset + 32));
        entity.setUser_interest(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setUser_job(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setUser_order_state(cursor.getShort(offset + 35) != 0);
        entity.setUser_push_bit(cursor.getShort(offset + 36) != 0);
        // getDouble pairs with the bindDouble at index 38.
        entity.setUser_service_charge(cursor.getDouble(offset + 37));
        entity.setUser_service_state(cursor.getShort(offset + 38) != 0);
        entity.setUser_treasure(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setUser_true_name(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
     }
    
    /**
     * Copies the rowid of the new row into the entity's id; since _id is the INTEGER PRIMARY KEY,
     * that rowid is the stored _id, and it is returned as the entity's key.
     */
    @Override
    protected final Long updateKeyAfterInsert(UserData entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for an entity that has no id yet.
     */
    @Override
    public Long getKey(UserData entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Expects a non-null entity, unlike getKey; false means the entity has not yet received a key.
     */
    @Override
    public boolean hasKey(UserData entity) {
        return entity.getId() != null;
    }

    /**
     * Marks UserData as mutable, so the base class may write the key back after insert and reuse
     * instances through the in-place readEntity.
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
