/*
 * Runs the drawing screen for a note. initViews sizes the header, footer, tool buttons, colour
 * picker and thickness menu from ScreenMetrics, then adds a DrawingView to the paper holder;
 * applyTheme then styles the views found there. Button clicks go through onClick to the pencil,
 * eraser, thickness, undo, redo, clear and colour handlers. The mode and menu flags record which
 * tool is active and whether the thickness menu is shown. DrawingView reports strokes, undo, redo
 * and clear back through the OnDrawInterface methods, which swap the enabled and disabled icons.
 * Saving writes the view as a PNG and returns its path with RESULT_OK, while closeActivity returns
 * RESULT_CANCELED.
 */
package com.alvilio.note.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.content.ContextCompat;

import com.tormevel.my.color.note.notepad.R;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.ValueBar;
import com.alvilio.note.helpers.ScreenMetrics;

import callbacks.BaseActivity;
import com.alvilio.note.custom.views.DrawingView;
import com.alvilio.note.interfaces.OnDrawInterface;
import app.notes.storage.AppSettings;
import app.notes.storage.MediaUtils;
import ui.ActivityHelper;

/**
 * Acts as the click listener for every button on the screen and as the OnDrawInterface callback
 * target that DrawingView reports to.
 */
public class DrawActivity extends BaseActivity implements View.OnClickListener, OnDrawInterface {

    AppSettings theme;
    ScreenMetrics dimens;
    ImageView backgroundImage;
    RelativeLayout header, paperHolder;
    TextView setColorButton;
    String savedPath;
    Drawable selectedBackground;
    ImageView backButton, saveButton, pencilButton, thicknessButton, eraserButton;
    ImageView undoButton, redoButton, deleteButton, thicknessSmall, thicknessMedium, thicknessBig;
    LinearLayout footer, colorPickerHolder, thicknessMenu;
    ColorPicker colorPicker;
    ValueBar valueBar;
    OpacityBar opacityBar;
    DrawingView drawingView;

    /**
     * Holds the last colour committed with the set-colour button. It also seeds the picker each
     * time the picker is reopened, so changes that were dragged but never confirmed are dropped.
     */
    int selectedColor;
    /**
     * After any tool change, pencilMode and eraserMode are opposites. thicknessMenuOpen turns true
     * or false only when an animation ends, and thicknessMenuAnimating makes show and hide ignore
     * calls while a fade is running.
     */
    boolean colorPickerVisible, pencilMode, eraserMode, thicknessMenuOpen, thicknessMenuAnimating;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        EdgeToEdge.enable(this);

        // Let the superclass do it's thing
        super.onCreate(savedInstanceState);

        // Set the view
        setContentView(R.layout.activity_draw);

        ActivityHelper.applyWindowInsets(this, null, null);

        // Initialize the Common Settings
        theme = AppSettings.getInstance();
        dimens = ScreenMetrics.getInstance();

        // Initialize the Views
        initViews();

        // Apply the theme
        applyTheme();
    }

    /**
     * Initialize the View Variables
     */
    private void initViews() {

        // Initialize the whole window's image view
        backgroundImage = findViewById(R.id.image_view_background);

        // Get the Header Ready
        header = findViewById(R.id.header);
        // The header height comes from ScreenMetrics rather than the layout, so it matches the
        // footer and the tool buttons.
        header.getLayoutParams().height = dimens.getTopBarHeight();

        // Set up the back button
        backButton = findViewById(R.id.back_button);
        // The back and save buttons are squares of the large top-bar size, pinned to the left and
        // right edges and centred vertically.
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(dimens.getTopBarHeightLarge(), dimens.getTopBarHeightLarge());
        backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        backButton.setLayoutParams(backParams);
        backButton.setOnClickListener(this);

        // Set up the save button
        saveButton = findViewById(R.id.save_button);
        RelativeLayout.LayoutParams saveParams = new RelativeLayout.LayoutParams(dimens.getTopBarHeightLarge(), dimens.getTopBarHeightLarge());
        saveParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        saveParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        saveButton.setLayoutParams(saveParams);
        saveButton.setOnClickListener(this);

        // Set up the footer
        footer = findViewById(R.id.footer);
        // The footer spans the full width and is one top-bar height tall, the same as each tool
        // button inside it.
        RelativeLayout.LayoutParams footerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dimens.getTopBarHeight());
        footerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        footer.setLayoutParams(footerParams);

        // Set up the pencil, thickness, ereaser, undo, redo and delete buttons
        LinearLayout.LayoutParams squareParams = new LinearLayout.LayoutParams(dimens.getTopBarHeight(), dimens.getTopBarHeight());
        pencilButton = findViewById(R.id.draw_pencil_btn);
        thicknessButton = findViewById(R.id.draw_thickness_btn);
        eraserButton = findViewById(R.id.draw_ereaser_btn);
        undoButton = findViewById(R.id.draw_undo_btn);
        redoButton = findViewById(R.id.draw_redo_btn);
        deleteButton = findViewById(R.id.draw_delete_btn);
        pencilButton.setOnClickListener(this);
        thicknessButton.setOnClickListener(this);
        eraserButton.setOnClickListener(this);
        undoButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        // All six tool buttons share one LayoutParams instance, so each one is a square of top-bar
        // height.
        pencilButton.setLayoutParams(squareParams);
        thicknessButton.setLayoutParams(squareParams);
        eraserButton.setLayoutParams(squareParams);
        undoButton.setLayoutParams(squareParams);
        redoButton.setLayoutParams(squareParams);
        deleteButton.setLayoutParams(squareParams);

        // Set up the color picker with its value and opacity bars
        colorPickerHolder = findViewById(R.id.color_picker_holder);
        // The picker stays hidden until the pencil is tapped while pencil mode is already active.
        colorPickerHolder.setVisibility(View.GONE);
        colorPicker = findViewById(R.id.drawing_color_picker);
        LinearLayout.LayoutParams colorPickerParams = new LinearLayout.LayoutParams(dimens.getEightyWidth(), dimens.getEightyWidth());
        colorPicker.setLayoutParams(colorPickerParams);
        // This turns off the picker's display of the previous colour in its centre, so the centre
        // shows only the colour being chosen.
        colorPicker.setShowOldCenterColor(false);
        valueBar = findViewById(R.id.drawing_color_value_bar);
        LinearLayout.LayoutParams colorPickerValueBarParams = new LinearLayout.LayoutParams(dimens.getEightyWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
        valueBar.setLayoutParams(colorPickerValueBarParams);
        // The value and opacity bars are linked to the picker, so getColor includes their
        // brightness and alpha settings.
        colorPicker.addValueBar(valueBar);
        opacityBar = findViewById(R.id.drawing_color_opacity_bar);
        opacityBar.setLayoutParams(colorPickerValueBarParams);
        colorPicker.addOpacityBar(opacityBar);
        // The starting selectedColor is read from the picker. It is not pushed to drawingView
        // here.
        selectedColor = colorPicker.getColor();
        colorPickerVisible = false;

        // Set up the boolean variables
        pencilMode = true;
        eraserMode = false;
        thicknessMenuOpen = false;
        thicknessMenuAnimating = false;
        selectedBackground = ContextCompat.getDrawable(this, R.drawable.btn_drawing_selected);
        pencilButton.setBackground(selectedBackground);
        setColorButton = findViewById(R.id.drawing_set_color_btn);
        setColorButton.setOnClickListener(this);

        // Set up the thickness menu and its children
        thicknessMenu = findViewById(R.id.thickness_menu_holder);
        thicknessSmall = findViewById(R.id.thickness_small);
        thicknessMedium = findViewById(R.id.thickness_medium);
        thicknessBig = findViewById(R.id.thickness_big);
        // The three thickness choices are squares of top-bar height, the same size as the footer
        // buttons.
        LinearLayout.LayoutParams thicknessButtonParams = new LinearLayout.LayoutParams(dimens.getTopBarHeight(), dimens.getTopBarHeight());
        thicknessSmall.setLayoutParams(thicknessButtonParams);
        thicknessMedium.setLayoutParams(thicknessButtonParams);
        thicknessBig.setLayoutParams(thicknessButtonParams);
        thicknessSmall.setOnClickListener(this);
        thicknessMedium.setOnClickListener(this);
        thicknessBig.setOnClickListener(this);

        // Set up the undo, redo and delete buttons
        undoButton = findViewById(R.id.draw_undo_btn);
        undoButton.setOnClickListener(this);
        // Undo, redo and delete start with disabled icons, because nothing has been drawn yet. The
        // OnDrawInterface callbacks below switch them later.
        undoButton.setImageResource(R.drawable.btn_undo_disabled);
        redoButton = findViewById(R.id.draw_redo_btn);
        redoButton.setOnClickListener(this);
        redoButton.setImageResource(R.drawable.btn_redo_disabled);
        deleteButton = findViewById(R.id.draw_delete_btn);
        deleteButton.setOnClickListener(this);
        deleteButton.setImageResource(R.drawable.btn_delete_disabled);

        // Hide the thickness menu until it's requested
        resetThicknessMenu();


        // Drawer View Initialization
        // --------------------------
        paperHolder = findViewById(R.id.drawing_paper_holder);
        // The activity is passed as the OnDrawInterface, so onFingerDown, onUndo, onRedo and
        // onClear arrive here. The view is a ScreenMetrics max-size square centred in the
        // paper holder.
        drawingView = new DrawingView(this, this);
        // The drawing surface is a square of getMaxSquareSize, centred in the paper holder.
        RelativeLayout.LayoutParams drawingViewParams = new RelativeLayout.LayoutParams(dimens.getMaxSquareSize(), dimens.getMaxSquareSize());
        drawingViewParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        drawingView.setLayoutParams(drawingViewParams);
        // The starting pen and eraser widths are getTinyMargin, the same values the small
        // thickness option sets.
        drawingView.setPaintStrokeWidth(dimens.getTinyMargin());
        drawingView.setEreaserStrokeWidth(dimens.getTinyMargin());
        paperHolder.addView(drawingView);
        // savedPath stays empty until the save button writes the drawing.
        savedPath = "";
    }

    /**
     * Switch to eraser mode and mark the eraser button as selected
     */
    private void selectEraser() {
        // Tapping the eraser while it is already active does nothing.
        if (!eraserMode) {

            // Toggle Modes
            eraserMode = true;
            pencilMode = false;

            // Change the background color
            eraserButton.setBackground(selectedBackground);
            // Removing the pencil's background leaves the eraser as the only highlighted tool.
            pencilButton.setBackground(null);

            // Modify the drawer View States
            drawingView.Erase(true);
        }
    }

    /**
     * Toggle the pencil mode to ON... If pencil mode was already selected, then show
     * the Color Picker and change its color accordingly...
     */
    private void selectPencil() {
        // The first tap from eraser mode only switches tools. A later tap while already in pencil
        // mode opens the colour picker.
        if (!pencilMode) {

            // Modify the drawer View States
            drawingView.Erase(false);

            // Toggle Modes
            pencilMode = true;
            eraserMode = false;

            // Change the background color
            pencilButton.setBackground(selectedBackground);
            eraserButton.setBackground(null);

        } else {
            // If the picker is already open, another pencil tap changes nothing. The picker closes
            // only through the set-colour button.
            if (!colorPickerVisible) {
                colorPickerVisible = true;

                // Set the initial Color of the ColorPicker
                colorPicker.setColor(selectedColor);

                // Show the color picker holder view
                colorPickerHolder.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fade out the thickness options one after another, then hide the menu
     */
    private void hideThicknessMenu() {
        // Hiding runs only when the menu is fully open and idle. A call made during the fade-in is
        // ignored.
        if ((thicknessMenuOpen) && (!thicknessMenuAnimating)) {
            thicknessMenuAnimating = true;
            // The options fade out in turn: small over 300 ms, medium over 500 ms, big over 700
            // ms. The listener sits on the longest fade, so its end means all three are
            // transparent.
            thicknessBig.animate().alpha(0.0f).setDuration(700).setListener(new AnimatorListenerAdapter() {
                // Done so that we know when the fade out has ended and we can remove the listener
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    thicknessMenuOpen = false;
                    thicknessMenuAnimating = false;
                    // The listener is cleared because the view's animator keeps it. Otherwise a
                    // later animation on thicknessBig would run this end handler again.
                    thicknessBig.animate().setListener(null);
                    // The menu is set to GONE only after the fade, so it stops taking touches
                    // without cutting the animation short.
                    thicknessMenu.setVisibility(View.GONE);
                }
            }).start();
            thicknessMedium.animate().alpha(0.0f).setDuration(500).start();
            thicknessSmall.animate().alpha(0.0f).setDuration(300).start();
        }
    }

    /**
     * Show the thickness menu and fade in its options one after another
     */
    private void showThicknessMenu() {
        // Showing runs only when the menu is fully closed and idle.
        if ((!thicknessMenuOpen) && (!thicknessMenuAnimating)) {
            thicknessMenuAnimating = true;
            // The menu must be visible before the fade-in starts, or the rising alpha would not be
            // seen.
            thicknessMenu.setVisibility(View.VISIBLE);
            thicknessBig.animate().alpha(1.0f).setDuration(300).start();
            thicknessMedium.animate().alpha(1.0f).setDuration(500).start();
            // The order is reversed here: big takes 300 ms, medium 500 ms and small 700 ms. The
            // listener goes on small, whose fade ends last.
            thicknessSmall.animate().alpha(1.0f).setDuration(700).setListener(new AnimatorListenerAdapter() {
                // Done so that we know when the fade in has ended and we can remove the listener
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The menu counts as open only once the fade-in finishes, so a hide request
                    // during the fade is ignored.
                    thicknessMenuOpen = true;
                    thicknessMenuAnimating = false;
                    thicknessSmall.animate().setListener(null);
                }
            }).start();
        }
    }

    /**
     * Show or hide the Thickness Menu, accordingly making it animate
     */
    private void toggleThicknessMenu() {
        // During an animation thicknessMenuOpen still holds the old state, so the call lands in a
        // method whose animating guard drops it.
        if (thicknessMenuOpen) {
            hideThicknessMenu();
        } else {
            showThicknessMenu();
        }
    }

    /**
     * Put the Thickness Menu into its proper State so that it's ready to appear again
     * and again with the fade in and fade out properties
     */
    private void resetThicknessMenu() {

        //Hide the whole menu
        thicknessMenu.setVisibility(View.GONE);

        // Offset the menu horizontally based on the footer button size
        thicknessMenu.setX((dimens.getScreenWidth() - dimens.getTopBarHeight() * 6) / 2.0f + dimens.getTopBarHeight() * 2);

        //Make the alphas 0
        thicknessSmall.setAlpha(0f);
        // Every option starts at zero alpha so the next showThicknessMenu fades it in. For the X
        // set above, a 1080 px screen and a 120 px bar give (1080 − 720) / 2 + 240 = 420: two
        // button widths past the start of a centred row of six.
        thicknessMedium.setAlpha(0f);
        thicknessBig.setAlpha(0f);
    }

    /**
     * Apply the selected Theme and Typeface
     */
    private void applyTheme() {
        // Settings are read fresh from AppSettings, so any theme change is picked up.
        theme = AppSettings.getInstance();
        Typeface typeface = theme.getUiTypeface();
        int themeId = theme.getSelectedTheme();
        int textColor = theme.getThemeColor();

        // Each view is null-checked before use. Drawables are found by a name built from the theme
        // id, so theme 3 resolves "bg3", "footer_3", "btn_normal_3" and "icon_new_bg_3".
        if (backgroundImage != null)
            backgroundImage.setImageResource(getResources().getIdentifier("bg" + themeId, "drawable", getPackageName()));

        if (backButton != null)
            backButton.setColorFilter(textColor);

        if (saveButton != null)
            saveButton.setColorFilter(textColor);

        if (footer != null)
            footer.setBackgroundResource(getResources().getIdentifier("footer_" + themeId, "drawable", getPackageName()));

        if (setColorButton != null) {
            setColorButton.setBackgroundResource(getResources().getIdentifier("btn_normal_" + themeId, "drawable", getPackageName()));
            setColorButton.setTypeface(typeface);
            setColorButton.setTextColor(textColor);
        }

        if (thicknessSmall != null)
            thicknessSmall.setBackgroundResource(getResources().getIdentifier("icon_new_bg_" + themeId, "drawable", getPackageName()));

        if (thicknessMedium != null)
            thicknessMedium.setBackgroundResource(getResources().getIdentifier("icon_new_bg_" + themeId, "drawable", getPackageName()));

        if (thicknessBig != null)
            thicknessBig.setBackgroundResource(getResources().getIdentifier("icon_new_bg_" + themeId, "drawable", getPackageName()));
    }

    @Override
    public void onClick(View view) {
        // The switch branches on the clicked view's id. Every tool action except thickness first
        // calls hideThicknessMenu, which does nothing unless the menu is open and idle.
        switch (view.getId()) {
            case R.id.back_button:
                navigateBack();
                break;

            // The drawing view is written to a PNG through MediaUtils, and the returned path goes
            // back to the caller under the "INTENT_DRAWING_PATH" extra.
            case R.id.save_button:
                // Save the drawing and keep its path
                savedPath = MediaUtils.saveViewAsPng(this, drawingView);

                // Set the result and finish
                setResult(Activity.RESULT_OK, new Intent().putExtra("INTENT_DRAWING_PATH", savedPath));
                // After finishing, the default closing animation is replaced with a fade out.
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;

            case R.id.draw_pencil_btn:
                hideThicknessMenu();
                selectPencil();
                break;

            // The thickness button toggles the menu instead of hiding it, so it works as both the
            // open and the close control.
            case R.id.draw_thickness_btn:
                toggleThicknessMenu();
                break;

            case R.id.draw_ereaser_btn:
                hideThicknessMenu();
                selectEraser();
                break;

            case R.id.draw_undo_btn:
                hideThicknessMenu();
                // The drawing view's response arrives in onUndo, which updates the button icons.
                drawingView.Undo();
                break;

            case R.id.draw_redo_btn:
                hideThicknessMenu();
                drawingView.Redo();
                break;

            case R.id.draw_delete_btn:
                hideThicknessMenu();
                // Clearing is reported back through onClear, which disables undo, redo and delete.
                drawingView.ClearAll();
                break;

            // Each thickness choice sets the pen and eraser to the same width: small uses
            // getTinyMargin, medium getSmallMargin, big getMediumMargin.
            case R.id.thickness_small:
                hideThicknessMenu();
                drawingView.setPaintStrokeWidth(dimens.getTinyMargin());
                drawingView.setEreaserStrokeWidth(dimens.getTinyMargin());
                break;

            case R.id.thickness_medium:
                hideThicknessMenu();
                drawingView.setPaintStrokeWidth(dimens.getSmallMargin());
                drawingView.setEreaserStrokeWidth(dimens.getSmallMargin());
                break;

            case R.id.thickness_big:
                hideThicknessMenu();
                drawingView.setPaintStrokeWidth(dimens.getMediumMargin());
                drawingView.setEreaserStrokeWidth(dimens.getMediumMargin());
                break;

            case R.id.drawing_set_color_btn:
                // Only this button commits the picker colour. It stores the colour, hides the
                // picker and passes the colour to the drawing view.
                selectedColor = colorPicker.getColor();
                colorPickerVisible = false;
                colorPickerHolder.setVisibility(View.GONE);
                drawingView.setColor(selectedColor);
                break;
        }
    }

    @Override
    public void onFingerDown() {
        // When a stroke starts, undo and delete become available and redo is shown as disabled.
        undoButton.setImageResource(R.drawable.btn_undo);
        redoButton.setImageResource(R.drawable.btn_redo_disabled);
        deleteButton.setImageResource(R.drawable.btn_delete);
    }

    @Override
    public void onRedo(boolean isEmpty) {
        // isEmpty sets only the redo icon. After a redo, undo and delete are always shown as
        // enabled.
        if (isEmpty) {
            redoButton.setImageResource(R.drawable.btn_redo_disabled);
        } else {
            redoButton.setImageResource(R.drawable.btn_redo);
        }
        undoButton.setImageResource(R.drawable.btn_undo);
        deleteButton.setImageResource(R.drawable.btn_delete);
    }

    @Override
    public void onUndo(boolean isEmpty) {
        // isEmpty sets only the undo icon. After an undo, redo and delete are always shown as
        // enabled.
        if (isEmpty) {
            undoButton.setImageResource(R.drawable.btn_undo_disabled);
        } else {
            undoButton.setImageResource(R.drawable.btn_undo);
        }
        redoButton.setImageResource(R.drawable.btn_redo);
        deleteButton.setImageResource(R.drawable.btn_delete);
    }

    @Override
    public void onClear() {
        // All three history icons go to their disabled state, matching the initial state set in
        // initViews.
        redoButton.setImageResource(R.drawable.btn_redo_disabled);
        undoButton.setImageResource(R.drawable.btn_undo_disabled);
        deleteButton.setImageResource(R.drawable.btn_delete_disabled);
    }

    /**
     * The cancelled result is set before the superclass method runs, so it is in place if that
     * method finishes the activity.
     */
    @Override
    public void closeActivity() {
        // Indicate that we have not inserted a drawing
        setResult(Activity.RESULT_CANCELED);

        // Let the Superclass do the rest
        super.closeActivity();
    }
}
