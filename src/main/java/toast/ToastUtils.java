/*
 * Every short form delegates to the same kind's long form with Toast.LENGTH_SHORT, and all four
 * long forms make the identical Toast.makeText call, so here the kind only picks a method name,
 * not a look. Nothing appears until the caller calls show() on the returned Toast.
 */
package toast;

import android.content.Context;
import android.widget.Toast;

/**
 * The app's toasts by kind (error, success, info, warning); each is a plain platform Toast, short
 * unless a duration is given. The caller shows it.
 */
public class ToastUtils {

    public static Toast error(Context context, CharSequence message) {
        return error(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * duration goes straight to Toast.makeText, which takes Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG.
     */
    public static Toast error(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast success(Context context, CharSequence message) {
        return success(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast success(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast info(Context context, CharSequence message) {
        return info(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast info(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast warning(Context context, CharSequence message) {
        return warning(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast warning(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }
}
