/*
 * Deletes each listed path that names an existing regular file, skipping directories and paths
 * absent from disk; an empty list does nothing.
 */
package note.alvilio.com.shared;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

/**
 * File clean-up for deleted notes.
 */
public class HelperManagerShared {

    /** deletes a note's media files (content:// entries are not the app's files and stay) */
    public static void deleteFile(Context context, ArrayList<String> paths) {
        for (String path : paths) {
            File file = new File(path);
            if (file.isFile()) file.delete();
        }
    }
}
