package local.drive;

import android.accounts.Account;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.Scope;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Google sign-in as Play services would answer it: one account, signed in with the two Drive scopes. */
@Implements(GoogleSignIn.class)
public class ShadowGoogleSignIn {
    @Implementation
    protected static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return GoogleSignInAccount.fromAccountAndScopes(new Account("user@example.com", "com.google"),
                new Scope(Scopes.DRIVE_FILE), new Scope(Scopes.DRIVE_APPFOLDER));
    }
}
