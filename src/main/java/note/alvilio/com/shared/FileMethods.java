/*
 * Creates empty media files beside the backup JSON, named media_ plus the current time in
 * milliseconds. It also decodes pictures for display: bounds are read first, a power-of-two sample
 * size is chosen, then the picture is decoded and rotated.
 */
package note.alvilio.com.shared;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import app.notes.storage.MediaUtils;

/**
 * The note editor's media files, created in the backup folder next to the notes JSON so that a
 * backup carries them; the rest of the file code is MediaUtils.
 */
public class FileMethods extends MediaUtils {

    public static File createInternalPNGFile(Context context) {
        return createInternalFile(context, ".png");
    }

    public static File createInternalJPGFile(Context context) {
        return createInternalFile(context, ".jpg");
    }

    public static File createInternal3gpFile(Context context) {
        return createInternalFile(context, ".3gp");
    }

    /** the editor's callers write to the file next; a file that cannot be created here fails there */
    private static File createInternalFile(Context context, String extension) {
        File file = new File(getBackupJsonFile(context).getParentFile(), "media_" + System.currentTimeMillis() + extension);
        try {
            // An existing file is returned as it is; an IOException is printed and the File is
            // still returned.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /** the picture scaled down to at least reqWidth x reqHeight, turned upright by its EXIF orientation */
    public static Bitmap decodeSampledBitmapFromResource(Context context, Uri uri, int reqWidth, int reqHeight, int orientation) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The first pass only fills outWidth and outHeight, so a second stream is opened for the
        // real decode.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int sampleSize = 1;
        // For example, a 4000x3000 picture requested at 1000x1000: size 2 passes (2000, 1500), but
        // size 4 would give 750 < 1000, so 2 is used and the bitmap is 2000x1500.
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        // Only the three rotations turn the picture; mirrored and other EXIF values leave it as
        // decoded.
        int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        // A failed decode returns null to the caller.
        if (bitmap == null || degrees == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The filter flag smooths the rotated pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
