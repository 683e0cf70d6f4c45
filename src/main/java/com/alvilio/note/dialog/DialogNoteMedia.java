/*
 * Shows a full-screen menu of five ways to add media to a note: gallery, camera, drawing, audio
 * and attachment. Each option is a themed ViewDialogItem. A tap logs the choice through
 * NoteAnalytics, passes one of the MEDIA_CLICKED_* codes to OnNoteMediaDialogDismiss, and then
 * dismisses the dialog. The note passed in decides availability. For a voice note every option is
 * dimmed and loses its click listener, and the camera option is hidden on devices without a
 * camera. A tap on the surrounding holder view closes the dialog without calling the listener.
 */
package com.alvilio.note.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.noteanalytics.NoteAnalytics;
import com.example.noteanalytics.NoteMedia;
import com.alvilio.note.R;
import com.alvilio.note.custom.views.ViewDialogItem;
import com.alvilio.note.helpers.LayoutParamsGlobal;
import com.alvilio.note.interfaces.OnNoteMediaDialogDismiss;

import note.alvilio.com.shared.DeviceMethods;
import note.alvilio.com.shared.GlobalThemeVariables;
import note.alvilio.com.shared.models.NoteTypes;
import notes.model.NoteRecord;

public class DialogNoteMedia extends Dialog implements View.OnClickListener {

    /**
     * Codes passed to onMediaDialogDismiss to say which option was tapped; the receiver branches
     * on these numbers, so they must stay distinct.
     */
    public static final int MEDIA_CLICKED_GALLERY = 1;
    public static final int MEDIA_CLICKED_CAMERA = 2;
    public static final int MEDIA_CLICKED_DRAWING = 3;
    public static final int MEDIA_CLICKED_AUDIO = 4;
    public static final int MEDIA_CLICKED_ATTACHMENT = 5;

    // Common Objects
    private SharedPreferences spf;
    private Context context;
    private OnNoteMediaDialogDismiss onNoteMediaDialogDismiss;
    private GlobalThemeVariables mGlobalThemeVariables;
    private LayoutParamsGlobal mLayoutParamsGlobal;
    /**
     * Note the menu is opened for; it must be non-null because onCreate reads its type.
     */
    private NoteRecord note;

    // Views
    private LinearLayout holder;
    private TextView noteMediaTitle;
    private ViewDialogItem galleryBtn;
    private ViewDialogItem cameraBtn;
    private ViewDialogItem drawingBtn;
    private ViewDialogItem audioBtn;
    private ViewDialogItem attachmentBtn;

    public DialogNoteMedia(Context context,
                           OnNoteMediaDialogDismiss onNoteMediaDialogDismiss,
                           NoteRecord note) {
        super(context);
        this.context = context;
        this.onNoteMediaDialogDismiss = onNoteMediaDialogDismiss;

        mGlobalThemeVariables = GlobalThemeVariables.getInstance();
        mLayoutParamsGlobal = LayoutParamsGlobal.getInstance();
        this.note = note;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opens the app's private preferences file, named after the package.
        spf = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        try {
            setContentView(R.layout.dialog_layout_note_media);

        } catch (Exception | OutOfMemoryError e) {
            dismiss();
        }
        try {
            // getWindow can return null, so the transparent background is guarded, letting the
            // rounded pop-up drawable show without a square frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        setCancelable(true);
        // Full-screen window lets the holder view catch taps outside the visible card.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        findViewById(R.id.holder).setOnClickListener(this);
        holder = findViewById(R.id.note_media_bg);

        noteMediaTitle = findViewById(R.id.note_media_title);
        LinearLayout.LayoutParams noteMediaTitleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Bottom gap under the title is 40% of one settings row, floored, matching the other
        // pop-up dialogs.
        noteMediaTitleParams.setMargins(0, 0, 0, (int)
                (Math.floor((mLayoutParamsGlobal.getNoteSettingsItemHeight()*0.4f))));
        noteMediaTitle.setLayoutParams(noteMediaTitleParams);

        galleryBtn = findViewById(R.id.gallery_btn);
        cameraBtn = findViewById(R.id.camera_btn);
        drawingBtn = findViewById(R.id.draw_btn);
        audioBtn = findViewById(R.id.audio_btn);
        attachmentBtn = findViewById(R.id.attachment_btn);

        galleryBtn.setOnClickListener(this);
        cameraBtn.setOnClickListener(this);
        drawingBtn.setOnClickListener(this);
        audioBtn.setOnClickListener(this);
        attachmentBtn.setOnClickListener(this);

        // Hidden with GONE rather than dimmed, so the remaining options close up and no empty slot
        // is left.
        if(!DeviceMethods.hasCamera(context)){
            cameraBtn.setVisibility(View.GONE);
        }

        // Styling runs before the voice-note check, so the 0.5 alpha below dims the already themed
        // items.
        setThemeOptions();

        // media options are disabled for voice notes
        if(note.getNoteType()==NoteTypes.NOTE_VOICE){
            galleryBtn.setAlpha(0.5f);
            // Clearing each listener makes the dimmed options ignore taps, leaving only the holder
            // tap to close the dialog.
            galleryBtn.setOnClickListener(null);
            cameraBtn.setAlpha(0.5f);
            cameraBtn.setOnClickListener(null);
            drawingBtn.setAlpha(0.5f);
            drawingBtn.setOnClickListener(null);
            audioBtn.setAlpha(0.5f);
            audioBtn.setOnClickListener(null);
            attachmentBtn.setAlpha(0.5f);
            attachmentBtn.setOnClickListener(null);
        }
    }

    private void setThemeOptions() {
        Typeface tf = mGlobalThemeVariables.getGlobalInterfaceTypeface();
        int currentColor = mGlobalThemeVariables.getGlobalThemeColor();
        int index = mGlobalThemeVariables.getGlobalThemeIndex();

        if(holder !=null){
            // Background drawable is looked up by name from the theme index, so index 3 resolves
            // to pop_up_3.
            holder.setBackgroundResource(context.getResources().getIdentifier("pop_up_" + index, "drawable", context.getPackageName()));
        }
        if(noteMediaTitle !=null){
            noteMediaTitle.setTypeface(tf);
        }
        if(galleryBtn !=null){
            // Each item gets the same typeface, theme colour and theme index, so all five options
            // match the current theme.
            galleryBtn.applyStyle(tf, currentColor, index);
        }
        if(cameraBtn !=null){
            cameraBtn.applyStyle(tf, currentColor, index);
        }
        if(drawingBtn !=null){
            drawingBtn.applyStyle(tf, currentColor, index);
        }
        if(audioBtn !=null){
            audioBtn.applyStyle(tf, currentColor, index);
        }
        if(attachmentBtn !=null){
            attachmentBtn.applyStyle(tf, currentColor, index);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.gallery_btn:{
                // For every option the order is the same: log the analytics event, notify the
                // listener with the matching code, then dismiss. The caller therefore learns the
                // choice before the dialog closes.
                NoteAnalytics.INSTANCE.logNoteMediaClick(NoteMedia.INSTANCE.getParam_gallery());
                onNoteMediaDialogDismiss.onMediaDialogDismiss(MEDIA_CLICKED_GALLERY);
                DialogNoteMedia.this.dismiss();
                break;
            }
            case R.id.camera_btn:{
                NoteAnalytics.INSTANCE.logNoteMediaClick(NoteMedia.INSTANCE.getParam_camera());
                onNoteMediaDialogDismiss.onMediaDialogDismiss(MEDIA_CLICKED_CAMERA);
                DialogNoteMedia.this.dismiss();
                break;
            }
            case R.id.draw_btn:{
                NoteAnalytics.INSTANCE.logNoteMediaClick(NoteMedia.INSTANCE.getParam_draw());
                onNoteMediaDialogDismiss.onMediaDialogDismiss(MEDIA_CLICKED_DRAWING);
                DialogNoteMedia.this.dismiss();
                break;
            }
            case R.id.audio_btn:{
                NoteAnalytics.INSTANCE.logNoteMediaClick(NoteMedia.INSTANCE.getParam_audio());
                onNoteMediaDialogDismiss.onMediaDialogDismiss(MEDIA_CLICKED_AUDIO);
                DialogNoteMedia.this.dismiss();
                break;
            }
            case R.id.attachment_btn:{
                NoteAnalytics.INSTANCE.logNoteMediaClick(NoteMedia.INSTANCE.getParam_file());
                onNoteMediaDialogDismiss.onMediaDialogDismiss(MEDIA_CLICKED_ATTACHMENT);
                DialogNoteMedia.this.dismiss();
                break;
            }
            // Tap outside the card: closes the dialog without logging or notifying the listener.
            case R.id.holder:{
                DialogNoteMedia.this.dismiss();
                break;
            }
        }
    }
}
