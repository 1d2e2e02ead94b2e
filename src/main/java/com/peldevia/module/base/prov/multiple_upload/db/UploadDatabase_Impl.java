/*
 * Supplies the concrete Room database: it creates the UploadTaskInfo and UploadFileInfo tables,
 * opens and checks them through RoomOpenHelper, tracks changes to both tables, and hands out one
 * shared UploadDaoImpl. createOpenHelper wires the schema delegate into the SQLite open helper
 * built from the configuration. RoomOpenHelper then calls createAllTables on a new database file,
 * validateMigration after migrations, and onOpen each time the database opens.
 */
package com.peldevia.module.base.prov.multiple_upload.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class UploadDatabase_Impl extends UploadDatabase {
  private volatile UploadDao _uploadDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) sets schema version 1. The two hash strings passed at the end are what
    // RoomOpenHelper compares with the value stored in room_master_table on open, to detect a
    // schema that does not match this code.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UploadTaskInfo` (`taskId` TEXT NOT NULL, `taskName` TEXT, `urlId` TEXT, `pendingParamsJson` TEXT, PRIMARY KEY(`taskId`))");
        // UploadFileInfo has no foreign key to UploadTaskInfo, so deleting a task does not remove
        // its files by itself; UploadDaoHelper deletes both.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UploadFileInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `taskId` TEXT, `fileId` TEXT, `path` TEXT, `aciton` TEXT, `uploadStatus` INTEGER, `uploadResult` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash that RoomOpenHelper reads back and checks on later opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"152ab8d5886862e30217393dd3437690\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `UploadTaskInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `UploadFileInfo`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and the invalidation tracker is initialised before any user callback
        // runs, so both are ready when the callbacks receive the database.
        mDatabase = _db;
        UploadDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Compares each table's expected columns (name, type, NOT NULL flag and primary-key
      // position) with the table as it exists after migration. Any difference throws
      // IllegalStateException showing both the expected and the found table.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsUploadTaskInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsUploadTaskInfo.put("taskId", new TableInfo.Column("taskId", "TEXT", true, 1));
        _columnsUploadTaskInfo.put("taskName", new TableInfo.Column("taskName", "TEXT", false, 0));
        _columnsUploadTaskInfo.put("urlId", new TableInfo.Column("urlId", "TEXT", false, 0));
        _columnsUploadTaskInfo.put("pendingParamsJson", new TableInfo.Column("pendingParamsJson", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUploadTaskInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUploadTaskInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUploadTaskInfo = new TableInfo("UploadTaskInfo", _columnsUploadTaskInfo, _foreignKeysUploadTaskInfo, _indicesUploadTaskInfo);
        final TableInfo _existingUploadTaskInfo = TableInfo.read(_db, "UploadTaskInfo");
        if (! _infoUploadTaskInfo.equals(_existingUploadTaskInfo)) {
          throw new IllegalStateException("Migration didn't properly handle UploadTaskInfo(com.peldevia.module.base.prov.multiple_upload.db.UploadTaskInfo).\n"
                  + " Expected:\n" + _infoUploadTaskInfo + "\n"
                  + " Found:\n" + _existingUploadTaskInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsUploadFileInfo = new HashMap<String, TableInfo.Column>(7);
        _columnsUploadFileInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsUploadFileInfo.put("taskId", new TableInfo.Column("taskId", "TEXT", false, 0));
        _columnsUploadFileInfo.put("fileId", new TableInfo.Column("fileId", "TEXT", false, 0));
        _columnsUploadFileInfo.put("path", new TableInfo.Column("path", "TEXT", false, 0));
        _columnsUploadFileInfo.put("aciton", new TableInfo.Column("aciton", "TEXT", false, 0));
        _columnsUploadFileInfo.put("uploadStatus", new TableInfo.Column("uploadStatus", "INTEGER", false, 0));
        _columnsUploadFileInfo.put("uploadResult", new TableInfo.Column("uploadResult", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUploadFileInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUploadFileInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUploadFileInfo = new TableInfo("UploadFileInfo", _columnsUploadFileInfo, _foreignKeysUploadFileInfo, _indicesUploadFileInfo);
        final TableInfo _existingUploadFileInfo = TableInfo.read(_db, "UploadFileInfo");
        if (! _infoUploadFileInfo.equals(_existingUploadFileInfo)) {
          throw new IllegalStateException("Migration didn't properly handle UploadFileInfo(com.peldevia.module.base.prov.multiple_upload.db.UploadFileInfo).\n"
                  + " Expected:\n" + _infoUploadFileInfo + "\n"
                  + " Found:\n" + _existingUploadFileInfo);
        }
      }
    }, "152ab8d5886862e30217393dd3437690", "318c9d016a9c9a1abdaf0ddb1e54a034");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    // The helper factory from the configuration creates the actual SQLite open helper, carrying
    // the database name and the callback built above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both tables are watched, so observers are notified after writes to either one.
    return new InvalidationTracker(this, "UploadTaskInfo","UploadFileInfo");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread. Both tables are emptied in one transaction, so either
    // both are cleared or neither is.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `UploadTaskInfo`");
      _db.execSQL("DELETE FROM `UploadFileInfo`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public UploadDao uploadDao() {
    // Lazily creates a single UploadDaoImpl; the volatile field and the second null check inside
    // the lock keep concurrent first calls from creating two.
    if (_uploadDao != null) {
      return _uploadDao;
    } else {
      synchronized(this) {
        if(_uploadDao == null) {
          _uploadDao = new UploadDaoImpl(this);
        }
        return _uploadDao;
      }
    }
  }
}
