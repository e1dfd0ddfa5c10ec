/*
 * Maps TestBean objects to a TEST_BEAN table with one nullable BLOB column and no primary key. The
 * static methods create or drop the table, bindValues writes an entity into a statement, and the
 * readEntity overloads rebuild one from a cursor row. The key methods all report that no key
 * exists, so greenDAO has no key to cache or look rows up by.
 */
package com.teldarex.makeface.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class TestBeanDao extends AbstractDao<TestBean, Void> {

    public static final String TABLENAME = "TEST_BEAN";

    public static class Properties {
        /**
         * Ordinal 0 means this property is read from cursor column offset + 0 and bound at
         * statement position 1.
         */
        public final static Property BitmapArray = new Property(0, byte[].class, "bitmapArray", false, "BITMAP_ARRAY");
    }
    

    public TestBeanDao(DaoConfig config) {
        super(config);
    }
    
    public TestBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists is a no-op instead of an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TEST_BEAN\" (" +
                "\"BITMAP_ARRAY\" BLOB);"); // 0: bitmapArray
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEST_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TestBean entity) {
        // Clearing first matters because a statement may be reused: a null array skips the bind,
        // leaving the column NULL rather than the previous entity's bytes.
        stmt.clearBindings();
 
        byte[] bitmapArray = entity.getBitmapArray();
        if (bitmapArray != null) {
            stmt.bindBlob(1, bitmapArray);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TestBean entity) {
        stmt.clearBindings();
 
        byte[] bitmapArray = entity.getBitmapArray();
        if (bitmapArray != null) {
            stmt.bindBlob(1, bitmapArray);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public TestBean readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's data starts; a SQL NULL becomes a null
        // array.
        TestBean entity = new TestBean(
            cursor.isNull(offset + 0) ? null : cursor.getBlob(offset + 0) // bitmapArray
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TestBean entity, int offset) {
        entity.setBitmapArray(cursor.isNull(offset + 0) ? null : cursor.getBlob(offset + 0));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(TestBean entity, long rowId) {
        return null;
    }
    
    @Override
    public Void getKey(TestBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(TestBean entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
