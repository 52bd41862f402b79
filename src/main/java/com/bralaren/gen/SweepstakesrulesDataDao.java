/*
 * Maps SweepstakesrulesData objects to rows of the SWEEPSTAKESRULES_DATA table through greenDAO's
 * AbstractDao, with a Void key type because no column is a primary key. Writes go through
 * bindValues, which binds an int id plus seven optional strings to parameters 1 to 8. Reads go
 * through the readEntity methods, which take the same columns from a cursor at an offset. The id
 * is a required integer rather than a key, so the key methods return null or false and inserts do
 * not write a row id back.
 */
package com.bralaren.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elderix.project.model.data.SweepstakesrulesData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SweepstakesrulesDataDao extends AbstractDao<SweepstakesrulesData, Void> {


    /**
     * createTable and dropTable repeat this name as a literal, so all three must stay the same.
     */
    public static final String TABLENAME = "SWEEPSTAKESRULES_DATA";

    /**
     * Properties of entity SweepstakesrulesData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is an int property with the primary-key flag false. Because an int cannot be null,
         * its column is NOT NULL and it is bound and read without null checks. Each ordinal is the
         * cursor position after the offset and, plus one, the bind index.
         */
        public final static Property Id = new Property(0, int.class, "id", false, "ID");
        public final static Property Group_name = new Property(1, String.class, "group_name", false, "GROUP_NAME");
        public final static Property Group_key = new Property(2, String.class, "group_key", false, "GROUP_KEY");
        public final static Property Group_values = new Property(3, String.class, "group_values", false, "GROUP_VALUES");
        public final static Property Group_values_one = new Property(4, String.class, "group_values_one", false, "GROUP_VALUES_ONE");
        public final static Property Group_values_two = new Property(5, String.class, "group_values_two", false, "GROUP_VALUES_TWO");
        public final static Property Group_order = new Property(6, String.class, "group_order", false, "GROUP_ORDER");
        public final static Property Create_sys = new Property(7, String.class, "create_sys", false, "CREATE_SYS");
    }


    /**
     * Forwards config and session to AbstractDao without further setup.
     */
    public SweepstakesrulesDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists chooses between CREATE TABLE IF NOT EXISTS, which skips an existing table,
        // and plain CREATE TABLE, which fails on one.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is INTEGER NOT NULL but not unique, so two rows may share an id. The other seven
        // columns are nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"SWEEPSTAKESRULES_DATA\" (" + //
                "\"ID\" INTEGER NOT NULL ," + // 0: id
                "\"GROUP_NAME\" TEXT," + // 1: group_name
                "\"GROUP_KEY\" TEXT," + // 2: group_key
                "\"GROUP_VALUES\" TEXT," + // 3: group_values
                "\"GROUP_VALUES_ONE\" TEXT," + // 4: group_values_one
                "\"GROUP_VALUES_TWO\" TEXT," + // 5: group_values_two
                "\"GROUP_ORDER\" TEXT," + // 6: group_order
                "\"CREATE_SYS\" TEXT);"); // 7: create_sys
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, the drop fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SWEEPSTAKESRULES_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SweepstakesrulesData entity) {
        // Clears earlier bindings so that any string skipped below as null ends up NULL, rather
        // than carrying over from the last entity bound to this statement.
        stmt.clearBindings();
        // The int id is always bound, widened to long. An id of 0 is stored as 0 and never as
        // NULL, which satisfies the NOT NULL column.
        stmt.bindLong(1, entity.getId());
 
        // The strings go to indexes 2 to 8, and only when non-null.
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
 
        String group_order = entity.getGroup_order();
        if (group_order != null) {
            stmt.bindString(7, group_order);
        }
 
        String create_sys = entity.getCreate_sys();
        if (create_sys != null) {
            stmt.bindString(8, create_sys);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SweepstakesrulesData entity) {
        // Same order as the DatabaseStatement overload, but for Android's SQLiteStatement; keep
        // both overloads in step.
        stmt.clearBindings();
        // bindLong takes the int id by widening, so id 7 is bound as 7L.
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
 
        String group_order = entity.getGroup_order();
        if (group_order != null) {
            stmt.bindString(7, group_order);
        }
 
        String create_sys = entity.getCreate_sys();
        if (create_sys != null) {
            stmt.bindString(8, create_sys);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Returns null without reading the cursor, because a Void key carries no value.
        return null;
    }    

    @Override
    public SweepstakesrulesData readEntity(Cursor cursor, int offset) {
        // The id is read with getInt and no isNull check because its column is NOT NULL, while the
        // strings use isNull so NULL becomes null. With offset 2, id comes from column 2 and
        // create_sys from column 9.
        SweepstakesrulesData entity = new SweepstakesrulesData( //
            cursor.getInt(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // group_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // group_key
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // group_values
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // group_values_one
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // group_values_two
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // group_order
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // create_sys
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SweepstakesrulesData entity, int offset) {
        // Writes the same eight columns into an existing entity, replacing all of its fields.
        entity.setId(cursor.getInt(offset + 0));
        entity.setGroup_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroup_key(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGroup_values(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGroup_values_one(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGroup_values_two(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGroup_order(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreate_sys(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /**
     * The assigned rowId is dropped, so the entity's int id keeps the value it was inserted with.
     */
    @Override
    protected final Void updateKeyAfterInsert(SweepstakesrulesData entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /**
     * Returns null for every entity, so no key is available.
     */
    @Override
    public Void getKey(SweepstakesrulesData entity) {
        return null;
    }

    /**
     * Returns false for every entity, even one with a non-zero id.
     */
    @Override
    public boolean hasKey(SweepstakesrulesData entity) {
        // TODO
        return false;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
