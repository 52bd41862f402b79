/*
 * Maps FishDateData objects to rows of FISH_DATE_DATA with the same greenDAO pattern as the other
 * DAOs, but with two id-like fields of different kinds. The primary key is the Long _id stored in
 * column _id. A separate text field called id lives in column ID and is never used as the key.
 * group_order is a primitive int in a NOT NULL column, so it is bound and read without null
 * checks. Column order in createTable, Properties ordinals, bind indexes (ordinal plus one) and
 * cursor positions (offset plus ordinal) must stay aligned across all methods.
 */
package com.bralaren.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elderix.project.model.data.FishDateData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "FISH_DATE_DATA".
*/
public class FishDateDataDao extends AbstractDao<FishDateData, Long> {

    public static final String TABLENAME = "FISH_DATE_DATA";

    /**
     * Properties of entity FishDateData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * _id is the primary key. Id, despite its name, is an ordinary String column named ID at
         * ordinal 1.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Group_name = new Property(2, String.class, "group_name", false, "GROUP_NAME");
        public final static Property Group_key = new Property(3, String.class, "group_key", false, "GROUP_KEY");
        public final static Property Group_values = new Property(4, String.class, "group_values", false, "GROUP_VALUES");
        public final static Property Group_values_one = new Property(5, String.class, "group_values_one", false, "GROUP_VALUES_ONE");
        public final static Property Group_values_two = new Property(6, String.class, "group_values_two", false, "GROUP_VALUES_TWO");
        /**
         * int.class makes this the one primitive property, matched by the NOT NULL column in
         * createTable.
         */
        public final static Property Group_order = new Property(7, int.class, "group_order", false, "GROUP_ORDER");
        public final static Property Create_sys = new Property(8, String.class, "create_sys", false, "CREATE_SYS");
    }


    public FishDateDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY lets SQLite assign a row id when it is left NULL.
        // GROUP_ORDER is INTEGER NOT NULL, so every row holds a value there.
        db.execSQL("CREATE TABLE " + constraint + "\"FISH_DATE_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: _id
                "\"ID\" TEXT," + // 1: id
                "\"GROUP_NAME\" TEXT," + // 2: group_name
                "\"GROUP_KEY\" TEXT," + // 3: group_key
                "\"GROUP_VALUES\" TEXT," + // 4: group_values
                "\"GROUP_VALUES_ONE\" TEXT," + // 5: group_values_one
                "\"GROUP_VALUES_TWO\" TEXT," + // 6: group_values_two
                "\"GROUP_ORDER\" INTEGER NOT NULL ," + // 7: group_order
                "\"CREATE_SYS\" TEXT);"); // 8: create_sys
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FISH_DATE_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FishDateData entity) {
        // Clearing first keeps values from a previously bound entity out of parameters whose
        // fields are now null.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String id = entity.getId();
        if (id != null) {
            // The text id goes to parameter 2, not 1, because parameter 1 belongs to the numeric
            // _id key.
            stmt.bindString(2, id);
        }
 
        String group_name = entity.getGroup_name();
        if (group_name != null) {
            stmt.bindString(3, group_name);
        }
 
        String group_key = entity.getGroup_key();
        if (group_key != null) {
            stmt.bindString(4, group_key);
        }
 
        String group_values = entity.getGroup_values();
        if (group_values != null) {
            stmt.bindString(5, group_values);
        }
 
        String group_values_one = entity.getGroup_values_one();
        if (group_values_one != null) {
            stmt.bindString(6, group_values_one);
        }
 
        String group_values_two = entity.getGroup_values_two();
        if (group_values_two != null) {
            stmt.bindString(7, group_values_two);
        }
        // Bound with no null check since the getter returns a primitive int, widened to long.
        // Parameter 8 is ordinal 7 plus one, so a group_order of 3 binds 3 even when every text
        // field is null.
        stmt.bindLong(8, entity.getGroup_order());
 
        String create_sys = entity.getCreate_sys();
        if (create_sys != null) {
            stmt.bindString(9, create_sys);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FishDateData entity) {
        // Mirror of the DatabaseStatement overload for a raw SQLiteStatement; both must bind the
        // same nine parameters.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String group_name = entity.getGroup_name();
        if (group_name != null) {
            stmt.bindString(3, group_name);
        }
 
        String group_key = entity.getGroup_key();
        if (group_key != null) {
            stmt.bindString(4, group_key);
        }
 
        String group_values = entity.getGroup_values();
        if (group_values != null) {
            stmt.bindString(5, group_values);
        }
 
        String group_values_one = entity.getGroup_values_one();
        if (group_values_one != null) {
            stmt.bindString(6, group_values_one);
        }
 
        String group_values_two = entity.getGroup_values_two();
        if (group_values_two != null) {
            stmt.bindString(7, group_values_two);
        }
        stmt.bindLong(8, entity.getGroup_order());
 
        String create_sys = entity.getCreate_sys();
        if (create_sys != null) {
            stmt.bindString(9, create_sys);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id from the first column of this entity's block in the cursor; the text id column
        // is not consulted.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FishDateData readEntity(Cursor cursor, int offset) {
        // For offset 2, _id is column 2, group_order is column 9 and create_sys is column 10.
        // group_order uses getInt without isNull because the schema forbids NULL there.
        FishDateData entity = new FishDateData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // group_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // group_key
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // group_values
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // group_values_one
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // group_values_two
            cursor.getInt(offset + 7), // group_order
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // create_sys
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FishDateData entity, int offset) {
        // Overwrites every field of an existing entity, including _id, from the same column
        // positions as the constructor path.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroup_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGroup_key(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGroup_values(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGroup_values_one(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGroup_values_two(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGroup_order(cursor.getInt(offset + 7));
        entity.setCreate_sys(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(FishDateData entity, long rowId) {
        // Writes the SQLite row id into _id and leaves the text id untouched.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FishDateData entity) {
        if(entity != null) {
            // Returns _id as the key, so lookups by key use the numeric row id and not getId().
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FishDateData entity) {
        // Checks _id only, so an entity whose text id is set but whose _id is null counts as
        // having no key.
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
