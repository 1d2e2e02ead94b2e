/*
 * Builds the combined task-and-files writes from single-table UploadDao calls. Saving inserts the
 * task row before its file rows. Removal deletes the task row, then every file row with the same
 * taskId.
 */
package com.peldevia.module.base.prov.multiple_upload.db;

import java.util.List;

public abstract class UploadDaoHelper {

    /**
     * 按照正确的顺序插入 FileInfo 和 TaskInfo
     */
    public static void saveTaskWithFiles(UploadDao uploadDao, UploadTaskParams uploadTaskParams) {
        UploadTaskInfo taskInfo = uploadTaskParams.uploadTaskInfo;
        uploadDao.insertTask(taskInfo);
        List<UploadFileInfo> updateFiles = uploadTaskParams.updateFiles;
        uploadDao.insertFiles(updateFiles);
    }

    /**
     * 删除 TaskInfo 及其 FileInfo
     */
    public static void removeTaskCascade(UploadDao uploadDao, String taskId) {
        uploadDao.deleteTask(taskId);
        uploadDao.deleteFiles(taskId);
    }

}
