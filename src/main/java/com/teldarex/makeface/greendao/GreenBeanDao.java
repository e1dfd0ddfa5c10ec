/*
 * Maps GreenBean entities to the single _id column of GREEN_BEAN. It creates and drops the table
 * and binds the id for inserts and updates. It also reads the id back from cursors and, after an
 * insert, writes the assigned row id into the entity.
 */
package com.teldarex.makeface.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.teldarex.makeface.bean.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GREEN_BEAN": only the primary key.
 */
public class GreenBeanDao extends AbstractDao<GreenBean, Long> {

    public static final String TABLENAME = "GREEN_BEAN";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public GreenBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"GREEN_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GREEN_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GreenBean entity) {
        // Clears the last entity's binding so a null id stays unbound and SQLite assigns the key.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GreenBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the column where this entity starts in the cursor row; the result is null when
        // _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GreenBean readEntity(Cursor cursor, int offset) {
        return new GreenBean(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0)); // id
    }

    @Override
    public void readEntity(Cursor cursor, GreenBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(GreenBean entity, long rowId) {
        // Copies the row id SQLite chose into the entity, so a GreenBean inserted with a null id
        // gets its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GreenBean entity) {
        // Null-safe: a null entity yields a null key.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(GreenBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
