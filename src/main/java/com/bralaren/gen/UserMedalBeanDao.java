/*
 * Maps UserMedalBean objects to the USER_MEDAL_BEAN table for greenDAO with no primary key: the
 * key type is Void, and readKey, getKey and updateKeyAfterInsert all return null. bindValues
 * writes eight fields into parameters 1 to 8, and readEntity reads them back by column position.
 * Because of this, the Properties positions, the CREATE TABLE column order and both method pairs
 * must stay aligned. The id here is an ordinary NOT NULL integer column, so nothing in the schema
 * stops two rows from sharing the same id.
 */
package com.bralaren.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elderix.tutuyue.bean.baseKey.UserMedalBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_MEDAL_BEAN".
 */
public class UserMedalBeanDao extends AbstractDao<UserMedalBean, Void> {

    public static final String TABLENAME = "USER_MEDAL_BEAN";

    /**
     * Properties of entity UserMedalBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Flagged as not a primary key even though the field is named id: it is a plain int column
         * with no uniqueness rule, and Group_order below is likewise a primitive int.
         */
        public final static Property Id = new Property(0, int.class, "id", false, "ID");
        public final static Property Group_name = new Property(1, String.class, "group_name", false, "GROUP_NAME");
        public final static Property Group_key = new Property(2, String.class, "group_key", false, "GROUP_KEY");
        public final static Property Group_values = new Property(3, String.class, "group_values", false, "GROUP_VALUES");
        public final static Property Group_values_one = new Property(4, String.class, "group_values_one", false, "GROUP_VALUES_ONE");
        public final static Property Group_values_two = new Property(5, String.class, "group_values_two", false, "GROUP_VALUES_TWO");
        public final static Property Group_order = new Property(6, int.class, "group_order", false, "GROUP_ORDER");
        public final static Property Create_sys = new Property(7, String.class, "create_sys", false, "CREATE_SYS");
    };


    public UserMedalBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only ID and GROUP_ORDER carry NOT NULL, matching the two primitive int fields, while the
        // six TEXT columns accept NULL; with no key clause, SQLite still gives each row its own
        // hidden rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_MEDAL_BEAN\" (" + //
                "\"ID\" INTEGER NOT NULL ," + // 0: id
                "\"GROUP_NAME\" TEXT," + // 1: group_name
                "\"GROUP_KEY\" TEXT," + // 2: group_key
                "\"GROUP_VALUES\" TEXT," + // 3: group_values
                "\"GROUP_VALUES_ONE\" TEXT," + // 4: group_values_one
                "\"GROUP_VALUES_TWO\" TEXT," + // 5: group_values_two
                "\"GROUP_ORDER\" INTEGER NOT NULL ," + // 6: group_order
                "\"CREATE_SYS\" TEXT);"); // 7: create_sys
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_MEDAL_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserMedalBean entity) {
        // Clearing first makes every null text field skipped below become NULL instead of keeping
        // the last entity's value in a reused statement.
        stmt.clearBindings();
        // id is a primitive int, so it is always bound, and a Java 0 is stored as 0 rather than
        // NULL.
        stmt.bindLong(1, entity.getId());
 
        String group_name = entity.getGroup_name();
        if (group_name != null) {
            stmt.bindString(2, group_name);
        }
 
        String group_key = entity.getGroup_key();
        if (group_key != null) {
            stmt.bindString(3, group_key);
        }
 
        String group_values = entity.getGroup_values();
        if (group_values != null) {
            stmt.bindString(4, group_values);
        }
 
        String group_values_one = entity.getGroup_values_one();
        if (group_values_one != null) {
            stmt.bindString(5, group_values_one);
        }
 
        String group_values_two = entity.getGroup_values_two();
        if (group_values_two != null) {
            stmt.bindString(6, group_values_two);
        }
        // group_order is bound unconditionally at parameter 7 for the same reason as id; it sits
        // between text columns, so its index follows the column order, not the field type.
        stmt.bindLong(7, entity.getGroup_order());
 
        String create_sys = entity.getCreate_sys();
        if (create_sys != null) {
            stmt.bindString(8, create_sys);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserMedalBean entity) {
        // Mirror of the DatabaseStatement overload for a raw SQLiteStatement; any change to the
        // binding order must be made in both.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String group_name = entity.getGroup_name();
        if (group_name != null) {
            stmt.bindString(2, group_name);
        }
 
        String group_key = entity.getGroup_key();
        if (group_key != null) {
            stmt.bindString(3, group_key);
        }
 
        String group_values = entity.getGroup_values();
        if (group_values != null) {
            stmt.bindString(4, group_values);
        }
 
        String group_values_one = entity.getGroup_values_one();
        if (group_values_one != null) {
            stmt.bindString(5, group_values_one);
        }
 
        String group_values_two = entity.getGroup_values_two();
        if (group_values_two != null) {
            stmt.bindString(6, group_values_two);
        }
        stmt.bindLong(7, entity.getGroup_order());
 
        String create_sys = entity.getCreate_sys();
        if (create_sys != null) {
            stmt.bindString(8, create_sys);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so the key is always null whatever the cursor holds.
        return null;
    }    

    @Override
    public UserMedalBean readEntity(Cursor cursor, int offset) {
        // Example: with offset 0, id comes from column 0, group_order from column 6 and create_sys
        // from column 7. The two int columns are read with getInt without a null check, since the
        // schema declares them NOT NULL.
        UserMedalBean entity = new UserMedalBean( //
            cursor.getInt(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // group_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // group_key
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // group_values
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // group_values_one
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // group_values_two
            cursor.getInt(offset + 6), // group_order
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // create_sys
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserMedalBean entity, int offset) {
        // Overwrites every field of an existing entity from the cursor, using the same positions
        // as the constructor form above.
        entity.setId(cursor.getInt(offset + 0));
        entity.setGroup_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroup_key(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGroup_values(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGroup_values_one(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGroup_values_two(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGroup_order(cursor.getInt(offset + 6));
        entity.setCreate_sys(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(UserMedalBean entity, long rowId) {
        // The SQLite row id of the new row is discarded, and the entity keeps whatever id it
        // already had, since id is not the row id in this table.
        return null;
    }
    
    @Override
    public Void getKey(UserMedalBean entity) {
        // Returns null even when the entity's id field is set, because that field is not
        // registered as the key.
        return null;
    }

    // this table has no key column
    @Override
    public boolean hasKey(UserMedalBean entity) {
        // No entity of this type has a key, so operations such as save fall through to insert.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
