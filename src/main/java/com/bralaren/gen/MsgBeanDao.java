/*
 * Maps MsgBean objects to rows of the MSG_BEAN SQLite table through greenDAO's AbstractDao, keyed
 * by a Long row id. The static createTable and dropTable methods manage the schema. Its 31 columns
 * must line up with the Properties ordinals, the bind indices and the cursor offsets used below.
 * On writes, AbstractDao calls one of the two bindValues overloads to fill an insert or update
 * statement, then updateKeyAfterInsert to copy the new row id back onto the entity. On reads it
 * calls readKey and readEntity with the column offset where this entity's columns begin in the
 * cursor row.
 */
package com.bralaren.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elderix.tutuyue.bean.MsgBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MSG_BEAN".
*/
public class MsgBeanDao extends AbstractDao<MsgBean, Long> {

    /**
     * Must stay equal to the quoted table name in createTable and dropTable, since queries go by
     * this constant while the schema is built from those literal strings.
     */
    public static final String TABLENAME = "MSG_BEAN";

    /**
     * Properties of entity MsgBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the cursor offset in readEntity and one less than the bind index,
         * so Content with ordinal 3 is read at offset + 3 and bound at index 4. Only this property
         * is flagged as the primary key, and its column keeps the name _id.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property UserSendId = new Property(1, String.class, "userSendId", false, "USER_SEND_ID");
        public final static Property CurrentUserId = new Property(2, String.class, "currentUserId", false, "CURRENT_USER_ID");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        /**
         * Boolean properties are stored as INTEGER 1 or 0 and, like every primitive-typed property
         * here, are declared NOT NULL in createTable.
         */
        public final static Property IsSelf = new Property(4, boolean.class, "isSelf", false, "IS_SELF");
        public final static Property IsRead = new Property(5, boolean.class, "isRead", false, "IS_READ");
        public final static Property SendTime = new Property(6, String.class, "sendTime", false, "SEND_TIME");
        public final static Property HeadUrl = new Property(7, String.class, "headUrl", false, "HEAD_URL");
        public final static Property UserName = new Property(8, String.class, "userName", false, "USER_NAME");
        public final static Property Uid = new Property(9, String.class, "uid", false, "UID");
        public final static Property NewsType = new Property(10, int.class, "newsType", false, "NEWS_TYPE");
        public final static Property GiftCount = new Property(11, String.class, "giftCount", false, "GIFT_COUNT");
        public final static Property GiftName = new Property(12, String.class, "giftName", false, "GIFT_NAME");
        public final static Property GiftPic = new Property(13, String.class, "giftPic", false, "GIFT_PIC");
        public final static Property OtherTip = new Property(14, String.class, "otherTip", false, "OTHER_TIP");
        public final static Property HonourableUrl = new Property(15, String.class, "honourableUrl", false, "HONOURABLE_URL");
        public final static Property IsRedName = new Property(16, String.class, "isRedName", false, "IS_RED_NAME");
        public final static Property HeadFrameUrl = new Property(17, String.class, "headFrameUrl", false, "HEAD_FRAME_URL");
        public final static Property GiftRecName = new Property(18, String.class, "giftRecName", false, "GIFT_REC_NAME");
        public final static Property GiftEffect = new Property(19, String.class, "giftEffect", false, "GIFT_EFFECT");
        public final static Property RecHeadUrl = new Property(20, String.class, "recHeadUrl", false, "REC_HEAD_URL");
        public final static Property RedPacDesc = new Property(21, String.class, "redPacDesc", false, "RED_PAC_DESC");
        public final static Property RedPacID = new Property(22, String.class, "redPacID", false, "RED_PAC_ID");
        public final static Property RedPacCount = new Property(23, String.class, "redPacCount", false, "RED_PAC_COUNT");
        public final static Property RedPacSumMoney = new Property(24, String.class, "redPacSumMoney", false, "RED_PAC_SUM_MONEY");
        public final static Property RedPacTime = new Property(25, String.class, "redPacTime", false, "RED_PAC_TIME");
        public final static Property RedPacketState = new Property(26, int.class, "redPacketState", false, "RED_PACKET_STATE");
        /**
         * Sortpos is the only long-typed property; it is bound and read as a 64-bit value, whereas
         * the int properties go through getInt.
         */
        public final static Property Sortpos = new Property(27, long.class, "sortpos", false, "SORTPOS");
        public final static Property PlayType = new Property(28, int.class, "playType", false, "PLAY_TYPE");
        public final static Property IsShow = new Property(29, boolean.class, "isShow", false, "IS_SHOW");
        public final static Property Result = new Property(30, String.class, "result", false, "RESULT");
    }


    /**
     * Config and session go straight to AbstractDao; this class keeps no state of its own.
     */
    public MsgBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the keywords apart from the quoted table name; with false the
        // prefix is empty, and creating a table that already exists then fails in SQLite.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id the SQLite rowid, and AUTOINCREMENT keeps SQLite from
        // reusing ids of deleted rows. Primitive fields get NOT NULL because their readers call
        // getShort, getInt or getLong without an isNull check, while the TEXT columns may hold
        // NULL and are read back as null.
        db.execSQL("CREATE TABLE " + constraint + "\"MSG_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"USER_SEND_ID\" TEXT," + // 1: userSendId
                "\"CURRENT_USER_ID\" TEXT," + // 2: currentUserId
                "\"CONTENT\" TEXT," + // 3: content
                "\"IS_SELF\" INTEGER NOT NULL ," + // 4: isSelf
                "\"IS_READ\" INTEGER NOT NULL ," + // 5: isRead
                "\"SEND_TIME\" TEXT," + // 6: sendTime
                "\"HEAD_URL\" TEXT," + // 7: headUrl
                "\"USER_NAME\" TEXT," + // 8: userName
                "\"UID\" TEXT," + // 9: uid
                "\"NEWS_TYPE\" INTEGER NOT NULL ," + // 10: newsType
                "\"GIFT_COUNT\" TEXT," + // 11: giftCount
                "\"GIFT_NAME\" TEXT," + // 12: giftName
                "\"GIFT_PIC\" TEXT," + // 13: giftPic
                "\"OTHER_TIP\" TEXT," + // 14: otherTip
                "\"HONOURABLE_URL\" TEXT," + // 15: honourableUrl
                "\"IS_RED_NAME\" TEXT," + // 16: isRedName
                "\"HEAD_FRAME_URL\" TEXT," + // 17: headFrameUrl
                "\"GIFT_REC_NAME\" TEXT," + // 18: giftRecName
                "\"GIFT_EFFECT\" TEXT," + // 19: giftEffect
                "\"REC_HEAD_URL\" TEXT," + // 20: recHeadUrl
                "\"RED_PAC_DESC\" TEXT," + // 21: redPacDesc
                "\"RED_PAC_ID\" TEXT," + // 22: redPacID
                "\"RED_PAC_COUNT\" TEXT," + // 23: redPacCount
                "\"RED_PAC_SUM_MONEY\" TEXT," + // 24: redPacSumMoney
                "\"RED_PAC_TIME\" TEXT," + // 25: redPacTime
                "\"RED_PACKET_STATE\" INTEGER NOT NULL ," + // 26: redPacketState
                "\"SORTPOS\" INTEGER NOT NULL ," + // 27: sortpos
                "\"PLAY_TYPE\" INTEGER NOT NULL ," + // 28: playType
                "\"IS_SHOW\" INTEGER NOT NULL ," + // 29: isShow
                "\"RESULT\" TEXT);"); // 30: result
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes the statement fail, so
        // callers unsure of the schema pass true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MSG_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MsgBean entity) {
        // Null fields are skipped rather than bound, so clearing first is what makes them go in as
        // NULL when this statement object still holds values from an earlier entity.
        stmt.clearBindings();
 
        // A null id leaves slot 1 as NULL, so on insert SQLite picks the next rowid itself;
        // updateKeyAfterInsert then copies that id back onto the entity.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String userSendId = entity.getUserSendId();
        if (userSendId != null) {
            stmt.bindString(2, userSendId);
        }
 
        String currentUserId = entity.getCurrentUserId();
        if (currentUserId != null) {
            stmt.bindString(3, currentUserId);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
        // Booleans become 1L or 0L; readEntity turns any nonzero value back into true.
        stmt.bindLong(5, entity.getIsSelf() ? 1L: 0L);
        stmt.bindLong(6, entity.getIsRead() ? 1L: 0L);
 
        String sendTime = entity.getSendTime();
        if (sendTime != null) {
            stmt.bindString(7, sendTime);
        }
 
        String headUrl = entity.getHeadUrl();
        if (headUrl != null) {
            stmt.bindString(8, headUrl);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(9, userName);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(10, uid);
        }
        // Int and long fields need no null check since Java primitives cannot be null, which
        // matches their NOT NULL columns.
        stmt.bindLong(11, entity.getNewsType());
 
        String giftCount = entity.getGiftCount();
        if (giftCount != null) {
            stmt.bindString(12, giftCount);
        }
 
        String giftName = entity.getGiftName();
        if (giftName != null) {
            stmt.bindString(13, giftName);
        }
 
        String giftPic = entity.getGiftPic();
        if (giftPic != null) {
            stmt.bindString(14, giftPic);
        }
 
        String otherTip = entity.getOtherTip();
        if (otherTip != null) {
            stmt.bindString(15, otherTip);
        }
 
        String honourableUrl = entity.getHonourableUrl();
        if (honourableUrl != null) {
            stmt.bindString(16, honourableUrl);
        }
 
        String isRedName = entity.getIsRedName();
        if (isRedName != null) {
            stmt.bindString(17, isRedName);
        }
 
        String headFrameUrl = entity.getHeadFrameUrl();
        if (headFrameUrl != null) {
            stmt.bindString(18, headFrameUrl);
        }
 
        String giftRecName = entity.getGiftRecName();
        if (giftRecName != null) {
            stmt.bindString(19, giftRecName);
        }
 
        String giftEffect = entity.getGiftEffect();
        if (giftEffect != null) {
            stmt.bindString(20, giftEffect);
        }
 
        String recHeadUrl = entity.getRecHeadUrl();
        if (recHeadUrl != null) {
            stmt.bindString(21, recHeadUrl);
        }
 
        String redPacDesc = entity.getRedPacDesc();
        if (redPacDesc != null) {
            stmt.bindString(22, redPacDesc);
        }
 
        String redPacID = entity.getRedPacID();
        if (redPacID != null) {
            stmt.bindString(23, redPacID);
        }
 
        String redPacCount = entity.getRedPacCount();
        if (redPacCount != null) {
            stmt.bindString(24, redPacCount);
        }
 
        String redPacSumMoney = entity.getRedPacSumMoney();
        if (redPacSumMoney != null) {
            stmt.bindString(25, redPacSumMoney);
        }
 
        String redPacTime = entity.getRedPacTime();
        if (redPacTime != null) {
            stmt.bindString(26, redPacTime);
        }
        // Index 27 carries ordinal 26: every bind index here is the Properties ordinal plus one,
        // and the same numbering must hold in the other bindValues overload.
        stmt.bindLong(27, entity.getRedPacketState());
        stmt.bindLong(28, entity.getSortpos());
        stmt.bindLong(29, entity.getPlayType());
        stmt.bindLong(30, entity.getIsShow() ? 1L: 0L);
 
        String result = entity.getResult();
        if (result != null) {
            stmt.bindString(31, result);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MsgBean entity) {
        // Same binding as the DatabaseStatement overload but against Android's SQLiteStatement.
        // Any change to a column's index or null handling has to be made in both so either
        // statement type writes identical rows.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String userSendId = entity.getUserSendId();
        if (userSendId != null) {
            stmt.bindString(2, userSendId);
        }
 
        String currentUserId = entity.getCurrentUserId();
        if (currentUserId != null) {
            stmt.bindString(3, currentUserId);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
        stmt.bindLong(5, entity.getIsSelf() ? 1L: 0L);
        stmt.bindLong(6, entity.getIsRead() ? 1L: 0L);
 
        String sendTime = entity.getSendTime();
        if (sendTime != null) {
            stmt.bindString(7, sendTime);
        }
 
        String headUrl = entity.getHeadUrl();
        if (headUrl != null) {
            stmt.bindString(8, headUrl);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(9, userName);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(10, uid);
        }
        stmt.bindLong(11, entity.getNewsType());
 
        String giftCount = entity.getGiftCount();
        if (giftCount != null) {
            stmt.bindString(12, giftCount);
        }
 
        String giftName = entity.getGiftName();
        if (giftName != null) {
            stmt.bindString(13, giftName);
        }
 
        String giftPic = entity.getGiftPic();
        if (giftPic != null) {
            stmt.bindString(14, giftPic);
        }
 
        String otherTip = entity.getOtherTip();
        if (otherTip != null) {
            stmt.bindString(15, otherTip);
        }
 
        String honourableUrl = entity.getHonourableUrl();
        if (honourableUrl != null) {
            stmt.bindString(16, honourableUrl);
        }
 
        String isRedName = entity.getIsRedName();
        if (isRedName != null) {
            stmt.bindString(17, isRedName);
        }
 
        String headFrameUrl = entity.getHeadFrameUrl();
        if (headFrameUrl != null) {
            stmt.bindString(18, headFrameUrl);
        }
 
        String giftRecName = entity.getGiftRecName();
        if (giftRecName != null) {
            stmt.bindString(19, giftRecName);
        }
 
        String giftEffect = entity.getGiftEffect();
        if (giftEffect != null) {
            stmt.bindString(20, giftEffect);
        }
 
        String recHeadUrl = entity.getRecHeadUrl();
        if (recHeadUrl != null) {
            stmt.bindString(21, recHeadUrl);
        }
 
        String redPacDesc = entity.getRedPacDesc();
        if (redPacDesc != null) {
            stmt.bindString(22, redPacDesc);
        }
 
        String redPacID = entity.getRedPacID();
        if (redPacID != null) {
            stmt.bindString(23, redPacID);
        }
 
        String redPacCount = entity.getRedPacCount();
        if (redPacCount != null) {
            stmt.bindString(24, redPacCount);
        }
 
        String redPacSumMoney = entity.getRedPacSumMoney();
        if (redPacSumMoney != null) {
            stmt.bindString(25, redPacSumMoney);
        }
 
        String redPacTime = entity.getRedPacTime();
        if (redPacTime != null) {
            stmt.bindString(26, redPacTime);
        }
        stmt.bindLong(27, entity.getRedPacketState());
        stmt.bindLong(28, entity.getSortpos());
        stmt.bindLong(29, entity.getPlayType());
        stmt.bindLong(30, entity.getIsShow() ? 1L: 0L);
 
        String result = entity.getResult();
        if (result != null) {
            stmt.bindString(31, result);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the start of this entity's columns; a NULL there yields a
        // null key instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MsgBean readEntity(Cursor cursor, int offset) {
        // Builds the entity through its all-arguments constructor, whose parameter order must
        // match the column ordinals. The offset lets the columns start mid-row, so with offset 5
        // the id is read from column 5 and result from column 35. Key and TEXT columns are checked
        // with isNull first, while the NOT NULL columns are read directly.
        MsgBean entity = new MsgBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userSendId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // currentUserId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
            cursor.getShort(offset + 4) != 0, // isSelf
            cursor.getShort(offset + 5) != 0, // isRead
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sendTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // headUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // userName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // uid
            cursor.getInt(offset + 10), // newsType
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // giftCount
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // giftName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // giftPic
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // otherTip
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // honourableUrl
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // isRedName
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // headFrameUrl
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // giftRecName
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // giftEffect
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // recHeadUrl
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // redPacDesc
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // redPacID
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // redPacCount
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // redPacSumMoney
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // redPacTime
            cursor.getInt(offset + 26), // redPacketState
            cursor.getLong(offset + 27), // sortpos
            cursor.getInt(offset + 28), // playType
            cursor.getShort(offset + 29) != 0, // isShow
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30) // result
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MsgBean entity, int offset) {
        // Refills an existing instance instead of creating one, column for column the same as the
        // constructor form above, so both readers must change together.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserSendId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCurrentUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // getShort(...) != 0 maps 1 to true and 0 to false, the reverse of the 1L/0L binding.
        entity.setIsSelf(cursor.getShort(offset + 4) != 0);
        entity.setIsRead(cursor.getShort(offset + 5) != 0);
        entity.setSendTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHeadUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUserName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setNewsType(cursor.getInt(offset + 10));
        entity.setGiftCount(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setGiftName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setGiftPic(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setOtherTip(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setHonourableUrl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIsRedName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setHeadFrameUrl(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setGiftRecName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setGiftEffect(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setRecHeadUrl(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setRedPacDesc(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setRedPacID(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setRedPacCount(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setRedPacSumMoney(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setRedPacTime(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setRedPacketState(cursor.getInt(offset + 26));
        // Read as a long so a sortpos beyond the int range comes back intact.
        entity.setSortpos(cursor.getLong(offset + 27));
        entity.setPlayType(cursor.getInt(offset + 28));
        entity.setIsShow(cursor.getShort(offset + 29) != 0);
        entity.setResult(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MsgBean entity, long rowId) {
        // Runs after an insert with the rowid SQLite assigned; storing it means getKey and hasKey
        // report the row's real id from then on. The primitive rowId is boxed for the Long return.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MsgBean entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(MsgBean entity) {
        // Unlike getKey, this dereferences entity directly, so it needs a non-null argument; true
        // means an id is already set, whether assigned by SQLite or by the caller.
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true declares that instances may be changed in place, which the setter-based
        // readEntity overload relies on.
        return true;
    }
    
}
