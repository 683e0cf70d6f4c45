/*
 * Lets the user set, change or remove the notes password, which is kept under "KEY_PASSWORD" in
 * the app's private SharedPreferences. onCreate reads the stored value, and initViews puts it into
 * both fields, so that read must come first. Save checks that the two fields match and that the
 * length is 4 to 10 before storing. Remove asks through a YesNoDialog whose answer comes back to
 * yesNoClicked. The eye button switches both fields between masked and plain text together.
 */
package com.alvilio.note.activities;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.core.content.ContextCompat;

import com.tormevel.my.color.note.notepad.R;
import com.alvilio.note.helpers.ScreenMetrics;

import app.dialog.YesNoDialog;

import com.alvilio.note.interfaces.YesNoInterfaceListener;

import app.notes.storage.AppSettings;
import app.notes.storage.NoteStorage;
import app.notes.storage.NoteUtils;

import ui.ActivityHelper;

import callbacks.BaseActivity;

import toast.ToastUtils;

public class PasswordActivity extends BaseActivity implements View.OnClickListener, YesNoInterfaceListener {

	ImageView background;
	AppSettings theme;
	ScreenMetrics metrics;
	RelativeLayout header;
	ImageView backButton;
	TextView title;

	TextView enterPasswordLabel, reenterPasswordLabel;
	TextView cancelButton, saveButton, removeButton;
	EditText enterPasswordEdit, reenterPasswordEdit;
	LinearLayout buttonHolder;
	ImageView showPasswordButton;

	Drawable showDrawable, hideDrawable;
	YesNoDialog confirmDialog;
	SharedPreferences prefs;
	/**
	 * Holds the stored password, or an empty string when none is set, both as loaded at startup
	 * and after each save or removal.
	 */
	String password;

	/**
	 * Starts false to match the show icon set in initViews; each tap of the eye button flips it.
	 */
	private boolean passwordVisible;

	/**
	 * Sizes every control from ScreenMetrics. Cancel and save each take the thirty-five width,
	 * while remove and both fields take twice that. It also loads the two eye icons.
	 */
	private void initViews() {
		int topBarHeight = this.metrics.getTopBarHeight();
		this.header = findViewById(R.id.header);
		this.header.getLayoutParams().height = topBarHeight;
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(topBarHeight, topBarHeight);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		this.backButton = findViewById(R.id.header_back_button);
		this.backButton.setLayoutParams(layoutParams);
		this.backButton.setOnClickListener(this);
		RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, this.metrics.getTopBarHeight());
		this.title = findViewById(R.id.header_title);
		this.title.setLayoutParams(layoutParams2);
		this.title.setGravity(Gravity.CENTER);
		this.enterPasswordLabel = findViewById(R.id.enter_password_text);
		this.reenterPasswordLabel = findViewById(R.id.reenter_password_text);

		LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(this.metrics.getThirtyFiveWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
		this.cancelButton = findViewById(R.id.password_cancel_button);
		this.cancelButton.setLayoutParams(layoutParams3);
		this.cancelButton.setOnClickListener(this);
		this.saveButton = findViewById(R.id.password_save_button);
		this.saveButton.setLayoutParams(layoutParams3);
		this.saveButton.setOnClickListener(this);

		LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(this.metrics.getThirtyFiveWidth() * 2, LinearLayout.LayoutParams.WRAP_CONTENT);
		this.removeButton = findViewById(R.id.password_remove_button);
		this.removeButton.setLayoutParams(layoutParams4);
		this.removeButton.setOnClickListener(this);
		this.enterPasswordEdit = findViewById(R.id.enter_password_edit);
		this.enterPasswordEdit.setLayoutParams(layoutParams4);
		// Both fields start with the current password, so opening the screen with a password set
		// and saving at once keeps it unchanged.
		this.enterPasswordEdit.setText(this.password);
		this.reenterPasswordEdit = findViewById(R.id.reenter_password_edit);
		this.reenterPasswordEdit.setLayoutParams(layoutParams4);
		this.reenterPasswordEdit.setText(this.password);
		this.buttonHolder = findViewById(R.id.password_button_holder);
		LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The button row's top margin is a fifth of one button's width; a width of 300 gives
		// floor(60.0) = 60.
		layoutParams5.setMargins(0, (int) Math.floor(layoutParams3.width * 0.2f), 0, 0);
		this.buttonHolder.setLayoutParams(layoutParams5);
		this.showPasswordButton = findViewById(R.id.password_show_button);
		RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(this.metrics.getSixtyPercentTopBar(),
				this.metrics.getSixtyPercentTopBar());
		layoutParams6.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		// The eye button sits half its own width from the right edge; 80 wide gives a margin of
		// 40.
		layoutParams6.setMargins(0, 0, (int) Math.floor(layoutParams6.width * 0.5f), 0);
		this.showPasswordButton.setLayoutParams(layoutParams6);
		this.showPasswordButton.setOnClickListener(this);
		this.hideDrawable = ContextCompat.getDrawable(this, R.drawable.btn_no_see);
		this.showDrawable = ContextCompat.getDrawable(this, R.drawable.btn_see);
		this.showPasswordButton.setImageDrawable(this.showDrawable);
		this.passwordVisible = false;
	}

	/**
	 * Checks for a match first, so mismatched fields warn about the mismatch even when the length
	 * is also wrong. "abc" typed twice fails the length check, while "abcd" passes.
	 */
	private boolean validatePasswords() {
		String newPassword = this.enterPasswordEdit.getText().toString();
		if (!newPassword.equals(this.reenterPasswordEdit.getText().toString())) {
			ToastUtils.warning(this, getString(R.string.password_dont_match), Toast.LENGTH_SHORT).show();
			return false;
		} else if (newPassword.length() < 4 || newPassword.length() > 10) {
			ToastUtils.warning(this, getString(R.string.password_length_warning), Toast.LENGTH_SHORT).show();
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Stores an empty string instead of deleting the key, so later reads get "" just as if no
	 * password had ever been set. It then clears both fields and calls
	 * NoteUtils.clearCheckedNotes.
	 */
	private void removePassword() {
		this.password = "";
		this.prefs.edit().putString("KEY_PASSWORD", this.password).apply();
		this.enterPasswordEdit.setText(this.password);
		this.reenterPasswordEdit.setText(this.password);
		NoteUtils.clearCheckedNotes(this);
		ToastUtils.info(this, getString(R.string.remove_password_confirmation), Toast.LENGTH_SHORT).show();
	}

	/**
	 * Every view is null-checked, so this only styles views that initViews has already found.
	 */
	private void applyTheme() {
		this.theme = AppSettings.getInstance();
		Typeface uiTypeface = this.theme.getUiTypeface();
		int selectedTheme = this.theme.getSelectedTheme();
		int themeColor = this.theme.getThemeColor();
		if (this.background != null) {
			this.background.setImageResource(getResources().getIdentifier("bg" + selectedTheme, "drawable", getPackageName()));
		}
		if (this.title != null) {
			this.title.setTypeface(uiTypeface);
			this.title.setTextColor(themeColor);
		}
		if (this.backButton != null) {
			this.backButton.setColorFilter(themeColor);
		}
		if (this.enterPasswordLabel != null) {
			this.enterPasswordLabel.setTypeface(uiTypeface);
			this.enterPasswordLabel.setTextColor(themeColor);
		}
		if (this.reenterPasswordLabel != null) {
			this.reenterPasswordLabel.setTypeface(uiTypeface);
			this.reenterPasswordLabel.setTextColor(themeColor);
		}
		if (this.cancelButton != null) {
			this.cancelButton.setTypeface(uiTypeface);
			this.cancelButton.setTextColor(themeColor);
			// The button background resource name is built from a prefix and the theme number, for
			// example "btn_normal_" + 3 gives btn_normal_3. getIdentifier returns 0 if no drawable
			// has that name.
			this.cancelButton.setBackgroundResource(getResources().getIdentifier("btn_normal_" + selectedTheme, "drawable", getPackageName()));
		}
		if (this.saveButton != null) {
			this.saveButton.setTypeface(uiTypeface);
			this.saveButton.setTextColor(themeColor);
			this.saveButton.setBackgroundResource(getResources().getIdentifier("btn_normal_" + selectedTheme, "drawable", getPackageName()));
		}
		if (this.removeButton != null) {
			this.removeButton.setTypeface(uiTypeface);
			this.removeButton.setTextColor(themeColor);
			this.removeButton.setBackgroundResource(getResources().getIdentifier("btn_normal_" + selectedTheme, "drawable", getPackageName()));
		}
		if (this.enterPasswordEdit != null) {
			this.enterPasswordEdit.setTypeface(uiTypeface);
			this.enterPasswordEdit.setTextColor(themeColor);
		}
		if (this.reenterPasswordEdit != null) {
			this.reenterPasswordEdit.setTypeface(uiTypeface);
			this.reenterPasswordEdit.setTextColor(themeColor);
		}
		if (this.showPasswordButton != null) {
			this.showPasswordButton.setColorFilter(themeColor);
		}
	}

	/**
	 * The dialog is built once and reused, and it is not shown a second time while already open.
	 */
	private void showRemoveConfirmDialog() {
		if (this.confirmDialog == null) {
			// 1000 is the type this dialog reports back, and yesNoClicked only acts on that type.
			this.confirmDialog = new YesNoDialog(this, this, 1000, getString(R.string.remove_password_question),
					getString(R.string.text_no), getString(R.string.text_yes));
		}
		if (!this.confirmDialog.isShowing()) {
			this.confirmDialog.show();
		}
	}

	/**
	 * Changes both fields together and swaps the eye icon to match. It then selects all text in
	 * whichever field has focus, or focuses the first field if neither does, so the cursor ends up
	 * somewhere visible after the redraw.
	 */
	private void setPasswordVisible(boolean visible) {
		if (visible) {
			// A null transformation method shows the text as typed.
			this.enterPasswordEdit.setTransformationMethod(null);
			this.reenterPasswordEdit.setTransformationMethod(null);
			this.showPasswordButton.setImageDrawable(this.hideDrawable);
			this.enterPasswordEdit.invalidate();
			this.reenterPasswordEdit.invalidate();
			if (this.enterPasswordEdit.hasFocus()) {
				this.enterPasswordEdit.setSelection(0, this.enterPasswordEdit.getText().length());
				return;
			} else if (this.reenterPasswordEdit.hasFocus()) {
				this.reenterPasswordEdit.setSelection(0, this.reenterPasswordEdit.getText().length());
				return;
			} else {
				this.enterPasswordEdit.requestFocus();
				this.enterPasswordEdit.setSelection(0, this.enterPasswordEdit.getText().length());
				return;
			}
		}
		// Each field gets its own PasswordTransformationMethod instance to mask its text again.
		this.enterPasswordEdit.setTransformationMethod(new PasswordTransformationMethod());
		this.reenterPasswordEdit.setTransformationMethod(new PasswordTransformationMethod());
		this.showPasswordButton.setImageDrawable(this.showDrawable);
		this.enterPasswordEdit.invalidate();
		this.reenterPasswordEdit.invalidate();
		if (this.enterPasswordEdit.hasFocus()) {
			this.enterPasswordEdit.setSelection(0, this.enterPasswordEdit.getText().length());
		} else if (this.reenterPasswordEdit.hasFocus()) {
			this.reenterPasswordEdit.setSelection(0, this.reenterPasswordEdit.getText().length());
		} else {
			this.enterPasswordEdit.requestFocus();
			this.enterPasswordEdit.setSelection(0, this.enterPasswordEdit.getText().length());
		}
	}

	@Override
	public void yesNoClicked(boolean clickedYes, int type) {
		// Removal only happens on a yes answer to the remove-password question; a no, or any other
		// dialog type, changes nothing.
		if (type == 1000 && clickedYes) {
			removePassword();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Back and cancel both leave without saving, which discards anything typed in the fields.
		if (id == R.id.header_back_button || id == R.id.password_cancel_button) {
			closeActivity();
		} else if (id == R.id.password_remove_button) {
			showRemoveConfirmDialog();
		} else if (id == R.id.password_save_button) {
			// Nothing is stored or closed unless validation passes; the warning toast has already
			// told the user why.
			if (validatePasswords()) {
				this.password = this.enterPasswordEdit.getText().toString();
				// The preference write goes through apply, which saves in the background, and then
				// NoteStorage.saveData runs before the screen closes.
				this.prefs.edit().putString("KEY_PASSWORD", this.password).apply();
				NoteStorage.saveData(this);
				ToastUtils.info(this, getString(R.string.password_saved), Toast.LENGTH_SHORT).show();
				closeActivity();
			}
		} else if (id == R.id.password_show_button) {
			// Flips the flag so each tap moves between masked and plain text.
			if (this.passwordVisible) {
				this.passwordVisible = false;
			} else {
				this.passwordVisible = true;
			}
			setPasswordVisible(this.passwordVisible);
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		// Edge-to-edge is enabled before super.onCreate, and metrics and prefs are set before
		// initViews, which reads them.
		EdgeToEdge.enable(this);
		super.onCreate(bundle);
		setContentView(R.layout.activity_password);
		ActivityHelper.applyWindowInsets(this, null, null);
		this.background = findViewById(R.id.image_view_background);
		this.theme = AppSettings.getInstance();
		this.metrics = ScreenMetrics.getInstance();
		this.prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
		// An empty default means no password has been set yet.
		this.password = this.prefs.getString("KEY_PASSWORD", "");
		initViews();
		applyTheme();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A dialog still showing is dismissed so its window does not outlive the activity, and the
		// reference is dropped.
		if (this.confirmDialog != null) {
			if (this.confirmDialog.isShowing()) {
				this.confirmDialog.dismiss();
			}
			this.confirmDialog = null;
		}
	}
}
