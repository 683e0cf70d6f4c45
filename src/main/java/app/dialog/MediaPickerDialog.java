/*
 * Shows a full-screen popup of media sources and reports the tapped one to a MediaSelectListener
 * as a number from 1 to 5, then closes. onCreate inflates the layout, sizes the title margin from
 * ScreenMetrics and wires each ViewDialogItem to onClick. It also hides the camera entry when no
 * camera is available and styles everything from AppSettings. The NoteRecord passed in decides
 * whether the options work at all. For note type 2 every entry is dimmed and loses its click
 * listener, leaving only the background tap to close the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormevel.my.color.note.notepad.R;
import com.alvilio.note.custom.views.ViewDialogItem;
import com.alvilio.note.helpers.ScreenMetrics;

import listeners.MediaSelectListener;
import notes.model.NoteRecord;
import app.notes.storage.AppSettings;
import app.notes.storage.ConnectivityHelper;

public class MediaPickerDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private SharedPreferences prefs;
    private AppSettings theme;
    private ScreenMetrics screenMetrics;
    private LinearLayout background;
    private TextView title;
    private ViewDialogItem galleryButton;
    private ViewDialogItem cameraButton;
    private ViewDialogItem drawButton;
    private ViewDialogItem audioButton;
    private ViewDialogItem attachmentButton;
    private MediaSelectListener listener;
    /**
     * Only its note type is read, to decide in onCreate whether the media entries respond to taps.
     */
    private NoteRecord config;

    public MediaPickerDialog(Context context, MediaSelectListener listener, NoteRecord config) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.theme = AppSettings.getInstance();
        screenMetrics = ScreenMetrics.getInstance();
        this.config = config;
    }

    private void applyTheme() {
        Typeface uiTypeface = theme.getUiTypeface();
        int themeColor = theme.getThemeColor();
        int selectedTheme = theme.getSelectedTheme();
        if (background != null) {
            // The drawable is chosen by theme number, so each theme needs a matching pop_up_
            // drawable in the app package.
            background.setBackgroundResource(context.getResources().getIdentifier("pop_up_" + selectedTheme, "drawable", context.getPackageName()));
        }
        if (title != null) {
            title.setTypeface(uiTypeface);
        }
        if (galleryButton != null) {
            // Each entry styles itself from the same typeface, color and theme number.
            galleryButton.applyStyle(uiTypeface, themeColor, selectedTheme);
        }
        if (cameraButton != null) {
            cameraButton.applyStyle(uiTypeface, themeColor, selectedTheme);
        }
        if (drawButton != null) {
            drawButton.applyStyle(uiTypeface, themeColor, selectedTheme);
        }
        if (audioButton != null) {
            audioButton.applyStyle(uiTypeface, themeColor, selectedTheme);
        }
        if (attachmentButton != null) {
            attachmentButton.applyStyle(uiTypeface, themeColor, selectedTheme);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tap on the full-screen layer outside the popup; closes without notifying the
            // listener.
            case R.id.holder: {
                dismiss();
            }
            break;
            case R.id.gallery_btn: {
                // Codes sent to the listener are 1 gallery, 2 camera, 3 draw, 4 audio and 5
                // attachment; the receiver must use the same numbering.
                listener.onMediaSelected(1);
                // Each choice closes the dialog right after notifying, so one showing yields at
                // most one selection.
                dismiss();
            }
            break;
            case R.id.camera_btn: {
                listener.onMediaSelected(2);
                dismiss();
            }
            break;
            case R.id.draw_btn: {
                listener.onMediaSelected(3);
                dismiss();
            }
            break;
            case R.id.audio_btn: {
                listener.onMediaSelected(4);
                dismiss();
            }
            break;
            case R.id.attachment_btn: {
                listener.onMediaSelected(5);
                dismiss();
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        try {
            setContentView(R.layout.dialog_layout_note_media);
        } catch (Exception er) {
            dismiss();
        } catch (OutOfMemoryError oom) {
            dismiss();
        }
        try {
            // Clears the window's default background so only the themed popup drawable shows; a
            // missing window is logged rather than thrown.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (NullPointerException er) {
            er.printStackTrace();
        }
        setCancelable(true);
        // A full-screen window lets the holder view catch taps around the popup.
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        findViewById(R.id.holder).setOnClickListener(this);
        background = (LinearLayout) findViewById(R.id.note_media_bg);
        title = (TextView) findViewById(R.id.note_media_title);
        LinearLayout.LayoutParams preferencesTitleLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The bottom gap under the title is 40% of the screen's top padding, rounded down: a
        // padding of 53 gives floor(21.2) = 21.
        preferencesTitleLayout.setMargins(0, 0, 0, (int) (Math.floor((screenMetrics.getPaddingTop()) * 0.4f)));
        title.setLayoutParams(preferencesTitleLayout);
        galleryButton = (ViewDialogItem) findViewById(R.id.gallery_btn);
        cameraButton = (ViewDialogItem) findViewById(R.id.camera_btn);
        drawButton = (ViewDialogItem) findViewById(R.id.draw_btn);
        audioButton = (ViewDialogItem) findViewById(R.id.audio_btn);
        attachmentButton = (ViewDialogItem) findViewById(R.id.attachment_btn);
        galleryButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        drawButton.setOnClickListener(this);
        audioButton.setOnClickListener(this);
        attachmentButton.setOnClickListener(this);
        // A GONE entry takes no space, so the remaining entries close up.
        if (!ConnectivityHelper.isCameraAvailable(context)) {
            cameraButton.setVisibility(View.GONE);
        }
        // Styling runs before the note-type check, so the dimming below is applied on top of the
        // themed look.
        applyTheme();
        // For note type 2 the entries stay visible at half opacity but have no listener, so taps
        // on them never reach onClick.
        if (config.getNoteType() == 2) {
            galleryButton.setAlpha(0.5f);
            galleryButton.setOnClickListener(null);
            cameraButton.setAlpha(0.5f);
            cameraButton.setOnClickListener(null);
            drawButton.setAlpha(0.5f);
            drawButton.setOnClickListener(null);
            audioButton.setAlpha(0.5f);
            audioButton.setOnClickListener(null);
            attachmentButton.setAlpha(0.5f);
            attachmentButton.setOnClickListener(null);
        }
    }
}
