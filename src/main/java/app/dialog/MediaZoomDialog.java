/*
 * Shows one attachment at a time from a list of path strings in a full-screen dialog, using an
 * image view, an audio play control with a circular progress ring, or a file panel with an open
 * button. Callers construct it with a listener, call setMedia, then show it; onCreate builds and
 * sizes the views once, and onShow closes the confirm popup and renders the item at currentIndex
 * through updateMediaView. The previous and next arrows move currentIndex and keep arrow
 * visibility in step with the ends of the list. Deleting goes through an inline yes/no popup
 * tracked by confirmShown, and only the yes button reports the index to the listener. Audio state
 * is shared between mediaPlayer, the playing flag and a Handler that advances the ring.
 */
package app.dialog;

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
import android.provider.DocumentsContract;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import at.grabner.circleprogress.CircleProgressView;
import at.grabner.circleprogress.Direction;

import com.tormevel.my.color.note.notepad.R;
import com.alvilio.note.helpers.ScreenMetrics;

import toast.ToastUtils;

import app.notes.storage.AppSettings;
import app.notes.storage.MediaUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import ui.PremiumHelperFacade;

/**
 * Dialog showing a zoomed view of an attached photo, audio or file, with options for saving or deleting it
 */
public class MediaZoomDialog extends Dialog implements View.OnClickListener, DialogInterface.OnShowListener {
    /**
     * Callback for deleting the shown media item
     */
    public interface MediaZoomListener {
        /**
         * Called once the user confirms deleting the shown item
         *
         * @param index      index of the item in the media list
         */
        void onItemDeleted(int index);
    }

    /**
     * Only stores collaborators and registers itself as the show listener; views are looked up in
     * onCreate, so every view field is null until the dialog is first created. currentIndex starts
     * at 0 until setMedia replaces it.
     */
    public MediaZoomDialog(Context context, MediaZoomListener listener) {
        super(context);

        this.context = context;
        this.listener = listener;
        this.currentIndex = 0;

        // settings
        settings = ScreenMetrics.getInstance();
        // applyTheme, called at the end of onCreate, reads the typeface, theme color and theme id
        // from this.
        themeManager = AppSettings.getInstance();

        // onShow runs on every show, so each reopening closes the popup and redraws the current
        // item.
        setOnShowListener(this);
    }

    /**
     * Hides all three panels, then shows the one that matches the item at currentIndex, along with
     * the matching confirm text and save button visibility. Content URIs are checked before the
     * MIME type; otherwise an image type picks the photo view, video/3gpp picks the audio panel,
     * and any other type gets the file panel.
     */
    private void updateMediaView() {
        photoView.setVisibility(View.GONE);
        audioHolder.setVisibility(View.GONE);
        fileHolder.setVisibility(View.GONE);
        // For a content URI this value is computed, but the first branch below returns without
        // reading it.
        currentMimeType = MediaUtils.getMimeType(context, Uri.fromFile(new File(mediaPaths.get(currentIndex))));
        // A content URI has no local file to preview or save, so it always gets the file panel,
        // with the provider's display name and the save button hidden.
        if (mediaPaths.get(currentIndex).startsWith("content://")) {
            // content uri
            String filePath = mediaPaths.get(currentIndex);
            fileHolder.setVisibility(View.VISIBLE);
            fileNameText.setText(getDisplayName(context.getContentResolver(), Uri.parse(filePath)));
            confirmText.setText(context.getString(R.string.delete_file_text));
            saveButton.setVisibility(View.GONE);
            return;
        } else if (currentMimeType.contains("image/") && photoView != null) {
            // image
            photoView.setImageResource(0);
            // Glide loads the file URI string as a bitmap into photoView; the setImageResource(0)
            // just above clears the previous item's picture while that load is under way.
            com.bumptech.glide.Glide.with(
                    context)
                    .asBitmap()
                    .load(Uri.fromFile(new File(mediaPaths.get(currentIndex))).toString())
                    .into(photoView);
            photoView.setVisibility(View.VISIBLE);
            confirmText.setText(context.getString(R.string.delete_photo_text));
            saveButton.setVisibility(View.VISIBLE);
            return;
        } else if (currentMimeType.contains("video/3gpp") && audioHolder != null) {
            // audio
            audioHolder.setVisibility(View.VISIBLE);
            // Recordings are recognised by the video/3gpp MIME type; this branch only shows the
            // play control, and playback waits for a press of the audio button.
            confirmText.setText(context.getString(R.string.delete_audio_text));
            saveButton.setVisibility(View.VISIBLE);
            return;
        } else if (fileHolder != null) {
            // attached file
            String filePath = mediaPaths.get(currentIndex);
            fileHolder.setVisibility(View.VISIBLE);
            // Plain paths are labelled with MediaUtils.lastSegment using '/' as the separator,
            // while content URIs get their name from the provider query.
            String fileName = MediaUtils.lastSegment(filePath, '/');
            fileNameText.setText(fileName);
            confirmText.setText(context.getString(R.string.delete_file_text));
            // Saving is offered only for images and audio; both file branches hide the save
            // button.
            saveButton.setVisibility(View.GONE);
        }
    }

    /**
     * Queries the provider for the URI and reads COLUMN_DISPLAY_NAME from the first row. A
     * SecurityException or an empty result returns the file-not-found string instead of a name.
     */
    private String getDisplayName(ContentResolver contentResolver, Uri uri) {
        try {
            Cursor cursor = contentResolver.query(uri, null, null, null, null);
            int nameIndex = cursor.getColumnIndex(DocumentsContract.Document.COLUMN_DISPLAY_NAME);
            // On an empty result moveToFirst leaves the cursor before the first row, so getString
            // throws CursorIndexOutOfBoundsException and the catch below supplies the fallback
            // name.
            cursor.moveToFirst();
            String displayName = cursor.getString(nameIndex);
            cursor.close();
            return displayName;
        } catch (SecurityException | CursorIndexOutOfBoundsException e) {
            return context.getString(R.string.file_not_found);
        }
    }

    /**
     * Copies the typeface, theme color and theme id onto each widget, skipping any view that is
     * still null. Backgrounds are resolved by name at runtime from the theme id: for theme id 3
     * the names are pop_up_3 and btn_normal_3. When no drawable has that name, getIdentifier
     * returns 0, and setBackgroundResource(0) clears the background.
     */
    private void applyTheme() {
        typeface = themeManager.getUiTypeface();
        textColor = themeManager.getThemeColor();
        themeId = themeManager.getSelectedTheme();
        if (audioButton != null) {
            audioButton.setColorFilter(textColor);
        }
        if (audioProgress != null) {
            audioProgress.setBarColor(textColor);
            // The rim reuses the text color's RGB with alpha 100 of 255, about 39% opacity, so the
            // unplayed part of the ring is a faint version of the bar color.
            int r = Color.red(textColor);
            int g = Color.green(textColor);
            int b = Color.blue(textColor);
            audioProgress.setRimColor(Color.argb(100, r, g, b));
        }
        if (popupHolder != null) {
            popupHolder.setBackgroundResource(context.getResources()
                    .getIdentifier("pop_up_" + themeId, "drawable", context.getPackageName()));
        }
        if (fileNameText != null) {
            fileNameText.setTypeface(typeface);
            fileNameText.setTextColor(textColor);
        }
        if (confirmText != null) {
            confirmText.setTypeface(typeface);
        }
        if (openButton != null) {
            openButton.setTypeface(typeface);
            openButton.setTextColor(textColor);
            openButton.setBackgroundResource(context.getResources()
                    .getIdentifier("btn_normal_" + themeId, "drawable", context.getPackageName()));
        }
        if (noButton != null) {
            noButton.setTypeface(typeface);
            noButton.setTextColor(textColor);
            noButton.setBackgroundResource(context.getResources()
                    .getIdentifier("btn_normal_" + themeId, "drawable", context.getPackageName()));
        }
        if (yesButton != null) {
            yesButton.setTypeface(typeface);
            yesButton.setTextColor(textColor);
            yesButton.setBackgroundResource(context.getResources()
                    .getIdentifier("btn_normal_" + themeId, "drawable", context.getPackageName()));
        }
        if (closeButton != null) {
            closeButton.setColorFilter(textColor);
        }
        if (deleteButton != null) {
            deleteButton.setColorFilter(textColor);
        }
        if (saveButton != null) {
            saveButton.setColorFilter(textColor);
        }
        if (previousButton != null) {
            previousButton.setColorFilter(textColor);
        }
        if (nextButton != null) {
            nextButton.setColorFilter(textColor);
        }
    }

    /**
     * Creates a new MediaPlayer on each call, prepares it synchronously, sets the ring maximum to
     * the clip length in milliseconds, and starts playback. If setDataSource or prepare throws
     * IOException, the error is logged, playing stays false and the button keeps its play icon.
     */
    private void startAudio(String filePath) {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(filePath);
            // prepare() blocks until the source is ready, so the duration read next is already
            // valid.
            mediaPlayer.prepare();
            duration = mediaPlayer.getDuration();
            progress = 0;
            Log.v("AUDIO_TEST", "duration: " + duration);
            audioProgress.setMaxValue(duration);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    progressHandler.sendEmptyMessage(1);
                }
            });
            // At the end of the clip, stopAudio resets the icon and ring and releases the player.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopAudio();
                }
            });
            mediaPlayer.start();
            // playing is set only after start returns, and the other handlers check it to decide
            // whether stopAudio has to run.
            playing = true;
            audioButton.setImageResource(R.drawable.icon_audio_stop);
        } catch (IOException e) {
            Log.e("AUDIO_TEST", "prepare() failed");
        }
    }

    /**
     * Resets the icon and ring, cancels pending progress ticks, then releases and drops the
     * player. It needs a live mediaPlayer, which is why callers guard it with the playing flag.
     */
    private void stopAudio() {
        audioButton.setImageResource(R.drawable.icon_audio_play);
        audioProgress.setValue(0f);
        // Removing messages with what 1 ends the tick loop in ProgressMessageCallback, which would
        // otherwise keep reposting itself and moving the ring after the release.
        progressHandler.removeMessages(1);
        mediaPlayer.release();
        mediaPlayer = null;
        playing = false;
    }

    /**
     * Keeps the caller's list object itself, not a copy, along with the starting index, which must
     * lie in 0..size-1 because updateMediaView reads that entry. Arrows are only hidden here, and
     * only once onCreate has found them; onShow later sets both explicitly. Example: with 3 items
     * and index 2, next is hidden.
     */
    public void setMedia(ArrayList<String> mediaPaths, int index) {
        this.mediaPaths = mediaPaths;
        this.currentIndex = index;

        if (previousButton != null) {
            if (currentIndex == 0) {
                previousButton.setVisibility(View.GONE);
            }
        }
        if (nextButton != null) {
            if (currentIndex == mediaPaths.size() - 1) {
                nextButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Back has two meanings. With the delete popup open, it only closes the popup. Otherwise it
     * stops audio, blanks the image and every panel, and dismisses, leaving the views empty until
     * the next onShow renders an item.
     */
    @Override
    public void onBackPressed() {
        if (!confirmShown) {
            if (playing) {
                stopAudio();
            }
            photoView.setImageResource(0);
            audioProgress.setValue(0f);
            audioHolder.setVisibility(View.GONE);
            fileHolder.setVisibility(View.GONE);
            photoView.setVisibility(View.GONE);
            dismiss();
        } else {
            popupHolder.setVisibility(View.GONE);
            confirmShown = false;
        }
    }

    /**
     * Dispatches on the clicked view's id. The close, confirm-delete and arrow paths stop running
     * audio first, so playback does not continue for an item that is no longer shown.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The same button toggles playback, and the playing flag chooses the direction.
            case R.id.media_zoom_audio_button:
                if (playing) {
                    stopAudio();
                } else {
                    startAudio(mediaPaths.get(currentIndex));
                }
                break;
            case R.id.media_zoom_file_open_button:
                try {
                    Intent newIntent = new Intent(Intent.ACTION_VIEW);
                    // The MIME type comes from the text after the last dot, so notes.pdf is looked
                    // up as pdf; without a dot, lastIndexOf returns -1 and the whole path is
                    // looked up as the extension.
                    String mimeType = MimeTypeMap.getSingleton()
                            .getMimeTypeFromExtension(mediaPaths.get(currentIndex).substring(mediaPaths.get(currentIndex).lastIndexOf(".") + 1));
                    // Grants the receiving app read access to the content or FileProvider URI it
                    // is given.
                    newIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    if (mediaPaths.get(currentIndex).startsWith("content://")) {
                        newIntent.setDataAndType(Uri.parse(mediaPaths.get(currentIndex)), mimeType);
                    } else {
                        // Local files are exposed through FileProvider using the package name as
                        // the authority; a file outside that provider's configured paths makes
                        // getUriForFile throw IllegalArgumentException, which the catch below
                        // reports as file not found.
                        newIntent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName(), new File(mediaPaths.get(currentIndex))), mimeType);
                    }
                    PremiumHelperFacade.resetSession();
                    context.startActivity(Intent.createChooser(newIntent, context.getString(R.string.open_via)));
                } catch (Exception e) {
                    ToastUtils.error(context, context.getString(R.string.file_not_found)).show();
                    e.printStackTrace();
                }
                break;
            // playing is checked here and again in onBackPressed, but stopAudio clears it, so the
            // player is released only once.
            case R.id.entry_item_photo_show_close:
                if (playing) {
                    stopAudio();
                }
                onBackPressed();
                break;
            // Only opens the confirm popup; deletion waits for the yes button, and further taps
            // while the popup is open do nothing.
            case R.id.entry_item_photo_show_delete:
                if (!confirmShown) {
                    popupHolder.setVisibility(View.VISIBLE);
                    confirmShown = true;
                }
                break;
            // While the popup is open, onBackPressed only hides it, so No cancels without
            // dismissing the dialog.
            case R.id.yes_no_dialog_btn_no:
                onBackPressed();
                break;
            // The listener receives the index into the list given to setMedia; the dialog itself
            // removes nothing from mediaPaths before dismissing.
            case R.id.yes_no_dialog_btn_yes:
                if (playing) {
                    stopAudio();
                }
                listener.onItemDeleted(currentIndex);
                popupHolder.setVisibility(View.GONE);
                confirmShown = false;
                this.dismiss();
                break;
            // The success toast appears only when saveImageToGallery returns without an
            // IOException.
            case R.id.entry_item_photo_show_save:
                try {
                    MediaUtils.saveImageToGallery(context, mediaPaths.get(currentIndex), context.getString(R.string.app_name));
                    ToastUtils.success(context, context.getString(R.string.file_saved), Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            // Example with three items: from index 1, next moves to 2, redraws, shows previous,
            // and the second check hides next because 2 equals size - 1. At the last index the
            // move is skipped, but the hide still runs.
            case R.id.entry_item_photo_next:
                if (playing) {
                    stopAudio();
                }
                if (currentIndex < mediaPaths.size() - 1) {
                    currentIndex += 1;
                    updateMediaView();
                    previousButton.setVisibility(View.VISIBLE);
                }
                if (currentIndex == mediaPaths.size() - 1) {
                    nextButton.setVisibility(View.GONE);
                }
                break;
            // Mirror of next: from index 1 it moves to 0, shows next and hides previous; at index
            // 0 nothing moves.
            case R.id.entry_item_photo_previous:
                if (playing) {
                    stopAudio();
                }
                if (currentIndex > 0) {
                    currentIndex -= 1;
                    updateMediaView();
                    nextButton.setVisibility(View.VISIBLE);
                }
                if (currentIndex == 0) {
                    previousButton.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs on every show. It closes any leftover confirm popup, renders the item at currentIndex,
     * and sets both arrows explicitly, because setMedia or earlier navigation may have hidden
     * either one. It reads mediaPaths, so setMedia must be called first; with a single item, both
     * arrows end up hidden.
     */
    @Override
    public void onShow(DialogInterface dialog) {
        popupHolder.setVisibility(View.GONE);
        confirmShown = false;
        updateMediaView();
        if (previousButton != null) {
            if (currentIndex == 0) {
                previousButton.setVisibility(View.GONE);
            } else {
                previousButton.setVisibility(View.VISIBLE);
            }
        }
        if (nextButton != null) {
            if (currentIndex == mediaPaths.size() - 1) {
                nextButton.setVisibility(View.GONE);
            } else {
                nextButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Inflates the layout, makes the window transparent and full-screen, then sizes each control
     * from ScreenMetrics values and registers this dialog as the click listener for every button.
     * It ends with applyTheme, which needs the views found here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_photo_zoom);

        try {
            getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        } catch (Exception e) {
            e.printStackTrace();
        }

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        dialogHolder = findViewById(R.id.media_zoom_dialog_holder);
        // With getShortSide() at 1080, the holder is a 1080x1080 square centred in the frame.
        FrameLayout.LayoutParams holderParams = new FrameLayout.LayoutParams(settings.getShortSide(), settings.getShortSide());
        holderParams.gravity = Gravity.CENTER;
        dialogHolder.setLayoutParams(holderParams);

        // image view
        photoView = findViewById(R.id.media_zoom_photo);
        photoView.setVisibility(View.GONE);

        // audio holder
        audioHolder = findViewById(R.id.media_zoom_audio_holder);
        // audio progress
        audioProgress = findViewById(R.id.media_zoom_audio_indicator);
        // Half the short side, floored, so 1080 gives a 540x540 ring; the same params object is
        // reused for the audio button, so the button sits exactly over the ring.
        RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams((int) Math.floor(settings.getShortSide() * 0.5f), (int) Math.floor(settings.getShortSide() * 0.5f));
        // -1 is RelativeLayout.TRUE, the value that switches on a rule that takes no anchor.
        progressParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        audioProgress.setLayoutParams(progressParams);
        // Bar and rim are 7% of the short side: for 1080 that is 75.6, floored to 75 px.
        audioProgress.setBarWidth((int) Math.floor(settings.getShortSide() * 0.07f));
        audioProgress.setRimWidth((int) Math.floor(settings.getShortSide() * 0.07f));
        audioProgress.setDirection(Direction.CW);
        audioProgress.setFillCircleColor(Color.TRANSPARENT);
        audioProgress.setInnerContourSize(0);
        audioProgress.setOuterContourSize(0);
        // audio button
        audioButton = findViewById(R.id.media_zoom_audio_button);
        audioButton.setLayoutParams(progressParams);
        audioButton.setImageResource(R.drawable.icon_audio_play);
        audioButton.setOnClickListener(this);
        audioHolder.setVisibility(View.GONE);

        // close button
        closeButton = findViewById(R.id.entry_item_photo_show_close);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(settings.getShortSideTenth(), settings.getShortSideTenth());
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        // The top and right margin is a fifth of the button size: with getShortSideTenth() at 108
        // it is floor(21.6) = 21 px.
        closeParams.setMargins(0, (int) Math.floor(settings.getShortSideTenth() * 0.2f), (int) Math.floor(settings.getShortSideTenth() * 0.2f), 0);
        closeButton.setLayoutParams(closeParams);
        closeButton.setOnClickListener(this);

        // delete button
        deleteButton = findViewById(R.id.entry_item_photo_show_delete);
        RelativeLayout.LayoutParams deleteParams = new RelativeLayout.LayoutParams(settings.getShortSideTenth(), settings.getShortSideTenth());
        deleteParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        deleteParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        deleteParams.setMargins((int) Math.floor(settings.getShortSideTenth() * 0.2f), (int) Math.floor(settings.getShortSideTenth() * 0.2f), 0, 0);
        deleteButton.setLayoutParams(deleteParams);
        deleteButton.setOnClickListener(this);

        // save button
        saveButton = findViewById(R.id.entry_item_photo_show_save);
        RelativeLayout.LayoutParams saveParams = new RelativeLayout.LayoutParams(settings.getShortSideTenth(), settings.getShortSideTenth());
        // Placed to the right of the delete button, so both sit in the same top-left row.
        saveParams.addRule(RelativeLayout.RIGHT_OF, R.id.entry_item_photo_show_delete);
        saveParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        saveParams.setMargins((int) Math.floor(settings.getShortSideTenth() * 0.2f), (int) Math.floor(settings.getShortSideTenth() * 0.2f), 0, 0);
        saveButton.setLayoutParams(saveParams);
        saveButton.setOnClickListener(this);

        // previous button
        previousButton = findViewById(R.id.entry_item_photo_previous);
        RelativeLayout.LayoutParams ppParams = new RelativeLayout.LayoutParams(settings.getShortSideFifth(), settings.getShortSideFifth());
        ppParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        ppParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        previousButton.setLayoutParams(ppParams);
        previousButton.setOnClickListener(this);

        // next button
        nextButton = findViewById(R.id.entry_item_photo_next);
        RelativeLayout.LayoutParams pnParams = new RelativeLayout.LayoutParams(settings.getShortSideFifth(), settings.getShortSideFifth());
        pnParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        pnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        nextButton.setLayoutParams(pnParams);
        nextButton.setOnClickListener(this);

        // file container
        fileHolder = findViewById(R.id.media_zoom_file_holder);
        // Side margins of getShortSideFifth() keep the file panel clear of the previous and next
        // arrows, which are exactly that wide.
        ViewGroup.MarginLayoutParams fileParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        fileParams.setMargins(settings.getShortSideFifth(), 0, settings.getShortSideFifth(), 0);
        fileHolder.setLayoutParams(fileParams);
        // file name
        fileNameText = findViewById(R.id.media_zoom_file_name);
        // file open button
        openButton = findViewById(R.id.media_zoom_file_open_button);
        openButton.setOnClickListener(this);
        fileHolder.setVisibility(View.GONE);

        // Both flags start cleared, so the first back press dismisses the dialog and the first
        // audio tap starts playback.
        confirmShown = false;
        playing = false;

        // popup dialog view
        popupHolder = findViewById(R.id.yes_no_dialog_popup_holder);
        confirmText = findViewById(R.id.yes_no_dialog_popup_text);
        yesButton = findViewById(R.id.yes_no_dialog_btn_yes);
        yesButton.setOnClickListener(this);
        noButton = findViewById(R.id.yes_no_dialog_btn_no);
        noButton.setOnClickListener(this);

        // Has to follow all the findViewById calls, because applyTheme skips any view that is
        // still null.
        applyTheme();
    }

    private MediaPlayer mediaPlayer = null; // for audio resource
    private boolean playing = false;
    /**
     * Clip length in milliseconds; it sets both the ring maximum and the tick step.
     */
    private int duration = 0;
    /**
     * Ring position in milliseconds, reset to 0 at each start.
     */
    private int progress = 0;
    /**
     * Bound to the thread that constructs the dialog; message what 1 is the progress tick that
     * stopAudio removes.
     */
    private Handler progressHandler = new Handler(new ProgressMessageCallback());
    /**
     * Each tick adds one hundredth of the duration to progress and reposts itself after the same
     * number of milliseconds, so the ring fills in about 100 steps over the clip. Example: 5000 ms
     * gives a 50 ms step every 50 ms.
     */
    class ProgressMessageCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            progress += duration / 100;
            Log.v("AUDIO_TEST", "songProgress: " + progress);
            audioProgress.setValue(progress);
            progressHandler.sendEmptyMessageDelayed(1, duration / 100);
            return true;
        }
    }

    // popup dialog view
    private RelativeLayout popupHolder;
    private TextView confirmText;
    private TextView yesButton;
    private TextView noButton;
    /**
     * True while the yes/no popup is visible; it turns back and No into close-popup instead of
     * dismiss.
     */
    private boolean confirmShown;

    // zoom dialog view
    private Context context;
    private MediaZoomListener listener;
    /**
     * Supplies the short-side sizes used by onCreate.
     */
    private ScreenMetrics settings;


    private ImageView photoView;
    private ImageView closeButton;
    private ImageView deleteButton;
    private ImageView saveButton;
    private ImageView previousButton;
    private ImageView nextButton;
    private ArrayList<String> mediaPaths;
    /**
     * Index of the shown item, kept within 0..mediaPaths.size() - 1 by the arrow handlers.
     */
    private int currentIndex;
    private AppSettings themeManager;

    // handles File attachments
    private RelativeLayout fileHolder;
    private TextView fileNameText;
    private TextView openButton;

    private RelativeLayout dialogHolder;
    // handles Audio attachments
    private RelativeLayout audioHolder;
    private ImageView audioButton;
    private CircleProgressView audioProgress;

    // fonts and colors
    private Typeface typeface;
    /**
     * Written by updateMediaView.
     */
    private String currentMimeType;

    /**
     * Theme color, used as the text color and as the tint for icons.
     */
    int textColor;
    /**
     * Selected theme id, appended to drawable names when backgrounds are resolved.
     */
    int themeId;
}
