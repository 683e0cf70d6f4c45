/*
 * Feeds a RecyclerView with note rows mixed with native ad items. Each note row shows the category
 * color, title, either the text or the first two checklist entries, the date, reminder and lock
 * icons, and up to four media icons, all in the global theme's typeface and color. The shared list
 * dataSet holds both NoteObject entries and the native-ad marker. refreshNotesList swaps in a new
 * list and, once one of the two setNativeAds methods has run, asks for ads to be placed again in
 * the same layout. A long click starts a selection mode in which taps toggle list positions in
 * selectedItems instead of opening a note, and getSelectedItemsList or deleteSelectedItems later
 * reads those positions back as notes.
 */
package com.alvilio.note.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.admanager.AdManagerAdapter;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.alvilio.note.R;
import com.alvilio.note.ads.WebelinxAdManager;
import com.alvilio.note.helpers.LayoutParamsGlobal;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import note.alvilio.com.shared.FileMethods;
import note.alvilio.com.shared.GlobalThemeVariables;
import note.alvilio.com.shared.NoteMethods;
import note.alvilio.com.shared.NoteObject;

/**
 * Hands the base class the same list instance it keeps as dataSet, so note rows and ad rows share
 * one index space.
 */
public class NoteListAdapter extends AdManagerAdapter {
    private Context context;

    /**
     * Positions in this list are the ones stored in selectedItems and read by the view holder, so
     * inserting ad items shifts which note a stored index points to.
     */
    private ArrayList<Object> dataSet; // The list of notes to display, including ads.

    private final GlobalThemeVariables mGlobalThemeVariables;
    private final LayoutParamsGlobal mLayoutParamsGlobal;

    private final NoteListItemClickListener noteListItemClickListener;
    private final NoteListItemLongClickListener notelistItemLongClickListener;

    private final Typeface typeface;
    private final int themeColor;

    /**
     * Set by a long click while longClickOn is true; while set, taps toggle selection instead of
     * opening notes. Cleared by clearSelectedItems and deleteSelectedItems.
     */
    private boolean deleteMenuActive = false;
    /**
     * Gates selection: when false, long clicks are ignored and selectedItemsAddRemove changes
     * nothing. Changed from outside through toggleLongClick.
     */
    private boolean longClickOn = true;

    /**
     * Remember which ad layout was last applied so refreshNotesList can apply it again to a new
     * list: isNativeAdsReady says one was applied, and isPredefinedNotes picks the predefined-list
     * variant over the entry-list one.
     */
    private boolean isNativeAdsReady = false;
    private boolean isPredefinedNotes = false;

    // List for multi-selection (contains indexes of selected notes)
    private final ArrayList<Integer> selectedItems;

    /**
     * Item click listener interface for clicking on a note item
     */
    public interface    NoteListItemClickListener {
        /**
         * Receives the tapped note itself, not its position, and only while selection mode is off.
         */
        void onNoteItemClick(NoteObject noteObject);
    }

    /**
     * Item long click listener interface for long clicking on a note item
     */
    public interface NoteListItemLongClickListener {
        /**
         * Receives the raw adapter position, which counts ad rows and is -1 when the holder is no
         * longer bound.
         */
        void onNoteItemLongClick(int clickedItemIndex);
    }

    /**
     * Constructor
     *  @param context The Activity context
     * @param noteListItemClickListener The click listener on each item in the Recycler View
     */
    public NoteListAdapter(Context context,
                           NoteListItemClickListener noteListItemClickListener,
                           NoteListItemLongClickListener notelistItemLongClickListener,
                           ArrayList<Object> noteList, String adIdNative, int nativeAdInScrollingLists) {
        // The same list instance and the ad settings go to the base class before any field here is
        // set.
        super(noteList, nativeAdInScrollingLists, -1, adIdNative, 0L);

        this.context = context;

        mLayoutParamsGlobal = LayoutParamsGlobal.getInstance();

        mGlobalThemeVariables = GlobalThemeVariables.getInstance();
        // Themes are initialized with this context before the typeface and color are read from the
        // same singleton below.
        mGlobalThemeVariables.initializeThemes(context);

        this.context = context;
        this.noteListItemClickListener = noteListItemClickListener;
        this.notelistItemLongClickListener = notelistItemLongClickListener;
        this.dataSet = noteList;
        this.longClickOn = true;

        selectedItems = new ArrayList<>();

        // Set Global Theme
        this.typeface = mGlobalThemeVariables.getGlobalTypeface();
        // Typeface and color are read once here, so a theme change after construction only shows
        // in a newly built adapter.
        this.themeColor = mGlobalThemeVariables.getGlobalThemeColor();

        this.deleteMenuActive = false;
    }


    @Override
    public RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup container, int viewType) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.layout_notes_list_item, container, false);

        return new NoteView(view);
    }

    /**
     * Turns entry into selection mode on or off; turning it off leaves existing selections and
     * deleteMenuActive as they are.
     */
    public void toggleLongClick(boolean on) {
        this.longClickOn = on;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base class binds first. Afterwards, if the position holds the native-ad marker, the
        // ad view inside the row is restyled for the current theme.
        super.onBindViewHolder(holder, position);

        // Compares by identity with the singleton marker, so only that exact instance counts as an
        // ad row.
        if (dataSet.get(position) == AdManagerAdapter.AdManagerAdapterItem.NativeAdItem.INSTANCE) {
            NativeAdView adView = ((NativeAdView) holder.itemView.findViewById(R.id.ad_container));
            // findViewById returns null when the row has no view with that id, and theming is
            // skipped in that case.
            if (adView != null) {
                WebelinxAdManager.INSTANCE.setNativeAdTheme(context, adView);
            }
        }
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder, int position) {
        NoteObject current = (NoteObject) dataSet.get(position);
        NoteView view = (NoteView) holder;

        // Selection is kept by position, so after the list changes the checked overlay follows the
        // position, not the note.
        if (selectedItems.contains(position)) {
            view.noteItemCategoryChecked.setVisibility(View.VISIBLE);
        } else {
            view.noteItemCategoryChecked.setVisibility(View.GONE);
        }

        // The note's category index is turned into a color by NoteMethods, and that color tints
        // the category strip.
        view.noteItemCategory.setColorFilter(NoteMethods.getColorFromColorArray(context.getResources(), current.getCategory()));
        view.noteItemTitle.setText(current.getTitle());
        view.noteItemTitle.setTypeface(typeface, Typeface.BOLD);
        view.noteItemTitle.setTextColor(themeColor);

        // Locked notes hide their contents. Text, date and checklist become INVISIBLE and still
        // take space, while the media icons become GONE.
        if (current.isLocked()) {
            view.noteItemText.setVisibility(View.INVISIBLE);
            view.noteItemDate.setVisibility(View.INVISIBLE);
            view.noteItemChecklist.setVisibility(View.INVISIBLE);
            view.noteItemLock.setVisibility(View.VISIBLE);
            view.noteItemLock.setColorFilter(themeColor);

            view.noteItemMedia0.setVisibility(View.GONE);
            view.noteItemMedia1.setVisibility(View.GONE);
            view.noteItemMedia2.setVisibility(View.GONE);
            view.noteItemMedia3.setVisibility(View.GONE);
        } else {
            view.noteItemLock.setVisibility(View.INVISIBLE);
            // Type 0 shows the first entry of textOrChecklist as plain text; any other type is
            // drawn as a checklist preview.
            if (current.getNoteType() == 0) /* Text Note */ {
                view.noteItemText.setVisibility(View.VISIBLE);
                // Element 0 is read without a size check, so a text note needs a non-empty
                // textOrChecklist.
                view.noteItemText.setText((CharSequence) current.getTextOrChecklist().get(0));
                view.noteItemText.setTypeface(typeface);
                view.noteItemText.setTextColor(themeColor);
                view.noteItemChecklist.setVisibility(View.INVISIBLE);
            } else {
                /* Checklist Note */ {
                    view.noteItemText.setVisibility(View.INVISIBLE);
                    view.noteItemChecklist.setVisibility(View.VISIBLE);
                    // Only the first two checklist entries are previewed. With one entry, row 0
                    // shows and row 1 is hidden; with none, both are hidden as INVISIBLE and keep
                    // their space.
                    if (current.getTextOrChecklist().size() >= 1) {
                        view.noteItemChecklist0.setVisibility(View.VISIBLE);
                        // The checked flag is read at the same index as the text, so
                        // getItemInChecklistIsChecked must be at least as long as the entries
                        // shown.
                        if ((Boolean) current.getItemInChecklistIsChecked().get(0)) {
                            // Checked and unchecked boxes differ only in the drawable prefix;
                            // getCheckboxDrawable adds the current checkbox style.
                            view.noteItemChecklist0Checkbox.setImageDrawable(getCheckboxDrawable("checkbox_sel_"));
                            // OR sets the strike-through bit on top of the existing paint flags.
                            // The else branch clears only that bit with AND NOT, because a
                            // recycled row may still carry it.
                            view.noteItemChecklist0Text.setPaintFlags(
                                    view.noteItemChecklist0Text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        } else {
                            view.noteItemChecklist0Checkbox.setImageDrawable(getCheckboxDrawable("checkbox_"));
                            view.noteItemChecklist0Text.setPaintFlags(
                                    view.noteItemChecklist0Text.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                        }
                        view.noteItemChecklist0Text.setText((CharSequence) current.getTextOrChecklist().get(0));
                        view.noteItemChecklist0Checkbox.setColorFilter(themeColor);
                        view.noteItemChecklist0Text.setTextColor(themeColor);
                        view.noteItemChecklist0Text.setTypeface(typeface);
                    } else {
                        view.noteItemChecklist0.setVisibility(View.INVISIBLE);
                    }
                    if (current.getTextOrChecklist().size() >= 2) {
                        // Row 1 follows row 0 step for step at index 1.
                        view.noteItemChecklist1.setVisibility(View.VISIBLE);
                        if ((Boolean) current.getItemInChecklistIsChecked().get(1)) {
                            view.noteItemChecklist1Checkbox.setImageDrawable(getCheckboxDrawable("checkbox_sel_"));
                            view.noteItemChecklist1Text.setPaintFlags(
                                    view.noteItemChecklist1Text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        } else {
                            view.noteItemChecklist1Checkbox.setImageDrawable(getCheckboxDrawable("checkbox_"));
                            view.noteItemChecklist1Text.setPaintFlags(
                                    view.noteItemChecklist1Text.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));

                        }

                        view.noteItemChecklist1Text.setText((CharSequence) current.getTextOrChecklist().get(1));
                        view.noteItemChecklist1Checkbox.setColorFilter(themeColor);
                        view.noteItemChecklist1Text.setTextColor(themeColor);
                        view.noteItemChecklist1Text.setTypeface(typeface);
                    } else {
                        view.noteItemChecklist1.setVisibility(View.INVISIBLE);
                    }
                }
            }

            // The date shows only for unlocked notes with the showDate flag, formatted by
            // NoteMethods from the note's stored date.
            if (current.isShowDate()) {
                view.noteItemDate.setVisibility(View.VISIBLE);
                view.noteItemDate.setTextColor(themeColor);
                view.noteItemDate.setTypeface(typeface);
                view.noteItemDate.setText(NoteMethods.getNoteDateString(context, current.getDate()));
            } else {
                view.noteItemDate.setVisibility(View.INVISIBLE);
            }
            // Media slots fill in order from 0 to 3, each only when the note has that many paths.
            // Example: with 2 paths, slots 0 and 1 show and slots 2 and 3 are GONE.
            if (current.getMediaFilePaths().size() >= 1) {
                setupMediaIcons(position, view.noteItemMedia0, 0);
            } else {
                view.noteItemMedia0.setVisibility(View.GONE);
            }
            if (current.getMediaFilePaths().size() >= 2) {
                setupMediaIcons(position, view.noteItemMedia1, 1);
            } else {
                view.noteItemMedia1.setVisibility(View.GONE);
            }
            if (current.getMediaFilePaths().size() >= 3) {
                setupMediaIcons(position, view.noteItemMedia2, 2);
            } else {
                view.noteItemMedia2.setVisibility(View.GONE);
            }
            // Slot 3 is handled differently: with exactly 3 paths it is INVISIBLE rather than
            // GONE, so it keeps its space in the holder. With 4 or more paths it shows the fourth
            // file, and paths past the fourth are never shown.
            if (current.getMediaFilePaths().size() >= 4) {
                setupMediaIcons(position, view.noteItemMedia3, 3);
            } else if (current.getMediaFilePaths().size() >= 3) {
                view.noteItemMedia3.setVisibility(View.INVISIBLE);
            } else {
                view.noteItemMedia3.setVisibility(View.GONE);
            }
        }
        // The reminder icon is set outside the lock branch, so it also shows on locked notes.
        if (current.isReminderOn()) {
            view.noteItemReminder.setVisibility(View.VISIBLE);
            view.noteItemReminder.setColorFilter(themeColor);
        } else {
            view.noteItemReminder.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds a drawable name from the prefix, the global checkbox index and "_small", then looks
     * it up by name in this app's drawables. Example: prefix "checkbox_sel_" with index 2 gives
     * "checkbox_sel_2_small". getIdentifier returns 0 when no resource has that name.
     */
    private Drawable getCheckboxDrawable(String checkboxString) {
        return ContextCompat.getDrawable(context, context.getResources().getIdentifier(
                checkboxString + mGlobalThemeVariables.getGlobalCheckboxIndex() + "_small", "drawable", context.getPackageName()));
    }

    /**
     * Fills one media slot from the path at index in the note at position. Content URIs get the
     * generic attachment icon, and local file paths are sorted by MIME type.
     */
    private void setupMediaIcons(int position, ImageView view, int index) {
        NoteObject current = (NoteObject) dataSet.get(position);
        view.setVisibility(View.VISIBLE);

        // Content URIs are never opened; they always get the attachment icon.
        if (((String) current.getMediaFilePaths().get(index)).startsWith("content://")) {
            Glide.with(context)
                    .asDrawable()
                    .load(ContextCompat.getDrawable(context, R.drawable.attachment_file))
                    .into(view);
        } else {
            File temp = new File((String) current.getMediaFilePaths().get(index));
            Uri selectedUri = Uri.fromFile(temp);
            // FileMethods finds the MIME type from the file URI. When it returns null, the slot is
            // still made visible but no load is started for it.
            String mimeType = FileMethods.getMimeType(context, selectedUri);
            if (mimeType != null) {
                Log.v("MIME_TYPE_TEST", mimeType);
                // Images load the file itself as a bitmap through Glide, so the slot shows a
                // thumbnail of the picture.
                if (mimeType.contains("image/")) {
                    Uri uri = Uri.fromFile(new File((String) current.getMediaFilePaths().get(index)));
                    Glide.with(context)
                            .asBitmap()
                            .load(uri.toString())
                            .into(view);

                } else if (mimeType.contains("video/3gpp")) {
                    Glide.with(context)
                            .asDrawable()
                            .load(ContextCompat.getDrawable(context, R.drawable.audio_file))
                            .into(view);
                } else {
                    Glide.with(context)
                            .asDrawable()
                            .load(ContextCompat.getDrawable(context, R.drawable.attachment_file))
                            .into(view);
                }
            }
        }
    }

    /**
     * Replaces the list object and, if ads were placed before, places them in the new list with
     * the last-used layout before notifying. Selected positions are kept as they were, so they
     * then index into the new list.
     */
    public void refreshNotesList(ArrayList<Object> newNotesList) {
        this.dataSet = newNotesList;
        if (isNativeAdsReady) {
            if (this.isPredefinedNotes) {
                setNativeAdsPredefinedList();
            } else {
                setNativeAdsEntryList();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Toggles a position in or out of the selection and does nothing while longClickOn is false.
     * removeAll with a one-element list removes by value; ArrayList.remove(int) would remove by
     * index instead.
     */
    private void selectedItemsAddRemove(int clickedItemIndex) {
        if (longClickOn) {
            if (selectedItems.contains(clickedItemIndex)) {
                selectedItems.removeAll(Arrays.asList(clickedItemIndex));
            } else {
                selectedItems.add(clickedItemIndex);
            }

            // Only the toggled row is redrawn, and bind updates its checked overlay.
            notifyItemChanged(clickedItemIndex);
        }
    }

    /**
     * Will clear selected items in Adapter so as to not show selection
     */
    public void clearSelectedItems() {
        // Empties the selection and leaves selection mode, then redraws every row so all checked
        // overlays disappear.
        selectedItems.clear();
        deleteMenuActive = false;
        notifyDataSetChanged();
    }

    /**
     * Maps the stored positions to notes in the current list, skipping positions that hold ads.
     * The order is the order of selection, and a position outside the list throws.
     */
    public ArrayList<NoteObject> getSelectedItemsList() {
        ArrayList<NoteObject> selectedItemsList = new ArrayList<>();

        for (int i : selectedItems) {
            if (dataSet.get(i) instanceof NoteObject) {
                selectedItemsList.add((NoteObject) dataSet.get(i));
            }
        }
        return selectedItemsList;
    }

    /**
     * Collects the same notes as getSelectedItemsList, then also resets the selection and
     * selection mode. It neither removes anything from dataSet nor notifies the view, so both are
     * left to the caller.
     */
    public ArrayList<NoteObject> deleteSelectedItems() {
        ArrayList<NoteObject> selectedItemsList = new ArrayList<>();

        for (int i : selectedItems) {
            if (dataSet.get(i) instanceof NoteObject) {
                selectedItemsList.add((NoteObject) dataSet.get(i));
            }
        }

        selectedItems.clear();
        deleteMenuActive = false;

        return selectedItemsList;
    }

    /**
     * Records the entry-list layout and asks the ad manager singleton to add native ad items to
     * dataSet in place, with arguments 1 and 6. refreshNotesList repeats this call for every new
     * list.
     */
    public void setNativeAdsEntryList() {
        isNativeAdsReady = true;
        isPredefinedNotes = false;

        WebelinxAdManager.INSTANCE.addNativeInList(
                dataSet, 1, 6, true, -1);
    }

    /**
     * Same as setNativeAdsEntryList but with arguments 2 and 5, and it marks the list as
     * predefined so refreshNotesList picks this variant.
     */
    public void setNativeAdsPredefinedList() {
        isNativeAdsReady = true;
        isPredefinedNotes = true;

        WebelinxAdManager.INSTANCE.addNativeInList(
                dataSet, 2, 5, true, -1);
    }

    /**
     * The ViewHolder to store each item in the RecyclerView list
     */
    private class NoteView extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        /**
         * Child views are looked up once in the constructor and rewritten by bind each time the
         * holder is reused.
         */
        TextView noteItemTitle;
        TextView noteItemText;
        TextView noteItemDate;
        TextView noteItemChecklist0Text;
        TextView noteItemChecklist1Text;
        ImageView noteItemCategory;
        ImageView noteItemCategoryChecked;
        ImageView noteItemReminder;
        ImageView noteItemLock;
        ImageView noteItemMedia0;
        ImageView noteItemMedia1;
        ImageView noteItemMedia2;
        ImageView noteItemMedia3;
        ImageView noteItemChecklist0Checkbox;
        ImageView noteItemChecklist1Checkbox;
        LinearLayout noteItemChecklist;
        RelativeLayout noteItemChecklist0;
        RelativeLayout noteItemChecklist1;
        LinearLayout noteItemMediaHolder;

        public NoteView(View itemView) {
            // Sizes every child in code from the LayoutParamsGlobal singleton, replacing the
            // params from the layout file, and registers this holder as the click and long-click
            // listener for the whole row.
            super(itemView);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    mLayoutParamsGlobal.getNoteItemWidth(),
                    mLayoutParamsGlobal.getNoteItemHeight());
            itemView.setLayoutParams(layoutParams);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

            // Category Image params
            RelativeLayout.LayoutParams categoryParams = new RelativeLayout.LayoutParams(
                    mLayoutParamsGlobal.getNoteItemCategoryWidth(), layoutParams.height);
            // The category strip and its checked overlay share one params object, so they cover
            // the same spot on the left at the row's full height.
            categoryParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            noteItemCategory = itemView.findViewById(R.id.note_item_category);
            noteItemCategory.setLayoutParams(categoryParams);
            noteItemCategoryChecked = itemView.findViewById(R.id.note_item_category_checked);
            noteItemCategoryChecked.setLayoutParams(categoryParams);

            // Note Title params
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                    mLayoutParamsGlobal.getNoteItemTextWidth(),
                    mLayoutParamsGlobal.getNoteItemTextHeight());
            titleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            titleParams.addRule(RelativeLayout.RIGHT_OF, R.id.note_item_category);

            noteItemTitle = itemView.findViewById(R.id.note_item_title);
            noteItemTitle.setLayoutParams(titleParams);
            noteItemTitle.setGravity(Gravity.BOTTOM | Gravity.LEFT);
            // Horizontal padding is 9.3% of the text height, floored; a height of 100 px gives 9
            // px on each side.
            noteItemTitle.setPadding((int) Math.floor(titleParams.height * 0.093f), 0,
                    (int) Math.floor(titleParams.height * 0.093f), 0);

            // Text Note params
            RelativeLayout.LayoutParams noteParams = new RelativeLayout.LayoutParams(
                    mLayoutParamsGlobal.getNoteItemTextWidth(),
                    mLayoutParamsGlobal.getNoteItemTextHeight());
            // Text and checklist sit in the same box, bottom-aligned to the right of the category
            // strip, and bind shows only one of them.
            noteParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            noteParams.addRule(RelativeLayout.RIGHT_OF, R.id.note_item_category);

            noteItemText = itemView.findViewById(R.id.note_item_text);
            noteItemText.setLayoutParams(noteParams);
            noteItemText.setGravity(Gravity.TOP | Gravity.LEFT);
            noteItemText.setPadding((int) Math.floor(noteParams.height * 0.093f), 0,
                    (int) Math.floor(noteParams.height * 0.093f), 0);

            // Checklist params
            RelativeLayout.LayoutParams checklistParams = new RelativeLayout.LayoutParams(
                    mLayoutParamsGlobal.getNoteItemTextWidth(),
                    mLayoutParamsGlobal.getNoteItemTextHeight());
            checklistParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            checklistParams.addRule(RelativeLayout.RIGHT_OF, R.id.note_item_category);
            noteItemChecklist = itemView.findViewById(R.id.note_item_checklist);
            noteItemChecklist.setLayoutParams(checklistParams);

            // Checklist item params
            LinearLayout.LayoutParams checklistItemParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, mLayoutParamsGlobal.getNoteItemChecklistItemHeight());
            noteItemChecklist0 = itemView.findViewById(R.id.note_item_checklist_0);
            noteItemChecklist0.setLayoutParams(checklistItemParams);
            noteItemChecklist1 = itemView.findViewById(R.id.note_item_checklist_1);
            noteItemChecklist1.setLayoutParams(checklistItemParams);

            // Checklist checkbox params
            RelativeLayout.LayoutParams checkboxItemParams = new RelativeLayout.LayoutParams(
                    mLayoutParamsGlobal.getNoteItemChecklistItemCheckboxWidth(),
                    mLayoutParamsGlobal.getNoteItemChecklistItemHeight());
            checkboxItemParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            noteItemChecklist0Checkbox = itemView.findViewById(R.id.note_item_checklist_0_image);
            noteItemChecklist1Checkbox = itemView.findViewById(R.id.note_item_checklist_1_image);
            noteItemChecklist0Checkbox.setLayoutParams(checkboxItemParams);
            noteItemChecklist1Checkbox.setLayoutParams(checkboxItemParams);

            // Checklist Item Text params
            RelativeLayout.LayoutParams checklistItemTextParams = new RelativeLayout.LayoutParams(
                    mLayoutParamsGlobal.getNoteItemChecklistItemTextWidth(),
                    mLayoutParamsGlobal.getNoteItemChecklistItemHeight());
            // Each checklist text needs its own params because RIGHT_OF points at its own
            // checkbox. Right padding is half the row height, so a 40 px row gives 20 px.
            checklistItemTextParams.addRule(RelativeLayout.RIGHT_OF, R.id.note_item_checklist_0_image);
            noteItemChecklist0Text = itemView.findViewById(R.id.note_item_checklist_0_text);
            noteItemChecklist0Text.setLayoutParams(checklistItemTextParams);
            noteItemChecklist0Text.setPadding(0, 0, (int) Math.floor(checklistItemTextParams.height / 2.f), 0);
            checklistItemTextParams = new RelativeLayout.LayoutParams(
                    mLayoutParamsGlobal.getNoteItemChecklistItemTextWidth(),
                    mLayoutParamsGlobal.getNoteItemChecklistItemHeight());
            checklistItemTextParams.addRule(RelativeLayout.RIGHT_OF, R.id.note_item_checklist_1_image);
            noteItemChecklist1Text = itemView.findViewById(R.id.note_item_checklist_1_text);
            noteItemChecklist1Text.setLayoutParams(checklistItemTextParams);
            noteItemChecklist1Text.setPadding(0, 0, (int) Math.floor(checklistItemTextParams.height / 2.f), 0);

            // Locked and Reminder icons params
            RelativeLayout.LayoutParams lockIconParams = new RelativeLayout.LayoutParams(
                    mLayoutParamsGlobal.getNoteItemLockAndReminderIconSize(),
                    mLayoutParamsGlobal.getNoteItemLockAndReminderIconSize());
            lockIconParams.addRule(RelativeLayout.RIGHT_OF, R.id.note_item_title);
            lockIconParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            // The lock icon's top margin equals its size and its bottom margin is a third of it,
            // floored; size 30 gives 30 and 10.
            lockIconParams.setMargins(mLayoutParamsGlobal.getNoteItemLockLeftMargin(),
                    lockIconParams.height, 0, (int) Math.floor(lockIconParams.height / 3f));
            noteItemLock = itemView.findViewById(R.id.note_item_lock);
            noteItemLock.setLayoutParams(lockIconParams);

            RelativeLayout.LayoutParams reminderIconParams = new RelativeLayout.LayoutParams(
                    mLayoutParamsGlobal.getNoteItemLockAndReminderIconSize(),
                    mLayoutParamsGlobal.getNoteItemLockAndReminderIconSize());
            // Reminder sits right of the lock and the date right of the reminder, forming one
            // chain. bind hides these with INVISIBLE, which keeps each one's space in the chain.
            reminderIconParams.addRule(RelativeLayout.RIGHT_OF, R.id.note_item_lock);
            reminderIconParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            reminderIconParams.setMargins(0, reminderIconParams.height, 0, (int) Math.floor(reminderIconParams.height / 3f));
            noteItemReminder = itemView.findViewById(R.id.note_item_reminder);
            noteItemReminder.setLayoutParams(reminderIconParams);

            // Note Date params
            RelativeLayout.LayoutParams dateParams = new RelativeLayout.LayoutParams(
                    mLayoutParamsGlobal.getNoteItemDateWidth(),
                    mLayoutParamsGlobal.getNoteItemDateHeight());
            dateParams.addRule(RelativeLayout.RIGHT_OF, R.id.note_item_reminder);
            dateParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            dateParams.setMargins(0, lockIconParams.height, 0, (int) Math.floor(lockIconParams.height / 3f));
            noteItemDate = itemView.findViewById(R.id.note_item_date);
            noteItemDate.setLayoutParams(dateParams);

            // Media Holder params
            RelativeLayout.LayoutParams mediaHolderParams = new RelativeLayout.LayoutParams(
                    mLayoutParamsGlobal.getNoteItemMediaHolderSize(),
                    mLayoutParamsGlobal.getNoteItemMediaHolderSize());
            // The media holder is square, placed below the lock icon, pinned to the right, and set
            // in from the edge by one media icon size.
            mediaHolderParams.addRule(RelativeLayout.BELOW, R.id.note_item_lock);
            mediaHolderParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            mediaHolderParams.setMargins(0, 0, mLayoutParamsGlobal.getNoteItemMediaSize(), 0);
            noteItemMediaHolder = itemView.findViewById(R.id.note_item_media_holder);
            noteItemMediaHolder.setLayoutParams(mediaHolderParams);

            // Media Icons params
            LinearLayout.LayoutParams mediaIconParams = new LinearLayout.LayoutParams(
                    mLayoutParamsGlobal.getNoteItemMediaSize(),
                    mLayoutParamsGlobal.getNoteItemMediaSize());
            // Each of the four icons gets its own params object with different margins: slot 0
            // none, slot 1 left, slot 2 top, slot 3 left and top.
            mediaIconParams.setMargins(mLayoutParamsGlobal.getNoteItemMediaMargin(), 0, 0, 0);
            noteItemMedia1 = itemView.findViewById(R.id.note_item_media_1);
            noteItemMedia1.setLayoutParams(mediaIconParams);
            noteItemMedia1.setVisibility(View.GONE);

            mediaIconParams = new LinearLayout.LayoutParams(
                    mLayoutParamsGlobal.getNoteItemMediaSize(),
                    mLayoutParamsGlobal.getNoteItemMediaSize());
            noteItemMedia0 = itemView.findViewById(R.id.note_item_media_0);
            noteItemMedia0.setLayoutParams(mediaIconParams);
            noteItemMedia0.setVisibility(View.GONE);

            mediaIconParams = new LinearLayout.LayoutParams(
                    mLayoutParamsGlobal.getNoteItemMediaSize(),
                    mLayoutParamsGlobal.getNoteItemMediaSize());
            mediaIconParams.setMargins(mLayoutParamsGlobal.getNoteItemMediaMargin(),
                    mLayoutParamsGlobal.getNoteItemMediaMargin(), 0, 0);
            noteItemMedia3 = itemView.findViewById(R.id.note_item_media_3);
            noteItemMedia3.setLayoutParams(mediaIconParams);
            noteItemMedia3.setVisibility(View.GONE);

            mediaIconParams = new LinearLayout.LayoutParams(
                    mLayoutParamsGlobal.getNoteItemMediaSize(),
                    mLayoutParamsGlobal.getNoteItemMediaSize());
            mediaIconParams.setMargins(0, mLayoutParamsGlobal.getNoteItemMediaMargin(), 0, 0);
            noteItemMedia2 = itemView.findViewById(R.id.note_item_media_2);
            noteItemMedia2.setLayoutParams(mediaIconParams);
            noteItemMedia2.setVisibility(View.GONE);

            // Checklist rows start INVISIBLE and media slots GONE until bind decides for the note
            // shown.
            noteItemChecklist0.setVisibility(View.INVISIBLE);
            noteItemChecklist1.setVisibility(View.INVISIBLE);
        }

        /**
         * Called whenever a notes item in the list is clicked
         *
         * @param view view selected
         */
        @Override
        public void onClick(View view) {
            // Outside selection mode a tap opens the note only when the position is in range and
            // holds a NoteObject, so ad rows and unbound holders at -1 are ignored. In selection
            // mode the position is toggled instead.
            if (!deleteMenuActive) {
                if (getAbsoluteAdapterPosition() < dataSet.size() && getAbsoluteAdapterPosition() >= 0
                        && dataSet.get(getAbsoluteAdapterPosition()) instanceof NoteObject) {
                    noteListItemClickListener.onNoteItemClick(
                            (NoteObject) dataSet.get(getAbsoluteAdapterPosition()));
                }
            } else {
                selectedItemsAddRemove(getAbsoluteAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Selection mode starts and the listener is told only when long clicks are enabled.
            // Returning true consumes the event; false lets it pass on.
            if (longClickOn) deleteMenuActive = true;
            if (longClickOn) {
                // The listener gets the raw position before it is added to the selection.
                notelistItemLongClickListener.onNoteItemLongClick(getAbsoluteAdapterPosition());
                selectedItemsAddRemove(getAbsoluteAdapterPosition());
                return true;
            }
            return false;
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (dataSet != null) {
            return dataSet.size();
        } else {
            return 0;
        }
    }

}
