/*
 * Lets the user store or remove a recovery e-mail address, kept under KEY_RECOVERY_MAIL in the
 * package-named shared preferences, behind a consent overlay. onCreate reads the stored address,
 * then builds the views, themes them and sets up the consent panels, in that order. Saving
 * requires both fields to hold the same valid address, compared ignoring case. Removing goes
 * through a yes/no dialog; confirming it clears the address and the consent flag and shows the
 * overlay again. The overlay stays up until KEY_RECOVERY_CONSENT_ACCEPTED is true, and the user
 * can switch between a short and a full consent panel inside it.
 */
package com.alvilio.note.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;

import toast.ToastUtils;

import callbacks.BaseActivity;

import com.tormevel.my.color.note.notepad.R;
import com.alvilio.note.helpers.HelperManager;
import com.alvilio.note.helpers.ScreenMetrics;

import app.dialog.YesNoDialog;

import me.grantland.widget.AutofitTextView;

import com.alvilio.note.interfaces.YesNoInterfaceListener;

import app.notes.storage.AppSettings;

import ui.ActivityHelper;

public class RecoveryActivity extends BaseActivity implements View.OnClickListener, YesNoInterfaceListener {

    ImageView backgroundImage = null;
    ImageView backButton = null;
    AutofitTextView titleView = null;
    RelativeLayout header = null;

    TextView enterRecoveryText = null;
    TextView reenterRecoveryText = null;

    TextView cancelButton = null;
    TextView saveButton = null;
    TextView removeButton = null;

    LinearLayout buttonHolder = null;

    EditText enterRecoveryEdit = null;
    EditText reenterRecoveryEdit = null;

    TextView mailLabel = null;

    AppSettings theme = null;
    ScreenMetrics metrics = null;
    SharedPreferences prefs = null;
    /**
     * Holds the saved address. onCreate gives it "" when nothing is stored, so setupViews can call
     * methods on it without a null check, and yesNoClicked resets it to "".
     */
    String mail = null;
    /**
     * Created lazily by showForgetDialog and dropped in onDestroy.
     */
    YesNoDialog forgetDialog = null;

    /**
     * Mirrors the stored consent flag; it is written by setupConsent and by the two accept
     * buttons.
     */
    boolean consentAccepted = false;

    @Override
    public void onClick(View view) {
        // One handler serves the header back button, the form buttons and the consent buttons; the
        // back and cancel ids share the goBack branch.
        switch (view.getId()) {
            case R.id.header_back_button:
            case R.id.recovery_cancel_button:
                goBack();
                break;
            case R.id.recovery_save_button:
                if(enterRecoveryEdit.getText().toString().equalsIgnoreCase(reenterRecoveryEdit.getText().toString())
                        &&
                        (isValidEmail(enterRecoveryEdit.getText().toString())&&isValidEmail(reenterRecoveryEdit.getText().toString()))
                        ||
                        (enterRecoveryEdit.getText().toString().equals("")&&reenterRecoveryEdit.getText().toString().equals(""))
                    ){
                    mail = enterRecoveryEdit.getText().toString();

                    // Two empty fields get past the check above but end here with the same warning
                    // the else branch shows, so an empty address is never written.
                    if(mail.equals("")){
                        ToastUtils.warning(getApplicationContext(), getString(R.string.recovery_warning), Toast.LENGTH_SHORT).show();
                        break;
                    }

                    // The first field's text is stored as typed, so its casing wins when the two
                    // entries differ only in case.
                    prefs.edit().putString("KEY_RECOVERY_MAIL", enterRecoveryEdit.getText().toString()).apply();
                    // The label gets the new address but stays hidden, as it does in setupViews
                    // when an address exists.
                    mailLabel.setVisibility(View.INVISIBLE);
                    mailLabel.setText(mail);
                    // Drops focus and the keyboard and dims both fields, the same state the screen
                    // starts in.
                    resetEditFields();
                    ToastUtils.success(this, getString(R.string.recovery_saved), Toast.LENGTH_SHORT).show();
                }else{
                    ToastUtils.warning(this, getString(R.string.recovery_warning), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.recovery_remove_button:
                showForgetDialog();
                break;

            case R.id.recovery_mail_consent_full_close:
                // Closing the full text goes back to the short panel; the overlay behind both
                // stays visible, so consent is still required.
                fullConsentHolder.setVisibility(View.GONE);
                shortConsentHolder.setVisibility(View.VISIBLE);
                break;
            case R.id.recovery_mail_consent_accept:
                // This is the same preferences file as prefs, so yesNoClicked's reset of this
                // key is seen by setupConsent.
                getSharedPreferences(getPackageName(), Activity.MODE_PRIVATE).edit().putBoolean("KEY_RECOVERY_CONSENT_ACCEPTED", true).apply();
                // Accepting hides the whole overlay. The full-panel accept below does the same
                // after also switching back to the short panel.
                consentBackground.setVisibility(View.GONE);
                consentAccepted = true;
                break;
            case R.id.recovery_mail_consent_full_accept:
                fullConsentHolder.setVisibility(View.GONE);
                shortConsentHolder.setVisibility(View.VISIBLE);
                getSharedPreferences(getPackageName(), Activity.MODE_PRIVATE).edit().putBoolean("KEY_RECOVERY_CONSENT_ACCEPTED", true).apply();
                consentBackground.setVisibility(View.GONE);
                consentAccepted = true;
                break;
        }
    }

    /**
     * Sizes the header from the top-bar height and wires the controls to onClick. It must run
     * after mail is read, since it fills both fields and the label from it.
     */
    private void setupViews(){
        int size = metrics.getTopBarHeight();
        header = findViewById(R.id.header);
        header.getLayoutParams().height = size;
        backgroundImage = findViewById(R.id.image_view_background);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        backButton = findViewById(R.id.header_back_button);
        backButton.setLayoutParams(layoutParams);
        backButton.setOnClickListener(this);

        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, metrics.getTopBarHeight());
        titleView = findViewById(R.id.header_title);
        titleView.setLayoutParams(layoutParams1);
        titleView.setGravity(Gravity.CENTER);
        int side = header.getLayoutParams().height;
        // Padding both sides by the header height keeps the centred title clear of the square back
        // button; with a 56px bar the text area is the width minus 112px.
        titleView.setPadding(side, 0,side , 0);

        enterRecoveryText = findViewById(R.id.enter_recovery_text);
        reenterRecoveryText = findViewById(R.id.reenter_recovery_text);

        // Cancel, save and remove share this width from ScreenMetrics, so the buttons in the row
        // match.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(metrics.getThirtyFiveWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
        cancelButton = findViewById(R.id.recovery_cancel_button);
        cancelButton.setLayoutParams(layoutParams2);
        cancelButton.setOnClickListener(this);
        saveButton = findViewById(R.id.recovery_save_button);
        saveButton.setLayoutParams(layoutParams2);
        saveButton.setOnClickListener(this);

        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        removeButton = findViewById(R.id.recovery_remove_button);
        removeButton.setLayoutParams(layoutParams3);
        removeButton.setOnClickListener(this);
        // Full-width params for the two edit fields.
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        removeButton = findViewById(R.id.recovery_remove_button);
        removeButton.setLayoutParams(layoutParams2);
        removeButton.setOnClickListener(this);

        enterRecoveryEdit = findViewById(R.id.enter_recovery_edit);
        enterRecoveryEdit.setLayoutParams(layoutParams4);
        enterRecoveryEdit.setText(mail);
        enterRecoveryEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // resetEditFields dims both fields to half alpha. The first keystroke in this
                // field brings both back to full opacity, and the check skips the calls once they
                // already are.
                if(enterRecoveryEdit.getAlpha() != 1f){
                    enterRecoveryEdit.setAlpha(1f);
                    reenterRecoveryEdit.setAlpha(1f);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        reenterRecoveryEdit = findViewById(R.id.reenter_recovery_edit);
        reenterRecoveryEdit.setLayoutParams(layoutParams4);
        reenterRecoveryEdit.setText(mail);
        reenterRecoveryEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Typing in the second field restores the alpha of the two label texts above the
                // fields.
                enterRecoveryText.setAlpha(1f);
                reenterRecoveryText.setAlpha(1f);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Starts with both fields dimmed and unfocused even when they show the saved address.
        resetEditFields();

        buttonHolder = findViewById(R.id.recovery_button_holder);
        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The gap above the button row is a fifth of the button width, rounded down; a 350px
        // button gives a 70px margin.
        layoutParams5.setMargins(0, (int)Math.floor(layoutParams2.width * .2f),0,0);
        buttonHolder.setLayoutParams(layoutParams5);

        mailLabel = findViewById(R.id.recovery_mail_label);
        // With no stored address the label explains that; otherwise it receives the address but is
        // left invisible.
        if(mail.equalsIgnoreCase("")){
            mailLabel.setText(getString(R.string.no_valid_mail));
        }else{
            mailLabel.setVisibility(View.INVISIBLE);
            mailLabel.setText(mail);
        }
    }

    /**
     * Returns false for null and otherwise requires Android's built-in EMAIL_ADDRESS pattern to
     * match the whole text.
     */
    public static boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Clears focus and hides the keyboard for each field, then dims both; the text watchers in
     * setupViews undo the dimming on the next edit.
     */
    private void resetEditFields(){
        enterRecoveryEdit.clearFocus();
        hideKeyboard(enterRecoveryEdit);
        reenterRecoveryEdit.clearFocus();
        hideKeyboard(reenterRecoveryEdit);
        enterRecoveryEdit.setAlpha(.5f);
        reenterRecoveryEdit.setAlpha(.5f);
    }

    /**
     * Hides the soft keyboard for the window the given view is attached to.
     */
    public void hideKeyboard(View view) {
        ((InputMethodManager) getSystemService
                (INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Views of the consent overlay, found in setupConsent and its two helpers.
     */
    TextView consentAcceptButton = null;
    TextView fullConsentAcceptButton = null;
    ImageView fullConsentCloseButton = null;
    TextView consentText = null;
    RelativeLayout consentBackground = null;

    /**
     * The short and full panels are shown one at a time; the spans and click branches swap their
     * visibility.
     */
    RelativeLayout shortConsentHolder = null;
    RelativeLayout fullConsentHolder = null;

    /**
     * Link span in the full consent text that opens a fixed web page through an ACTION_VIEW
     * intent.
     */
    class PrivacyPolicyLinkSpan extends ClickableSpan {

        @Override
        public void onClick(View view) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://www.mailgun.com/privacy-policy/"));
            startActivity(i);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Replaces the default link look with a fixed colour and an underline, the same in all
            // three spans.
            ds.setColor(Color.parseColor("#009688"));
            ds.setUnderlineText(true);
        }
    }

    /**
     * Link span in the short consent text that swaps the short panel for the full one.
     */
    class ShowFullConsentSpan extends ClickableSpan {

        @Override
        public void onClick(View view) {
            shortConsentHolder.setVisibility(View.GONE);
            fullConsentHolder.setVisibility(View.VISIBLE);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#009688"));
            ds.setUnderlineText(true);
        }
    }

    /**
     * Second link span in the short text; it hands the activity to HelperManager to open its
     * privacy policy link.
     */
    class HelperLinkSpan extends ClickableSpan {

        @Override
        public void onClick(View view) {
            HelperManager.Companion.openPrivacyPolicyLink(RecoveryActivity.this);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#009688"));
            ds.setUnderlineText(true);
        }
    }

    /**
     * Builds the full consent panel hidden and turns its '*'-marked part into a
     * PrivacyPolicyLinkSpan.
     */
    private void setupFullConsent(){
        Typeface typeface = theme.getUiTypeface();
        fullConsentHolder = findViewById(R.id.recovery_mail_consent_full_holder);
        fullConsentHolder.setVisibility(View.GONE);

        fullConsentCloseButton = findViewById(R.id.recovery_mail_consent_full_close);
        fullConsentCloseButton.setColorFilter(Color.RED);
        fullConsentCloseButton.setOnClickListener(this);
        fullConsentAcceptButton = findViewById(R.id.recovery_mail_consent_full_accept);
        fullConsentAcceptButton.setOnClickListener(this);
        fullConsentAcceptButton.setTypeface(typeface);

        TextView consentText = findViewById(R.id.recovery_mail_consent_text_long);
        consentText.setTypeface(typeface);

        // The part between the '*' markers becomes the privacy policy link
        String consent = getString(R.string.consent_long_text,getString(R.string.app_name));
        // The text must hold exactly two '*' markers. Offsets are taken before the markers are
        // stripped, so the closing offset is lowered by one for the removed opening marker. In "a
        // *bc* d", start is 2 and lastIndexOf is 5, giving end 4, and "bc" sits at 2..4 in "a bc
        // d".
        int start = consent.indexOf("*");
        int end = consent.lastIndexOf("*")-1;

        consent = consent.replace("*","");

        Spannable sp = new SpannableString(consent);
        ClickableSpan clickableSpan = new PrivacyPolicyLinkSpan();
        sp.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        consentText.setText(sp);
        consentText.setMovementMethod(LinkMovementMethod.getInstance());
        // Keeps LinkMovementMethod from tinting the tapped link.
        consentText.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Builds the short panel pinned to the bottom. Its '*' part opens the full panel and its '#'
     * part opens the helper link.
     */
    private void setupShortConsent(){
        Typeface typeface = theme.getUiTypeface();

        shortConsentHolder = findViewById(R.id.recovery_mail_consent_short_holder);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pins the short consent to the bottom.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
        shortConsentHolder.setLayoutParams(params);

        consentText = findViewById(R.id.recovery_mail_consent_text);
        consentText.setTypeface(typeface);

        // '*' and '#' mark the two clickable parts of the text
        String consent = getString(R.string.consent_short_text);
        // The same offset rule as in setupFullConsent applies. The '*' offsets are read before the
        // '#' markers are stripped, so they stay right only when both '#' markers come after the
        // '*' part. The '#' offsets are read after the '*' removal and need no further shift.
        int start = consent.indexOf("*");
        int end = consent.lastIndexOf("*")-1;
        consent = consent.replace("*","");

        int startSpanLock = consent.indexOf("#");
        int endSpanLock = consent.lastIndexOf("#")-1;
        consent = consent.replace("#","");

        Spannable sp = new SpannableString(consent);
        ClickableSpan clickableSpan = new ShowFullConsentSpan();
        sp.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        clickableSpan = new HelperLinkSpan();
        sp.setSpan(clickableSpan, startSpanLock, endSpanLock, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        consentText.setText(sp);
        consentText.setMovementMethod(LinkMovementMethod.getInstance());
        consentText.setHighlightColor(Color.TRANSPARENT);

        consentAcceptButton = findViewById(R.id.recovery_mail_consent_accept);
        consentAcceptButton.setOnClickListener(this);
        consentAcceptButton.setTypeface(typeface);
    }

    /**
     * Rebuilds both panels, hiding the full one, and shows the overlay only when the stored
     * consent flag is false. yesNoClicked calls it again after clearing that flag.
     */
    private void setupConsent(){
        consentBackground = findViewById(R.id.consent_bg);
        consentBackground.setVisibility(View.GONE);
        setupShortConsent();
        setupFullConsent();
        consentAccepted = getSharedPreferences(getPackageName(), Activity.MODE_PRIVATE).getBoolean("KEY_RECOVERY_CONSENT_ACCEPTED", false);
        if (!consentAccepted) {
            consentBackground.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the typeface, theme index and colour from AppSettings and applies them. Background and
     * button drawables are looked up by name, so index 3 selects "bg3" and "btn_normal_3". The
     * null checks let it run before setupViews, though onCreate calls it after.
     */
    private void applyTheme(){
        theme = AppSettings.getInstance();
        Typeface typeface = theme.getUiTypeface();
        int index = theme.getSelectedTheme();
        int color = theme.getThemeColor();
        if (backgroundImage != null) {
            backgroundImage.setImageResource(getResources().getIdentifier("bg" + index, "drawable", getPackageName()));
        }
        if (titleView != null) {
            titleView.setTypeface(typeface);
            titleView.setTextColor(color);
        }
        if (backButton != null) {
            backButton.setColorFilter(color);
        }
        if (enterRecoveryText != null) {
            enterRecoveryText.setTypeface(typeface);
            enterRecoveryText.setTextColor(color);
        }
        if (reenterRecoveryText != null) {
            reenterRecoveryText.setTypeface(typeface);
            reenterRecoveryText.setTextColor(color);
        }
        if(cancelButton != null){
            cancelButton.setTypeface(typeface);
            cancelButton.setTextColor(color);
            cancelButton.setBackgroundResource(getResources().getIdentifier("btn_normal_" + index, "drawable", getPackageName()));
        }
        if(saveButton != null){
            saveButton.setTypeface(typeface);
            saveButton.setTextColor(color);
            saveButton.setBackgroundResource(getResources().getIdentifier("btn_normal_" + index, "drawable", getPackageName()));
        }
        if(removeButton != null){
            removeButton.setTypeface(typeface);
            removeButton.setTextColor(color);
            removeButton.setBackgroundResource(getResources().getIdentifier("btn_normal_" + index, "drawable", getPackageName()));
        }
        if(enterRecoveryEdit != null){
            enterRecoveryEdit.setTypeface(typeface);
            enterRecoveryEdit.setTextColor(color);
        }
        if(reenterRecoveryEdit != null){
            reenterRecoveryEdit.setTypeface(typeface);
            reenterRecoveryEdit.setTextColor(color);
        }
        if(mailLabel != null){
            mailLabel.setTypeface(typeface);
            mailLabel.setTextColor(color);
        }
    }

    /**
     * The dialog is built once and reused, and request code 1000 is what yesNoClicked checks.
     * The isShowing guard keeps a second tap from showing it twice.
     */
    private void showForgetDialog(){
        if(forgetDialog == null){
            forgetDialog = new YesNoDialog(this, this,1000, getString(R.string.recovery_forget_question),
                    getString(R.string.text_no),
                    getString(R.string.text_yes));
        }
        if(!forgetDialog.isShowing()){
            forgetDialog.show();
        }
    }

    @Override
    public void yesNoClicked(boolean result, int requestCode) {
        // Only the forget dialog's code 1000 is handled, and a "no" answer changes nothing.
        if(requestCode == 1000){
            if(result){
                // Clears the consent flag as well, so after removal the user must accept again
                // before entering a new address.
                prefs.edit().putBoolean("KEY_RECOVERY_CONSENT_ACCEPTED", false).apply();
                prefs.edit().putString("KEY_RECOVERY_MAIL", "").apply();
                mail = "";
                mailLabel.setText(getString(R.string.no_valid_mail));
                // Clearing the fields fires both text watchers, which set the fields and labels
                // back to full alpha.
                enterRecoveryEdit.setText("");
                reenterRecoveryEdit.setText("");
                // Re-runs the consent setup, which reads the just-cleared flag and shows the
                // overlay.
                setupConsent();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Edge-to-edge is enabled before super.onCreate, and insets are applied right after the
        // layout is set.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recovery);

        ActivityHelper.applyWindowInsets(this, null, null);

        theme = AppSettings.getInstance();
        metrics = ScreenMetrics.getInstance();

        // The same preferences file the consent code opens by package name.
        prefs = getSharedPreferences(getPackageName(), Activity.MODE_PRIVATE);

        mail = prefs.getString("KEY_RECOVERY_MAIL", "");

        // setupViews needs mail and applyTheme needs the views it styles; setupConsent comes last
        // and reads the consent flag itself.
        setupViews();
        applyTheme();
        setupConsent();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Dismisses a showing dialog and clears the reference, so no dialog stays open on the
        // destroyed activity.
        if(forgetDialog != null){
            if(forgetDialog.isShowing()){
                forgetDialog.dismiss();
            }
            forgetDialog = null;
        }
    }
}
