/*
 * Runs the screen that backs up notes to Google Drive and restores them from it after Google
 * sign-in, behind a consent overlay that is shown until the user accepts it. onCreate finds and
 * sizes the views, then either reuses a previously granted sign-in or waits for the login button;
 * either way initDriveService builds a Drive client and reveals the backup and restore buttons. A
 * backup tap passes a data check, a connectivity check and a yes/no dialog; BackupDataTask then
 * zips the data on a worker thread and hands the zip to uploadBackupFile on the UI thread, which
 * updates a Drive file of the same name or creates one. A restore tap runs RestoreDataTask, which
 * calls downloadBackupFile to download the first matching zip, unzip it and reload note storage.
 * The shared progressDialog is opened by showProgress and closed by dismissProgress in the
 * success, cancel and failure callbacks.
 */
package com.alvilio.note.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tormevel.my.color.note.notepad.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.alvilio.note.helpers.HelperManager;
import toast.ToastUtils;
import com.alvilio.note.helpers.DriveFile;
import com.alvilio.note.helpers.DriveFileService;
import com.alvilio.note.helpers.ScreenMetrics;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.alvilio.note.widget.NoteListWidget;

import app.dialog.YesNoDialog;

import me.grantland.widget.AutofitTextView;

import com.alvilio.note.interfaces.YesNoInterfaceListener;

import app.notes.storage.AppSettings;
import app.notes.storage.ConnectivityHelper;
import app.notes.storage.MediaUtils;
import app.notes.storage.NoteStorage;
import app.notes.storage.NoteStore;
import app.notes.storage.ReminderUtils;

import ui.ActivityHelper;

import callbacks.BaseActivity;

/**
 * Implements onClick for every clickable view and yesNoClicked for the three YesNoDialogs, routing
 * on view identity and callback id respectively.
 */
public class BackupRestoreActivity extends BaseActivity implements View.OnClickListener, YesNoInterfaceListener {
    /**
     * SharedPreferences key, in the preferences file named after the package, that records the
     * consent choice; once true, the overlay is no longer shown on open.
     */
    private static final String CONSENT_ACCEPTED_KEY = "KEY_RECOVERY_CONSENT_ACCEPTED";
    /**
     * Request code passed to startActivityForResult in startSignIn and matched in
     * onActivityResult; any other request code is ignored there.
     */
    private static final int REQUEST_CODE_SIGN_IN = 0;
    ScreenMetrics layoutSizes;
    ImageView backgroundView;
    ImageView backupDriveIcon;
    ImageView headerBackButton;
    AppSettings themeManager;
    TextView backupButton;
    TextView loginWelcome;
    TextView loginButton;
    TextView logoutButton;
    TextView restoreButton;
    TextView shortConsentText;
    TextView fullConsentAccept;
    TextView shortConsentAccept;
    ImageView fullConsentClose;
    AutofitTextView headerTitle;
    RelativeLayout header;
    RelativeLayout recoveryConsentFullHolder;
    RelativeLayout shortConsentHolder;
    RelativeLayout consentBackground;
    ConstraintLayout buttonsHolder;
    /**
     * Set from the last signed-in account in initViews or from a fresh sign-in; read by
     * applyTheme, onDriveClientReady and initDriveService, and cleared when a sign-out completes.
     */
    GoogleSignInAccount signedInAccount;
    /**
     * Created by startSignIn, or by signOut when none exists yet; null again after a sign-out
     * completes.
     */
    GoogleSignInClient signInClient;
    /**
     * Null until initDriveService runs; uploadBackupFile and downloadBackupFile report a failure
     * instead of calling it while it is null.
     */
    private DriveFileService driveHelper;
    /**
     * The dialogs are created on first use and then reused; each carries the callback id that
     * yesNoClicked switches on.
     */
    private YesNoDialog wifiDialog;
    private YesNoDialog backupDialog;
    private YesNoDialog overwriteDialog;
    /**
     * At most one progress dialog exists at a time: showProgress dismisses the old one before
     * creating another, and dismissProgress nulls the field.
     */
    ProgressDialog progressDialog;
    boolean consentAccepted;
    /**
     * Registered in the field initializer so registration happens before the activity starts, as
     * the activity result API requires; its callback only recenters the backup button text.
     */
    ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onSignInActivityResult);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // EdgeToEdge.enable is called before super.onCreate and setContentView so the window is
        // configured before the content view is set.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup_restore);
        ActivityHelper.applyWindowInsets(this, null, null);
        backgroundView = findViewById(R.id.image_view_background);
        themeManager = AppSettings.getInstance();
        layoutSizes = ScreenMetrics.getInstance();
        // initViews must run before applyTheme, which styles the views it finds and skips any that
        // are still null; initConsentViews reads typefaces from themeManager, which is set just
        // above.
        initViews();
        applyTheme();
        initConsentViews();
    }

    private void initConsentViews() {
        consentBackground = findViewById(R.id.consent_bg);
        // The overlay stays hidden until the stored flag is read, and is shown again below only
        // when consent was never accepted.
        consentBackground.setVisibility(View.GONE);
        setupShortConsent();
        setupFullConsent();
        SharedPreferences preferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        consentAccepted = preferences.getBoolean(CONSENT_ACCEPTED_KEY, false);
        Log.v("CONSENT_TEST", "consent: " + consentAccepted);
        // With no stored value the default is false, so a first launch always shows the overlay.
        if (!consentAccepted) {
            consentBackground.setVisibility(View.VISIBLE);
        }
    }

    private void setupFullConsent() {
        Typeface uiTypeface = themeManager.getUiTypeface();
        recoveryConsentFullHolder = findViewById(R.id.recovery_mail_consent_full_holder);
        // Only the short consent panel starts visible; FullConsentSpan swaps this panel in, and
        // the close and accept buttons swap it back out.
        recoveryConsentFullHolder.setVisibility(View.GONE);
        fullConsentClose = findViewById(R.id.recovery_mail_consent_full_close);
        fullConsentClose.setColorFilter(Color.RED);
        fullConsentClose.setOnClickListener(this);
        fullConsentAccept = findViewById(R.id.recovery_mail_consent_full_accept);
        fullConsentAccept.setOnClickListener(this);
        fullConsentAccept.setTypeface(uiTypeface);
        TextView consentTextLong = findViewById(R.id.recovery_mail_consent_text_long);
        consentTextLong.setTypeface(uiTypeface);

        String text = getString(R.string.consent_long_text, getString(R.string.app_name));
        // The string marks the link text with a pair of asterisks. The start is the first
        // asterisk's index; the end is the last asterisk's index minus one, because removing the
        // opening asterisk shifts the closing one left. For "Read *this* now" the asterisks are at
        // 5 and 10, so after removal the span covers 5 to 9, the word "this".
        int spanStart = text.indexOf("*");
        int spanLen = text.lastIndexOf("*") - 1;
        text = text.replace("*", "");

        final SpannableString formattedText = new SpannableString(text);
        PrivacyPolicySpan privacyPolicySpan = new PrivacyPolicySpan();
        // The string must contain both markers; with none, both offsets are negative and setSpan
        // throws.
        formattedText.setSpan(privacyPolicySpan, spanStart, spanLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        consentTextLong.setText(formattedText);
        // LinkMovementMethod lets the ClickableSpan receive taps, and the transparent highlight
        // hides the selection color when the link is pressed.
        consentTextLong.setMovementMethod(LinkMovementMethod.getInstance());
        consentTextLong.setHighlightColor(Color.TRANSPARENT);
    }

    private void setupShortConsent() {
        Typeface uiTypeface = themeManager.getUiTypeface();
        shortConsentHolder = findViewById(R.id.recovery_mail_consent_short_holder);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pins the short consent panel to the bottom of its RelativeLayout parent at full width;
        // -1 is the value RelativeLayout uses for TRUE in addRule.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        shortConsentHolder.setLayoutParams(layoutParams);

        shortConsentText = findViewById(R.id.recovery_mail_consent_text);
        shortConsentText.setTypeface(uiTypeface);
        String text = getString(R.string.consent_short_text);
        // There are two marker pairs: asterisks around the text that opens the full consent, and
        // hashes around the text that opens the info link. The asterisk offsets are taken before
        // the hashes are removed, so they hold only while the asterisk pair comes first. For "a
        // *b* c #d#", the first span covers "b" at 2 to 3 and the second covers "d" at 6 to 7.
        int spanStart = text.indexOf("*");
        int spanLen = text.lastIndexOf("*") - 1;
        text = text.replace("*", "");
        int infoSpanStart = text.indexOf("#");
        int infoSpanLen = text.lastIndexOf("#") - 1;
        text = text.replace("#", "");
        SpannableString formattedText = new SpannableString(text);
        FullConsentSpan fullConsentSpan = new FullConsentSpan();
        formattedText.setSpan(fullConsentSpan, spanStart, spanLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ConsentInfoSpan consentInfoSpan = new ConsentInfoSpan();
        formattedText.setSpan(consentInfoSpan, infoSpanStart, infoSpanLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        shortConsentText.setText(formattedText);
        shortConsentText.setMovementMethod(LinkMovementMethod.getInstance());
        shortConsentText.setHighlightColor(Color.TRANSPARENT);
        shortConsentAccept = findViewById(R.id.recovery_mail_consent_accept);
        shortConsentAccept.setOnClickListener(this);
        shortConsentAccept.setTypeface(uiTypeface);
    }

    private void applyTheme() {
        // Resources are looked up by name from the selected theme number, so theme 3 loads
        // drawable bg3 for the background and btn_normal_3 for each button. A theme number without
        // matching drawables gets identifier 0 from getIdentifier.
        themeManager = AppSettings.getInstance();
        Typeface typeface = themeManager.getUiTypeface();
        int themeCode = themeManager.getSelectedTheme();
        int colorCode = themeManager.getThemeColor();
        // Each view is null-checked, so views that were never found are skipped rather than
        // styled.
        if (backgroundView != null)
            backgroundView.setImageResource(getResources().getIdentifier("bg" + themeCode, "drawable", getPackageName()));
        if (headerTitle != null) {
            headerTitle.setTypeface(typeface);
            headerTitle.setTextColor(colorCode);
        }
        if (headerBackButton != null)
            headerBackButton.setColorFilter(colorCode);
        if (loginWelcome != null) {
            loginWelcome.setTypeface(typeface);
            loginWelcome.setTextColor(colorCode);
            // This runs after initViews, so an account reused from an earlier sign-in is already
            // greeted here.
            if (signedInAccount != null)
                loginWelcome.setText(getString(R.string.login_welcome, signedInAccount.getDisplayName()));
            else
                loginWelcome.setText("");

        }
        if (loginButton != null) {
            loginButton.setTypeface(typeface);
            loginButton.setTextColor(colorCode);
            loginButton.setBackgroundResource(getResources().getIdentifier("btn_normal_" + themeCode, "drawable", getPackageName()));
        }
        if (backupButton != null) {
            backupButton.setTypeface(typeface);
            backupButton.setTextColor(colorCode);
            backupButton.setBackgroundResource(getResources().getIdentifier("btn_normal_" + themeCode, "drawable", getPackageName()));
        }
        if (restoreButton != null) {
            restoreButton.setTypeface(typeface);
            restoreButton.setTextColor(colorCode);
            restoreButton.setBackgroundResource(getResources().getIdentifier("btn_normal_" + themeCode, "drawable", getPackageName()));
        }
        if (logoutButton != null) {
            logoutButton.setTypeface(typeface);
            logoutButton.setTextColor(colorCode);
            logoutButton.setBackgroundResource(getResources().getIdentifier("btn_normal_" + themeCode, "drawable", getPackageName()));
        }
    }

    //region backup
    private void showBackupDataDialog(int callbackId) {
        // Dialogs are built once with the activity as their listener, so answers come back through
        // yesNoClicked; the id passed in here is set again before every show.
        if (backupDialog == null) {
            backupDialog = new YesNoDialog(this, this, 1004,
                    getString(R.string.backup_data), getString(R.string.text_no), getString(R.string.text_yes));
        }
        // A dialog already on screen is left as it is, so repeated taps neither stack dialogs nor
        // change its id.
        if (!backupDialog.isShowing()) {
            backupDialog.setCallbackId(callbackId);
            backupDialog.show();
        }
    }

    private void showNoWifiDialog(int callbackId) {
        // Shown when getConnectionType returns 1. The callback id is 1002 for a backup and 1001
        // for a restore, and yesNoClicked maps each to the same task as the later confirmation.
        if (wifiDialog == null) {
            wifiDialog = new YesNoDialog(this,
                    this, 0, getString(R.string.no_wifi), getString(R.string.text_no), getString(R.string.text_yes));
        }
        if (!wifiDialog.isShowing()) {
            // Here the id is set just after show rather than before; both calls happen on the UI
            // thread before any button press can be handled.
            wifiDialog.show();
            wifiDialog.setCallbackId(callbackId);
        }
    }

    private void showProgress(String message) {
        // Dropping any earlier dialog first keeps progressDialog pointing at the dialog that is
        // actually on screen.
        dismissProgress();
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        // The dialog is not cancelable, so only the result callbacks close it, through
        // dismissProgress.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    private void showOverwriteDialog(int callbackId) {
        if (overwriteDialog == null) {
            overwriteDialog = new YesNoDialog(this,
                    this, 1003, getString(R.string.overwrite_data), getString(R.string.text_no), getString(R.string.text_yes));
        }
        if (!overwriteDialog.isShowing()) {
            overwriteDialog.setCallbackId(callbackId);
            overwriteDialog.show();
        }
    }

    /**
     * Called on the UI thread through uploadZippedFile, with the path returned by
     * MediaUtils.zipBackup.
     */
    private void uploadBackupFile(String pathZippedFile) {
        Log.d("uploadBackupFile", "mDriveServiceHelper is null: " + (driveHelper == null));
        File fileToUpload = new File(pathZippedFile);
        // A missing zip or an unset Drive helper ends the backup here: the progress dialog closes,
        // a non-fatal is recorded to Crashlytics and a failure toast is shown.
        if (!fileToUpload.exists() || driveHelper == null) {
            dismissProgress();
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("BACKUP_ERROR -> file exists: " + fileToUpload.exists() + " /// mDriveServiceHelper!=null: " + (driveHelper != null)));
            ToastUtils.error(getApplicationContext(), getString(R.string.file_backed_fail), Toast.LENGTH_SHORT).show();
            return;
        }
        // Drive is searched by the zip's file name and MIME type, so a repeat backup replaces the
        // earlier file instead of adding another. The listeners run on the main thread, which is
        // the Tasks default when no executor is given.
        driveHelper.queryFiles(fileToUpload.getName(), "application/zip")
                .addOnSuccessListener(files -> uploadOrUpdateFile(fileToUpload, "application/zip", files))
                .addOnCanceledListener(this::onUploadFileCanceled)
                .addOnFailureListener(this::onUploadFileFailure);
    }

    private void uploadOrUpdateFile(File fileToUpload, String mimeType, List<DriveFile> files) {
        Task<DriveFile> task;
        // No match creates a new file. Otherwise only the first match is updated, and this code
        // leaves any further files with the same name as they are.
        if (files.isEmpty()) {
            Log.d("uploadBackupFile", "upload new file");
            task = driveHelper.createFileAsync(fileToUpload, mimeType, null);
        } else {
            Log.d("uploadBackupFile", "update file");
            DriveFile existingFile = files.get(0);
            final String existingFileId = existingFile.getId();
            Log.d("uploadBackupFile", "updateFile-> fileId: " + existingFileId + ", mimeType: " + existingFile.getMimeType() + ", fileName: " + existingFile.getName());
            task = driveHelper.updateFileAsync(fileToUpload, mimeType, existingFileId, null);
        }
        // Success, cancellation and failure each dismiss the progress dialog and show one toast.
        task.addOnSuccessListener(this::onUploadSuccess)
                .addOnCanceledListener(() -> {
                    Log.d("uploadBackupFile", "canceled");
                    dismissProgress();
                    ToastUtils.error(getApplicationContext(), getString(R.string.file_backed_fail), Toast.LENGTH_SHORT).show();
                })
                .addOnFailureListener(this::onUploadFailure);
    }

    private void onUploadSuccess(DriveFile driveFile) {
        Log.d("uploadBackupFile", "success");
        dismissProgress();
        ToastUtils.success(getApplicationContext(), getString(R.string.file_backed_up), Toast.LENGTH_SHORT).show();
    }

    private void onUploadFailure(Exception e) {
        dismissProgress();
        FirebaseCrashlytics.getInstance().recordException(new RuntimeException("BACKUP_ERROR -> " + e.getMessage()));
        // The drive-full message is shown only when the exception message contains the text 403; a
        // null message falls through to the generic failure toast.
        if (e.getMessage() != null && e.getMessage().contains("403")) {
            ToastUtils.error(getApplicationContext(), getString(R.string.drive_is_full), Toast.LENGTH_SHORT).show();
        } else {
            ToastUtils.error(getApplicationContext(), getString(R.string.file_backed_fail), Toast.LENGTH_SHORT).show();
        }
    }

    private void onUploadFileCanceled() {
        dismissProgress();
        ToastUtils.error(getApplicationContext(), getString(R.string.file_backed_fail), Toast.LENGTH_SHORT).show();
    }

    private void onUploadFileFailure(Exception e) {
        dismissProgress();
        FirebaseCrashlytics.getInstance().recordException(new RuntimeException("BACKUP_ERROR -> " + e.getMessage()));
        ToastUtils.error(getApplicationContext(), getString(R.string.file_backed_fail), Toast.LENGTH_SHORT).show();
    }


    /**
     * onPreExecute shows progress on the UI thread, doInBackground zips on a worker thread, and
     * the upload itself is started on the UI thread through uploadZippedFile.
     */
    private class BackupDataTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            String zippedFilePath = MediaUtils.zipBackup(getApplicationContext());
            // uploadZippedFile only posts the upload, so doInBackground returns before the Drive
            // call completes.
            uploadZippedFile(BackupRestoreActivity.this, zippedFilePath);
            Log.v("DRIVE_TEST", "file zipped: " + zippedFilePath);
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // This runs once the upload has been posted, not after it finishes, so the widget
            // refresh does not wait for Drive.
            NoteListWidget.updateWidgets(getApplicationContext());

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressMessage(BackupRestoreActivity.this, getString(R.string.backup_in_progress));
        }
    }
    //endregion

    //region restore
    private void onRestoreCanceled() {
        dismissProgress();
        Log.e("downloadBackupFile", "RESTORE FAILED: Task Canceled");
        ToastUtils.error(getApplicationContext(), getString(R.string.file_restore_fail), Toast.LENGTH_SHORT).show();
    }

    private void onRestoreFailure(Exception e) {
        dismissProgress();
        FirebaseCrashlytics.getInstance().recordException(new RuntimeException("RESTORE_ERROR -> " + e.getMessage()));
        Log.e("downloadBackupFile", "RESTORE FAILED: Task Failure");
        ToastUtils.error(getApplicationContext(), getString(R.string.file_restore_fail), Toast.LENGTH_SHORT).show();
    }

    private void onRestoreDownloadCanceled() {
        dismissProgress();
        Log.e("downloadBackupFile", "RESTORE FAILED: Download Task Canceled");
        ToastUtils.error(getApplicationContext(), getString(R.string.file_restore_fail), Toast.LENGTH_SHORT).show();
    }

    private void onRestoreDownloadFailure(Exception e) {
        dismissProgress();
        FirebaseCrashlytics.getInstance().recordException(new RuntimeException("RESTORE_ERROR -> " + e.getMessage()));
        Log.e("downloadBackupFile", "RESTORE FAILED: Download Task Failure");
        ToastUtils.error(getApplicationContext(), getString(R.string.file_restore_fail), Toast.LENGTH_SHORT).show();
    }

    /**
     * Receives the query result for the backup name; the first match is downloaded over the local
     * file of the same name in the app's files directory.
     */
    private void onBackupFilesListed(List<DriveFile> listOfFiles) {
        if (!listOfFiles.isEmpty()) {
            final String targetFilePath = MediaUtils.getFilesDirPath(getApplicationContext()) + File.separator + getString(R.string.backup_file_name_we);
            final File targetFile = new File(targetFilePath);
            final String fileId = listOfFiles.get(0).getId();
            // The download target is the same path that restoreFromDownload reads later, built
            // from the same files directory and backup name.
            driveHelper.downloadFile(targetFile, fileId).addOnCompleteListener(task -> {
                        // A failed or cancelled download is reported by the listeners below.
                        if (task.isSuccessful()) restoreFromDownload(task);
                    })
                    .addOnCanceledListener(this::onRestoreDownloadCanceled)
                    .addOnFailureListener(this::onRestoreDownloadFailure);
        } else {
            // An empty list means no backup with that name was found; the restore ends with a
            // recorded error and a toast.
            dismissProgress();
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("RESTORE_ERROR -> listOfFiles is empty."));
            Log.e("downloadBackupFile", "RESTORE FAILED: File not found");
            ToastUtils.error(getApplicationContext(), getString(R.string.file_restore_fail), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs on the main thread from the download listener. Reminders are cancelled before the data
     * is replaced, the zip is unzipped into the backup folder under the files directory, and
     * NoteStorage.loadData then reloads note storage.
     */
    private void restoreFromDownload(Task task) {
        try {
            ReminderUtils.cancelReminders(this);
            final String savedFilePath = MediaUtils.getFilesDirPath(getApplicationContext()) +
                    File.separator + getApplicationContext().getString(R.string.backup_file_name_we);
            final File savedFile = new File(savedFilePath);
            final String mNoteFilesDir = MediaUtils.getFilesDirPath(getApplicationContext()) +
                    File.separator + "backup" + File.separator;
            HelperManager.Companion.unzip(savedFile, mNoteFilesDir);
            NoteStorage.loadData(getApplicationContext());
            dismissProgress();
            ToastUtils.success(getApplicationContext(), getString(R.string.file_restored), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("RESTORE_ERROR -> " + e.getMessage()));
            dismissProgress();
            Log.e("BackupRestoreActivity", e.getMessage(), e);
            ToastUtils.error(getApplicationContext(), getString(R.string.file_restore_fail), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called from RestoreDataTask on a worker thread; it only starts the Drive query, and the
     * query's listeners run on the main thread.
     */
    private void downloadBackupFile() {
        if (driveHelper != null) {
            driveHelper.queryFiles(getString(R.string.backup_file_name_we), "application/zip").
                    addOnSuccessListener(this::onBackupFilesListed).
                    addOnCanceledListener(this::onRestoreCanceled)
                    .addOnFailureListener(this::onRestoreFailure);
        } else {
            dismissProgress();
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("RESTORE_ERROR -> mDriveServiceHelper is null"));
            Log.e("downloadBackupFile", "RESTORE FAILED: mDriveServiceHelper is null");
            ToastUtils.error(getApplicationContext(), getString(R.string.file_restore_fail), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void yesNoClicked(boolean positiveButtonClicked, int callbackId) {
        if (positiveButtonClicked) {
            switch (callbackId) {
                case 1001:
                case 1003:
                    new RestoreDataTask().execute();
                    break;
                case 1002:
                case 1004:
                    new BackupDataTask().execute();
                    break;
            }
        }
    }

    //endregion

    //region UI

    private void dismissProgress() {
        // Works when no dialog exists or when it was already closed, and the field is nulled in
        // either case.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    private void initViews() {
        // Header height comes from ScreenMetrics, and the back button is a square of that height
        // on the left edge.
        int topBarHeight = layoutSizes.getTopBarHeight();
        header = findViewById(R.id.header);
        header.getLayoutParams().height = topBarHeight;
        RelativeLayout.LayoutParams rel_btn = new RelativeLayout.LayoutParams(topBarHeight, topBarHeight);
        rel_btn.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        headerBackButton = findViewById(R.id.header_back_button);
        headerBackButton.setLayoutParams(rel_btn);
        headerBackButton.setOnClickListener(this);
        rel_btn = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, layoutSizes.getTopBarHeight());
        headerTitle = findViewById(R.id.header_title);
        headerTitle.setLayoutParams(rel_btn);
        headerTitle.setGravity(Gravity.CENTER);
        // The title spans the full width with padding equal to the header height on both sides, so
        // the centred text never runs under the back button and stays centred on screen.
        int padding = header.getLayoutParams().height;
        headerTitle.setPadding(padding, 0, padding, 0);

        LinearLayout.LayoutParams ll_btn = new LinearLayout.LayoutParams(layoutSizes.getSevenWidth(), layoutSizes.getIconCircle());
        // The icon's bottom margin is half its height, rounded down: an icon 101 pixels high gets
        // a 50 pixel margin.
        ll_btn.setMargins(0, 0, 0, (int) Math.floor(ll_btn.height / 2F));

        backupDriveIcon = findViewById(R.id.backup_drive);
        backupDriveIcon.setLayoutParams(ll_btn);

        loginWelcome = findViewById(R.id.login_welcome);

        loginButton = findViewById(R.id.login_login);
        loginButton.setOnClickListener(this);

        backupButton = findViewById(R.id.login_backup);
        backupButton.setOnClickListener(this);
        centerButtonText();

        restoreButton = findViewById(R.id.login_restore);
        restoreButton.setOnClickListener(this);

        logoutButton = findViewById(R.id.login_logout);
        logoutButton.setOnClickListener(this);
        // Logout, backup and restore start hidden, and onDriveClientReady shows them once a Drive
        // client exists.
        logoutButton.setVisibility(View.GONE);

        buttonsHolder = findViewById(R.id.btns_holder);
        backupButton.setVisibility(View.GONE);
        restoreButton.setVisibility(View.GONE);

        Log.v("DRIVE_TEST", "signIn");
        //check if user has already signed in
        Set<Scope> requiredScopes = new HashSet<>(2);
        requiredScopes.add(new Scope("https://www.googleapis.com/auth/drive.file"));
        requiredScopes.add(new Scope("https://www.googleapis.com/auth/drive.appdata"));
        signedInAccount = GoogleSignIn.getLastSignedInAccount(this);
        if (signedInAccount != null) {
            for (Scope scope : signedInAccount.getGrantedScopes()) {
                Log.v("DRIVE_TEST", "granted scope: " + scope.getScopeUri().toString());
            }
        }
        if (signedInAccount != null && signedInAccount.getGrantedScopes().containsAll(requiredScopes)) {
            initDriveService();
        }
        // The return value is ignored here; the call is made for its loading of note storage.
        hasUserData();
    }

    private boolean hasUserData() {
        // Storage is reloaded on every call, so each backup tap checks current data. Only the note
        // count decides the result: archived notes and categories are logged but not counted, so
        // data made up only of those reports nothing to back up.
        NoteStorage.loadData(this);
        int noteEntrySize = NoteStore.notes.size();
        int predefinedNotesSize = NoteStore.archivedNotes.size();
        int userDefinedCategoriesSize = NoteStore.categories.size();
        Log.d("isUserHaveData", "internalStorage: noteEntrySize = " + noteEntrySize
                + ", predefinedNotesSize = " + predefinedNotesSize
                + ", userDefinedCategoriesSize = " + userDefinedCategoriesSize);
        return noteEntrySize > 0;
    }

    /**
     * Follows the same pattern as BackupDataTask: progress is shown in onPreExecute, then
     * downloadBackupFile is called from the worker thread. onPostExecute does nothing because the
     * restore finishes in the Drive listeners.
     */
    private class RestoreDataTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            Log.v("BACKUP_TEST", "doInBackground");
            runRestore(BackupRestoreActivity.this);
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressMessage(BackupRestoreActivity.this, getString(R.string.restorin_in_progress));
        }
    }


    /**
     * These static helpers forward calls from the task classes to the activity's private methods.
     */
    static void runRestore(BackupRestoreActivity activity) {
        activity.downloadBackupFile();
    }

    static void showProgressMessage(BackupRestoreActivity activity, String message) {
        activity.showProgress(message);
    }

    static void uploadZippedFile(BackupRestoreActivity activity, String filePath) {
        // runOnUiThread is used because this is called from doInBackground; the upload and its
        // toasts then run on the UI thread.
        activity.runOnUiThread(() -> activity.uploadBackupFile(filePath));
    }

    /**
     * Called from initDriveService once driveHelper is set. With an account it hides login and
     * shows logout, backup and restore; without one it switches login and logout back.
     */
    protected void onDriveClientReady() {
        Log.v("DRIVE_TEST", "onDriveClientReady ");
        if (loginWelcome != null) {
            if (signedInAccount != null) {
                Log.v("DRIVE_TEST", "signInAccount != null ");
                loginWelcome.setText(getString(R.string.login_welcome, signedInAccount.getDisplayName()));
                loginButton.setVisibility(View.GONE);
                logoutButton.setVisibility(View.VISIBLE);
                buttonsHolder.setVisibility(View.VISIBLE);
                backupButton.setVisibility(View.VISIBLE);
                restoreButton.setVisibility(View.VISIBLE);
            } else {
                Log.v("DRIVE_TEST", "signInAccount != null ");
                loginWelcome.setText("");
                loginButton.setVisibility(View.VISIBLE);
                logoutButton.setVisibility(View.GONE);
                buttonsHolder.setVisibility(View.GONE);
                restoreButton.setVisibility(View.GONE);
            }
        }
    }
    //endregion

    protected void startSignIn() {
        // Requests the email and both Drive scopes that initViews checks for, and starts the
        // sign-in screen with REQUEST_CODE_SIGN_IN so the result reaches onActivityResult.
        signInClient = GoogleSignIn.getClient(this,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .requestScopes(new Scope("https://www.googleapis.com/auth/drive.file"), new Scope("https://www.googleapis.com/auth/drive.appdata"))
                        .build());
        startActivityForResult(signInClient.getSignInIntent(), REQUEST_CODE_SIGN_IN);
    }

    protected void signOut() {
        // A client exists only after startSignIn has run in this activity; an account reused from
        // an earlier session has none, so one is built here just to sign out.
        if (signInClient == null) {
            signInClient =
                    GoogleSignIn.getClient(
                            this,
                            new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                    .requestScopes(new Scope(Scopes.DRIVE_APPFOLDER))
                                    .build());
        }

        // The listener is scoped to the activity, so it is removed if the activity stops. On
        // completion, successful or not, both fields are cleared and the screen closes through
        // goBack.
        signInClient.signOut().addOnCompleteListener(
                this,
                new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (signInClient != null) {
                            signInClient = null;
                        }
                        if (signedInAccount != null) {
                            signedInAccount = null;
                        }
                        goBack();
                    }
                });
    }

    /**
     * Callback for activityResultLauncher; on RESULT_OK it only recenters the backup button text.
     */
    private void onSignInActivityResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            centerButtonText();
        }
    }

    private void centerButtonText() {
        backupButton.setGravity(Gravity.CENTER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        switch (requestCode) {
            case REQUEST_CODE_SIGN_IN:
                if (resultCode == RESULT_OK) {
                    handleSignInIntent(resultData);
                } else {
                    ToastUtils.error(getApplicationContext(), getString(R.string.login_failed), Toast.LENGTH_SHORT).show();
                    goBack();
                }

                break;
            default:
                return;
        }
    }

    /**
     * The account is read from the result intent asynchronously; success builds the Drive client
     * and failure leaves the screen.
     */
    private void handleSignInIntent(Intent resultData) {
        GoogleSignIn
                .getSignedInAccountFromIntent(resultData)
                .addOnSuccessListener(this::onSignInSuccess)
                .addOnFailureListener(this::onSignInFailure);
    }

    private void onSignInSuccess(GoogleSignInAccount googleSignInAccount) {
        Log.d("handleSignInResult", "Signed in as " + googleSignInAccount.getEmail());
        signedInAccount = googleSignInAccount;
        initDriveService();
    }

    /**
     * Requires signedInAccount to be non-null. The credential asks for the same two scopes as
     * startSignIn, and the root URL can be overridden with the drive.root.url system property,
     * falling back to the library's default endpoint.
     */
    private void initDriveService() {
        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(
                this,
                Arrays.asList(
                        "https://www.googleapis.com/auth/drive.file",
                        "https://www.googleapis.com/auth/drive.appdata"));

        credential.setSelectedAccount(signedInAccount.getAccount());
        Drive googleDriveService = new com.google.api.services.drive.Drive.Builder(
                new NetHttpTransport(),
                new GsonFactory(),
                credential)
                .setApplicationName(getString(R.string.app_name))
                .setRootUrl(System.getProperty("drive.root.url", Drive.DEFAULT_ROOT_URL))
                .build();

        // driveHelper is set before onDriveClientReady is called, so the buttons it reveals
        // already have a client to use.
        driveHelper = new DriveFileService(googleDriveService);
        onDriveClientReady();
        Log.d("handleSignInResult", "success sign in");
    }

    private void onSignInFailure(Exception e) {
        Log.d("handleSignInResult", "Unable to sign in.", e);
        ToastUtils.error(getApplicationContext(), getString(R.string.login_failed), Toast.LENGTH_SHORT).show();
        goBack();
    }


    @Override
    public void onClick(View v) {
        if (loginButton.equals(v)) {
            startSignIn();
        } else if (headerBackButton.equals(v)) {
            goBack();
        } else if (logoutButton.equals(v)) {
            signOut();
        } else if (backupButton.equals(v)) {
            // Backup first checks that at least one note exists, then checks the connection type:
            // 0 shows a warning, 1 asks through the network dialog, and any other value goes
            // straight to the backup confirmation.
            if (hasUserData()) {
                if (ConnectivityHelper.getConnectionType(this) == 0) {
                    ToastUtils.warning(getApplicationContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                } else if (ConnectivityHelper.getConnectionType(this) == 1) {
                    showNoWifiDialog(1002);
                } else {
                    showBackupDataDialog(1004);
                }
            } else {
                Log.e("BACKUP_TEST", "nothing to backup");
                ToastUtils.error(getApplicationContext(), getString(R.string.file_backed_fail), Toast.LENGTH_SHORT).show();
            }
        } else if (restoreButton.equals(v)) {
            // Restore has no data check and follows the same connection rules, using ids 1001 and
            // 1003.
            if (ConnectivityHelper.getConnectionType(this) == 0) {
                ToastUtils.warning(getApplicationContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            } else if (ConnectivityHelper.getConnectionType(this) == 1) {
                showNoWifiDialog(1001);
            } else {
                showOverwriteDialog(1003);
            }
        } else if (fullConsentClose.equals(v)) {
            recoveryConsentFullHolder.setVisibility(View.GONE);
            shortConsentHolder.setVisibility(View.VISIBLE);
        } else if (shortConsentAccept.equals(v)) {
            // Accepting from either panel stores the flag in the same preferences file that
            // initConsentViews reads, so the overlay stays hidden on later visits.
            SharedPreferences preferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
            preferences.edit().putBoolean(CONSENT_ACCEPTED_KEY, true).apply();
            consentBackground.setVisibility(View.GONE);
            consentAccepted = true;
        } else if (fullConsentAccept.equals(v)) {
            // Accepting from the full panel also resets the panels to their starting state before
            // the overlay is hidden.
            recoveryConsentFullHolder.setVisibility(View.GONE);
            shortConsentHolder.setVisibility(View.VISIBLE);
            SharedPreferences preferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
            preferences.edit().putBoolean(CONSENT_ACCEPTED_KEY, true).apply();
            consentBackground.setVisibility(View.GONE);
            consentAccepted = true;
        }
    }

    @Override
    public void onDestroy() {
        // Open dialogs are dismissed before the activity is destroyed so they are not left
        // attached to its window.
        if (wifiDialog != null) {
            if (wifiDialog.isShowing())
                wifiDialog.dismiss();
            wifiDialog = null;
        }
        if (backupDialog != null) {
            if (backupDialog.isShowing())
                backupDialog.dismiss();
            backupDialog = null;
        }
        dismissProgress();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Opens a fixed web page in the browser through ACTION_VIEW; this span is attached to the
     * marked text of the long consent.
     */
    class PrivacyPolicySpan extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.mailgun.com/privacy-policy/"));
            startActivity(browserIntent);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // All three spans draw in the same fixed color with an underline, replacing the
            // default link style.
            ds.setColor(Color.parseColor("#009688"));
            ds.setUnderlineText(true);
        }
    }

    class ConsentInfoSpan extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            // Delegates to HelperManager to choose and open the page.
            HelperManager.Companion.openPrivacyPolicyLink(BackupRestoreActivity.this);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.parseColor("#009688"));
            ds.setUnderlineText(true);
        }
    }

    /**
     * Swaps the short consent panel for the full one; the close and accept buttons in onClick swap
     * them back.
     */
    class FullConsentSpan extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            shortConsentHolder.setVisibility(View.GONE);
            recoveryConsentFullHolder.setVisibility(View.VISIBLE);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.parseColor("#009688"));
            ds.setUnderlineText(true);
        }
    }
}
