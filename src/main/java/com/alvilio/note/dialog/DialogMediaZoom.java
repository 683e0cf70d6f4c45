/*
 * Shows a full-window dialog for one entry of a list of media paths and lets the user step through
 * the list, play audio, open or save the file, or ask for it to be deleted. The caller passes the
 * paths and start index through setMediaPathsArray before showing. onShow then calls setContent,
 * which picks a photo, audio or file view for the current path. Button clicks reach onClick, which
 * moves selectedMediaIndex, drives the MediaPlayer, or reports a confirmed delete to the
 * DialogResponseListener. isPlayingAudio and deleteDialogOpened are shared by the click, back and
 * show handlers to decide what each press does.
 */
package com.alvilio.note.dialog;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import at.grabner.circleprogress.CircleProgressView;
import at.grabner.circleprogress.Direction;

import com.bumptech.glide.Glide;
import com.alvilio.note.R;
import com.alvilio.note.ads.WebelinxAdManager;
import com.alvilio.note.helpers.LayoutParamsGlobal;

import toast.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import app.notes.storage.MediaUtils;
import note.alvilio.com.shared.GlobalThemeVariables;

public class DialogMediaZoom extends Dialog implements View.OnClickListener, DialogInterface.OnShowListener {

    //RESOURCES
    private ArrayList<String> mediaPaths;
    /**
     * Told which index to delete once the user confirms. The dialog dismisses right after the
     * call.
     */
    private DialogResponseListener photoDeleteClickedMethod;
    private Typeface typeface;
    /**
     * Taken from GlobalThemeVariables in setThemeOptions. themeIndex is added to drawable names,
     * so index 3 picks "pop_up_3" and "btn_normal_3".
     */
    int themeColor,
            themeIndex;
    /**
     * Position in mediaPaths of the item on screen. The navigation code keeps it between 0 and
     * size - 1 and hides the previous or next arrow at either end.
     */
    private int selectedMediaIndex;

    //LAYOUTS
    private RelativeLayout mediaDialogHolder,
            mediaFileHolder,
            mediaAudioHolder,
            yesNoBtnHolder;
    private ImageView mediaPhoto,
            mediaAudioButton,
            dialogCloseBtn,
            dialogMediaDeleteBtn,
            dialogMediaSaveBtn,
            btnPreviousMedia,
            btnNextMedia;
    private CircleProgressView mediaAudioIndicator;
    private TextView mediaFileName,
            deleteTextTitle,
            deleteYesButton,
            deleteNoButton,
            mediaFileOpenBtn;

    //AUDIO RESOURCES
    private MediaPlayer mPlayer = null;
    /**
     * True from a successful mPlayer.start() until stopPlaying. Every path that changes or leaves
     * the item checks it, so stopPlaying only runs while a player exists.
     */
    private boolean isPlayingAudio = false;
    private int audioDuration = 0;
    /**
     * Progress value in milliseconds sent to the ring indicator. Each handler tick adds one
     * hundredth of audioDuration.
     */
    private int songProgress = 0;
    /**
     * The Handler is built with no Looper, so it posts to the looper of the thread that creates
     * the dialog. Progress ticks therefore run on that thread.
     */
    private Handler updateTime = new Handler(new IncomingHandlerCallback());
    private static final int MSG_UPDATE_TIME = 1;

    //UTILS
    private Context context;
    /**
     * True while the yes/no confirmation overlay is visible. In that state back and "no" only hide
     * the overlay and leave the dialog open.
     */
    private boolean deleteDialogOpened;
    /**
     * MIME type of the current path from MediaUtils.getMimeType. setContent uses it to choose
     * between the photo, audio and file views.
     */
    private String mime;
    private LayoutParamsGlobal mLayoutParamsGlobal;
    private GlobalThemeVariables mGlobalThemeVariables;

    /**
     * Registers itself as show listener, so each show re-reads the list through onShow. Views are
     * not inflated until onCreate, so setters called earlier find null views.
     */
    public DialogMediaZoom(Context context, DialogResponseListener photoDeleteClickedMethod)
    {
        super(context);
        this.context = context;
        this.photoDeleteClickedMethod = photoDeleteClickedMethod;
        selectedMediaIndex = 0;
        mLayoutParamsGlobal = LayoutParamsGlobal.getInstance();
        mGlobalThemeVariables = GlobalThemeVariables.getInstance();
        this.setOnShowListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android refuses window features once content
        // has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_photo_zoom);

        try
        {
            // A transparent window background, so only the centred holder is drawn on top of the
            // screen.
            this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        mediaDialogHolder = findViewById(R.id.media_zoom_dialog_holder);
        // Makes the content holder a centred square whose side is the global zoom image size.
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(mLayoutParamsGlobal.getZoomDialogImageSize(), mLayoutParamsGlobal.getZoomDialogImageSize());
        param.gravity = Gravity.CENTER;
        mediaDialogHolder.setLayoutParams(param);

        //photo
        mediaPhoto = findViewById(R.id.media_zoom_photo);
        mediaPhoto.setVisibility(View.GONE);

        //audio
        mediaAudioHolder = findViewById(R.id.media_zoom_audio_holder);

        mediaAudioIndicator = findViewById(R.id.media_zoom_audio_indicator);
        // The audio ring is half the holder side. With a 600 px holder it is 300 px square, and
        // the bar and rim below are floor(600 * 0.07) = 42 px wide.
        RelativeLayout.LayoutParams audioIndicatorParam = new RelativeLayout.LayoutParams((int)Math.floor(mLayoutParamsGlobal.getZoomDialogImageSize()*0.5f), (int)Math.floor(mLayoutParamsGlobal.getZoomDialogImageSize()*0.5f));
        audioIndicatorParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        mediaAudioIndicator.setLayoutParams(audioIndicatorParam);

        mediaAudioIndicator.setBarWidth((int)Math.floor(mLayoutParamsGlobal.getZoomDialogImageSize()*0.07f));
        mediaAudioIndicator.setRimWidth((int)Math.floor(mLayoutParamsGlobal.getZoomDialogImageSize()*0.07f));

        mediaAudioIndicator.setDirection(Direction.CW);
        mediaAudioIndicator.setFillCircleColor(Color.TRANSPARENT);

        mediaAudioIndicator.setInnerContourSize(0);
        mediaAudioIndicator.setOuterContourSize(0);

        mediaAudioButton = findViewById(R.id.media_zoom_audio_button);

        // The play button gets the same params object as the ring, so it is centred with the same
        // size and sits on top of the ring.
        mediaAudioButton.setLayoutParams(audioIndicatorParam);
        mediaAudioButton.setImageResource(R.drawable.icon_audio_play);
        mediaAudioButton.setOnClickListener(this);
        mediaAudioHolder.setVisibility(View.GONE);

        //top control bar
        dialogCloseBtn = findViewById(R.id.entry_item_photo_show_close);
        RelativeLayout.LayoutParams paramBtnClose = new RelativeLayout.LayoutParams(mLayoutParamsGlobal.getZoomDialogSmallButtonSize(),mLayoutParamsGlobal.getZoomDialogSmallButtonSize());
        paramBtnClose.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        paramBtnClose.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        // Margins are 20% of the button size. A 100 px button gets 20 px from the top and right
        // edges.
        paramBtnClose.setMargins(0, (int)Math.floor(mLayoutParamsGlobal.getZoomDialogSmallButtonSize()*0.2f), (int)Math.floor(mLayoutParamsGlobal.getZoomDialogSmallButtonSize()*0.2f), 0);
        dialogCloseBtn.setLayoutParams(paramBtnClose);
        dialogCloseBtn.setOnClickListener(this);

        dialogMediaDeleteBtn = findViewById(R.id.entry_item_photo_show_delete);
        RelativeLayout.LayoutParams paramBtnDelete = new RelativeLayout.LayoutParams(mLayoutParamsGlobal.getZoomDialogSmallButtonSize(),mLayoutParamsGlobal.getZoomDialogSmallButtonSize());
        paramBtnDelete.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        paramBtnDelete.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        paramBtnDelete.setMargins((int)Math.floor(mLayoutParamsGlobal.getZoomDialogSmallButtonSize()*0.2f), (int)Math.floor(mLayoutParamsGlobal.getZoomDialogSmallButtonSize()*0.2f), 0, 0);
        dialogMediaDeleteBtn.setLayoutParams(paramBtnDelete);
        dialogMediaDeleteBtn.setOnClickListener(this);

        dialogMediaSaveBtn = findViewById(R.id.entry_item_photo_show_save);
        RelativeLayout.LayoutParams paramBtnSave = new RelativeLayout.LayoutParams(mLayoutParamsGlobal.getZoomDialogSmallButtonSize(),mLayoutParamsGlobal.getZoomDialogSmallButtonSize());
        // The save button is placed to the right of the delete button, so both stay in the
        // top-left corner.
        paramBtnSave.addRule(RelativeLayout.RIGHT_OF, R.id.entry_item_photo_show_delete);
        paramBtnSave.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        paramBtnSave.setMargins((int)Math.floor(mLayoutParamsGlobal.getZoomDialogSmallButtonSize()*0.2f), (int)Math.floor(mLayoutParamsGlobal.getZoomDialogSmallButtonSize()*0.2f), 0, 0);
        dialogMediaSaveBtn.setLayoutParams(paramBtnSave);
        dialogMediaSaveBtn.setOnClickListener(this);

        //side controls
        btnPreviousMedia = findViewById(R.id.entry_item_photo_previous);
        RelativeLayout.LayoutParams paramBtnLeft = new RelativeLayout.LayoutParams(mLayoutParamsGlobal.getZoomDialogBigButtonSize(),mLayoutParamsGlobal.getZoomDialogBigButtonSize());
        paramBtnLeft.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        paramBtnLeft.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        btnPreviousMedia.setLayoutParams(paramBtnLeft);
        btnPreviousMedia.setOnClickListener(this);

        btnNextMedia = findViewById(R.id.entry_item_photo_next);
        RelativeLayout.LayoutParams paramBtnRight = new RelativeLayout.LayoutParams(mLayoutParamsGlobal.getZoomDialogBigButtonSize(),mLayoutParamsGlobal.getZoomDialogBigButtonSize());
        paramBtnRight.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        paramBtnRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        btnNextMedia.setLayoutParams(paramBtnRight);
        btnNextMedia.setOnClickListener(this);

        //file
        mediaFileHolder = findViewById(R.id.media_zoom_file_holder);
        RelativeLayout.LayoutParams paramMediaFile = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        // Side margins equal to the big arrow size stop the file name and open button from running
        // under the previous and next arrows.
        paramMediaFile.setMargins(mLayoutParamsGlobal.getZoomDialogBigButtonSize(), 0, mLayoutParamsGlobal.getZoomDialogBigButtonSize(), 0);
        mediaFileHolder.setLayoutParams(paramMediaFile);

        mediaFileName = findViewById(R.id.media_zoom_file_name);
        mediaFileOpenBtn = findViewById(R.id.media_zoom_file_open_button);
        mediaFileOpenBtn.setOnClickListener(this);
        mediaFileHolder.setVisibility(View.GONE);

        //classic popup
        deleteDialogOpened = false;

        isPlayingAudio = false;

        //confirm delete dialog
        yesNoBtnHolder = findViewById(R.id.yes_no_dialog_popup_holder);

        deleteTextTitle = findViewById(R.id.yes_no_dialog_popup_text);

        // Yes and no both get the same width, 30% of the holder side.
        LinearLayout.LayoutParams paramWeightedButtons = new LinearLayout.LayoutParams((int) Math.floor(mLayoutParamsGlobal.getZoomDialogImageSize() * 0.3f),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        deleteYesButton = findViewById(R.id.yes_no_dialog_btn_yes);
        deleteYesButton.setLayoutParams(paramWeightedButtons);
        deleteYesButton.setOnClickListener(this);

        deleteNoButton = findViewById(R.id.yes_no_dialog_btn_no);
        deleteNoButton.setLayoutParams(paramWeightedButtons);
        deleteNoButton.setOnClickListener(this);

        // Runs last because it colours views found above. Its null checks only matter if it were
        // called before onCreate.
        setThemeOptions();
    }

    private void setThemeOptions() {
        typeface = mGlobalThemeVariables.getGlobalInterfaceTypeface();
        themeColor = mGlobalThemeVariables.getGlobalThemeColor();
        themeIndex = mGlobalThemeVariables.getGlobalThemeIndex();
        if (mediaAudioButton != null)
            mediaAudioButton.setColorFilter(themeColor);
        if (mediaAudioIndicator != null)
        {
            mediaAudioIndicator.setBarColor(themeColor);
            int redValue = Color.red(themeColor);
            int blueValue = Color.blue(themeColor);
            int greenValue = Color.green(themeColor);
            // The rim keeps the theme's RGB at alpha 100 of 255. A theme colour of 0xFF2196F3
            // gives a rim of argb(100, 0x21, 0x96, 0xF3).
            mediaAudioIndicator.setRimColor(Color.argb(100, redValue, greenValue, blueValue));
        }

        if (yesNoBtnHolder != null)
            yesNoBtnHolder.setBackgroundResource(context.getResources().getIdentifier("pop_up_" + themeIndex, "drawable", context.getPackageName()));

        if (mediaFileName != null)
        {
            mediaFileName.setTypeface(typeface);
            mediaFileName.setTextColor(themeColor);
        }
        if (deleteTextTitle != null)
            deleteTextTitle.setTypeface(typeface);
        if (mediaFileOpenBtn  != null)
        {
            mediaFileOpenBtn.setTypeface(typeface);
            mediaFileOpenBtn.setTextColor(themeColor);
            mediaFileOpenBtn.setBackgroundResource(context.getResources().getIdentifier("btn_normal_" + themeIndex, "drawable", context.getPackageName()));
        }
        if (deleteNoButton != null)
        {
            deleteNoButton.setTypeface(typeface);
            deleteNoButton.setTextColor(themeColor);
            deleteNoButton.setBackgroundResource(context.getResources().getIdentifier("btn_normal_" + themeIndex, "drawable", context.getPackageName()));
        }
        if (deleteYesButton != null)
        {
            deleteYesButton.setTypeface(typeface);
            deleteYesButton.setTextColor(themeColor);
            deleteYesButton.setBackgroundResource(context.getResources().getIdentifier("btn_normal_" + themeIndex, "drawable", context.getPackageName()));
        }
        if (dialogCloseBtn != null)
            dialogCloseBtn.setColorFilter(themeColor);
        if (dialogMediaDeleteBtn != null)
            dialogMediaDeleteBtn.setColorFilter(themeColor);
        if (dialogMediaSaveBtn != null)
            dialogMediaSaveBtn.setColorFilter(themeColor);
        if (btnPreviousMedia != null)
            btnPreviousMedia.setColorFilter(themeColor);
        if (btnNextMedia != null)
            btnNextMedia.setColorFilter(themeColor);
    }

    /**
     * Stores the list and start index. It only hides the arrows, and only when the views already
     * exist. onShow later sets both arrows fully, so this must be called before show(), or
     * setContent will read a null list.
     */
    public void setMediaPathsArray(ArrayList<String> paths, int selectedIndex)
    {
        mediaPaths = paths;
        selectedMediaIndex = selectedIndex;
        if (btnPreviousMedia != null)
        {
            if (selectedMediaIndex == 0)
            {
                btnPreviousMedia.setVisibility(View.GONE);
            }
        }
        if (btnNextMedia != null)
        {
            if (selectedMediaIndex == (mediaPaths.size() - 1))
            {
                btnNextMedia.setVisibility(View.GONE);
            }
        }
    }

    /**
     * With the confirmation open, back only closes the overlay. Otherwise the dialog clears its
     * views and dismisses. Any playback is stopped here first.
     */
    @Override
    public void onBackPressed()
    {
        if (!deleteDialogOpened)
        {
            // Playback is stopped before the views are cleared so the player is released and
            // progress ticks stop.
            if (isPlayingAudio)
            {
                stopPlaying();
            }
            // Resets the image, ring and all three holders, so the next show starts from a blank
            // view until setContent picks one.
            mediaPhoto.setImageResource(0);
            mediaAudioIndicator.setValue(0);
            mediaAudioHolder.setVisibility(View.GONE);
            mediaFileHolder.setVisibility(View.GONE);
            mediaPhoto.setVisibility(View.GONE);
            dismiss();
        }
        else
        {
            // Only the overlay closes here, so pressing "no" or back while confirming returns to
            // the media view.
            yesNoBtnHolder.setVisibility(View.GONE);
            deleteDialogOpened = false;
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.entry_item_photo_show_close:
                // If the confirmation overlay is open, onBackPressed then only hides the overlay,
                // and the dialog stays open.
                if (isPlayingAudio)
                {
                    stopPlaying();
                }
                onBackPressed();
                break;

            case R.id.entry_item_photo_show_delete:
                // The guard stops a second press from reopening the overlay. The flag makes back
                // and "no" close it.
                if (!deleteDialogOpened)
                {
                    yesNoBtnHolder.setVisibility(View.VISIBLE);
                    deleteDialogOpened = true;
                }
                break;

            case R.id.entry_item_photo_show_save:
                try 
                {
                    MediaUtils.saveImageToGallery(context, mediaPaths.get(selectedMediaIndex), context.getString(R.string.app_name));
                    ToastUtils.success(context, context.getString(R.string.file_saved), Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            
            case R.id.entry_item_photo_previous:
                if (isPlayingAudio)
                {
                    stopPlaying();
                }
                // Steps back one item and redraws. Showing the next arrow is needed because it may
                // have been hidden at the last item. From index 1 this lands on 0 and hides the
                // previous arrow.
                if (selectedMediaIndex > 0)
                {
                    selectedMediaIndex--;
                    setContent();
                    btnNextMedia.setVisibility(View.VISIBLE);
                }
                if (selectedMediaIndex == 0)
                {
                    btnPreviousMedia.setVisibility(View.GONE);
                }
                break;
            case R.id.entry_item_photo_next:
                if (isPlayingAudio)
                {
                    stopPlaying();
                }
                // Mirror of the previous case. With three paths, pressing next at index 1 moves to
                // 2 and then hides the next arrow, since 2 == size - 1.
                if (selectedMediaIndex < (mediaPaths.size() - 1))
                {
                    selectedMediaIndex++;
                    setContent();
                    btnPreviousMedia.setVisibility(View.VISIBLE);
                }
                if (selectedMediaIndex == (mediaPaths.size() - 1))
                {
                    btnNextMedia.setVisibility(View.GONE);
                }
                break;

            case R.id.media_zoom_audio_button:
                // The button toggles play and stop. startPlaying swaps the icon to stop only after
                // playback starts.
                if (isPlayingAudio)
                {
                    stopPlaying();
                }
                else
                {
                    startPlaying(mediaPaths.get(selectedMediaIndex));
                }
                break;
            
            case R.id.media_zoom_file_open_button:
                try {
                    // Told to skip its app-open handling on the next resume, because the chooser
                    // sends the user out of the app and back.
                    WebelinxAdManager.INSTANCE.disableAppOpenOnNextAppResume();
                    //creating an intent
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Takes the text after the last dot, so "/x/doc.pdf" gives "pdf". A path with
                    // no dot yields the whole path, since lastIndexOf returns -1 and substring
                    // starts at 0.
                    String extension = mediaPaths.get(selectedMediaIndex).substring(mediaPaths.get(selectedMediaIndex).lastIndexOf(".") + 1);
                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    //grant permission
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    //setting the data type
                    if (mediaPaths.get(selectedMediaIndex).startsWith("content://"))
                        intent.setDataAndType(Uri.parse(mediaPaths.get(selectedMediaIndex)), mimeType);
                    else {
                        intent.setDataAndType(FileProvider.getUriForFile(
                                context,
                                context.getPackageName(),
                                new File(mediaPaths.get(selectedMediaIndex))), mimeType);
                    }
                    //show dialog box
                    context.startActivity(Intent.createChooser(intent, context.getString(R.string.open_via)));

                } catch (Exception  e)
                {
                    // Any failure while building or starting the intent, including no matching
                    // FileProvider path, is shown as "file not found".
                    ToastUtils.error(context, context.getString(R.string.file_not_found)).show();
                    e.printStackTrace();
                }
                break;
            
            case R.id.yes_no_dialog_btn_yes:
                if (isPlayingAudio)
                {
                    stopPlaying();
                }
                // The listener gets the index of the item on screen. The dialog then resets the
                // overlay state and dismisses without changing mediaPaths itself.
                photoDeleteClickedMethod.photoDeleteClickedMethod(selectedMediaIndex);
                yesNoBtnHolder.setVisibility(View.GONE);
                deleteDialogOpened = false;
                dismiss();
                break;
            // With the overlay open, onBackPressed only hides it.
            case R.id.yes_no_dialog_btn_no:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onShow(DialogInterface dialog)
    {
        // Each show starts with the overlay closed and redraws the current item. Unlike
        // setMediaPathsArray, both arrows are set to shown or hidden here, which undoes any hiding
        // left from the last time it was shown.
        yesNoBtnHolder.setVisibility(View.GONE);
        deleteDialogOpened = false;
        setContent();
        if (btnPreviousMedia != null)
        {
            if (selectedMediaIndex == 0)
            {
                btnPreviousMedia.setVisibility(View.GONE);
            }
            else
            {
                btnPreviousMedia.setVisibility(View.VISIBLE);
            }
        }
        if (btnNextMedia != null)
        {
            if (selectedMediaIndex == (mediaPaths.size() - 1))
            {
                btnNextMedia.setVisibility(View.GONE);
            }
            else
            {
                btnNextMedia.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setContent()
    {
        // All three views are hidden first, so exactly one branch below makes its own view
        // visible.
        mediaPhoto.setVisibility(View.GONE);
        mediaAudioHolder.setVisibility(View.GONE);
        mediaFileHolder.setVisibility(View.GONE);
        mime = MediaUtils.getMimeType(context, Uri.fromFile(new File(mediaPaths.get(selectedMediaIndex))));
        if (mediaPaths.get(selectedMediaIndex).startsWith("content://"))
        {
            String filePath = mediaPaths.get(selectedMediaIndex);
            mediaFileHolder.setVisibility(View.VISIBLE);
            mediaFileName.setText(queryName(context.getContentResolver(), Uri.parse(filePath)));
            deleteTextTitle.setText(context.getString(R.string.delete_file_text));
            dialogMediaSaveBtn.setVisibility(View.GONE);
        }
        else if (mime.contains("image/") && mediaPhoto != null)
        {
            mediaPhoto.setImageResource(0);
            Glide.with(context).asBitmap().load(Uri.fromFile(new File(mediaPaths.get(selectedMediaIndex))).toString())
                    .into(mediaPhoto);
            mediaPhoto.setVisibility(View.VISIBLE);
            deleteTextTitle.setText(context.getString(R.string.delete_photo_text));
            dialogMediaSaveBtn.setVisibility(View.VISIBLE);
        }
        else if (mime.contains("video/3gpp") && mediaAudioHolder != null)
        {
            mediaAudioHolder.setVisibility(View.VISIBLE);
            deleteTextTitle.setText(context.getString(R.string.delete_audio_text));
            dialogMediaSaveBtn.setVisibility(View.VISIBLE);
        }
        else if (mediaFileHolder != null)
        {
            String filePath = mediaPaths.get(selectedMediaIndex);
            mediaFileHolder.setVisibility(View.VISIBLE);
            String fName = MediaUtils.lastSegment(filePath, '/');
            mediaFileName.setText(fName);
            deleteTextTitle.setText(context.getString(R.string.delete_file_text));
            dialogMediaSaveBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Reads DISPLAY_NAME from the first row the provider returns. A refused permission or an empty
     * cursor shows the "file not found" text instead of a name.
     */
    private String queryName(ContentResolver resolver, Uri uri)
    {
        try {
            Cursor returnCursor =
                    resolver.query(uri, null, null, null, null);
            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            returnCursor.moveToFirst();
            String returnString = returnCursor.getString(nameIndex);
            returnCursor.close();

            return returnString;
        } catch (SecurityException | CursorIndexOutOfBoundsException  e) {
            return context.getString(R.string.file_not_found);
        }
    }

    //AUDIO METHods
    private void startPlaying(String path)
    {
        // A new player is made for each start and released in stopPlaying, which also sets it back
        // to null.
        mPlayer = new MediaPlayer();
        try
        {
            //set data source
            mPlayer.setDataSource(path);

            //get song info
            mPlayer.prepare();
            // The duration is read after the synchronous prepare(). It sets the ring's maximum and
            // the size of each progress step.
            audioDuration = mPlayer.getDuration();
            songProgress = 0;

            Log.v("AUDIO_TEST", "duration: " + audioDuration);

            mediaAudioIndicator.setMaxValue(audioDuration);

            // Progress ticks begin only when this callback runs and sends the first
            // MSG_UPDATE_TIME.
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
            {
                @Override
                public void onPrepared(MediaPlayer player)
                {
                    //start progress updates
                    updateTime.sendEmptyMessage(MSG_UPDATE_TIME);
                }
            });

            // At the end of playback the same stop path as a user stop runs, so the icon, ring,
            // handler and player are all reset.
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
            {
                @Override
                public void onCompletion(MediaPlayer player)
                {
                    stopPlaying();
                }
            });

            //play
            mPlayer.start();
            isPlayingAudio = true;

            //set button
            mediaAudioButton.setImageResource(R.drawable.icon_audio_stop);
        }
        catch (IOException e)
        {
            // On failure, isPlayingAudio stays false and the button keeps its play icon.
            Log.e("AUDIO_TEST", "prepare() failed");
        }

    }

    /**
     * Needs a non-null mPlayer. Callers reach it only while isPlayingAudio is true or from the
     * completion callback.
     */
    private void stopPlaying()
    {
        //button
        mediaAudioButton.setImageResource(R.drawable.icon_audio_play);

        mediaAudioIndicator.setValue(0);
        // Pending ticks are removed before the player is released, so no further progress update
        // is scheduled.
        updateTime.removeMessages(MSG_UPDATE_TIME);
        mPlayer.release();
        mPlayer = null;
        isPlayingAudio = false;
    }

    //UTILS
    class IncomingHandlerCallback implements Handler.Callback
    {
        @Override
        public boolean handleMessage(Message msg)
        {
            // Each tick adds a hundredth of the duration and re-posts after that many
            // milliseconds, so the ring fills in about the audio's length. A 5000 ms clip advances
            // 50 per tick every 50 ms and reaches 5000 after 100 ticks. A duration under 100 ms
            // gives a step of 0.
            songProgress += audioDuration/100;
            Log.v("AUDIO_TEST", "songProgress: " + songProgress);
            mediaAudioIndicator.setValue(songProgress);
            updateTime.sendEmptyMessageDelayed(MSG_UPDATE_TIME, audioDuration/100);
            return true;
        }
    }

    //INTERFACE
    public interface DialogResponseListener
    {
        /**
         * Gets the index within the list passed to setMediaPathsArray, called once per confirmed
         * delete.
         */
        void photoDeleteClickedMethod(int index);
    }
}
