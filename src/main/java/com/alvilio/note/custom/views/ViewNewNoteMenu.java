/*
 * Full-screen overlay offering three new-note buttons (text, checklist, predefined) that slide
 * vertically while the whole view fades. The constructor inflates the layout, computes an expanded
 * and a collapsed Y for each button from the LayoutParamsGlobal singleton, and leaves everything
 * collapsed and hidden via resetPositions; onAttachedToWindow then applies the shared layout
 * params. collapse animates the buttons down and fades the container, and the expanded and
 * animating flags keep it from running twice. onClick starts NoteActivity or
 * PredefinedNotesActivity, and a tap on the backdrop collapses the menu and notifies the hosting
 * activity. setBannerHeight and setBottomNavBarHeight recompute the stored positions.
 */
package com.alvilio.note.custom.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tormevel.my.color.note.notepad.R;
import com.alvilio.note.activities.CalendarActivity;
import com.alvilio.note.activities.CalendarDayActivity;
import com.alvilio.note.activities.PredefinedNotesActivity;
import com.alvilio.note.activities.mainActivity.MainActivity2;
import com.alvilio.note.activities.noteActivity.NoteActivity;

import java.util.Date;

import com.alvilio.note.helpers.LayoutParamsGlobal;

import app.notes.storage.NoteStore;

import toast.ToastUtils;

public class ViewNewNoteMenu extends RelativeLayout implements View.OnClickListener {

    /**
     * Space reserved at the bottom of the screen. Both start at 0, so the constructor's positions
     * ignore them until one of the setters recomputes.
     */
    int bottomNavBarHeight = 0, bannerHeight = 0;


    Context context;


    //new note buttons
    RelativeLayout textNoteButton, checklistNoteButton, predefinedNoteButton;
    ImageView textNoteIcon, checklistNoteIcon, predefinedNoteIcon;
    TextView textNoteLabel, checklistNoteLabel, predefinedNoteLabel;
    RelativeLayout.LayoutParams holderLayoutParams, buttonLayoutParams, iconLayoutParams;

    //state
    private boolean expanded;
    /**
     * expanded is the open state and animating is true while a collapse runs. collapse only acts
     * when expanded is set and no animation is running, and both flags are cleared in its end
     * listener.
     */
    private boolean animating;

    //expanded position
    private int textExpandedY;
    private int checklistExpandedY;
    private int predefinedExpandedY;

    //collapsed position
    private int textCollapsedY;
    private int checklistCollapsedY;
    private int predefinedCollapsedY;

    //calendar stuff
    private Date selectedDate;


    //global vars
    LayoutParamsGlobal dimens;


    public ViewNewNoteMenu (Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        expanded = false;
        animating = false;

        LayoutInflater.from(context).inflate(R.layout.view_new_note, this);

        dimens = LayoutParamsGlobal.getInstance();


        //setup views
        holderLayoutParams = new RelativeLayout.LayoutParams(dimens.getScreenWidth(), dimens.getScreenHeight());

        // The holder params span the full screen width and height, so this listener catches taps
        // anywhere outside the three buttons.
        findViewById(R.id.new_note_holder).setOnClickListener(this);


        textNoteButton = findViewById(R.id.new_text_note_btn);
        checklistNoteButton = findViewById(R.id.new_checklist_note_btn);
        predefinedNoteButton = findViewById(R.id.new_predefined_note_btn);

        textNoteIcon = findViewById(R.id.new_text_note_icon);
        checklistNoteIcon = findViewById(R.id.new_checklist_note_icon);
        predefinedNoteIcon = findViewById(R.id.new_predefined_note_icon);

        textNoteLabel = findViewById(R.id.new_text_note_text);
        checklistNoteLabel = findViewById(R.id.new_checklist_note_text);
        predefinedNoteLabel = findViewById(R.id.new_predefined_note_text);


        //button click listener
        {
            textNoteButton.setOnClickListener(this);
            checklistNoteButton.setOnClickListener(this);
            predefinedNoteButton.setOnClickListener(this);
        }

        //button size and positions
        {
            buttonLayoutParams = new RelativeLayout.LayoutParams(dimens.getNewNoteMenuButtonWidth(), dimens.getNewNoteMenuButtonHeight());
            buttonLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            // Buttons stack upward from the bottom. For example, with screen 2000, button 150, big
            // margin 60 and small margin 20, predefined sits at 1790, checklist at 1620 and text
            // at 1450.
            predefinedExpandedY = dimens.getScreenHeight() - dimens.getNewNoteMenuButtonMarginBig() - buttonLayoutParams.height - bottomNavBarHeight;
            checklistExpandedY = predefinedExpandedY - dimens.getNewNoteMenuButtonMarginSmall() - buttonLayoutParams.height;
            textExpandedY = checklistExpandedY - dimens.getNewNoteMenuButtonMarginSmall() - buttonLayoutParams.height;

            // Each collapsed slot is one step lower than its expanded slot. With the numbers
            // above, predefined goes to 2210 (below the screen), checklist to 1960 and text to
            // 1790, which is the predefined expanded slot.
            predefinedCollapsedY = dimens.getScreenHeight() + dimens.getNewNoteMenuButtonMarginBig() + buttonLayoutParams.height;
            textCollapsedY = checklistExpandedY + dimens.getNewNoteMenuButtonMarginSmall() + buttonLayoutParams.height;
            checklistCollapsedY = predefinedExpandedY + dimens.getNewNoteMenuButtonMarginSmall() + buttonLayoutParams.height;

            // These expanded positions are overwritten by resetPositions at the end of the
            // constructor.
            textNoteButton.setY(textExpandedY);
            checklistNoteButton.setY(checklistExpandedY);
            predefinedNoteButton.setY(predefinedExpandedY);
        }

        //icon size and position
        {
            iconLayoutParams = new RelativeLayout.LayoutParams(dimens.getNewNoteMenuButtonIconDimension(), dimens.getNewNoteMenuButtonIconDimension());
            iconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            iconLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        }

        selectedDate = null;

        // Starts closed: buttons at their collapsed Y values, alpha 0 and GONE.
        resetPositions();
    }

     /**
      * Puts the menu in its closed state at once, without animation, using the collapsed Y values
      * current at call time.
      */
     private void resetPositions () {
        //position item
        textNoteButton.setY(textCollapsedY);
        checklistNoteButton.setY(checklistCollapsedY);
        predefinedNoteButton.setY(predefinedCollapsedY);


        //hide container
        setAlpha(0);
        setVisibility(GONE);
    }

    public boolean collapse () {
        // Returns true only when a collapse was started, so the caller can tell whether the
        // request had any effect.
        if (expanded == true && animating == false) {
            animating = true;


            //move item
            textNoteButton.animate().setDuration(600).translationY(textCollapsedY);
            checklistNoteButton.animate().setDuration(500).translationY(checklistCollapsedY);
            predefinedNoteButton.animate().setDuration(400).translationY(predefinedCollapsedY);

            //hide container
            animate().setDuration(600).alpha(0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd (Animator animation) {
                    super.onAnimationEnd(animation);
                    // Runs when the 600 ms fade ends. That matches the longest of the staggered
                    // button moves (600, 500, 400 ms), so the flags are cleared and the view goes
                    // GONE only after every button has stopped.
                    animating = false;
                    expanded = false;
                    setVisibility(GONE);
                }
            });


            return true;
        } else {
            return false;
        }
    }



    @Override
    protected void onAttachedToWindow () {
        super.onAttachedToWindow();

        // Layout params are applied here, once a parent exists. The three buttons share one params
        // object and the three icons share another, so a change to either object affects all three
        // views.
        setLayoutParams(holderLayoutParams);

        textNoteButton.setLayoutParams(buttonLayoutParams);
        checklistNoteButton.setLayoutParams(buttonLayoutParams);
        predefinedNoteButton.setLayoutParams(buttonLayoutParams);

        textNoteButton.setGravity(Gravity.CENTER_VERTICAL);
        checklistNoteButton.setGravity(Gravity.CENTER_VERTICAL);
        predefinedNoteButton.setGravity(Gravity.CENTER_VERTICAL);

        textNoteIcon.setLayoutParams(iconLayoutParams);
        checklistNoteIcon.setLayoutParams(iconLayoutParams);
        predefinedNoteIcon.setLayoutParams(iconLayoutParams);
    }

    @Override
    public void onClick (View v) {
        switch (v.getId()) {
            case R.id.new_text_note_btn: {
                Intent i = new Intent(context, NoteActivity.class);
                i.putExtra("NEW_NOTE_TYPE_INTENT_EXTRAS", 0);
                i.putExtra("NEW_PREDEFINED_NOTE_INTENT_EXTRAS ", false);
                // A selected date is sent as epoch milliseconds; without one, 0 is sent.
                if (selectedDate != null) {
                    i.putExtra("INTENT_FILTER_DATE_SELECTED", selectedDate.getTime());
                    context.startActivity(i);
                } else {
                    i.putExtra("INTENT_FILTER_DATE_SELECTED", 0);
                    context.startActivity(i);
                }
                break;
            }

            case R.id.new_checklist_note_btn: {
                Intent i = new Intent(context, NoteActivity.class);
                i.putExtra("NEW_NOTE_TYPE_INTENT_EXTRAS", 1);
                i.putExtra("NEW_PREDEFINED_NOTE_INTENT_EXTRAS ", false);
                if (selectedDate != null) {
                    i.putExtra("INTENT_FILTER_DATE_SELECTED", selectedDate.getTime());
                    context.startActivity(i);
                } else {
                    i.putExtra("INTENT_FILTER_DATE_SELECTED", 0);
                    context.startActivity(i);
                }
                break;
            }

            case R.id.new_predefined_note_btn: {
                // When there are no predefined notes, a toast is shown and the method returns
                // before collapse, so the menu stays open.
                if (NoteStore.predefinedNotes.size() > 0) {
                    Intent i = new Intent(context, PredefinedNotesActivity.class);
                    i.putExtra("NEW_NOTE_FROM_PREDEFINED ", true);
                    context.startActivity(i);
                } else {
                    ToastUtils.info(context, context.getString(R.string.no_predefined_notes), Toast.LENGTH_LONG).show();
                    return;
                }
                break;
            }
            // A backdrop tap collapses the menu and lets the host react: the calendar screens show
            // their add button again, and MainActivity2 runs its back handling. The early return
            // skips the fade transition below.
            case R.id.new_note_holder: {
                collapse();
                Log.v("BACK_TEST", "holder clicked: ");
                if (context instanceof CalendarActivity) {
                    ((CalendarActivity) context).setAddButtonVisible(true);
                } else if (context instanceof CalendarDayActivity) {
                    ((CalendarDayActivity) context).setAddButtonVisible(true);
                } else if (context instanceof MainActivity2) {
                    ((MainActivity2) context).onBackPressed();
                }
                return;
            }
            default:
                return;
        }
        // Reached only after a launch. The cast needs the context to be an Activity, and calling
        // overridePendingTransition right after startActivity makes the new screen fade in.
        collapse();
        ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }






    /**
     * The given height is doubled before use. For example, height 50 stores 100 and, with no nav
     * bar, moves the predefined expanded slot from 1790 to 1690. Only the stored Y values change;
     * the buttons move at the next collapse or reset.
     */
    public void setBannerHeight (int height) {
        bannerHeight = height * 2;

        predefinedExpandedY = dimens.getScreenHeight() - dimens.getNewNoteMenuButtonMarginBig() - buttonLayoutParams.height - bottomNavBarHeight*2 - bannerHeight;
        checklistExpandedY = predefinedExpandedY - dimens.getNewNoteMenuButtonMarginSmall() - buttonLayoutParams.height;
        textExpandedY = checklistExpandedY - dimens.getNewNoteMenuButtonMarginSmall() - buttonLayoutParams.height;

        predefinedCollapsedY = dimens.getScreenHeight() + dimens.getNewNoteMenuButtonMarginBig() + buttonLayoutParams.height - bottomNavBarHeight*2 - bannerHeight;

        textCollapsedY = checklistExpandedY + dimens.getNewNoteMenuButtonMarginSmall() + buttonLayoutParams.height;
        checklistCollapsedY = predefinedExpandedY + dimens.getNewNoteMenuButtonMarginSmall() + buttonLayoutParams.height;
    }

    /**
     * Recomputes the same positions as setBannerHeight, reusing the stored banner height, and
     * subtracts the bar height once.
     */
    public void setBottomNavBarHeight (int height) {
        bottomNavBarHeight = height;

        predefinedExpandedY = dimens.getScreenHeight() - dimens.getNewNoteMenuButtonMarginBig() - buttonLayoutParams.height - bottomNavBarHeight - bannerHeight;
        checklistExpandedY = predefinedExpandedY - dimens.getNewNoteMenuButtonMarginSmall() - buttonLayoutParams.height;
        textExpandedY = checklistExpandedY - dimens.getNewNoteMenuButtonMarginSmall() - buttonLayoutParams.height;

        predefinedCollapsedY = dimens.getScreenHeight() + dimens.getNewNoteMenuButtonMarginBig() + buttonLayoutParams.height - bottomNavBarHeight - bannerHeight;

        textCollapsedY = checklistExpandedY + dimens.getNewNoteMenuButtonMarginSmall() + buttonLayoutParams.height;
        checklistCollapsedY = predefinedExpandedY + dimens.getNewNoteMenuButtonMarginSmall() + buttonLayoutParams.height;
    }

    //calendar
    public void setSelectedDate (Date date) {
        // Null means no date, so new notes are launched with 0 as their date extra.
        selectedDate = date;
    }


}
