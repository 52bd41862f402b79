/*
 * Maps TalkFaceBean objects to the TALK_FACE_BEAN table, storing each bean's list of
 * TalkFaceBean.GiftValueBean items in a single TEXT column through a TalkFaceValueConverter.
 * bindValues turns the list into one string for the statement, and readEntity hands that string
 * back to the converter to rebuild a list. The Properties ordinals fix the column order all of
 * these methods share. Ids are nullable Longs: they are left unbound on insert, assigned by SQLite
 * and copied back by updateKeyAfterInsert.
 */
package com.bralaren.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elderix.tutuyue.bean.TalkFaceBean;
import com.elderix.tutuyue.utils.TalkFaceValueConverter;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TALK_FACE_BEAN".
 */
public class TalkFaceBeanDao extends AbstractDao<TalkFaceBean, Long> {

    /**
     * Must equal the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "TALK_FACE_BEAN";

    /**
     * Properties of entity TalkFaceBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Group_key = new Property(1, String.class, "group_key", false, "GROUP_KEY");
        public final static Property Group_values = new Property(2, String.class, "group_values", false, "GROUP_VALUES");
        /**
         * The Java type is List while the GIFT_VALUE column is TEXT; the converter bridges the two
         * in both directions.
         */
        public final static Property Gift_value = new Property(3, List.class, "gift_value", false, "GIFT_VALUE");
    }

    /**
     * One converter instance, held for the DAO's lifetime, serves both the binding and the reading
     * paths.
     */
    private final TalkFaceValueConverter gift_valueConverter = new TalkFaceValueConverter();

    public TalkFaceBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // GIFT_VALUE holds whatever string the converter produces. Its format is set entirely by
        // TalkFaceValueConverter.
        db.execSQL("CREATE TABLE " + constraint + "\"TALK_FACE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROUP_KEY\" TEXT," + // 1: group_key
                "\"GROUP_VALUES\" TEXT," + // 2: group_values
                "\"GIFT_VALUE\" TEXT );"); // 3: gift_value
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TALK_FACE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TalkFaceBean entity) {
        // Cleared because the statement is reused, so a null field becomes NULL instead of keeping
        // the last entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String group_key = entity.getGroup_key();
        if (group_key != null) {
            stmt.bindString(2, group_key);
        }

        String group_values = entity.getGroup_values();
        if (group_values != null) {
            stmt.bindString(3, group_values);
        }

        List<TalkFaceBean.GiftValueBean> gift_value = entity.getGift_value();
        if (gift_value != null) {
            // The converter runs only for a non-null list. A null list leaves parameter 4 unbound,
            // so the column stays NULL.
            stmt.bindString(4, gift_valueConverter.convertToDatabaseValue(gift_value));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TalkFaceBean entity) {
        // Same steps as the DatabaseStatement overload. Any change to columns or conversion must
        // be made in both.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String group_key = entity.getGroup_key();
        if (group_key != null) {
            stmt.bindString(2, group_key);
        }

        String group_values = entity.getGroup_values();
        if (group_values != null) {
            stmt.bindString(3, group_values);
        }

        List<TalkFaceBean.GiftValueBean> gift_value = entity.getGift_value();
        if (gift_value != null) {
            stmt.bindString(4, gift_valueConverter.convertToDatabaseValue(gift_value));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TalkFaceBean readEntity(Cursor cursor, int offset) {
        // A NULL GIFT_VALUE becomes a null list without calling the converter. Any other value,
        // including an empty string, is passed to convertToEntityProperty.
        TalkFaceBean entity = new TalkFaceBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // group_key
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // group_values
            cursor.isNull(offset + 3) ? null : gift_valueConverter.convertToEntityProperty(cursor.getString(offset + 3)) // gift_value
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TalkFaceBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroup_key(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroup_values(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Builds a fresh list from the stored string and replaces whatever list the entity held
        // before.
        entity.setGift_value(cursor.isNull(offset + 3) ? null : gift_valueConverter.convertToEntityProperty(cursor.getString(offset + 3)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TalkFaceBean entity, long rowId) {
        // Copies SQLite's row id into the entity after an insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TalkFaceBean entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TalkFaceBean entity) {
        // Throws NullPointerException for a null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
