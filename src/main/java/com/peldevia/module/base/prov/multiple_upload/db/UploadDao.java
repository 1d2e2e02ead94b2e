/*
 * Declares the reads and writes for upload tasks and their files, keyed by taskId.
 * updateFileStatus takes the status as a raw int. The WithFiles methods cover a task together with
 * its file rows.
 */
package com.peldevia.module.base.prov.multiple_upload.db;

import java.util.List;

public interface UploadDao {

    void insertFiles(List<UploadFileInfo> files);

    void insertTask(UploadTaskInfo uploadTaskInfo);

    void updateFileStatus(String taskId, String path, int status, String result);

    void deleteTask(String taskId);

    void deleteFiles(String taskId);

    UploadTaskParams getTaskWithFiles(String taskId);

    void insertTaskWithFiles(UploadTaskParams taskParams);

    void deleteTaskWithFiles(String taskId);
}
