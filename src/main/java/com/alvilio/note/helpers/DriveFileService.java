/*
 * Wraps Google Drive REST calls for querying, downloading, creating and updating files in Play
 * services Task objects. Each call runs on one shared single-thread executor, so requests leave
 * the caller's thread and run one at a time in the order they were submitted. A thrown exception
 * fails the returned Task. Create and update results are reduced to a DriveFile holding only the
 * id and name.
 */
package com.alvilio.note.helpers;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.http.FileContent;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.FileList;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class DriveFileService {

    private final Drive drive;
    /**
     * With one worker thread, a slow upload delays every later query or download queued behind it.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    private final String plainTextMimeType ="text/plane";
    private final String unknownMimeType = "application/vnd.google-apps.unknown";


    public DriveFileService(Drive drive) {

        this.drive = drive;
    }

    // escapes backslashes and single quotes for use inside a quoted Drive query value
    private static String escapeQueryValue(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are escaped before quotes, because the other order would double the
        // backslash just added before each quote; for example O'Brien becomes O\'Brien.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * Matches files whose name and MIME type both equal the arguments exactly, searching only the
     * user's drive space.
     */
    public Task<List<DriveFile>> queryFiles( String name,String mimeType) {
        return Tasks.call(executor, new Callable<List<DriveFile>>() {
            @Override
            public List<DriveFile> call() throws Exception {
                List<DriveFile> result = new ArrayList<>();

                // setFields limits the response, so any field not listed there comes back null on
                // each returned file.
                FileList fileList = drive.files().list()
                        .setQ("name = '"+escapeQueryValue(name)+"' and mimeType ='"+escapeQueryValue(mimeType)+"'")
                        .setSpaces("drive")
                        .setFields("files(id, name,size,createdTime,modifiedTime,starred)")
                        .execute();
                // Each matching file becomes one DriveFile holding id, name, modified time and
                // size. No matches gives an empty list.
                for(int i =0;i<fileList.getFiles().size();i++){
                    DriveFile driveFile = new DriveFile();
                    driveFile.setId(fileList.getFiles().get(i).getId());
                    driveFile.setName(fileList.getFiles().get(i).getName());
                    driveFile.setModifiedTime(fileList.getFiles().get(i).getModifiedTime());
                    driveFile.setSize(fileList.getFiles().get(i).getSize());
                    result.add(driveFile);

                }
                return result;
            }
        });
    }

    /**
     * Writes the content of the Drive file with this id into targetFile.
     */
    public Task<Void> downloadFile(final java.io.File targetFile, final String fileId) {
        return Tasks.call(executor, new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // try-with-resources closes the stream whether the download succeeds or throws.
                // The target file is opened for writing, and so created or overwritten, before the
                // request starts.
                try (FileOutputStream outputStream = new FileOutputStream(targetFile)) {
                    drive.files().get(fileId).executeMediaAndDownloadTo(outputStream);
                }
                return null;
            }
        });
    }
    /**
     * Passing null metadata replaces only the content, and the file keeps its Drive name.
     */
    private DriveFile updateFile(String mimeType, java.io.File file,String fileId) throws Exception {
        FileContent io = new FileContent(mimeType, file);
        com.google.api.services.drive.model.File response = drive.files().update(fileId, null, io).execute();
        DriveFile  driveFile = new DriveFile();
        driveFile.setId(response.getId());
        driveFile.setName(response.getName());
        return  driveFile;
    }
    /**
     * A null subFolder puts the new file under "root". Otherwise subFolder is used as the parent
     * id. mimeType is used for both metadata and content, and the Drive name comes from the local
     * file name.
     */
    private DriveFile createFile(String subFolder, String mimeType, java.io.File file) throws Exception {


        List<String> root;
        if (subFolder == null) root = Collections.singletonList("root");
        else root = Collections.singletonList(subFolder);
        com.google.api.services.drive.model.File metadata = new com.google.api.services.drive.model.File()
                .setParents(root)
                .setMimeType(mimeType)
                .setName(file.getName());
        FileContent io = new FileContent(mimeType, file);
        // The create call sends the metadata and the file content in one request.
        com.google.api.services.drive.model.File response = drive.files().create(metadata, io).execute();
        DriveFile  driveFile = new DriveFile();
        driveFile.setId(response.getId());
        driveFile.setName(response.getName());
       return  driveFile;

    }
    /**
     * unusedMimeType is never read; the content is uploaded as mimeType.
     */
    public Task<DriveFile> updateFileAsync(final java.io.File file, final String mimeType, final String fileId, final String unusedMimeType) {
        // Any exception from updateFile fails the returned Task instead of reaching the caller.
        return Tasks.call(executor, () -> updateFile(mimeType,file,fileId));
    }

    public Task<DriveFile> createFileAsync(final java.io.File file, final String mimeType, final String subFolder) {
        // The lambda reorders the arguments to match createFile's order of folder, type and file.
        return Tasks.call(executor, () -> createFile(subFolder, mimeType, file));
    }

}
