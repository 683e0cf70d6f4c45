/*
 * Runs the editor for one note: it loads the note, shows it, takes edits and media, and writes it
 * back to the shared in-memory note lists, which NoteStorage then persists. onCreate resolves
 * which record to edit from the intent's id and two template flags. The record comes from
 * Constants.NOTE_ENTRIES or Constants.PREDEFINED_NOTES, or is a new or copied NoteRecord. It then
 * builds the views, applies the theme and tints the title. The fields noteObject, noteIndex,
 * isPredefinedNote and isNewNoteFromPredefined decide which list saveNote writes to and whether it
 * replaces or appends. Media follows one path: a dialog option, a permission request if needed, an
 * activity-result launcher, and then a path appended to the note's media list and pushed to the
 * media adapter. Edits, recordings and picks post to the view model's change LiveData, which turns
 * the back button into a save icon.
 */
package com.alvilio.note.activities.noteActivity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.admanager.AdManager;
import com.ads.commonmanagers.AdImpressionData;
import com.ads.commonmanagers.listeners.IBannerListener;
import com.canhub.cropper.CropImageView;
import com.tormevel.my.color.note.notepad.UserCategory;
import com.tormevel.my.color.note.notepad.PremiumUserHandler;
import com.seltaLia.IApp;
import com.alvilio.note.R;
import com.alvilio.note.activities.DrawActivity;
import com.alvilio.note.activities.InAppMasterActivity;
import com.alvilio.note.activities.loadingActivity.LoadingActivity;
import com.alvilio.note.activities.lockActivity.LockActivity;
import com.alvilio.note.adapters.NoteMediaAdapter;
import com.alvilio.note.ads.WebelinxAdManager;
import com.alvilio.note.custom_components.PickImageActivityResult;
import com.alvilio.note.dialog.DialogDateTimePicker;
import com.alvilio.note.dialog.DialogMediaZoom;
import com.alvilio.note.dialog.DialogNoteMedia;
import com.alvilio.note.dialog.DialogNoteSettings;
import com.alvilio.note.dialog.DialogPermission;
import com.alvilio.note.dialog.DialogRemoveAds;
import com.alvilio.note.dialog.DialogSetCategory;
import com.alvilio.note.dialog.DialogVideoReward;
import com.alvilio.note.helpers.BannerHelperManager;
import com.alvilio.note.helpers.HelperManager;
import com.alvilio.note.helpers.LayoutParamsGlobal;
import com.alvilio.note.helpers.RecyclerViewItemTouchHelperCallback;
import com.alvilio.note.helpers.SharedPreferenceManager;
import com.alvilio.note.interfaces.OnCategoryCloseDialogListener;
import com.alvilio.note.interfaces.OnDateTimeDialogDismiss;
import com.alvilio.note.interfaces.OnNoteMediaDialogDismiss;
import com.alvilio.note.interfaces.OnNoteSettingsOptionDialogDismiss;
import com.alvilio.note.interfaces.OnStartDragListener;
import com.alvilio.note.interfaces.YesNoInterfaceListener;
import com.alvilio.note.receivers.AlarmReceiver;
import com.alvilio.note.widget.NoteListWidget;
import com.alvilio.note.utils.pdf.PdfHelperKt;

import adapters.ChecklistAdapter;
import app.dialog.OpenPdfDialog;
import app.notes.storage.NoteStorage;
import notes.model.NoteRecord;
import toast.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import note.alvilio.com.shared.Constants;
import note.alvilio.com.shared.FileMethods;
import note.alvilio.com.shared.GlobalThemeVariables;
import note.alvilio.com.shared.NoteMethods;
import note.alvilio.com.shared.NoteMethodsKKt;
import note.alvilio.com.shared.models.NoteTypes;

/**
 * Acts as its own listener for clicks, for the dismiss callbacks of the settings, date, category
 * and media dialogs, for media taps and for checklist changes, so each dialog reports back through
 * one of the overridden methods below.
 */
public class NoteActivity extends InAppMasterActivity implements
        View.OnClickListener, OnStartDragListener, OnNoteSettingsOptionDialogDismiss, OnDateTimeDialogDismiss,
        OnCategoryCloseDialogListener, OnNoteMediaDialogDismiss, NoteMediaAdapter.PhotoClickInterface, DialogMediaZoom.DialogResponseListener, ChecklistAdapter.ItemCountListener, ChecklistAdapter.DataChangeListener {

    /**
     * Remembers which media action is waiting on a permission request, so
     * onRequestPermissionsResult can resume it once access is granted; it holds one of the PICK_
     * values below.
     */
    private int MODE_SELECTED = 0;

    /**
     * Values for MODE_SELECTED; its starting value 0 is the same as PICK_FROM_GALLERY, so a grant
     * with nothing chosen yet opens the gallery.
     */
    private static final int PICK_FROM_GALLERY = 0;
    private static final int PICK_FROM_CAMERA = 1;
    private static final int PICK_DRAW = 2;
    private static final int PICK_AUDIO = 3;
    private static final int PICK_ATTACHMENT = 4;

    /**
     * Request codes for the older onActivityResult path; PASSWORD_INTENT_REQUEST marks the return
     * from LockActivity after the user was sent to set a password.
     */
    private static final int FILE_INTENT_REQUEST = 1003;
    private static final int PASSWORD_INTENT_REQUEST = 1005;

    /**
     * Created only for checklist notes; saveNote reads the edited texts and check states back from
     * it, so it stays null for text and voice notes.
     */
    ChecklistAdapter checkListItemAdapter;

    /**
     * Position of noteObject in NOTE_ENTRIES or PREDEFINED_NOTES, depending on the template flags,
     * or -1 while the note is in neither list; saveNote sets it after appending, so a later save
     * replaces the entry instead of adding another.
     */
    int noteIndex;
    /**
     * File the next crop result is written to; the camera sets it to its capture file, and ""
     * means the crop listener creates a fresh internal PNG file instead; it is reset to "" after
     * each crop.
     */
    String newCameraFilePath;
    /**
     * The record being edited. For a regular note or a template it is the list's own element, so
     * changes to it show up in the list even before a save; a template copy is a separate new
     * record.
     */
    NoteRecord noteObject;

    RelativeLayout noteReminderSpace;
    ImageView noteReminderImage;
    TextView noteReminderText;
    ImageView noteLockImage;

    ImageView noteContentHolder;
    EditText noteTextEditText;
    EditText noteTitleEditText;

    RecyclerView noteChecklistRecycler;
    private ItemTouchHelper mItemTouchHelper;

    private NoteMediaAdapter noteMediaAdapter;
    /**
     * The order matters: onRequestPermissionsResult expects two results for this request and reads
     * index 0 and index 1.
     */
    private final static String[] PHOTO_PERMISSION_LIST = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final static String[] AUDIO_PERMISSION_LIST = {Manifest.permission.RECORD_AUDIO};
    /**
     * Used only as requestPermissions codes; they are compared with the code in
     * onRequestPermissionsResult and never with the PICK_ values.
     */
    private final static int PHOTO_PERMISSION_REQUEST = 0;
    private final static int AUDIO_PERMISSION_REQUEST = 1;

    /**
     * Date from a calendar intent in milliseconds, or the current time when none was sent; new
     * notes opened from the calendar take it as their date.
     */
    private long noteDate;
    private int themeIndex, paperStyle, themeColor;
    /**
     * Snapshot of the reminder flag taken before the date dialog applies a change; with oldDate it
     * lets the alarm branches edit or cancel the alarm that was set for the old time.
     */
    private boolean reminderWasOn;
    Drawable titleDrawable;
    ImageView removeAdsButton;
    SharedPreferences spf;
    private DialogMediaZoom mDialogMediaZoom;
    /**
     * True after the premium dialog has been opened from a back press, so a purchase made there
     * closes the editor in removeAdsPurchased; the header's remove-ads button resets it to false.
     */
    private boolean removeAdsPurchasedViaPremiumDialog = false;

    LayoutParamsGlobal mLayoutParamsGlobal;
    GlobalThemeVariables mGlobalThemeVariables;

    ImageView backButton, addButton, menuButton;
    ImageView header;
    ImageView paperBgImage;

    /**
     * True while the crop panel is on screen; it is set when an image is picked and cleared when
     * the crop finishes or fails.
     */
    boolean cropOpened;
    RelativeLayout cropHolder;
    CropImageView cropImageView;
    ImageView cropRotateLeft, cropRotateRight;
    TextView cropBtn;

    /**
     * Cached when the activity is created and updated in onRequestPermissionsResult; the media
     * options read these flags instead of querying the system on every tap.
     */
    private boolean readWritePermissionGranted;
    private boolean audioPermissionGranted;
    /**
     * Unregistered in onPause when non-null; the IllegalArgumentException thrown for a receiver
     * that is not registered is caught there.
     */
    BroadcastReceiver receiver;
    /**
     * The pair chooses the source list and the save branch: (false,false) is a regular note,
     * (true,false) edits a template itself, and (false,true) is a new note copied from a template;
     * (true,true) never saves.
     */
    private boolean isNewNoteFromPredefined;
    private boolean isPredefinedNote;
    private long oldDate;
    /**
     * File the running recorder writes to; stopRecording adds it to the note's media and resets it
     * to "".
     */
    private String audioFilePath;
    /**
     * Non-null only while a recording is running; startRecording leaves it null when prepare
     * fails, and stopBtnPulseOnOff checks for that.
     */
    private MediaRecorder mediaRecorder;

    /**
     * The panel is shown while audio records; its stop button pulses to 1.1 times its size and
     * back every 700 ms until the animator is cancelled.
     */
    private Group audioRecordHolder;
    private ImageView audioRecordStopBtn;
    private ObjectAnimator stopBtnPulse;

    private RecyclerView noteMediaRecycler;

    private Typeface typeface;
    /**
     * Holds the changed flag, the recording state and seconds, and the PDF uri stream, shared
     * between this activity and its observers.
     */
    private NoteViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note);
        // The banner holder is sized before anything else is laid out.
        BannerHelperManager.setBannerHeight((RelativeLayout) findViewById(R.id.rlBannerHolder), this);
        int noteType=NoteTypes.NOTE_TEXT;

        viewModel = new ViewModelProvider(this).get(NoteViewModel.class);
        // The editor starts unchanged; only text watchers, checklist callbacks and media results
        // set the change flag later.
        viewModel.setNoteChanged(false);
        // Each uri that generatePDF emits opens a dialog; its action views the file as
        // application/pdf and grants the viewer read access to the uri.
        viewModel.getPdfUri().observe(this, uri -> {
            OpenPdfDialog openPdfDialog = new OpenPdfDialog(this);
            openPdfDialog.setListener(() -> startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)));
            openPdfDialog.show();
        });

        // Initialised before shouldShowBuyPremiumPopup and the popup counter read stored values.
        SharedPreferenceManager.INSTANCE.initPrefManager(this);

        // With ADJUST_PAN the window slides up to keep the focused field visible when the keyboard
        // appears, instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        Intent intentReceived = getIntent();

        if (intentReceived != null) {
            // An id of 0 is the default when the extra is missing; the index lookup below returns
            // -1 for any id not found, which makes this a new note.
            long noteId = intentReceived.getLongExtra(Constants.INTENT_NOTE_ID, 0);
            isPredefinedNote = intentReceived.getBooleanExtra("NEW_PREDEFINED_NOTE_INTENT_EXTRAS ", false);
            isNewNoteFromPredefined = intentReceived.getBooleanExtra("NEW_NOTE_FROM_PREDEFINED ", false);
            // The note type only matters for a brand new note; it defaults to a text note.
            noteType = intentReceived.getIntExtra("NEW_NOTE_TYPE_INTENT_EXTRAS", NoteTypes.NOTE_TEXT);
            // 0 when no calendar day was chosen; it is replaced by the current time below.
            noteDate = intentReceived.getLongExtra("INTENT_FILTER_DATE_SELECTED", 0);
            // Callers send the note's id (its date); a template is looked up among the templates.
            noteIndex = indexOfNote(noteId, isPredefinedNote || isNewNoteFromPredefined ? Constants.PREDEFINED_NOTES : Constants.NOTE_ENTRIES);

            Log.v("INTENT_DATE_TEST", "note on create date " + noteDate);
            Log.v("INTENT_DATE_TEST", "note on create index " + noteIndex);

        } else {
            // Without an intent the editor treats this as a new regular note.
            noteIndex = -1;
            isPredefinedNote = false;
            isNewNoteFromPredefined = false;
        }

        // Example: a missing extra gives 0, so noteDate becomes the current time in milliseconds;
        // a negative value is replaced the same way.
        if(noteDate<=0){
            noteDate = Calendar.getInstance().getTimeInMillis();
        }
        Log.v("INTENT_DATE_TEST", "note on create date " + noteDate);

        Log.v("PREDEF_TEST", "predef: " + "\nnoteIndex = " + noteIndex + "\nisPredefinedNote = " + isPredefinedNote + "\nisNewNoteFromPredefined = " + isNewNoteFromPredefined);

        // Both storage permissions must be granted for the photo, camera and drawing options to
        // skip the permission request.
        readWritePermissionGranted = ActivityCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(
                this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

        audioPermissionGranted = ActivityCompat.checkSelfPermission(
                this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;

        Log.v("INDEX_TEST", "index: " + noteIndex);

        // For the (true,true) flag pair none of these branches assign a record, so noteObject
        // stays null here and initializeViews creates an empty one.
        if (noteIndex >= 0) {

            // Fields are copied one by one into a new record. The media list is wrapped in a new
            // ArrayList, so media added to the copy does not grow the template's list.
            if (!isPredefinedNote && isNewNoteFromPredefined) { //New note from predef
                if (Constants.PREDEFINED_NOTES != null) {

                    NoteRecord copyNote = Constants.PREDEFINED_NOTES.get(noteIndex);

                    noteObject = new NoteRecord();
                    noteObject.setNoteType(copyNote.getNoteType());
                    noteObject.setTitle(copyNote.getTitle());
                    noteObject.setTextOrChecklist(copyNote.getTextOrChecklist());
                    noteObject.setItemInChecklistIsChecked(copyNote.getItemInChecklistIsChecked());
                    noteObject.setCategory(copyNote.getCategory());
                    noteObject.setMediaFilePaths(new ArrayList<>(copyNote.getMediaFilePaths()));
                    noteObject.setLocked(copyNote.isLocked());
                    noteObject.setDateEdited(copyNote.getDateEdited());
                    noteObject.setShowDate(copyNote.isShowDate());
                    noteObject.setReminderOn(copyNote.isReminderOn());

                }

            } else if (isPredefinedNote && !isNewNoteFromPredefined) { //Predef note
                if (Constants.PREDEFINED_NOTES != null) {
                    // The template is edited in place as the list's own element.
                    noteObject = Constants.PREDEFINED_NOTES.get(noteIndex);
                }

            } else if (!isPredefinedNote && !isNewNoteFromPredefined) { //Regular note
                if (Constants.NOTE_ENTRIES != null) {
                    try {
                        // If the lookup throws, an empty record is used instead of failing.
                        noteObject = Constants.NOTE_ENTRIES.get(noteIndex);
                    } catch (Exception e) {
                        noteObject = new NoteRecord();
                        e.printStackTrace();
                    }
                }
            }

        } else {
            // A brand new note takes its type from the intent, so the body shown in
            // initializeViews is text, voice or checklist.
            noteObject = new NoteRecord();
            noteObject.setNoteType(noteType);
        }

        Log.v("NoteChangedTest", "changed: " + viewModel.getNoteChanged());

        // A new note or template copy opened for a chosen day (calendar) takes that day's date.
        if (noteDate > 0 && (noteIndex < 0 || isNewNoteFromPredefined) && getIntent().getLongExtra("INTENT_FILTER_DATE_SELECTED", 0) > 0) {
            // The (true,true) flag pair can still leave the record null when it reaches this
            // point, so one is created before the date is set.
            if(noteObject==null){
                noteObject = new NoteRecord();
            }
            noteObject.setDateEdited(new Date(noteDate));
            noteObject.setShowDate(true);
        }

        // Theme and layout singletons are read before initializeViews, which sizes the header
        // buttons and the title from mLayoutParamsGlobal.
        mGlobalThemeVariables = GlobalThemeVariables.getInstance();
        mLayoutParamsGlobal = LayoutParamsGlobal.getInstance();

        typeface = mGlobalThemeVariables.getGlobalTypeface();
        themeIndex = mGlobalThemeVariables.getGlobalThemeIndex();
        paperStyle = mGlobalThemeVariables.getGlobalPaperStyleIndex();
        themeColor = mGlobalThemeVariables.getGlobalThemeColor();
        // Package-named preferences that hold REMOVE_ADS_PURCHASED, the reward unlock keys,
        // SAVED_COUNT and KEY_PASSWORD.
        spf = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);

        // The order matters: initializeViews needs noteObject and the layout values,
        // setThemeOptions styles views it has found, and initializeNote tints the title field it
        // created.
        initializeViews();
        setThemeOptions();
        initializeNote();

        // Runs after initializeViews because it may hide removeAdsButton.
        checkIfInAppsAreAvailable();
        // Banner loads are only logged and errors ignored; each impression is forwarded to the ad
        // manager's two tracking calls.
        AdManager.INSTANCE.setBannerListener(new IBannerListener() {
            @Override
            public void bannerLoaded(@Nullable String adNetwork) {
                Log.v("BANNER_TEST", "bannerLoaded");
            }

            @Override
            public void bannerImpression(@Nullable String adNetwork, @Nullable AdImpressionData adImpressionData) {
                WebelinxAdManager.INSTANCE.trackAdImpressionViaSingular(adImpressionData);
                WebelinxAdManager.INSTANCE.trackAdImpressionManuallyViaFirebase(NoteActivity.this,adImpressionData);
            }

            @Override
            public void bannerError(@Nullable String adNetwork) {
            }
        });
        // The change observer is attached last, once backButton exists for onChangeMade to
        // restyle.
        setObservers();
    }

    /** The position of the note with this id in the list, or -1 (a new note) when it is not there. */
    private int indexOfNote(long noteId, ArrayList<NoteRecord> notes) {
        // Linear search by each note's date used as its id; a null list gives -1, and when ids
        // repeat the first match wins.
        for (int i = 0; notes != null && i < notes.size(); i++) {
            if (notes.get(i).getDate() == noteId) return i;
        }
        return -1;
    }

    /**
     * The remove-ads button is hidden when offline or already bought; otherwise it keeps the
     * visibility set in the layout.
     */
    private void checkIfInAppsAreAvailable() {
        if (isInternetOff() || isRemoveAdsPurchased()) {
            removeAdsButton.setVisibility(View.GONE);
        }
    }

    private void initializeNote() {

        // The title background takes the category's colour; SRC_IN keeps the drawable's shape and
        // replaces its colours with that tint.
        titleDrawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.title);
        if (titleDrawable != null) {
            titleDrawable.setColorFilter(new PorterDuffColorFilter(NoteMethods.getColorFromColorArray(getResources(), noteObject.getCategory()), PorterDuff.Mode.SRC_IN));
        }
        noteTitleEditText.setBackground(titleDrawable);

        // No camera capture is pending when the editor opens, so a first crop writes to a new PNG
        // file.
        newCameraFilePath = "";
    }

    private void initializeViews() {

        // Covers the flag pair and null-list cases above that leave no record, so the views below
        // always have a note to read.
        if (noteObject == null) {
            noteObject = new NoteRecord();
        }

        header = findViewById(R.id.header);
        backButton = findViewById(R.id.header_back_button);
        backButton.setOnClickListener(this);
        // Each header button is made square at the global header button size.
        ViewGroup.LayoutParams lp = backButton.getLayoutParams();
        lp.height = mLayoutParamsGlobal.getHeaderButtonSize();
        lp.width = mLayoutParamsGlobal.getHeaderButtonSize();
        backButton.setLayoutParams(lp);

        addButton = findViewById(R.id.note_button_add);
        addButton.setOnClickListener(this);
        lp = addButton.getLayoutParams();
        lp.height = mLayoutParamsGlobal.getHeaderButtonSize();
        lp.width = mLayoutParamsGlobal.getHeaderButtonSize();
        addButton.setLayoutParams(lp);

        menuButton = findViewById(R.id.note_button_menu);
        menuButton.setOnClickListener(this);
        lp = menuButton.getLayoutParams();
        lp.height = mLayoutParamsGlobal.getHeaderButtonSize();
        lp.width = mLayoutParamsGlobal.getHeaderButtonSize();
        menuButton.setLayoutParams(lp);

        removeAdsButton = findViewById(R.id.btn_remove_ads);
        removeAdsButton.setOnClickListener(this);
        lp = removeAdsButton.getLayoutParams();
        lp.height = mLayoutParamsGlobal.getHeaderButtonSize();
        lp.width = mLayoutParamsGlobal.getHeaderButtonSize();
        removeAdsButton.setLayoutParams(lp);

        // The title starts after the spiral width on the left.
        int leftMargin = mLayoutParamsGlobal.getNoteSpiralWidth();

        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(mLayoutParamsGlobal.getNoteUsableWidth(), mLayoutParamsGlobal.getNoteTitleHeight());
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        titleParams.setMargins(leftMargin, 0, 0, 0);

        noteTitleEditText = findViewById(R.id.note_title);

        // Padding is 4% of the usable note width, rounded down: a width of 1000 px gives 40 px on
        // the left and right.
        noteTitleEditText.setPadding((int) Math.floor(titleParams.width * 0.04f), 0, (int) Math.floor(titleParams.width * 0.04f), 0);

        // The title is filled before the text watcher is added at the end, so loading the note
        // does not count as an edit.
        noteTitleEditText.setText(noteObject.getTitle());

        noteReminderSpace = findViewById(R.id.note_reminder_space);
        noteReminderImage = findViewById(R.id.note_reminder_image);

        // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift when a
        // reminder is toggled.
        if (noteObject.isReminderOn()) {
            noteReminderImage.setVisibility(View.VISIBLE);
        } else {
            noteReminderImage.setVisibility(View.INVISIBLE);
        }

        noteReminderText = findViewById(R.id.note_reminder_text);
        noteReminderText.setGravity(Gravity.BOTTOM);
        // With a reminder the text is reminder_text filled with the time first and then the date;
        // without one only the date with the year is shown.
        if (noteObject.isShowDate()) {

            noteReminderText.setVisibility(View.VISIBLE);

            String dateString = NoteMethods.getNoteDateWithYearString(this, noteObject.getDateEdited());
            String timeString = NoteMethods.getNoteTimeString(this, noteObject.getDateEdited(), mGlobalThemeVariables.getGlobalTimeMode());

            String finalString = noteObject.isReminderOn()
                    ? String.format(getString(R.string.reminder_text), timeString, dateString)
                    : dateString;

            noteReminderText.setText(finalString);

        } else {
            noteReminderText.setVisibility(View.INVISIBLE);
        }

        noteLockImage = findViewById(R.id.note_lock_image);
        // The lock icon shows the stored lock state; refreshNoteLock and the password result
        // toggle it later.
        if (noteObject.isLocked()) {
            noteLockImage.setVisibility(View.VISIBLE);
        } else {
            noteLockImage.setVisibility(View.INVISIBLE);
        }

        noteContentHolder = findViewById(R.id.note_content_holder);
        noteContentHolder.setImageResource(R.drawable.text_box);

        noteTextEditText = findViewById(R.id.note_text);
        noteTextEditText.setBackgroundColor(Color.TRANSPARENT);
        // The same 4% of the note width is used on all four sides of the body text.
        int padLeftRight = (int) Math.floor(titleParams.width * 0.04f);
        noteTextEditText.setPadding(padLeftRight, padLeftRight, padLeftRight, padLeftRight);

        noteChecklistRecycler = findViewById(R.id.note_checklist_recycler);

        // A text note keeps its body as the first element of its text list and hides the
        // checklist; this read needs at least one element.
        if (noteObject.getNoteType() == NoteTypes.NOTE_TEXT) {
            noteChecklistRecycler.setVisibility(View.GONE);
            noteTextEditText.setText(noteObject.getTextOrChecklist().get(0));

        } else if (noteObject.getNoteType() == NoteTypes.NOTE_VOICE) { //Voice: no body, its recording is the media item
            noteTextEditText.setVisibility(View.GONE);
            noteChecklistRecycler.setVisibility(View.GONE);
            findViewById(R.id.voice_record_holder).setVisibility(View.VISIBLE);
            // The timer view is found only for voice notes; the timer tick checks it for null.
            voiceRecordTimer = findViewById(R.id.voice_record_timer);
            findViewById(R.id.voice_record_btn).setOnClickListener(this);

        } else { //Checklist

            noteTextEditText.setVisibility(View.GONE);

            noteChecklistRecycler.setItemAnimator(new DefaultItemAnimator());
            noteChecklistRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

            ArrayList<String> items = noteObject.getTextOrChecklist();
            ArrayList<Boolean> itemsChecks = noteObject.getItemInChecklistIsChecked();

            // The adapter edits the note's own text and check lists and reports drags, added rows
            // and data changes back to this activity.
            checkListItemAdapter = new ChecklistAdapter(this, this, this, items, itemsChecks, this);
            // Drag-to-reorder goes through this helper; onStartDrag forwards drag handles to it.
            ItemTouchHelper.Callback callback = new RecyclerViewItemTouchHelperCallback(checkListItemAdapter);
            mItemTouchHelper = new ItemTouchHelper(callback);
            mItemTouchHelper.attachToRecyclerView(noteChecklistRecycler);
            noteChecklistRecycler.setAdapter(checkListItemAdapter);

            // When a scroll starts or stops, the focused row loses focus, so a row that was being
            // edited and scrolls away no longer holds the cursor.
            noteChecklistRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    View view = getCurrentFocus();
                    if (view != null) {
                        view.clearFocus();
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        }
        cropHolder = findViewById(R.id.crop_holder);
        cropHolder.setVisibility(View.GONE);
        cropRotateLeft = findViewById(R.id.rotate_left);
        cropRotateLeft.setOnClickListener(this);
        cropRotateRight = findViewById(R.id.rotate_right);
        cropRotateRight.setOnClickListener(this);

        cropBtn = findViewById(R.id.crop_button);
        cropBtn.setOnClickListener(this);

        cropImageView = findViewById(R.id.cropImageView);
        // Runs after croppedImageAsync from the crop button. It writes over the camera's capture
        // file when one is pending, or to a new internal PNG file otherwise.
        cropImageView.setOnCropImageCompleteListener((view, result) -> {

            File destination;
            if (newCameraFilePath.equals("")) {
                destination = FileMethods.createInternalPNGFile(this);
                newCameraFilePath = destination.getAbsolutePath();
            } else {
                destination = new File(newCameraFilePath);
            }

            try {
                FileOutputStream out = new FileOutputStream(destination);
                // The crop is scaled to a square of the zoom dialog size without filtering: with a
                // size of 800, a 1200 x 900 crop becomes 800 x 800.
                Bitmap finalBitmap = Bitmap.createScaledBitmap(
                        view.getCroppedImage(),
                        mLayoutParamsGlobal.getZoomDialogImageSize(),
                        mLayoutParamsGlobal.getZoomDialogImageSize(),
                        false);
                // PNG is lossless, so the quality value 100 has no effect on the output.
                finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();

                // Scanning the file lets the media store index the new image; the completion
                // callback does nothing.
                MediaScannerConnection.scanFile(this, new String[]{destination.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });

                cropHolder.setVisibility(View.GONE);
                cropOpened = false;

                // The path is added to the note's media, the pending path is cleared, and the
                // strip scrolls to the new last item.
                noteObject.getMediaFilePaths().add(newCameraFilePath);
                newCameraFilePath = "";
                noteMediaAdapter.setMediaPaths(noteObject.getMediaFilePaths());
                noteMediaAdapter.notifyDataSetChanged();
                noteMediaRecycler.scrollToPosition(noteMediaAdapter.getItemCount() - 1);

            } catch (Exception | OutOfMemoryError e) {
                cropHolder.setVisibility(View.GONE);
                cropOpened = false;
                newCameraFilePath = "";
                System.gc();
                e.printStackTrace();
            }

        });

        cropOpened = false;

        noteMediaRecycler = findViewById(R.id.note_media_recycler);
        // The adapter starts with the note's own media list; later updates pass the same list
        // again through setMediaPaths.
        noteMediaAdapter = new NoteMediaAdapter(this, this, noteObject.getMediaFilePaths());
        noteMediaRecycler.setAdapter(noteMediaAdapter);
        noteMediaRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        noteMediaRecycler.setItemAnimator(new DefaultItemAnimator());

        audioRecordHolder = findViewById(R.id.audio_record_holder);
        audioRecordHolder.setVisibility(View.GONE);
        audioRecordStopBtn = findViewById(R.id.audio_record_stop);
        audioRecordStopBtn.setOnClickListener(this);

        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1.1f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1.1f);

        // Scales the stop button to 1.1 times its size and back, reversing on each repeat, forever
        // until cancelled.
        stopBtnPulse = ObjectAnimator.ofPropertyValuesHolder(audioRecordStopBtn, pvhX, pvhY);
        stopBtnPulse .setDuration(700);
        stopBtnPulse .setRepeatCount(ObjectAnimator.INFINITE);
        stopBtnPulse .setRepeatMode(ObjectAnimator.REVERSE);

        // Both fields share one watcher, so any keystroke in the title or body marks the note as
        // changed.
        noteTextEditText.addTextChangedListener(textWatcher);
        noteTitleEditText.addTextChangedListener(textWatcher);

    }

    /**
     * Every value posted to the change LiveData is copied into the view model's noteChanged and
     * switches the back button to the save icon, even a value of false.
     */
    private void setObservers() {
        final Observer<Boolean> changeMadeObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean changed) {
                viewModel.setNoteChanged(changed);
                onChangeMade();
            }
        };
        viewModel.getChangeMadeLive().observe(this, changeMadeObserver);
    }

    private void onChangeMade(){
        backButton.setImageResource(R.drawable.btn_save);
    }

    /**
     * Only onTextChanged acts; the other two callbacks are empty.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
             viewModel.getChangeMadeLive().setValue(true);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Checklist edits, checks and reorders reported by ChecklistAdapter mark the note as changed
     * just as typing does.
     */
    @Override
    public void onDataChanged() {
        viewModel.getChangeMadeLive().setValue(true);
    }

    /**
     * Copies the editor into noteObject and then writes it into the list chosen by noteIndex and
     * the two flags. It returns true only when something was stored. For an empty note it returns
     * false, and onBackPressed then shows no toast.
     */
    private boolean saveNote() {

        noteObject.setTitle(noteTitleEditText.getText().toString());

        // A text note is saved as a one-element list holding the body; voice notes have neither
        // body nor checklist to copy.
        if (noteObject.getNoteType() == NoteTypes.NOTE_TEXT) {

            ArrayList<String> items = new ArrayList<>();
            items.add(noteTextEditText.getText().toString());
            noteObject.setTextOrChecklist(items);

        } else if (noteObject.getNoteType() == NoteTypes.NOTE_CHECKLIST) {

            // Checklist texts and checks come from the adapter, and empty rows are removed before
            // the empty-note test below.
            noteObject.setTextOrChecklist(checkListItemAdapter.getTexts());
            noteObject.setItemInChecklistIsChecked(checkListItemAdapter.getChecked());
            noteObject.removeEmptyItems();
        }

        if (noteIndex >= 0) {
            if (!isPredefinedNote && !isNewNoteFromPredefined) {
                Log.v("SAVE_TEST", "case 1");
                // Example: an empty title, a single empty body string and no media count as empty,
                // so an edit that clears everything is not written.
                if (isNoteEmpty()) {
                    return false;

                } else {

                    try {
                        // Saving an edited regular note moves its date to the save time. Untouched
                        // notes and notes with a chosen date (or reminder) keep their date.
                        if(noteObject.getDateEdited().getTime() > 0 && viewModel.getNoteChanged() && !noteObject.isShowDate()){
                            noteObject.setDateEdited(new Date(Calendar.getInstance().getTimeInMillis()));
                        }
                        // Replacing at the index also covers the case where the record is a fresh
                        // empty one made after a failed lookup.
                        Constants.NOTE_ENTRIES.set(noteIndex, noteObject);
                        NoteStorage.saveData(this);
                        updateWidgets();
                        return true;

                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                }
            } else if (isPredefinedNote && !isNewNoteFromPredefined) {
                Log.v("SAVE_TEST", "case 2");
                if (isNoteEmpty()) {
                    return false;

                } else {

                    Constants.PREDEFINED_NOTES.set(noteIndex, noteObject);
                    NoteStorage.saveData(this);
                    updateWidgets();
                    return true;
                }

            } else if (!isPredefinedNote && isNewNoteFromPredefined) {
                Log.v("SAVE_TEST", "case 3");
                if (isNoteEmpty()) {
                    return false;

                } else {
                    // The helper check runs before appending the copy to NOTE_ENTRIES.
                    HelperManager.Companion.checkIsNotesObjectClearedBySystem(this);
                    Constants.NOTE_ENTRIES.add(noteObject);
                    NoteStorage.saveData(this);
                    updateWidgets();
                    // From now on the copy is a regular note at its new index, so a later save
                    // replaces it instead of appending it again.
                    isNewNoteFromPredefined = false;
                    noteIndex = Constants.NOTE_ENTRIES.size() - 1;
                    return true;
                }

            } else {
                // The (true,true) flag pair is never saved.
                Log.v("SAVE_TEST", "case 4");
                return false;
            }
        } else {

            if (!isPredefinedNote && !isNewNoteFromPredefined) {
                Log.v("SAVE_TEST", "case 5");
                if (isNoteEmpty()) {
                    return false;

                } else {
                    // When the list is null, loadData is called first so the new note joins the
                    // stored notes instead of a missing list.
                    if (Constants.NOTE_ENTRIES != null) {
                        Constants.NOTE_ENTRIES.add(noteObject);
                        NoteStorage.saveData(this);
                        updateWidgets();
                    } else {
                        NoteStorage.loadData(this);
                        Constants.NOTE_ENTRIES.add(noteObject);
                        NoteStorage.saveData(this);
                        updateWidgets();
                    }
                    // The new note is last in the list, so its index is size - 1; a list of 4
                    // notes gives index 3.
                    noteIndex = Constants.NOTE_ENTRIES.size() - 1;
                    return true;
                }

            } else if (isPredefinedNote && !isNewNoteFromPredefined) {
                Log.v("SAVE_TEST", "case 6");
                if (isNoteEmpty()) {
                    return false;

                } else {
                    Constants.PREDEFINED_NOTES.add(noteObject);
                    NoteStorage.saveData(this);
                    updateWidgets();
                    // A new template likewise records its position so later saves replace it.
                    noteIndex = Constants.PREDEFINED_NOTES.size() - 1;
                    return true;
                }

            } else {
                Log.v("SAVE_TEST", "case 7");
                return false;
            }
        }

    }

    /**
     * Sends one update broadcast carrying every NoteListWidget id, so all placed list widgets
     * refresh; any failure is only logged.
     */
    private void updateWidgets() {
        try {
            Intent updateListWidget = new Intent(this, NoteListWidget.class);
            updateListWidget.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] listIds = AppWidgetManager.getInstance(this.getApplication()).getAppWidgetIds(new ComponentName(this.getApplication(), NoteListWidget.class));
            updateListWidget.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, listIds);
            this.sendBroadcast(updateListWidget);
        } catch (Exception e) {
            Log.e("WIDGET_TEST_LIST", e.getMessage());
        }
    }

    private void setThemeOptions() {

        typeface = mGlobalThemeVariables.getGlobalTypeface();
        themeIndex = mGlobalThemeVariables.getGlobalThemeIndex();
        paperStyle = mGlobalThemeVariables.getGlobalPaperStyleIndex();
        themeColor = mGlobalThemeVariables.getGlobalThemeColor();

        // Drawables are looked up by name: a theme index of 3 uses header_3, a paper style of 2
        // uses paper_2, and the crop panel uses bg3.
        header.setBackgroundResource(getResources().getIdentifier("header_" + themeIndex, "drawable", getPackageName()));

        paperBgImage = findViewById(R.id.paper_bg_image);
        paperBgImage.setImageDrawable(ContextCompat.getDrawable(this, getResources().getIdentifier("paper_" + paperStyle, "drawable", getPackageName())));

        noteTitleEditText.setTypeface(typeface);
        int noteTextColor = getColor(R.color.note_text_color);
        int _redR = Color.red(noteTextColor);
        int _greenR = Color.green(noteTextColor);
        int _blueR = Color.blue(noteTextColor);
        // Hint colours keep the text colour's RGB with an alpha of 100 out of 255, about 39%
        // opacity. The title hint is based on note_text_color and the body hint on the theme
        // colour.
        noteTitleEditText.setHintTextColor(Color.argb(100, _redR, _greenR, _blueR));

        noteReminderImage.setColorFilter(themeColor);
        noteReminderText.setTypeface(typeface);
        noteReminderText.setTextColor(themeColor);

        noteLockImage.setColorFilter(themeColor);

        noteTextEditText.setTypeface(typeface);
        noteTextEditText.setTextColor(themeColor);

        int _redC = Color.red(themeColor);
        int _greenC = Color.green(themeColor);
        int _blueC = Color.blue(themeColor);
        noteTextEditText.setHintTextColor(Color.argb(100, _redC, _greenC, _blueC));

        // These views are all found in initializeViews, which runs first, so the null checks only
        // matter if this is called earlier.
        if (cropBtn != null) {
            cropBtn.setTypeface(typeface);
            cropBtn.setTextColor(themeColor);
        }
        if (cropRotateRight != null) {
            cropRotateRight.setColorFilter(themeColor);
        }
        if (cropRotateLeft != null) {
            cropRotateLeft.setColorFilter(themeColor);
        }
        if (cropHolder != null) {
            cropHolder.setBackgroundResource(getResources().getIdentifier("bg" + themeIndex, "drawable", getPackageName()));
        }
        if (audioRecordStopBtn != null) {
            audioRecordStopBtn.setColorFilter(themeColor);
        }

    }

    private TextView voiceRecordTimer;
    /**
     * Runs on the main looper, so each tick can update the timer view directly.
     */
    private final Handler recordTimerHandler = new Handler(Looper.getMainLooper());

    /** Counts the seconds of the running recording into the voice note's timer, as mm:ss. */
    private final Runnable recordTimerTick = new Runnable() {
        @Override
        public void run() {
            // Adds one second before showing the value, so the first tick, one second after the
            // start, shows a duration of 1; the tick then schedules itself again until
            // removeCallbacks stops it.
            viewModel.setNoteRecordingDuration(viewModel.getNoteRecordingDuration() + 1);
            if (voiceRecordTimer != null) {
                voiceRecordTimer.setText(viewModel.getVoiceNoteTimeFormat(viewModel.getNoteRecordingDuration()));
            }
            recordTimerHandler.postDelayed(this, 1000);
        }
    };

    /**
     * true starts a recording only when the pulse is not already running, which stops a second
     * start on a double tap; false stops the recording, the panel, the pulse, the state and the
     * timer.
     */
    private void stopBtnPulseOnOff(boolean mode) {
        if (mode) {
            if (!stopBtnPulse .isRunning()) {
                startRecording();
                // No recorder means it could not be prepared, so no recording runs.
                if (mediaRecorder == null) return;
                audioRecordHolder.setVisibility(View.VISIBLE);
                stopBtnPulse .start();
                viewModel.setRecordingOn(true);
                // The duration is reset before the first tick is scheduled, so every recording
                // counts from zero.
                viewModel.setNoteRecordingDuration(0);
                recordTimerHandler.postDelayed(recordTimerTick, 1000);
            }
        } else {
            stopRecording();
            audioRecordHolder.setVisibility(View.GONE);
            stopBtnPulse .cancel();
            viewModel.setRecordingOn(false);
            recordTimerHandler.removeCallbacks(recordTimerTick);
        }
    }

    /**
     * Dispatches every clickable view registered in initializeViews by its id.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.audio_record_stop:
                stopBtnPulseOnOff(false);
                break;

            case R.id.voice_record_btn:
                // The voice note's record button starts a recording (as the audio option does) or stops it.
                if (viewModel.getRecordingOn()) {
                    stopBtnPulseOnOff(false);
                } else {
                    onMediaDialogDismiss(DialogNoteMedia.MEDIA_CLICKED_AUDIO);
                }
                break;

            // The flag is cleared after the dialog opens, so buying from this button does not
            // close the editor the way a purchase from the back-press dialog does.
            case R.id.btn_remove_ads:
                onRemoveAdsClick();
                removeAdsPurchasedViaPremiumDialog=false;
                break;

            case R.id.crop_button:
                // Starts the crop off the main thread; the result arrives in the crop-complete
                // listener set in initializeViews.
                cropImageView.croppedImageAsync(Bitmap.CompressFormat.JPEG, 90, 0, 0,
                        CropImageView.RequestSizeOptions.RESIZE_INSIDE, null);
                break;

            case R.id.header_back_button:
                // The header button asks for an interstitial, while the system back button calls
                // the same path with false.
                onBackPressed(true);
                break;

            case R.id.note_button_add:
                showNoteMediaDialog();
                break;

            case R.id.note_button_menu:
                showNoteSettingsDialog();
                break;

            case R.id.rotate_left:
                // Each tap turns the image a quarter turn, counter-clockwise here and clockwise
                // below.
                cropImageView.rotateImage(-90);
                break;

            case R.id.rotate_right:
                cropImageView.rotateImage(90);
                break;

            default:
                break;

        }
    }

    /**
     * The remove-ads dialog opens only when HelperManager's isCrazyTesterClickDetected check
     * returns false.
     */
    private void onRemoveAdsClick() {
        if (!HelperManager.Companion.isCrazyTesterClickDetected()) {
            openRemoveAdsDialog();
        }
    }

    @Override
    protected void onPause() {
        if (receiver != null) {
            try {
                unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A date picker left open across a pause is told the activity has resumed.
        if (mDialogDateTimePicker != null && mDialogDateTimePicker.isShowing()) {
            mDialogDateTimePicker.onResumeActivity();
        }

        HelperManager.Companion.checkIsNotesObjectClearedBySystem(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Open dialogs are dismissed and their fields cleared, so no dialog window outlives the
        // activity and a new editor builds fresh ones.
        if (mDialogNoteSettings != null) {
            if (mDialogNoteSettings.isShowing()) {
                mDialogNoteSettings.dismiss();
            }
            mDialogNoteSettings = null;
        }
        if (mDialogDateTimePicker != null) {
            if (mDialogDateTimePicker.isShowing()) {
                mDialogDateTimePicker.dismiss();
            }
            mDialogDateTimePicker = null;
        }
        if (mDialogSetCategory != null) {
            if (mDialogSetCategory.isShowing()) {
                mDialogSetCategory.dismiss();
            }
            mDialogSetCategory = null;
        }
        if (mDialogNoteMedia != null) {
            if (mDialogNoteMedia.isShowing()) {
                mDialogNoteMedia.dismiss();
            }
            mDialogNoteMedia = null;
        }
        if (mDialogMediaZoom != null) {
            if (mDialogMediaZoom.isShowing()) {
                mDialogMediaZoom.dismiss();
            }
            mDialogMediaZoom = null;
        }
        // A recording still running when the editor closes is dropped with its timer and pulse.
        recordTimerHandler.removeCallbacks(recordTimerTick);
        // The recorder is released without stop(), so a recording cut off here never gets its path
        // added to the note's media.
        if (mediaRecorder != null) {
            stopBtnPulse.cancel();
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    DialogNoteSettings mDialogNoteSettings;

    /**
     * A new settings dialog is built on every open with the current record; its choice comes back
     * through onSettingsOptionDismiss.
     */
    private void showNoteSettingsDialog() {

        mDialogNoteSettings = new DialogNoteSettings(this, this,noteObject);
        mDialogNoteSettings.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
            }
        });

        if (!mDialogNoteSettings.isShowing()) {
            mDialogNoteSettings.setNoteObject(noteObject);
            mDialogNoteSettings.show();
        }
    }

    /**
     * The zoom dialog is created once and reused; each open passes the current media list and the
     * tapped position.
     */
    private void showMediaZoomDialog(int selectedPosition) {

        if (mDialogMediaZoom == null) {
            mDialogMediaZoom = new DialogMediaZoom(this, this);
        }

        if (!mDialogMediaZoom.isShowing()) {
            mDialogMediaZoom.setMediaPathsArray(noteObject.getMediaFilePaths(), selectedPosition);
            mDialogMediaZoom.show();
        }
    }

    DialogDateTimePicker mDialogDateTimePicker;

    /**
     * The picker is created only on the first open, with the date and reminder of that moment;
     * later opens show the same instance without passing newer values.
     */
    private void showDateTimePickerDialog() {

        if (mDialogDateTimePicker == null) {
            mDialogDateTimePicker = new DialogDateTimePicker(this, noteObject.getDateEdited(), noteObject.isReminderOn(), this);
        }

        if (!mDialogDateTimePicker.isShowing()) {
            mDialogDateTimePicker.show();
        }
    }

    DialogNoteMedia mDialogNoteMedia;

    /**
     * A new media dialog is built on every open; the chosen option comes back through
     * onMediaDialogDismiss.
     */
    private void showNoteMediaDialog() {
        mDialogNoteMedia = new DialogNoteMedia(this, this, noteObject);

        if (!mDialogNoteMedia.isShowing()) {
            mDialogNoteMedia.show();
        }
    }

    DialogSetCategory mDialogSetCategory;

    /**
     * The current category is marked after show, once the dialog is on screen.
     */
    private void showSetCategoryDialog() {
        mDialogSetCategory = new DialogSetCategory(this, this);
        if (!mDialogSetCategory.isShowing()) {
            mDialogSetCategory.show();

            mDialogSetCategory.setSelectedLabel(noteObject.getCategory());
        }
    }

    /**
     * Saves first and shows a toast only when something was written. It then either shows the
     * premium popup or leaves the editor, with an interstitial when the header button was used.
     */
    private void onBackPressed(boolean showInterstitialIfReady) {

        if (saveNote()) {
            ToastUtils.success(getApplicationContext(), getString(R.string.note_saved), Toast.LENGTH_SHORT).show();
        }

        SharedPreferences spf = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        // SAVED_COUNT only counts up to 2: it goes 0, 1, 2 and then stays at 2.
        int saveCount = spf.getInt("SAVED_COUNT", 0);
        if (saveCount < 2) {
            saveCount++;
            spf.edit().putInt("SAVED_COUNT", saveCount).apply();
        }

        // When the popup is shown the editor stays open; leaving then happens through the popup's
        // skip button or a purchase.
        if (shouldShowBuyPremiumPopup()) {
            openPremiumDialog();
            SharedPreferenceManager.INSTANCE.incrementNumberOfPremiumPopupAppears();
        } else {
            if (showInterstitialIfReady) {
                finishActivityWithInterstitial();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * All three must hold: a USER_NEW user, remove-ads not bought, and fewer than 3 popups so far.
     * With 2 shown the popup appears once more and the count reaches 3, after which it never
     * shows.
     */
    private Boolean shouldShowBuyPremiumPopup() {
        return PremiumUserHandler.INSTANCE.getUserType() == UserCategory.USER_NEW
                && !WebelinxAdManager.INSTANCE.isRemoveAdsPurchased()
                && SharedPreferenceManager.INSTANCE.getNumberOfPremiumPopupAppears() < 3;
    }

    /**
     * The skip button shows the premium_dialog_dismiss ad when the ad manager allows it, or closes
     * the dialog and the editor. Setting the flag makes a purchase inside the dialog finish the
     * editor too.
     */
    private void openPremiumDialog() {
        DialogRemoveAds dialogRemoveAds = new DialogRemoveAds();
        dialogRemoveAds.setListener(new DialogRemoveAds.DialogRemoveAdsInterface() {
            @Override
            public void onSkipButtonClicked() {
                if (AdManager.INSTANCE.shouldShowAd("premium_dialog_dismiss")) {
                    finishActivityWithPremiumInterstitial("premium_dialog_dismiss");
                } else {
                    dialogRemoveAds.dismiss();
                    finishActivity();
                }
            }
        });
        Bundle bundle = new Bundle();
        bundle.putBoolean(DialogRemoveAds.BundleParameters.SHOULD_SHOW_SKIP.name(), true);
        dialogRemoveAds.setArguments(bundle);
        dialogRemoveAds.show(getSupportFragmentManager(), "DialogRemoveAds");
        removeAdsPurchasedViaPremiumDialog = true;
    }


    @Override
    public void onBackPressed() {
        onBackPressed(false);
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // The touch helper exists only for checklist notes, so drag requests from other notes are
        // ignored.
        if (mItemTouchHelper != null) {
            mItemTouchHelper.startDrag(viewHolder);
        }
    }

    @Override
    public void onSettingsOptionDismiss(int option) {

        switch (option) {
            case 0:
                //None
                break;
            case DialogNoteSettings.NoteSettingsDialogOptions.SETTINGS_DATE_TIME_CLICKED:
                if (PremiumUserHandler.INSTANCE.getUserType() == UserCategory.USER_OLD
                || PremiumUserHandler.INSTANCE.getUserType() == UserCategory.USER_RESTORED
                || spf.getBoolean("REMOVE_ADS_PURCHASED", false)
                ) {
                    showDateTimePickerDialog();
                } else {
                    openRemoveAdsDialog();
                }
                break;
            case DialogNoteSettings.NoteSettingsDialogOptions.SETTINGS_LOCK_CLICKED:
                if (PremiumUserHandler.INSTANCE.getUserType() == UserCategory.USER_OLD
                || PremiumUserHandler.INSTANCE.getUserType() == UserCategory.USER_RESTORED
                || spf.getBoolean("REMOVE_ADS_PURCHASED", false)
                ) {
                    refreshNoteLock();
                } else {
                    openRemoveAdsDialog();
                }
                break;
            case DialogNoteSettings.NoteSettingsDialogOptions.SETTINGS_CATEGORY_CLICKED:
                showSetCategoryDialog();
                break;
            case DialogNoteSettings.NoteSettingsDialogOptions.SETTINGS_SHARE_CLICKED:
                shareText();
                break;
            case DialogNoteSettings.NoteSettingsDialogOptions.SETTINGS_SHORTCUT_CLICKED:
                if (PremiumUserHandler.INSTANCE.getUserType() == UserCategory.USER_OLD
                || PremiumUserHandler.INSTANCE.getUserType() == UserCategory.USER_RESTORED
                || spf.getBoolean("REMOVE_ADS_PURCHASED", false)
                ) {
                    // An unsaved new note is saved before the shortcut is built.
                    if (noteIndex < 0) {
                        saveNote();
                    }
                    try {
                        // Any failure while building or pinning the shortcut is caught, so the
                        // editor stays open.
                        createShortcut();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    openRemoveAdsDialog();
                }
                break;
            case DialogNoteSettings.NoteSettingsDialogOptions.SETTINGS_PDF_CLICKED:
                exportPdf();
                break;
            case DialogNoteSettings.NoteSettingsDialogOptions.SETTINGS_PIN_TO_TOP_CLICKED:
                // The options dialog offers pin/unpin to top; the note is saved first so the list holds it.
                if (NoteMethodsKKt.checkIfNoteIsPinned(this, noteObject.getDate())) {
                    NoteMethodsKKt.unpinNote(this);
                } else if (saveNote()) {
                    NoteMethodsKKt.pinNote(this, noteObject.getDate());
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onDateTimeDialogDismiss(Date date, boolean isReminded) {

        if (date != null) {
            //Date and/or alarm selected

            //Save old specs to edit alarm
            if (noteObject.getDateEdited() != null) {
                oldDate = noteObject.getDateEdited().getTime();
            } else {
                // Without an earlier date, the current time stands in as the old alarm time.
                oldDate = Calendar.getInstance().getTime().getTime();
            }
            reminderWasOn = noteObject.isReminderOn();

            //Check note date and alarm status before change
            boolean wasShowingDateBefore = noteObject.isShowDate();

            //Set selected date
            noteObject.setDateEdited(date);
            // The date becomes visible and the reminder flag takes the dialog's choice before the
            // save.
            noteObject.setShowDate(true);
            noteObject.setReminderOn(isReminded);

            saveNote();

            // Example: a note showing no date gets a reminder for a future time, so the first
            // branch turns an alarm on. A note that already showed a date gets the alarm moved
            // from oldDate to the new time. A past date clears the reminder flag after saveNote
            // has run, so that change is stored at the next save.
            if (!wasShowingDateBefore && noteObject.getDateEdited() != null && isReminded && NoteMethods.dateIsNewer(date.getTime())) {
                //No date existed, so turn on an alarm manager
                turnAlarmOn(noteObject.getDateEdited().getTime());

            } else if (wasShowingDateBefore && noteObject.getDateEdited() != null && isReminded && NoteMethods.dateIsNewer(date.getTime())) {
                //Date existed, dismiss it and turn on an alarm manager
                editAlarm(oldDate, noteObject.getDateEdited().getTime());

            } else if (reminderWasOn && !isReminded && wasShowingDateBefore) {
                //Alarm existed, so turn it off
                turnAlarmOff(oldDate);

            } else if (!NoteMethods.dateIsNewer(date.getTime())) {
                //un/reminded selected for old date
                noteObject.setReminderOn(false);

            }

        } else {
            //None date selected
            noteObject.setShowDate(false);
            // Choosing no date hides the date, cancels a set alarm and turns off the reminder flag.
            // refreshNoteDate below then hides both the text and the icon.
            if (noteObject.isReminderOn()) turnAlarmOff(noteObject.getDateEdited().getTime());
            noteObject.setReminderOn(false);

        }
        // The label and the reminder icon are redrawn for every outcome, including the no-date
        // case.
        refreshNoteDate();
    }

    /**
     * Asks AlarmReceiver, through the broadcast.alarm.on action, to set an alarm for the given
     * time in DATE_INTENT.
     */
    private void turnAlarmOn(long time) {
        Log.v("DATE_TEST", "date: " + time);
        Intent alarmIntent = new Intent("broadcast.alarm.on");
        alarmIntent.putExtra("DATE_INTENT", time);
        Log.v("INTENT_DATE_TEST", "turn alarm on for date " + time);
        // Sent straight to the manifest's AlarmReceiver: registering one here needs an export flag
        // from API 34 on.
        alarmIntent.setClass(this, AlarmReceiver.class);
        sendBroadcast(alarmIntent);
    }

    /**
     * Sends both times, so the receiver can replace the alarm at OLD_DATE with one at DATE_INTENT.
     */
    private void editAlarm(long oldTime, long newTime) {
        Intent alarmIntent = new Intent("broadcast.alarm.edit");
        alarmIntent.putExtra("DATE_INTENT", newTime);
        alarmIntent.putExtra("OLD_DATE", oldTime);
        alarmIntent.setClass(this, AlarmReceiver.class);
        sendBroadcast(alarmIntent);
    }

    /**
     * Asks the receiver to cancel the alarm for the time in DATE_INTENT.
     */
    private void turnAlarmOff(long time) {
        Intent alarmIntent = new Intent("broadcast.alarm.off");
        alarmIntent.putExtra("DATE_INTENT", time);
        alarmIntent.setClass(this, AlarmReceiver.class);
        sendBroadcast(alarmIntent);
    }

    /**
     * Pins a launcher shortcut that reopens this note. It needs API 25 for dynamic shortcuts and
     * API 26 for the pin request, and an empty note gets no shortcut.
     */
    private void createShortcut() {

        ShortcutInfo shortcut = null;

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {

            if (!isNoteEmpty()) {

                saveNote();
                // After the save the index is looked up again by the record itself, so it points
                // at the note's place in NOTE_ENTRIES.
                noteIndex = Constants.NOTE_ENTRIES.indexOf(noteObject);

                ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);

                String tempShortLabel = getString(R.string.app_name);
                if (!noteObject.getTitle().equalsIgnoreCase("")) {
                    // The labels are cut to 9 and 25 characters by NoteMethods.getSubstring. A
                    // shortcut's labels can't be empty: an empty title gives the app's name, and
                    // an empty or missing body repeats the short label.
                    tempShortLabel = NoteMethods.getSubstring(noteObject.getTitle(), 9);
                }
                // Example: a title of "Shopping list" becomes a short label of its first 9
                // characters as cut by getSubstring, and the first body line is cut to 25
                // characters for the long label.
                final String shortLabel = tempShortLabel;

                String longLabel = shortLabel;
                if (!noteObject.getTextOrChecklist().isEmpty() && !noteObject.getTextOrChecklist().get(0).equalsIgnoreCase("")) {
                    longLabel = NoteMethods.getSubstring(noteObject.getTextOrChecklist().get(0), 25);
                }

                Intent intent = new Intent(Intent.ACTION_MAIN, Uri.EMPTY, getApplicationContext(), LoadingActivity.class);

                // The shortcut starts LoadingActivity in a fresh, cleared task. The note's id and
                // the shortcut flag are passed along for it to open the note.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                // The note's date is its id, which indexOfNote searches for when the note is
                // opened again.
                intent.putExtra(Constants.INTENT_NOTE_ID, noteObject.getDate());

                intent.putExtra("INTENT_FROM_SHORTCUT", true);

                // If building the shortcut fails, shortcut stays null and the lines below still
                // run with it.
                try {
                    // The shortcut id is the note's id as text, so the same note keeps the same
                    // shortcut.
                    shortcut = new ShortcutInfo.Builder(this, String.valueOf(noteObject.getDate()))
                            .setShortLabel(shortLabel)
                            .setLongLabel(longLabel)
                            .setIcon(Icon.createWithResource(this, R.drawable.ic_shorcut))
                            .setIntent(intent)
                            .build();

                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (shortcutManager != null) {

                    // With no dynamic shortcuts the list is set outright; otherwise the shortcut
                    // is added when the list does not already contain it and the whole list is
                    // updated.
                    List<ShortcutInfo> shortcuts = shortcutManager.getDynamicShortcuts();

                    if (shortcuts.size() == 0) {
                        shortcuts.add(shortcut);
                        shortcutManager.setDynamicShortcuts(shortcuts);
                    } else {

                        if (!shortcuts.contains(shortcut)) {
                            shortcuts.add(shortcut);
                        }
                        shortcutManager.updateShortcuts(shortcuts);
                    }

                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        shortcutManager.requestPinShortcut(shortcut, null);
                    }

                }

            }
        }
    }

    /**
     * The note as a PDF in Documents/<app name>: title, text (a checklist as bullet lines), the
     * date and up to four photos, on the paper and holder art at page size (595 x 842).
     */
    private void exportPdf() {
        // The app-open ad is skipped when the user returns from the PDF viewer, and the note is
        // saved so the PDF matches what is stored.
        WebelinxAdManager.INSTANCE.disableAppOpenOnNextAppResume();
        saveNote();
        // The file name is the title, an underscore and the date in milliseconds: a title of
        // "Trip" with date 12345 gives Trip_12345.pdf. The finished file's uri arrives through the
        // getPdfUri observer set in onCreate.
        viewModel.generatePDF(getApplicationContext(), noteObject.getTitle(),
                NoteMethods.getColorFromColorArray(getResources(), noteObject.getCategory()), typeface,
                noteObject.getDateEdited(), PdfHelperKt.getNoteText(noteObject.getTextOrChecklist()),
                PdfHelperKt.filterMedia(this, noteObject.getMediaFilePaths()), pdfPageBitmap("paper_" + paperStyle),
                pdfPageBitmap("pdf_text_holder"), pdfPageBitmap("pdf_text_holder_no_title"), pdfPageBitmap("pdf_footer"),
                noteObject.getTitle() + "_" + noteObject.getDateEdited().getTime() + ".pdf");
    }

    /** the named drawable drawn at PDF page size */
    private Bitmap pdfPageBitmap(String drawableName) {
        // 595 x 842 points is the A4 page size in PDF units; each drawable is stretched to fill
        // the whole page.
        Bitmap bitmap = Bitmap.createBitmap(595, 842, Bitmap.Config.ARGB_8888);
        Drawable drawable = ContextCompat.getDrawable(this, getResources().getIdentifier(drawableName, "drawable", getPackageName()));
        drawable.setBounds(0, 0, 595, 842);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Shares the note as plain text through the system chooser: the title, a blank line, each body
     * line ending in a newline, and then the date when it is shown.
     */
    private void shareText() {

        WebelinxAdManager.INSTANCE.disableAppOpenOnNextAppResume();

        String shareTitle = noteObject.getTitle();

        String bodyText = "";
        // Example: title "Trip" with lines "a" and "b" and no date shares "Trip\n\na\nb\n".
        for (String s : noteObject.getTextOrChecklist()) {
            bodyText += s + "\n";
        }

        String dateText = "";

        if (noteObject.isShowDate()) {

            dateText = NoteMethods.getNoteDateWithYearString(this, noteObject.getDateEdited());
            String timeString = NoteMethods.getNoteTimeString(this, noteObject.getDateEdited(), mGlobalThemeVariables.getGlobalTimeMode());

            if (noteObject.isReminderOn()) {
                // With a reminder the date text becomes reminder_text filled with the time and
                // then the date, as in the editor's label.
                dateText = String.format(getString(R.string.reminder_text), timeString, dateText);
            }

        }

        String shareText = bodyText + dateText;

        Intent myIntent = new Intent(Intent.ACTION_SEND);
        myIntent.setType("text/plain");
        myIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareTitle + "\n" + "\n" + shareText);
        startActivity(Intent.createChooser(myIntent, getString(R.string.share_via)));

    }

    /**
     * Empty means an empty title, a body of no items or a single empty item, and no media. A
     * checklist with two empty rows is not empty here, but saveNote removes empty rows before
     * calling this.
     */
    private boolean isNoteEmpty() {
        return noteObject.getTitle().equalsIgnoreCase("")
                && (noteObject.getTextOrChecklist().size() == 0 || (noteObject.getTextOrChecklist().size() == 1 && noteObject.getTextOrChecklist().get(0).equalsIgnoreCase("")))
                && noteObject.getMediaFilePaths().size() == 0;

    }

    /**
     * Unlocks a locked note right away. Locking needs a stored password: without one the user is
     * sent to LockActivity, and the result handler locks the note if a password now exists. The
     * new state is stored only with the next save.
     */
    private void refreshNoteLock() {
        if (noteObject.isLocked()) {
            noteObject.setLocked(false);
            noteLockImage.setVisibility(View.INVISIBLE);
            ToastUtils.info(getApplicationContext(), getString(R.string.note_unlocked_message), Toast.LENGTH_SHORT).show();

        } else if (spf.getString("KEY_PASSWORD", "").equals("")) {
            ToastUtils.warning(this, getString(R.string.no_password), Toast.LENGTH_SHORT).show();
            startActivityForResult(new Intent(this, LockActivity.class), PASSWORD_INTENT_REQUEST);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        } else {
            noteObject.setLocked(true);
            noteLockImage.setVisibility(View.VISIBLE);
            ToastUtils.info(getApplicationContext(), getString(R.string.note_locked_message), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rebuilds the date label the same way initializeViews does, and shows the reminder icon only
     * while a reminder is on.
     */
    private void refreshNoteDate() {
        if (noteObject.isShowDate()) {
            noteReminderText.setVisibility(View.VISIBLE);

            String dateString = NoteMethods.getNoteDateWithYearString(this, noteObject.getDateEdited());
            String timeString = NoteMethods.getNoteTimeString(this, noteObject.getDateEdited(), mGlobalThemeVariables.getGlobalTimeMode());

            String finalString = noteObject.isReminderOn()
                    ? String.format(getString(R.string.reminder_text), timeString, dateString)
                    : dateString;

            noteReminderText.setText(finalString);

        } else {
            noteReminderText.setVisibility(View.INVISIBLE);
        }
        if (noteObject.isReminderOn()) {
            noteReminderImage.setVisibility(View.VISIBLE);
        } else {
            noteReminderImage.setVisibility(View.INVISIBLE);
        }
    }

    private void openGallery() {
        try {
            // The app-open ad is suppressed for the return from the picker; the request-code extra
            // tells PickImageActivityResult which source produced the image.
            WebelinxAdManager.INSTANCE.disableAppOpenOnNextAppResume();
            Intent intent = new Intent(Intent.ACTION_PICK);
            Uri data = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String type = "image/*";
            intent.setDataAndType(data, type);
            intent.putExtra(com.alvilio.note.constants.Constants.REQUEST_CODE_NAME, com.alvilio.note.constants.Constants.RequestCode.GALLERY);
            pickImageActivityResult.launch(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openCamera() {
        WebelinxAdManager.INSTANCE.disableAppOpenOnNextAppResume();

        // The capture file is made first, so the camera writes there and the crop result later
        // overwrites the same file.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File photo;

        try {

            // place where to store camera taken picture
            photo = FileMethods.createInternalJPGFile(this);

            if (!photo.exists()) {
                Log.v("NEW_TEST", "openCamera, file doesn't exist");
            } else {
                Log.v("NEW_TEST", "openCamera, file exists");
            }

            newCameraFilePath = photo.getAbsolutePath();

            Log.v("IMAGE_PATH", "newCameraFilePath " + newCameraFilePath);

            // The uri comes from FileProvider using the authority in app_id_string; it is passed
            // as EXTRA_OUTPUT for the camera and as PICKED_IMAGE_URI for the result contract.
            Uri contentUri = FileProvider.getUriForFile(
                    this,
                    getString(R.string.app_id_string),
                    photo);

            Log.v("IMAGE_PATH", "contentUri " + contentUri.getPath());

            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
            intent.putExtra("PICKED_IMAGE_URI", contentUri.toString());
            intent.putExtra(com.alvilio.note.constants.Constants.REQUEST_CODE_NAME, com.alvilio.note.constants.Constants.RequestCode.CAMERA);
            pickImageActivityResult.launch(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openDraw() {
        Intent drawActivityIntent = new Intent(this, DrawActivity.class);
        // DrawActivity returns its file path through drawLauncher.
        drawLauncher.launch(drawActivityIntent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

    }

    private void openAudio() {
        // Audio starts recording straight away in the editor instead of opening another screen.
        stopBtnPulseOnOff(true);
    }

    private void openAttachment() {
        try {
            WebelinxAdManager.INSTANCE.disableAppOpenOnNextAppResume();
            openFilePicker();
        } catch (Exception e) {
            Log.e("openFilePicker", e.getMessage(), e);

            e.printStackTrace();
        }
    }

    private void openFilePicker() {
        Log.d("openFilePicker", "openFilePicker");

        final Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);

        String[] mimeTypes = {"application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // .doc & .docx
                "application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation", // .ppt & .pptx
                "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", // .xls & .xlsx
                "text/plain",
                "application/pdf"};

        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        // The persistable flag lets the result handler take a lasting read grant, so the
        // attachment opens after a restart.
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        mGetContentAttachmentResultLauncher.launch(intent);

    }


    private void startRecording() {

        // MediaRecorder needs this order: source, output format, output file, encoder, then
        // prepare and start. The output is 3GPP audio encoded with AMR-NB.
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        File audioFile = FileMethods.createInternal3gpFile(this);
        audioFilePath = audioFile.getAbsolutePath();
        // API 26 and later accept the File itself; older versions need its path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mediaRecorder.setOutputFile(audioFile);
        } else {
            mediaRecorder.setOutputFile(audioFile.getAbsolutePath());
        }
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

        try {
            mediaRecorder.prepare();
        } catch (IOException e) {
            Log.e("RECORD_TEST", "prepare() failed");
            mediaRecorder.release();
            mediaRecorder = null;
            return;
        }

        mediaRecorder.start();
    }

    private void stopRecording() {

        final String finalAudioFilePath = audioFilePath;
        // The path is added before stopping, so the catch below can take the same string back out.
        noteObject.getMediaFilePaths().add(finalAudioFilePath);

        audioFilePath = "";

        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when no audio was recorded yet; that file holds nothing and is dropped.
            noteObject.getMediaFilePaths().remove(finalAudioFilePath);
            new File(finalAudioFilePath).delete();
        }
        mediaRecorder.release();
        mediaRecorder = null;

        // The strip is refreshed and scrolled to the new last item, and the recording marks the
        // note as changed.
        noteMediaAdapter.setMediaPaths(noteObject.getMediaFilePaths());
        noteMediaAdapter.notifyDataSetChanged();
        noteMediaRecycler.scrollToPosition(noteMediaAdapter.getItemCount() - 1);
        viewModel.getChangeMadeLive().setValue(true);
    }

    /**
     * The category is set on the record and the title tint follows at once; no change flag is
     * posted, so the back button keeps its icon.
     */
    @Override
    public void onCategoryDialogClose(int selectedLabel) {
        noteObject.setCategory(selectedLabel);
        titleDrawable.setColorFilter(new PorterDuffColorFilter(NoteMethods.getColorFromColorArray(getResources(), selectedLabel), PorterDuff.Mode.SRC_IN));
        noteTitleEditText.setBackground(titleDrawable);
    }

    @Override
    public void onMediaDialogDismiss(int mediaOption) {

        switch (mediaOption) {

            case 0:
                //None
                break;
            case DialogNoteMedia.MEDIA_CLICKED_GALLERY:
                if (readWritePermissionGranted) {
                    openGallery();
                } else {
                    MODE_SELECTED = PICK_FROM_GALLERY;
                    requestPhotoPermissions();
                }
                break;
            case DialogNoteMedia.MEDIA_CLICKED_CAMERA:
                Log.v("CAMERA_TEST", "MEDIA_CLICKED_CAMERA");
                // Camera photos and attachments are gated for USER_NEW users without the purchase.
                // Example: a reward sets CAMERA_PHOTO_UNLOCKED, the next photo pick calls lockItem
                // and clears it, and the following camera tap shows the reward dialog again.
                if (PremiumUserHandler.INSTANCE.getUserType() == UserCategory.USER_NEW
                && !spf.getBoolean("REMOVE_ADS_PURCHASED", false)
                && !spf.getBoolean("CAMERA_PHOTO_UNLOCKED", false)
                ) {
                    openVideoRewardPopUp("CAMERA_PHOTO_UNLOCKED");
                } else {
                    if (readWritePermissionGranted) {
                        Log.v("CAMERA_TEST", "readWritePermissionGranted");
                        openCamera();
                    } else {
                        Log.v("CAMERA_TEST", "!readWritePermissionGranted");
                        MODE_SELECTED = PICK_FROM_CAMERA;
                        requestPhotoPermissions();
                    }
                }
                break;
            case DialogNoteMedia.MEDIA_CLICKED_DRAWING:
                if (readWritePermissionGranted) {
                    openDraw();
                } else {
                    MODE_SELECTED = PICK_DRAW;
                    requestPhotoPermissions();
                }
                break;
            case DialogNoteMedia.MEDIA_CLICKED_AUDIO:
                if (audioPermissionGranted) {
                    openAudio();
                } else {
                    MODE_SELECTED = PICK_AUDIO;
                    requestAudioPermissions();
                }
                break;
            case DialogNoteMedia.MEDIA_CLICKED_ATTACHMENT:
                if (PremiumUserHandler.INSTANCE.getUserType() == UserCategory.USER_NEW
                && !spf.getBoolean("REMOVE_ADS_PURCHASED", false)
                && !spf.getBoolean("FILE_ATTACHMENT_UNLOCKED", false)
                ) {
                    openVideoRewardPopUp("FILE_ATTACHMENT_UNLOCKED");
                } else {
                    openAttachment();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Shows the reward offer; the reward is requested only when the dialog reports shouldClose and
     * HelperManager's isCrazyTesterClickDetected check returns false.
     */
    private void openVideoRewardPopUp(final String itemName) {
        new DialogVideoReward(this, new DialogVideoReward.VideoRewardInterface() {
            @Override
            public void onVideoRewardDialogButtonClicked(boolean shouldClose) {
                if (shouldClose && !HelperManager.Companion.isCrazyTesterClickDetected()) {
                    showVideoReward(itemName);
                }
            }
        }).show();
    }

    private void showVideoReward(String item) {
        // When no rewarded video is ready, the item is unlocked without one.
        if (WebelinxAdManager.INSTANCE.isVideoRewardReady(this)) {
            WebelinxAdManager.INSTANCE.showVideoReward(this, () -> {
                unlockItem(item);
                // The callback is a Kotlin function returning Unit, so Java returns null.
                return null;
            });
        } else {
            unlockItem(item);
        }
    }

    /**
     * Stores the unlock under the key passed in, such as CAMERA_PHOTO_UNLOCKED or
     * FILE_ATTACHMENT_UNLOCKED.
     */
    private void unlockItem(String itemName) {
        spf.edit().putBoolean(itemName, true).apply();
    }

    /**
     * Clears a one-time unlock after use, except for users who bought remove-ads, whose keys are
     * left as they are.
     */
    private void lockItem(String itemName) {
        if (!spf.getBoolean("REMOVE_ADS_PURCHASED", false)) {
            spf.edit().putBoolean(itemName, false).apply();
        }
    }

    private final ActivityResultLauncher<Intent> drawLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {

                    // A result without data adds nothing; with data, the drawing's file path from
                    // INTENT_DRAWING_PATH joins the media and marks the note as changed.
                    Intent data = result.getData();
                    if (data != null) {

                        String destPath = data.getStringExtra("INTENT_DRAWING_PATH");
                        noteObject.getMediaFilePaths().add(destPath);

                        noteMediaAdapter.setMediaPaths(noteObject.getMediaFilePaths());
                        noteMediaAdapter.notifyDataSetChanged();
                        noteMediaRecycler.scrollToPosition(noteMediaAdapter.getItemCount() - 1);
                        viewModel.getChangeMadeLive().setValue(true);
                    }
                }
            });

    ActivityResultLauncher<Intent> mGetContentAttachmentResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    try {
                        // The attachment is stored as its content uri string, not a file path; the
                        // lasting read grant is taken first, so a failure there adds nothing.
                        if (result.getData() != null) {
                            Uri uri = result.getData().getData();
                            getContentResolver()
                                    .takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            noteObject.getMediaFilePaths().add(uri.toString());
                            noteMediaAdapter.setMediaPaths(noteObject.getMediaFilePaths());
                            noteMediaAdapter.notifyItemInserted(noteMediaAdapter.getItemCount());
                            noteMediaRecycler.scrollToPosition(noteMediaAdapter.getItemCount() - 1);
                            viewModel.getChangeMadeLive().setValue(true);
                            // A successful attachment uses up the FILE_ATTACHMENT_UNLOCKED reward.
                            lockItem("FILE_ATTACHMENT_UNLOCKED");

                        }
                    } catch (Exception exception) {
                        Log.e("openFilePicker", exception.getMessage(), exception);
                    }
                }
            });

    private final ActivityResultLauncher<Intent> pickImageActivityResult =
            registerForActivityResult(
                    new PickImageActivityResult(),
                    resultIntent -> {
                        // The contract hands back an Intent whose RESULT_CODE extra carries the
                        // picker's result; anything but RESULT_OK is ignored.
                        if (resultIntent.getIntExtra("RESULT_CODE", 0) == RESULT_OK) {
                            Uri selectedImageUri = resultIntent.getData();
                            try {
                                // The image is decoded at up to 1.5 times the zoom size with its
                                // EXIF orientation applied: a zoom size of 800 asks for about 1200
                                // x 1200.
                                int orientation = HelperManager.Companion.getExifInterface(this, selectedImageUri);
                                Bitmap selectedImageBitmap = FileMethods.decodeSampledBitmapFromResource(
                                        this,
                                        selectedImageUri,
                                        (int) Math.floor(mLayoutParamsGlobal.getZoomDialogImageSize() * 1.5f),
                                        (int) Math.floor(mLayoutParamsGlobal.getZoomDialogImageSize() * 1.5f), orientation);

                                // The picked image goes to the crop panel first; it becomes media
                                // only when the crop completes.
                                cropHolder.setVisibility(View.VISIBLE);
                                cropImageView.resetCropRect();
                                cropImageView.setImageBitmap(selectedImageBitmap);
                                cropOpened = true;
                                viewModel.getChangeMadeLive().setValue(true);
                                // Any successful pick, from the gallery or the camera, clears the
                                // camera reward unlock.
                                lockItem("CAMERA_PHOTO_UNLOCKED");

                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.e("pickImageActivityResult", e.getMessage(), e);
                            }
                        }
                    });

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_INTENT_REQUEST) {
            if (resultCode == RESULT_OK && data != null) {
                ArrayList<String> paths = new ArrayList<>();
                try {
                    noteObject.getMediaFilePaths().add(paths.get(0));
                    noteMediaAdapter.setMediaPaths(noteObject.getMediaFilePaths());
                    noteMediaAdapter.notifyDataSetChanged();
                    noteMediaRecycler.scrollToPosition(noteMediaAdapter.getItemCount() - 1);

                } catch (Exception e) {
                }
            }
        }  else if (requestCode == PASSWORD_INTENT_REQUEST) {
            // The result code is not read here; whether a password is now stored decides whether
            // the note gets locked.
            if (!spf.getString("KEY_PASSWORD", "").equals("")) {
                noteObject.setLocked(true);
                noteLockImage.setVisibility(View.VISIBLE);
                ToastUtils.info(getApplicationContext(), getString(R.string.note_locked_message), Toast.LENGTH_SHORT).show();
            } else {
                ToastUtils.warning(this, getString(R.string.no_password), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * When the system says a rationale is due, the app's permission dialog is shown first and the
     * request is made only if the user agrees; otherwise the request goes straight out.
     */
    private void requestPhotoPermissions() {

        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {

            DialogPermission dialogPermission = new DialogPermission(this, false, (granted, option) -> {
                if (granted) {
                    //Request photo permissions
                    ActivityCompat.requestPermissions(this, PHOTO_PERMISSION_LIST, PHOTO_PERMISSION_REQUEST);
                }
            });

            dialogPermission.show();

        } else {
            //Request photo permissions
            ActivityCompat.requestPermissions(this, PHOTO_PERMISSION_LIST, PHOTO_PERMISSION_REQUEST);
        }

    }

    /**
     * Same flow as the photo request, for the microphone alone.
     */
    private void requestAudioPermissions() {

        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {

            DialogPermission dialogPermission = new DialogPermission(this, false, (granted, option) -> {
                if (granted) {
                    //Request audio permissions
                    ActivityCompat.requestPermissions(this, AUDIO_PERMISSION_LIST, AUDIO_PERMISSION_REQUEST);
                }
            });

            dialogPermission.show();

        } else {
            //Request audio permissions
            ActivityCompat.requestPermissions(this, AUDIO_PERMISSION_LIST, AUDIO_PERMISSION_REQUEST);

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PHOTO_PERMISSION_REQUEST) {
            // A denial of either storage permission clears the flag. When neither permission may
            // show a rationale any more, a dialog offers the app's settings page, which opens when
            // the dialog reports false.
            if (grantResults.length == 2 && (grantResults[0] == PackageManager.PERMISSION_DENIED || grantResults[1] == PackageManager.PERMISSION_DENIED)) {
                readWritePermissionGranted = false;

                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])
                        && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[1])) {

                    final Context context = this;

                    DialogPermission dialogPermission = new DialogPermission(
                            context,
                            true,
                            new YesNoInterfaceListener() {

                                @Override
                                public void yesNoClicked(boolean clicked, int resource) {

                                    if (!clicked) {
                                        WebelinxAdManager.INSTANCE.disableAppOpenOnNextAppResume();
                                        Intent intent = new Intent();
                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                                        intent.setData(Uri.parse("package:" + getPackageName()));
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                        startActivity(intent);
                                    }
                                }
                            });

                    dialogPermission.show();
                }

            } else if (grantResults.length == 2 && (grantResults[0] == PackageManager.PERMISSION_GRANTED || grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                readWritePermissionGranted = true;

                switch (MODE_SELECTED) {
                    case PICK_FROM_GALLERY:
                        openGallery();
                        break;
                    case PICK_FROM_CAMERA:
                        openCamera();
                        break;
                    case PICK_DRAW:
                        openDraw();
                        break;
                    case PICK_ATTACHMENT:
                        openAttachment();
                    default:
                        break;
                }
            }

        } else if (requestCode == AUDIO_PERMISSION_REQUEST) {
            // A microphone denial without a rationale offers the settings page the same way; a
            // grant resumes recording only if audio was the pending action.
            if (grantResults.length == 1 && (grantResults[0] == PackageManager.PERMISSION_DENIED)) {
                audioPermissionGranted = false;

                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                    DialogPermission dialogPermission = new DialogPermission(this, true, (granted, option) -> {
                        if (!granted) {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.setData(Uri.parse("package:" + getPackageName()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            startActivity(intent);
                        }
                    });

                    dialogPermission.show();
                }

            } else if (grantResults.length == 1 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                audioPermissionGranted = true;
                if (MODE_SELECTED == PICK_AUDIO) {
                    openAudio();
                }
            }
        }


    }

    @Override
    public void photoClickInterfaceMethod(int position) {
        // Opens the zoom dialog at the tapped item.
        showMediaZoomDialog(position);
    }

    @Override
    public void photoDeleteClickedMethod(int position) {

        // Paths containing the package name are the app's own files and are deleted from disk; any
        // other entry, such as an attachment uri, is only removed from the list. remove takes out
        // the first equal string.
        String filePath = noteObject.getMediaFilePaths().get(position);

        if (filePath.contains(getPackageName())) {
            File file = new File(filePath);
            file.delete();

            noteObject.getMediaFilePaths().remove(filePath);
        } else {
            noteObject.getMediaFilePaths().remove(filePath);
        }

        // The strip is redrawn and scrolled to its last item; no change flag is posted here.
        noteMediaAdapter.notifyDataSetChanged();
        noteMediaRecycler.scrollToPosition(noteMediaAdapter.getItemCount() - 1);

    }

    @Override
    public void onItemAdded(int position) {
        // Scrolls the checklist to a row the adapter has just added.
        noteChecklistRecycler.scrollToPosition(position);
    }

    @Override
    public void removeAdsPurchased() {
        super.removeAdsPurchased();
        Log.d("InAppTest", "NoteActivity: removeAdsPurchased");
        // The button is hidden 300 ms later on the main thread. A purchase started from the
        // back-press popup closes the editor, since the note was already saved before that popup
        // opened.
        new Handler(Looper.getMainLooper()).postDelayed(() -> hideRemoveAdsButton(), 300);
        if (removeAdsPurchasedViaPremiumDialog) {
            finish();
        }
    }

    private void hideRemoveAdsButton() {
        if (removeAdsButton != null) {
            removeAdsButton.setVisibility(View.GONE);
        }
    }

    private void openRemoveAdsDialog() {
        // Unlike openPremiumDialog, this dialog gets no skip argument and no listener.
        DialogRemoveAds dialogRemoveAds = new DialogRemoveAds();
        dialogRemoveAds.show(getSupportFragmentManager(), "DialogRemoveAds");
    }

    @Override
    public void onQueryProductDetails(@Nullable ArrayList<IApp> skuDetailsList, int responseCode) {

    }
}
