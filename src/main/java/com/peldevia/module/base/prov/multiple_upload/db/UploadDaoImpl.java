/*
 * Runs the upload task and file SQL against a RoomDatabase, using insert adapters and shared
 * update and delete statements that are built once in the constructor and reused by every call.
 * Task rows live in UploadTaskInfo, with the nested PendingParams split into the urlId and
 * pendingParamsJson columns. File rows live in UploadFileInfo, point to their task by taskId, and
 * store status as an enum ordinal through StatusConverter. getTaskWithFiles reads one task and
 * fills its file list with loadFilesForTasks in the same transaction. The WithFiles methods hand
 * off to UploadDaoHelper, which calls back into the single-table methods here.
 */
package com.peldevia.module.base.prov.multiple_upload.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;
import android.support.v4.util.ArrayMap;

import com.peldevia.module.base.prov.multiple_upload.upload.BroadcastData;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Every write calls beginTransaction before its work, setTransactionSuccessful after it succeeds,
 * and endTransaction in finally, so endTransaction runs even when binding or execution throws.
 */
public class UploadDaoImpl implements UploadDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter insertFileAdapter;

  private final EntityInsertionAdapter insertTaskAdapter;

  private final SharedSQLiteStatement updateStatusStatement;

  private final SharedSQLiteStatement deleteTaskStatement;

  private final SharedSQLiteStatement deleteFilesStatement;

  /**
   * Each SharedSQLiteStatement hands out its compiled statement through acquire and takes it back
   * through release.
   */
  public UploadDaoImpl(RoomDatabase database) {
    this.database = database;
    // Insert adapter for file rows; insert(files) binds and runs the same statement once per list
    // element.
    this.insertFileAdapter = new EntityInsertionAdapter<UploadFileInfo>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns an AUTOINCREMENT id; any
        // other id is inserted as given. Under OR ABORT an id that already exists throws. Example:
        // a new UploadFileInfo with id 0 gets an id from SQLite, while one with id 7 fails when
        // row 7 is already stored.
        return "INSERT OR ABORT INTO `UploadFileInfo`(`id`,`taskId`,`fileId`,`path`,`aciton`,`uploadStatus`,`uploadResult`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadFileInfo value) {
        stmt.bindLong(1, value.id);
        if (value.taskId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.taskId);
        }
        if (value.fileId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.fileId);
        }
        if (value.path == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.path);
        }
        if (value.action == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.action);
        }
        // Status is stored as its ordinal; a null status throws inside bind, and insertFiles then
        // ends its transaction without committing.
        stmt.bindLong(6, StatusConverter.statusToInt(value.status));
        if (value.result == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.result);
        }
      }
    };
    this.insertTaskAdapter = new EntityInsertionAdapter<UploadTaskInfo>(database) {
      @Override
      public String createQuery() {
        // taskId is the NOT NULL primary key of this table, so a null taskId, or one already
        // stored, makes the insert throw under OR ABORT.
        return "INSERT OR ABORT INTO `UploadTaskInfo`(`taskId`,`taskName`,`urlId`,`pendingParamsJson`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadTaskInfo value) {
        if (value.taskId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.taskId);
        }
        if (value.taskName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.taskName);
        }
        // A null PendingParams writes NULL to both of its columns, which getTaskWithFiles reads
        // back as a null PendingParams.
        final PendingParams _tmpPendingParams = value.pendingParams;
        if (_tmpPendingParams != null) {
          if (_tmpPendingParams.urlId == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, _tmpPendingParams.urlId);
          }
          if (_tmpPendingParams.pendingParamsJson == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpPendingParams.pendingParamsJson);
          }
        } else {
          stmt.bindNull(3);
          stmt.bindNull(4);
        }
      }
    };
    this.updateStatusStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Placeholders are result first, then status, taskId and path; updateFileStatus binds them
        // at indexes 1 to 4 in that order.
        final String _query = "update UploadFileInfo set uploadResult = ?, uploadStatus = ? where taskId =? and path = ?";
        return _query;
      }
    };
    this.deleteTaskStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "delete from uploadtaskinfo where  taskId = ?";
        return _query;
      }
    };
    this.deleteFilesStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "delete from UploadFileInfo where  taskId = ?";
        return _query;
      }
    };
  }

  /**
   * The whole list goes in one transaction, so if any row throws, none of the list is kept.
   */
  @Override
  public void insertFiles(List<UploadFileInfo> files) {
    this.database.beginTransaction();
    try {
      insertFileAdapter.insert(files);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void insertTask(UploadTaskInfo uploadTaskInfo) {
    this.database.beginTransaction();
    try {
      insertTaskAdapter.insert(uploadTaskInfo);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void updateFileStatus(String taskId, String path, int status, String result) {
    // The status int is bound as given, so callers must pass the value StatusConverter.statusToInt
    // would produce. A null taskId or path binds NULL, and because = never matches NULL in SQL, no
    // row is then updated.
    final SupportSQLiteStatement _stmt = updateStatusStatement.acquire();
    this.database.beginTransaction();
    try {
      if (result == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, result);
      }
      _stmt.bindLong(2, status);
      if (taskId == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindString(3, taskId);
      }
      if (path == null) {
        _stmt.bindNull(4);
      } else {
        _stmt.bindString(4, path);
      }
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      // Released in finally after endTransaction, so the shared statement is returned on every path.
      updateStatusStatement.release(_stmt);
    }
  }

  @Override
  public void deleteTask(String taskId) {
    // Deletes at most one row, since taskId is the primary key; the task's file rows stay until
    // deleteFiles removes them.
    final SupportSQLiteStatement _stmt = deleteTaskStatement.acquire();
    this.database.beginTransaction();
    try {
      if (taskId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, taskId);
      }
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      deleteTaskStatement.release(_stmt);
    }
  }

  @Override
  public void deleteFiles(String taskId) {
    final SupportSQLiteStatement _stmt = deleteFilesStatement.acquire();
    this.database.beginTransaction();
    try {
      if (taskId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, taskId);
      }
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      deleteFilesStatement.release(_stmt);
    }
  }

  /**
   * Returns null when no task row matches. Otherwise it returns an UploadTaskParams whose
   * updateFiles list is filled by loadFilesForTasks, or is left null when the row's taskId is
   * NULL.
   */
  @Override
  public UploadTaskParams getTaskWithFiles(String taskId) {
    UploadTaskParams result = null;
    final String _sql = "select * from UploadTaskInfo where taskId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (taskId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, taskId);
    }
    this.database.beginTransaction();
    try {
      final Cursor _cursor = database.query(_statement);
      try {
        final ArrayMap<String, ArrayList<UploadFileInfo>> _collectionFiles = new ArrayMap<String, ArrayList<UploadFileInfo>>();
        final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("taskId");
        final int _cursorIndexOfTaskName = _cursor.getColumnIndexOrThrow("taskName");
        final int _cursorIndexOfUrlId = _cursor.getColumnIndexOrThrow("urlId");
        final int _cursorIndexOfPendingParamsJson = _cursor.getColumnIndexOrThrow("pendingParamsJson");
        final UploadTaskInfo _tmpUploadTaskInfo;
        if(_cursor.moveToFirst()) {
          // Only the first row is read, and taskId as primary key allows at most one. When all
          // four columns are NULL the task info is null, but the result object is still created
          // below.
          if (_cursor.isNull(_cursorIndexOfTaskId) && _cursor.isNull(_cursorIndexOfTaskName) && _cursor.isNull(_cursorIndexOfUrlId) && _cursor.isNull(_cursorIndexOfPendingParamsJson)) {
            _tmpUploadTaskInfo = null;
          } else {
            final String _tmpTaskId;
            _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
            final String _tmpTaskName;
            _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
            final PendingParams _tmpPendingParams;
            // A PendingParams is built when either column holds a value, so a row with only urlId
            // still yields a PendingParams whose JSON is null.
            if (! (_cursor.isNull(_cursorIndexOfUrlId) && _cursor.isNull(_cursorIndexOfPendingParamsJson))) {
              final String _tmpUrlId;
              _tmpUrlId = _cursor.getString(_cursorIndexOfUrlId);
              final String _tmpPendingParamsJson;
              _tmpPendingParamsJson = _cursor.getString(_cursorIndexOfPendingParamsJson);
              _tmpPendingParams = new PendingParams(_tmpUrlId,_tmpPendingParamsJson);
            }  else  {
              _tmpPendingParams = null;
            }
            _tmpUploadTaskInfo = new UploadTaskInfo(_tmpTaskId,_tmpTaskName,_tmpPendingParams);
          }
          result = new UploadTaskParams();
          if (!_cursor.isNull(_cursorIndexOfTaskId)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfTaskId);
            // The same list object goes into the map and into result, so the rows
            // loadFilesForTasks adds show up in what the caller receives.
            ArrayList<UploadFileInfo> _tmpUpdateFilesCollection = _collectionFiles.get(_tmpKey);
            if (_tmpUpdateFilesCollection == null) {
              _tmpUpdateFilesCollection = new ArrayList<UploadFileInfo>();
              _collectionFiles.put(_tmpKey, _tmpUpdateFilesCollection);
            }
            result.updateFiles = _tmpUpdateFilesCollection;
          }
          result.uploadTaskInfo = _tmpUploadTaskInfo;
        } else {
          _tmpUploadTaskInfo = null;
        }
        // Runs before setTransactionSuccessful, so the task and its files are read in one transaction; with no
        // task matched the map is empty and this returns at once.
        loadFilesForTasks(_collectionFiles);
        this.database.setTransactionSuccessful();
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      this.database.endTransaction();
    }
    return result;
  }

  /**
   * Adds to each list in _map, in place, the UploadFileInfo rows whose taskId equals that list's
   * key; nothing is returned.
   */
  @SuppressWarnings("unchecked")
  private void loadFilesForTasks(ArrayMap<String, ArrayList<UploadFileInfo>> _map) {
    Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Above 999 keys the map is split into chunks of 999, each handled by a recursive call, so no
    // query binds more than SQLite's default limit of 999 parameters. Example: 2100 keys give
    // calls with 999, 999 and 102 keys, and the last partial chunk is flushed after the loop.
    if (_map.size() > 999) {
      ArrayMap<String, ArrayList<UploadFileInfo>> _tmpInnerMap = new ArrayMap<String, ArrayList<UploadFileInfo>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      final int _fetchSize = 999;
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == _fetchSize) {
          loadFilesForTasks(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<UploadFileInfo>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadFilesForTasks(_tmpInnerMap);
      }
      return;
    }
    // Builds WHERE taskId IN (?, ?, ...) with one placeholder per key, then binds the keys in
    // key-set order starting at index 1.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`taskId`,`fileId`,`path`,`aciton`,`uploadStatus`,`uploadResult` FROM `UploadFileInfo` WHERE `taskId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = database.query(_stmt);
    try {
      final int _itemKeyIndex = _cursor.getColumnIndex("taskId");
      // If the result has no taskId column, every list is left as it was.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("taskId");
      final int _cursorIndexOfFileId = _cursor.getColumnIndexOrThrow("fileId");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfAction = _cursor.getColumnIndexOrThrow("aciton");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("uploadStatus");
      final int _cursorIndexOfResult = _cursor.getColumnIndexOrThrow("uploadResult");
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          ArrayList<UploadFileInfo> _tmpUploadFileInfoCollection = _map.get(_tmpKey);
          // Rows whose taskId is NULL or not among the keys are skipped.
          if (_tmpUploadFileInfoCollection != null) {
            final String _tmpTaskId;
            _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            final String _tmpAciton;
            _tmpAciton = _cursor.getString(_cursorIndexOfAction);
            final UploadFileInfo _item_1;
            // The constructor takes taskId, path and the aciton column; id, fileId, status and
            // result are then set from the same row.
            _item_1 = new UploadFileInfo(_tmpTaskId,_tmpPath,_tmpAciton);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item_1.id = _tmpId;
            final String _tmpFileId;
            _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
            _item_1.fileId = _tmpFileId;
            final BroadcastData.Status _tmpStatus;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfStatus);
            // The stored ordinal becomes a status again; a value outside the enum's range throws
            // here, while the cursor is still closed by the finally block.
            _tmpStatus = StatusConverter.intToStatus(_tmp);
            _item_1.status = _tmpStatus;
            final String _tmpResult;
            _tmpResult = _cursor.getString(_cursorIndexOfResult);
            _item_1.result = _tmpResult;
            _tmpUploadFileInfoCollection.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * UploadDaoHelper inserts the task and then the files. Each step commits in its own transaction,
   * so a failure while inserting files leaves the task row stored.
   */
  @Override
  public void insertTaskWithFiles(UploadTaskParams taskDetailInfo) {
    UploadDaoHelper.saveTaskWithFiles(UploadDaoImpl.this, taskDetailInfo);
  }

  /**
   * UploadDaoHelper deletes the task row and then its file rows, each in its own transaction.
   */
  @Override
  public void deleteTaskWithFiles(String taskId) {
    UploadDaoHelper.removeTaskCascade(UploadDaoImpl.this, taskId);
  }
}
