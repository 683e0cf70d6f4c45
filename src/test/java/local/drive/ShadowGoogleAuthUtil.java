/*
 * Robolectric shadow for GoogleAuthUtil.getToken, used by tests that list it among their shadows.
 * The context and scope are ignored, and the token depends only on the account name.
 */
package local.drive;

import android.content.Context;

import com.google.android.gms.auth.GoogleAuthUtil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The signed-in account's OAuth token, which Play services would hand out; the local Drive ignores it. */
@Implements(GoogleAuthUtil.class)
public class ShadowGoogleAuthUtil {
    @Implementation
    protected static String getToken(Context context, String accountName, String scope) {
        return "local-token-" + accountName;
    }
}
