/*
 * Stores TopBean objects in the TOP_BEAN SQLite table through greenDAO's AbstractDao, with a
 * nullable Long id on _id as the key. Six fields share one positional layout: the ordinal equals
 * the column position and the cursor offset, and the parameter index is the ordinal plus one. The
 * bind methods write an entity, the read methods rebuild one from a row at a given offset, and
 * updateKeyAfterInsert stores the assigned rowid. Columns must therefore be changed in Properties,
 * createTable, both bindValues and both readEntity together.
 */
package com.bralaren.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elderix.tutuyue.bean.TopBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TOP_BEAN".
 */
public class TopBeanDao extends AbstractDao<TopBean, Long> {

    /**
     * Kept equal to the quoted table name in the SQL below.
     */
    public static final String TABLENAME = "TOP_BEAN";

    /**
     * Properties of entity TopBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is flagged as the primary key; the other five are ordinary columns at ordinals 1
         * to 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Group_key = new Property(1, String.class, "group_key", false, "GROUP_KEY");
        public final static Property Group_values = new Property(2, String.class, "group_values", false, "GROUP_VALUES");
        public final static Property Group_values_one = new Property(3, String.class, "group_values_one", false, "GROUP_VALUES_ONE");
        public final static Property Group_values_two = new Property(4, String.class, "group_values_two", false, "GROUP_VALUES_TWO");
        /**
         * type_id is a primitive int, so its column is NOT NULL and it is bound every time.
         */
        public final static Property Type_id = new Property(5, int.class, "type_id", false, "TYPE_ID");
    }

    public TopBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true, an existing TOP_BEAN table is left untouched even if its columns
        // differ from these.
        db.execSQL("CREATE TABLE " + constraint + "\"TOP_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROUP_KEY\" TEXT," + // 1: group_key
                "\"GROUP_VALUES\" TEXT," + // 2: group_values
                "\"GROUP_VALUES_ONE\" TEXT," + // 3: group_values_one
                "\"GROUP_VALUES_TWO\" TEXT," + // 4: group_values_two
                "\"TYPE_ID\" INTEGER NOT NULL );"); // 5: type_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the statement fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TOP_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * type_id (ordinal 5) binds at index 6; string fields that are null are skipped and so stay
     * NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TopBean entity) {
        // Resets all parameters to NULL so skipped fields don't keep values bound earlier on the
        // same statement.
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

        String group_values_one = entity.getGroup_values_one();
        if (group_values_one != null) {
            stmt.bindString(4, group_values_one);
        }

        String group_values_two = entity.getGroup_values_two();
        if (group_values_two != null) {
            stmt.bindString(5, group_values_two);
        }
        stmt.bindLong(6, entity.getType_id());
    }

    /**
     * Same binding for Android's SQLiteStatement; keep it in step with the DatabaseStatement
     * version.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TopBean entity) {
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

        String group_values_one = entity.getGroup_values_one();
        if (group_values_one != null) {
            stmt.bindString(4, group_values_one);
        }

        String group_values_two = entity.getGroup_values_two();
        if (group_values_two != null) {
            stmt.bindString(5, group_values_two);
        }
        stmt.bindLong(6, entity.getType_id());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked first so a NULL _id gives null instead of whatever getLong returns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * With offset 0, group_key is at index 1 and type_id at index 5; a larger offset shifts every
     * index by the same amount.
     */
    @Override
    public TopBean readEntity(Cursor cursor, int offset) {
        TopBean entity = new TopBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // group_key
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // group_values
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // group_values_one
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // group_values_two
            cursor.getInt(offset + 5) // type_id
        );
        return entity;
    }
     
    /**
     * Refills an existing instance using the same offsets as the constructor form.
     */
    @Override
    public void readEntity(Cursor cursor, TopBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroup_key(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroup_values(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGroup_values_one(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGroup_values_two(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType_id(cursor.getInt(offset + 5));
     }
    
    /**
     * Stores the new rowid as the id; because _id is the INTEGER PRIMARY KEY, they are the same
     * value.
     */
    @Override
    protected final Long updateKeyAfterInsert(TopBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TopBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Requires a non-null entity, unlike getKey.
     */
    @Override
    public boolean hasKey(TopBean entity) {
        return entity.getId() != null;
    }

    /**
     * Lets the base class update ids and refill instances in place.
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
