/*
 * Shows a lock popup that cannot be cancelled. It compares typed text against the password stored
 * in the package-named SharedPreferences and reports the outcome to an ILockListener. onCreate
 * fetches the theme and screen metrics, then bindViews sizes and wires the input, eye toggle,
 * buttons and recovery link before applyTheme styles them. A wrong entry plays a fade-and-wiggle
 * warning, a correct one reports true and closes, and cancel reports false. The recovery link
 * opens RecoveryActivity when no recovery address is stored; otherwise it mails the password to
 * that address and locks itself behind a one-minute countdown. reload re-reads the stored values
 * between showings.
 */
package app.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import com.tormevel.my.color.note.notepad.R;
import com.alvilio.note.activities.RecoveryActivity;
import com.alvilio.note.helpers.CountdownTimer;
import com.alvilio.note.helpers.ScreenMetrics;

import note.alvilio.com.shared.lock.ILockListener;
import app.notes.storage.AppSettings;
import app.notes.storage.ConnectivityHelper;
import app.notes.storage.NoteStorage;
import toast.ToastUtils;
import ui.DateFormatterKt;
import ui.MailSender;

public class PasswordDialog extends Dialog implements View.OnClickListener {
    private TextView wrongPasswordText;
    /**
     * True from the moment a recovery mail is requested until the countdown ends or the dialog
     * closes; it blocks repeat sends.
     */
    private boolean mailRequested;
    private Context context;
    private ILockListener listener;
    /**
     * Stored password as read by the constructor or reload; an empty string means none was stored.
     */
    private String password;
    /**
     * Stored recovery address; empty means none is set, which switches the link to the setup
     * screen.
     */
    private String recoveryMail;
    private ImageView showToggle;
    private TextView unlockButton;
    private TextView cancelButton;
    private EditText passwordInput;
    private TextView recoveryMailButton;
    private Animation wiggleAnimation;
    /**
     * True while the wrong-password animation runs, so repeat taps on unlock do not stack
     * animations.
     */
    private boolean animating;
    /**
     * Whether the password is currently shown as plain text; flipped by the eye button.
     */
    private boolean passwordVisible;
    private TextView timerText;
    /**
     * Recovery cooldown: 60 × 1000 = 60000 ms, one minute.
     */
    private long timeoutMillis = 60 * 1000;
    /**
     * Countdown for the recovery cooldown; null until the first mail is sent.
     */
    CountdownTimer timer;
    private AppSettings theme;
    private ScreenMetrics screenMetrics;
    private LinearLayout background;
    private TextView title;

    public PasswordDialog(Context context, ILockListener listener) {
        super(context);
        this.mailRequested = false;
        this.context = context;
        this.listener = listener;
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // Both values default to an empty string when absent, so later checks compare with ""
        // rather than null.
        password = prefs.getString("KEY_PASSWORD", "");
        recoveryMail = prefs.getString("KEY_RECOVERY_MAIL", "");
    }

    private void animateWrongPassword() {
        if (!animating) {
            // The sequence fades the warning in over 500 ms, wiggles it, waits 500 ms, then fades
            // it out over 500 ms, about 1.5 s in all.
            wrongPasswordText.animate().alpha(1.f).setDuration(500).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    wrongPasswordText.startAnimation(wiggleAnimation);
                    wrongPasswordText.animate().alpha(0.f).setStartDelay(500).setDuration(500).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // The wiggle is cleared and the flag freed only when the fade-out
                            // ends, so a new warning waits for the previous one to finish.
                            wrongPasswordText.clearAnimation();
                            animating = false;
                        }
                    }).start();
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // The flag is set when the fade-in actually starts and covers the whole chain
                    // until the fade-out ends.
                    animating = true;
                }
            }).start();
        }
    }

    private void bindViews() {
        background = (LinearLayout) findViewById(R.id.dialog_background);
        title = (TextView) findViewById(R.id.password_dialog_title);
        // The left spacer gets the same square size as the eye icon on the right, so the input
        // between them sits centered.
        RelativeLayout.LayoutParams backPressParams = new RelativeLayout.LayoutParams(screenMetrics.getSixtyPercentTopBar(), screenMetrics.getSixtyPercentTopBar());
        backPressParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        Space spaceToEye = (Space) findViewById(R.id.space);
        spaceToEye.setLayoutParams(backPressParams);
        RelativeLayout.LayoutParams rightOptionParams = new RelativeLayout.LayoutParams(screenMetrics.getSixtyPercentTopBar(), screenMetrics.getSixtyPercentTopBar());
        rightOptionParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        rightOptionParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        showToggle = (ImageView) findViewById(R.id.password_dialog_show);
        showToggle.setLayoutParams(rightOptionParams);
        showToggle.setOnClickListener(this);
        showToggle.setImageResource(R.drawable.btn_see);
        RelativeLayout.LayoutParams searchInputParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The input fills only the room between the spacer and the eye icon; both views must have
        // ids for these rules to apply.
        searchInputParams.addRule(RelativeLayout.RIGHT_OF, spaceToEye.getId());
        searchInputParams.addRule(RelativeLayout.LEFT_OF, showToggle.getId());
        passwordInput = (EditText) findViewById(R.id.password_dialog_enter);
        passwordInput.setLayoutParams(searchInputParams);
        passwordInput.setOnFocusChangeListener((view, hasFocus) -> onPasswordFocusChanged(view, hasFocus));
        // Cancel and unlock share one LayoutParams object, so both get the same width from
        // ScreenMetrics.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(screenMetrics.getThirtyTwoWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);
        cancelButton = (TextView) findViewById(R.id.password_dialog_cancel);
        cancelButton.setLayoutParams(buttonParams);
        cancelButton.setOnClickListener(this);
        unlockButton = (TextView) findViewById(R.id.password_dialog_unlock);
        unlockButton.setLayoutParams(buttonParams);
        unlockButton.setOnClickListener(this);
        wrongPasswordText = findViewById(R.id.wrong_password);
        // The warning starts fully transparent and becomes visible only during
        // animateWrongPassword.
        wrongPasswordText.setAlpha(0.f);
        wiggleAnimation = AnimationUtils.loadAnimation(context, R.anim.wiggle_anim);
        animating = false;
        passwordVisible = false;
        recoveryMailButton = findViewById(R.id.set_recovery_mail);
        recoveryMailButton.setOnClickListener(this);
        // The link text tells the user what a tap will do: set up an address when none is stored,
        // otherwise recover the password.
        if (recoveryMail.equals("")) {
            // Flag 0 is the legacy HTML mode, and the u tag underlines the text so it reads as a
            // link.
            recoveryMailButton.setText(Html.fromHtml("<u>" + context.getString(R.string.no_valid_mail) + "</u>", 0));
        } else {
            recoveryMailButton.setText(Html.fromHtml("<u>" + context.getString(R.string.forgot_password) + "</u>", 0));
        }
        timerText = (TextView) findViewById(R.id.recovery_mail_timer);
        timerText.setVisibility(View.GONE);
    }


    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Needs passwordInput to be bound, so it only works after onCreate has run.
        imm.showSoftInput(passwordInput, InputMethodManager.SHOW_IMPLICIT);
    }

    private void onPasswordFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            // Posting defers the keyboard request until the current focus change has been handled.
            passwordInput.post(() -> showKeyboard());
        }
    }

    private void sendRecoveryMail() {
        // Reads the address and password fresh from preferences, so values changed after
        // construction are mailed even if reload was not called.
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        String recoveryMail = prefs.getString("KEY_RECOVERY_MAIL", "");
        String password = prefs.getString("KEY_PASSWORD", "");
        if (!TextUtils.isEmpty(recoveryMail)) {
            NoteStorage.saveData(context);
            // The message body is filled with the app name and the stored password.
            String message = context.getString(R.string.recovery_email_body_message, context.getString(R.string.app_name), password);
            MailSender sender = new MailSender(message, recoveryMail, new MailSender.MailCallback() {
                @Override
                public void onError() {
                    ToastUtils.error(context, context.getString(R.string.email_sending_error), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess() {
                    ToastUtils.success(context, context.getString(R.string.recovery_message_sent), Toast.LENGTH_SHORT).show();
                }
            });
            // The outcome is reported only through the callbacks above, as a toast; this method
            // returns without waiting for it.
            sender.start();
        } else {
            // With no stored address, only an error toast is shown and no mail is sent.
            ToastUtils.error(context, context.getString(R.string.no_valid_mail), Toast.LENGTH_SHORT).show();
        }
    }

    private void applyTheme() {
        Typeface uiTypeface = theme.getUiTypeface();
        int themeColor = theme.getThemeColor();
        int selectedTheme = theme.getSelectedTheme();
        if (background != null) {
            background.setBackgroundResource(context.getResources().getIdentifier("pop_up_" + selectedTheme, "drawable", context.getPackageName()));
        }
        if (title != null) {
            title.setTypeface(uiTypeface);
        }
        if (cancelButton != null) {
            cancelButton.setBackgroundResource(context.getResources().getIdentifier("btn_normal_" + selectedTheme, "drawable", context.getPackageName()));
            cancelButton.setTypeface(uiTypeface);
            cancelButton.setTextColor(themeColor);
        }
        if (unlockButton != null) {
            unlockButton.setBackgroundResource(context.getResources().getIdentifier("btn_normal_" + selectedTheme, "drawable", context.getPackageName()));
            unlockButton.setTypeface(uiTypeface);
            unlockButton.setTextColor(themeColor);
        }
        if (showToggle != null) {
            // The eye icon is tinted with a fixed color resource rather than the theme color.
            showToggle.setColorFilter(context.getColor(R.color.password_show_eye_color));
        }
        if (passwordInput != null) {
            passwordInput.setTypeface(uiTypeface);
            passwordInput.setTextColor(themeColor);
        }
        if (wrongPasswordText != null) {
            wrongPasswordText.setTypeface(uiTypeface);
        }
        if (recoveryMailButton != null) {
            recoveryMailButton.setTypeface(uiTypeface);
        }
    }

    private void setPasswordVisible(boolean visible) {
        if (visible) {
            // A null transformation shows the raw text, and the icon switches to its hide variant.
            passwordInput.setTransformationMethod(null);
            showToggle.setImageResource(R.drawable.btn_no_see);
        } else {
            passwordInput.setTransformationMethod(new PasswordTransformationMethod());
            showToggle.setImageResource(R.drawable.btn_see);
        }
        passwordInput.invalidate();
        passwordInput.requestFocus();
        // Refocuses the input and selects all of it; for a 6-character entry the selection spans 0
        // to 6.
        passwordInput.setSelection(0, passwordInput.getText().length());
    }

    private void startRecoveryTimer() {
        // The link is disabled and dimmed to 40% for the whole cooldown.
        recoveryMailButton.setClickable(false);
        recoveryMailButton.setAlpha(0.4f);
        timerText.setVisibility(View.VISIBLE);
        // Ticks once per second, writing the remaining time; onFinish re-enables the link after 60
        // s.
        timer = new CountdownTimer(timeoutMillis, 1000) {
            @Override
            public void onFinish() {
                resetRecoveryButton();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                timerText.setText(DateFormatterKt.formatDuration(millisUntilFinished));
            }
        }.start();
    }

    private void resetRecoveryButton() {
        recoveryMailButton.setClickable(true);
        recoveryMailButton.setAlpha(1.f);
        timerText.setVisibility(View.GONE);
        // Clearing the flag lets the next tap on the link send another mail.
        mailRequested = false;
    }

    /**
     * Can run before onCreate. The view updates are skipped while the views are still null, and
     * the stored values are kept for later use.
     */
    public void reload() {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            password = prefs.getString("KEY_PASSWORD", "");
            recoveryMail = prefs.getString("KEY_RECOVERY_MAIL", "");
            if (passwordInput != null) {
                // Clears the field so a previous entry is not shown on the next showing.
                passwordInput.setText("");
            }
            if (recoveryMailButton != null) {
                if (recoveryMail.equals("")) {
                    recoveryMailButton.setText(Html.fromHtml("<u>" + context.getString(R.string.no_valid_mail) + "</u>", 0));
                } else {
                    recoveryMailButton.setText(Html.fromHtml("<u>" + context.getString(R.string.forgot_password) + "</u>", 0));
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.password_dialog_cancel: {
                // The listener hears false before the cooldown is stopped and the dialog closed.
                listener.onUnlock(false);
                if (timer != null) {
                    // Stopping the countdown keeps onTick and onFinish from touching the views
                    // after dismissal; resetRecoveryButton then restores the link directly.
                    timer.cancel();
                }
                resetRecoveryButton();
                dismiss();
            }
            ;
            break;
            case R.id.password_dialog_show: {
                if (passwordVisible) {
                    passwordVisible = false;
                } else {
                    passwordVisible = true;
                }
                setPasswordVisible(passwordVisible);
            }
            break;
            case R.id.password_dialog_unlock: {
                // An exact, case-sensitive match against the stored password. Any mismatch plays
                // the warning and keeps the dialog open.
                if (password.equals(passwordInput.getText().toString())) {
                    listener.onUnlock(true);
                    if (timer != null) {
                        timer.cancel();
                    }
                    resetRecoveryButton();
                    dismiss();
                } else {
                    animateWrongPassword();
                }
            }
            ;
            break;
            case R.id.set_recovery_mail: {
                if (recoveryMail.equals("")) {
                    // With no recovery address yet, this opens the screen that sets one up. The
                    // context must be an Activity here, or the cast below throws.
                    Intent i = new Intent(context, RecoveryActivity.class);
                    context.startActivity(i);
                    ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                } else {
                    // Taps are ignored while a mail is pending or the cooldown is running.
                    if (!mailRequested) {
                        mailRequested = true;
                        if (ConnectivityHelper.isInternetAvailable(context)) {
                            sendRecoveryMail();
                            // The cooldown starts right after the send is triggered, whatever the
                            // send's outcome.
                            startRecoveryTimer();
                        } else {
                            // Without a connection nothing was sent, so the flag is cleared and
                            // the user may retry at once.
                            mailRequested = false;
                            ToastUtils.error(context, context.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
            ;
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back press and outside touches cannot close it; within this dialog, only cancel or a
        // correct password do.
        setCancelable(false);
        setContentView(R.layout.dialog_layout_password);
        try {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (NullPointerException er) {
            er.printStackTrace();
        }
        // Fetched before bindViews because its layout sizes come from screenMetrics; applyTheme
        // then needs the bound views.
        theme = AppSettings.getInstance();
        screenMetrics = ScreenMetrics.getInstance();
        bindViews();
        applyTheme();
    }
}
