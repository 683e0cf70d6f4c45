/*
 * Robolectric shadow for GoogleSignIn whose sign-in state is the static flag signedIn.
 * getLastSignedInAccount answers from the flag. getSignedInAccountFromIntent ignores the intent,
 * sets the flag and returns a task that has already completed. The flag is static and would
 * outlive a test, so the resetter restores it, and a test that wants a signed-out start must set
 * it to false before the code under test asks.
 */
package local.drive;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Google sign-in as Play services would answer it: one account with the two Drive scopes, signed in
 * from the start unless a test sets signedIn to false; the sign-in screen's result signs it in.
 */
@Implements(GoogleSignIn.class)
public class ShadowGoogleSignIn {
    public static boolean signedIn = true;

    private static GoogleSignInAccount account() {
        // A new account object is built on each call, so callers holding one from an earlier call
        // keep a separate instance.
        return GoogleSignInAccount.fromAccountAndScopes(new Account("user@example.com", "com.google"),
                new Scope(Scopes.DRIVE_FILE), new Scope(Scopes.DRIVE_APPFOLDER));
    }

    @Implementation
    protected static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return signedIn ? account() : null;
    }

    @Implementation
    protected static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        signedIn = true;
        return Tasks.forResult(account());
    }

    @Resetter
    public static void reset() {
        signedIn = true;
    }
}
