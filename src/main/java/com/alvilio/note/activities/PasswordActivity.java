package com.alvilio.note.activities;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
	String password;

	private boolean passwordVisible;

	private void initViews() {
		int topBarHeight = this.metrics.getTopBarHeight();
		RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.header);
		this.header = relativeLayout;
		relativeLayout.getLayoutParams().height = topBarHeight;
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(topBarHeight, topBarHeight);
		layoutParams.addRule(9, -1);
		ImageView imageView = (ImageView) findViewById(R.id.header_back_button);
		this.backButton = imageView;
		imageView.setLayoutParams(layoutParams);
		this.backButton.setOnClickListener(this);
		RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-1, this.metrics.getTopBarHeight());
		TextView textView = (TextView) findViewById(R.id.header_title);
		this.title = textView;
		textView.setLayoutParams(layoutParams2);
		this.title.setGravity(17);
		this.enterPasswordLabel = (TextView) findViewById(R.id.enter_password_text);
		this.reenterPasswordLabel = (TextView) findViewById(R.id.reenter_password_text);

		LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(this.metrics.getThirtyFiveWidth(), -2);
		TextView textView2 = (TextView) findViewById(R.id.password_cancel_button);
		this.cancelButton = textView2;
		textView2.setLayoutParams(layoutParams3);
		this.cancelButton.setOnClickListener(this);
		TextView textView3 = (TextView) findViewById(R.id.password_save_button);
		this.saveButton = textView3;
		textView3.setLayoutParams(layoutParams3);
		this.saveButton.setOnClickListener(this);

		LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(this.metrics.getThirtyFiveWidth() * 2, -2);
		TextView textView4 = (TextView) findViewById(R.id.password_remove_button);
		this.removeButton = textView4;
		textView4.setLayoutParams(layoutParams4);
		this.removeButton.setOnClickListener(this);
		EditText editText = (EditText) findViewById(R.id.enter_password_edit);
		this.enterPasswordEdit = editText;
		editText.setLayoutParams(layoutParams4);
		this.enterPasswordEdit.setText(this.password);
		EditText editText2 = (EditText) findViewById(R.id.reenter_password_edit);
		this.reenterPasswordEdit = editText2;
		editText2.setLayoutParams(layoutParams4);
		this.reenterPasswordEdit.setText(this.password);
		this.buttonHolder = (LinearLayout) findViewById(R.id.password_button_holder);
		LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(-1, -2);
		layoutParams5.setMargins(0, (int) Math.floor(layoutParams3.width * 0.2f), 0, 0);
		this.buttonHolder.setLayoutParams(layoutParams5);
		this.showPasswordButton = (ImageView) findViewById(R.id.password_show_button);
		RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(this.metrics.getSixtyPercentTopBar(),
				this.metrics.getSixtyPercentTopBar());
		layoutParams6.addRule(11, -1);
		layoutParams6.setMargins(0, 0, (int) Math.floor(layoutParams6.width * 0.5f), 0);
		this.showPasswordButton.setLayoutParams(layoutParams6);
		this.showPasswordButton.setOnClickListener(this);
		this.hideDrawable = ContextCompat.getDrawable(this, R.drawable.btn_no_see);
		Drawable drawable = ContextCompat.getDrawable(this, R.drawable.btn_see);
		this.showDrawable = drawable;
		this.showPasswordButton.setImageDrawable(drawable);
		this.passwordVisible = false;
	}

	private boolean validatePasswords() {
		String newPassword = this.enterPasswordEdit.getText().toString();
		if (!newPassword.equals(this.reenterPasswordEdit.getText().toString())) {
			ToastUtils.warning(this, getString(R.string.password_dont_match), 0).show();
			return false;
		} else if (newPassword.length() < 4 || newPassword.length() > 10) {
			ToastUtils.warning(this, getString(R.string.password_length_warning), 0).show();
			return false;
		} else {
			return true;
		}
	}

	private void removePassword() {
		this.password = "";
		this.prefs.edit().putString("KEY_PASSWORD", this.password).apply();
		this.enterPasswordEdit.setText(this.password);
		this.reenterPasswordEdit.setText(this.password);
		NoteUtils.clearCheckedNotes(this);
		ToastUtils.info(this, getString(R.string.remove_password_confirmation), 0).show();
	}

	private void applyTheme() {
		this.theme = AppSettings.getInstance();
		Typeface uiTypeface = this.theme.getUiTypeface();
		int selectedTheme = this.theme.getSelectedTheme();
		int themeColor = this.theme.getThemeColor();
		ImageView imageView = this.background;
		if (imageView != null) {
			imageView.setImageResource(getResources().getIdentifier("bg" + selectedTheme, "drawable", getPackageName()));
		}
		TextView textView = this.title;
		if (textView != null) {
			textView.setTypeface(uiTypeface);
			this.title.setTextColor(themeColor);
		}
		ImageView imageView2 = this.backButton;
		if (imageView2 != null) {
			imageView2.setColorFilter(themeColor);
		}
		TextView textView2 = this.enterPasswordLabel;
		if (textView2 != null) {
			textView2.setTypeface(uiTypeface);
			this.enterPasswordLabel.setTextColor(themeColor);
		}
		TextView textView3 = this.reenterPasswordLabel;
		if (textView3 != null) {
			textView3.setTypeface(uiTypeface);
			this.reenterPasswordLabel.setTextColor(themeColor);
		}
		TextView textView4 = this.cancelButton;
		if (textView4 != null) {
			textView4.setTypeface(uiTypeface);
			this.cancelButton.setTextColor(themeColor);
			this.cancelButton.setBackgroundResource(getResources().getIdentifier("btn_normal_" + selectedTheme, "drawable", getPackageName()));
		}
		TextView textView5 = this.saveButton;
		if (textView5 != null) {
			textView5.setTypeface(uiTypeface);
			this.saveButton.setTextColor(themeColor);
			this.saveButton.setBackgroundResource(getResources().getIdentifier("btn_normal_" + selectedTheme, "drawable", getPackageName()));
		}
		TextView textView6 = this.removeButton;
		if (textView6 != null) {
			textView6.setTypeface(uiTypeface);
			this.removeButton.setTextColor(themeColor);
			this.removeButton.setBackgroundResource(getResources().getIdentifier("btn_normal_" + selectedTheme, "drawable", getPackageName()));
		}
		EditText editText = this.enterPasswordEdit;
		if (editText != null) {
			editText.setTypeface(uiTypeface);
			this.enterPasswordEdit.setTextColor(themeColor);
		}
		EditText editText2 = this.reenterPasswordEdit;
		if (editText2 != null) {
			editText2.setTypeface(uiTypeface);
			this.reenterPasswordEdit.setTextColor(themeColor);
		}
		ImageView imageView3 = this.showPasswordButton;
		if (imageView3 != null) {
			imageView3.setColorFilter(themeColor);
		}
	}

	private void showRemoveConfirmDialog() {
		if (this.confirmDialog == null) {
			this.confirmDialog = new YesNoDialog(this, this, 1000, getString(R.string.remove_password_question),
					getString(R.string.text_no), getString(R.string.text_yes));
		}
		if (!this.confirmDialog.isShowing()) {
			this.confirmDialog.show();
		}
	}

	private void setPasswordVisible(boolean visible) {
		if (visible) {
			this.enterPasswordEdit.setTransformationMethod(null);
			this.reenterPasswordEdit.setTransformationMethod(null);
			this.showPasswordButton.setImageDrawable(this.hideDrawable);
			this.enterPasswordEdit.invalidate();
			this.reenterPasswordEdit.invalidate();
			if (this.enterPasswordEdit.hasFocus()) {
				EditText editText = this.enterPasswordEdit;
				editText.setSelection(0, editText.getText().length());
				return;
			} else if (this.reenterPasswordEdit.hasFocus()) {
				EditText editText2 = this.reenterPasswordEdit;
				editText2.setSelection(0, editText2.getText().length());
				return;
			} else {
				this.enterPasswordEdit.requestFocus();
				EditText editText3 = this.enterPasswordEdit;
				editText3.setSelection(0, editText3.getText().length());
				return;
			}
		}
		this.enterPasswordEdit.setTransformationMethod(new PasswordTransformationMethod());
		this.reenterPasswordEdit.setTransformationMethod(new PasswordTransformationMethod());
		this.showPasswordButton.setImageDrawable(this.showDrawable);
		this.enterPasswordEdit.invalidate();
		this.reenterPasswordEdit.invalidate();
		if (this.enterPasswordEdit.hasFocus()) {
			EditText editText4 = this.enterPasswordEdit;
			editText4.setSelection(0, editText4.getText().length());
		} else if (this.reenterPasswordEdit.hasFocus()) {
			EditText editText5 = this.reenterPasswordEdit;
			editText5.setSelection(0, editText5.getText().length());
		} else {
			this.enterPasswordEdit.requestFocus();
			EditText editText6 = this.enterPasswordEdit;
			editText6.setSelection(0, editText6.getText().length());
		}
	}

	@Override
	public void yesNoClicked(boolean clickedYes, int type) {
		if (type == 1000 && clickedYes) {
			removePassword();
		}
	}

	@Override
	public void onClick(View v) {
		Integer id = Integer.valueOf(v.getId());
		if (id == R.id.header_back_button || id == R.id.password_cancel_button) {
			closeActivity();
		} else if (id == R.id.password_remove_button) {
			showRemoveConfirmDialog();
		} else if (id == R.id.password_save_button) {
			if (validatePasswords()) {
				String obj = this.enterPasswordEdit.getText().toString();
				this.password = obj;
				this.prefs.edit().putString("KEY_PASSWORD", obj).apply();
				NoteStorage.saveData(this);
				ToastUtils.info(this, getString(R.string.password_saved), 0).show();
				closeActivity();
			}
		} else if (id == R.id.password_show_button) {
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
		EdgeToEdge.enable(this);
		super.onCreate(bundle);
		setContentView(R.layout.activity_password);
		ActivityHelper.applyWindowInsets(this, null, null);
		this.background = (ImageView) findViewById(R.id.image_view_background);
		this.theme = AppSettings.getInstance();
		this.metrics = ScreenMetrics.getInstance();
		SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), 0);
		this.prefs = sharedPreferences;
		this.password = sharedPreferences.getString("KEY_PASSWORD", "");
		initViews();
		applyTheme();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Dialog dialog = this.confirmDialog;
		if (dialog != null) {
			if (dialog.isShowing()) {
				this.confirmDialog.dismiss();
			}
			this.confirmDialog = null;
		}
	}
}
