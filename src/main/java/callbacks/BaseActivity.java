/*
 * Lets every screen inherit the saved language through its base context. It also routes the system
 * back key through a chain of overridable hooks that ends in a fading finish.
 */
package callbacks;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.tormevel.my.color.note.notepad.R;

import app.notes.storage.ColorUtils;

/**
 * Base of the screens: they show in the saved app language (as LoadingActivity does), leaving
 * closes the screen with a fade, and the system back key goes through the back hook, which
 * subclasses override under the name they use.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // The language has to wrap the context here, before onCreate, because resources read later
        // come from this base context.
        super.attachBaseContext(ColorUtils.withSavedLanguage(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with the activity as lifecycle owner and enabled from the start, so it
        // catches back presses while the screen is started, in place of the default handling.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBackPress();
            }
        });
    }

    public void closeActivity() {
        finish();
        // Called right after finish so the fade replaces the default exit animation.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public void goBack() {
        closeActivity();
    }

    public void navigateBack() {
        closeActivity();
    }

    public void handleBackPress() {
        // handleBackPress calls handleBack, which calls handleBackPressed; a subclass that
        // overrides any link replaces every step after it.
        handleBack();
    }

    public void handleBack() {
        handleBackPressed();
    }

    public void handleBackPressed() {
        closeActivity();
    }

    // The header's back icon (ViewHeaderAction).
    public void onHeaderButtonClick() {
        closeActivity();
    }
}
