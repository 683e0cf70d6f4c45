/*
 * Keeps the notes JSON and the note media together in one backup folder under internal storage,
 * and moves bytes into and out of that folder. zipBackup packs the folder's plain files into one
 * zip beside it. saveViewAsPng renders a view into a PNG inside the folder. saveImageToGallery
 * copies a file out to the shared Pictures collection through MediaStore. getBackupDir creates the
 * folder on demand, so callers can rely on it existing, and the stream copying in this class goes
 * through copy.
 */
package app.notes.storage;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;

import com.tormevel.my.color.note.notepad.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The app's files: the notes JSON and the note media live in "<files dir>/backup/", which is what
 * a backup zips and a restore unpacks.
 */
public class MediaUtils {

    static final String BACKUP_DIR = "backup";
    static final String NOTES_FILE = "notes.json";

    public static String getFilesDirPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    static File getBackupDir(Context context) {
        File dir = new File(context.getFilesDir(), BACKUP_DIR);
        // mkdirs runs on every lookup and its result is ignored; when the folder already exists it
        // returns false and changes nothing, so callers get the same File either way.
        dir.mkdirs();
        return dir;
    }

    public static File getBackupJsonFile(Context context) {
        return new File(getBackupDir(context), NOTES_FILE);
    }

    /**
     * content: URIs ask the resolver for the type. Any other URI is mapped from its extension,
     * which is lowercased so that "photo.PNG" and "photo.png" look up the same key.
     */
    public static String getMimeType(Context context, Uri uri) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return context.getContentResolver().getType(uri);
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
    }

    /**
     * Returns everything after the last separator. When the separator does not occur, lastIndexOf
     * gives -1 and the whole text comes back; for example, "a/b/c.png" with '/' gives "c.png".
     */
    public static String lastSegment(String text, char separator) {
        return text.substring(text.lastIndexOf(separator) + 1);
    }

    /** copies the file into the shared Pictures/<folder> collection */
    public static void saveImageToGallery(Context context, String path, String folder) throws IOException {
        File source = new File(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, source.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, getMimeType(context, Uri.fromFile(source)));
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + folder);
        Uri target = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (target == null) throw new IOException("MediaStore insert failed");
        try (InputStream in = new FileInputStream(source);
             OutputStream out = context.getContentResolver().openOutputStream(target)) {
            if (out == null) throw new IOException("MediaStore output unavailable");
            copy(in, out);
        }
    }

    /** zips the backup folder into "<files dir>/<backup_file_name_we>" and returns that path; no file stands there when zipping failed */
    public static String zipBackup(Context context) {
        File zip = new File(context.getFilesDir(), context.getString(R.string.backup_file_name_we));
        // Any IOException, including the case where the zip path cannot be opened as a file, lands
        // in the catch. The catch logs and deletes the zip, so callers must check whether the file
        // exists, not whether the path is null.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            File[] files = getBackupDir(context).listFiles();
            if (files != null) {
                for (File file : files) {
                    // Subfolders are skipped and entries use bare names, so the zip is flat, with
                    // notes.json and each media file at its root.
                    if (!file.isFile()) continue;
                    out.putNextEntry(new ZipEntry(file.getName()));
                    try (InputStream in = new FileInputStream(file)) {
                        copy(in, out);
                    }
                    out.closeEntry();
                }
            }
        } catch (IOException e) {
            Log.e("MediaUtils", "zipBackup: " + e.getMessage());
            zip.delete();
        }
        return zip.getAbsolutePath();
    }

    /** draws the view into a PNG in the backup folder and returns its path */
    public static String saveViewAsPng(Context context, View view) {
        // A view that has not been laid out reports 0×0, which createBitmap rejects, so each side
        // is clamped to at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(getBackupDir(context), "drawing_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // Callers must check for null, which means the PNG could not be written.
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * Copies until read returns -1 and leaves both streams open, so zipBackup can keep writing
     * later entries to the same ZipOutputStream.
     */
    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) out.write(buffer, 0, read);
    }
}
