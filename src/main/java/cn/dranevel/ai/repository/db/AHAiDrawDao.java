/*
 * Maps AHAiDraw objects to rows of the AHAI_DRAW table for greenDAO: it creates and drops the
 * table, binds an entity's fields to insert and update statements, and rebuilds entities from
 * cursor rows. Column order is shared by four things: the Properties ordinals, the CREATE TABLE
 * statement, the bind indexes (ordinal plus one) and the cursor offsets. All four must change
 * together. A null id is left unbound so SQLite assigns a new row id, which updateKeyAfterInsert
 * then writes back into the entity.
 */
package cn.dranevel.ai.repository.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.dranevel.ai.model.table.AHAiDraw;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Entity mapped to table "AHAI_DRAW".
 */
public class AHAiDrawDao extends AbstractDao<AHAiDraw, Long> {

    public static final String TABLENAME = "AHAI_DRAW";

    /**
     * Properties of entity AHAiDraw.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in the table and the cursor offset readEntity
         * uses; the fourth argument marks the primary key and the last one is the SQL column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, int.class, "userId", false, "USER_ID");
        public final static Property Uuid = new Property(2, String.class, "uuid", false, "UUID");
        public final static Property Time = new Property(3, long.class, "time", false, "TIME");
        public final static Property Status = new Property(4, int.class, "status", false, "STATUS");
        public final static Property ExJson = new Property(5, String.class, "exJson", false, "EX_JSON");
    }


    public AHAiDrawDao(DaoConfig config) {
        super(config);
    }

    public AHAiDrawDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"AHAI_DRAW\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"UUID\" TEXT," + // 2: uuid
                "\"TIME\" INTEGER NOT NULL ," + // 3: time
                "\"STATUS\" INTEGER NOT NULL ," + // 4: status
                "\"EX_JSON\" TEXT);"); // 5: exJson
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AHAI_DRAW\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AHAiDraw entity) {
        // Clearing first matters because a statement may be reused, and a null uuid or exJson must
        // then bind SQL NULL rather than keep the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id as NULL, so the INTEGER PRIMARY KEY AUTOINCREMENT column receives a
        // fresh row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(3, uuid);
        }
        stmt.bindLong(4, entity.getTime());
        stmt.bindLong(5, entity.getStatus());

        String exJson = entity.getExJson();
        if (exJson != null) {
            stmt.bindString(6, exJson);
        }
    }

    /**
     * Performs the same binding as the Database overload, but on a raw Android statement, so both
     * overloads must be kept in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AHAiDraw entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(3, uuid);
        }
        stmt.bindLong(4, entity.getTime());
        stmt.bindLong(5, entity.getStatus());

        String exJson = entity.getExJson();
        if (exJson != null) {
            stmt.bindString(6, exJson);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block and is read as null when that column
        // is SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AHAiDraw readEntity(Cursor cursor, int offset) {
        AHAiDraw entity = new AHAiDraw();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * The offset is where this entity's columns start in the cursor, so the entity can be read
     * from a wider result; with offset 3, id comes from column 3 and exJson from column 8.
     */
    @Override
    public void readEntity(Cursor cursor, AHAiDraw entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // NOT NULL columns are read directly; only id, uuid and exJson are checked for SQL NULL.
        entity.setUserId(cursor.getInt(offset + 1));
        entity.setUuid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.getLong(offset + 3));
        entity.setStatus(cursor.getInt(offset + 4));
        entity.setExJson(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(AHAiDraw entity, long rowId) {
        // Storing the new row id in the entity lets later update or delete calls find this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AHAiDraw entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AHAiDraw entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update operations for this entity type.
        return true;
    }

}
