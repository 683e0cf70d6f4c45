/*
 * Backs an editable checklist in which each row is an EditText with a checkbox image and a delete
 * button, and one extra row at the end adds a new item. Row text and checked state live in two
 * parallel lists, and every toggle, add, delete, move or swipe changes both at the same index, so
 * they stay the same length. User edits are reported through OnItemChangedInterface, additions
 * also through OnAddItemInterface, and drag starts through OnStartDragListener, while the
 * ItemTouchHelperAdapter methods reorder or remove rows. Callers read the final state back through
 * getTextItems and getCheckItems.
 */
package com.alvilio.note.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alvilio.note.R;
import com.alvilio.note.helpers.LayoutParamsGlobal;
import com.alvilio.note.interfaces.ItemTouchHelperAdapter;
import com.alvilio.note.interfaces.ItemTouchHelperViewHolder;
import com.alvilio.note.interfaces.OnStartDragListener;

import java.util.ArrayList;

import note.alvilio.com.shared.GlobalThemeVariables;

public class ChecklistItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {

    /**
     * View types for the normal checklist rows and for the single add row at the end.
     */
    static final int CHECKBOX_ITEM = 0;
    static final int ADD_ITEM = 1;

    /**
     * Position of a freshly added row that should take focus and show its delete button when
     * bound; -1 means no row.
     */
    private int focusedItem;

    /**
     * Parallel lists in which index i of each describes the same row; the add row has no entry in
     * either.
     */
    private ArrayList<String> noteTextItems;
    private ArrayList<Boolean> noteCheckItems;

    private OnAddItemInterface onAddItemInterface;
    private OnItemChangedInterface onItemChangedInterface;

    Context context;
    boolean onBind;

    private OnStartDragListener mDragStartListener;

    private LayoutParamsGlobal mLayoutParamsGlobal;
    private GlobalThemeVariables mGlobalThemeVariables;
    private int checkboxIndex;
    private Drawable checkedImage;
    private Drawable uncheckedImage;
    private int themeColor;
    private Typeface typeface;
    /**
     * Shared by all rows: it is cleared before the setText call in onBindViewHolder, so the change
     * that call fires is not reported as a user edit (see onTextChanged).
     */
    private boolean isTextManuallyChanged = false;

    public ChecklistItemAdapter(Context con, OnAddItemInterface onAddItemInterface, OnItemChangedInterface onItemChangedInterface, ArrayList<String> noteTextItems, ArrayList<Boolean> noteCheckItems, OnStartDragListener onStartDragListener) {
        context = con;
        onBind = false;

        focusedItem = -1;

        // The caller's lists are copied, so changes made here do not reach them and later changes
        // to them do not reach the adapter.
        this.noteTextItems = new ArrayList<>();
        this.noteTextItems.addAll(noteTextItems);
        this.noteCheckItems = new ArrayList<>();
        this.noteCheckItems.addAll(noteCheckItems);

        this.onAddItemInterface = onAddItemInterface;
        this.onItemChangedInterface = onItemChangedInterface;

        mLayoutParamsGlobal = LayoutParamsGlobal.getInstance();
        mGlobalThemeVariables = GlobalThemeVariables.getInstance();

        mDragStartListener = onStartDragListener;

        typeface = mGlobalThemeVariables.getGlobalTypeface();
        themeColor = mGlobalThemeVariables.getGlobalThemeColor();
        checkboxIndex = mGlobalThemeVariables.getGlobalCheckboxIndex();
        // Checkbox drawables are resolved by name at run time from the global checkbox index;
        // index 2, for example, loads checkbox_sel_2 and checkbox_2.
        checkedImage = ContextCompat.getDrawable(context, context.getResources().getIdentifier("checkbox_sel_" + checkboxIndex, "drawable", context.getPackageName()));
        uncheckedImage = ContextCompat.getDrawable(context, context.getResources().getIdentifier("checkbox_" + checkboxIndex, "drawable", context.getPackageName()));
    }

    @Override
    public int getItemViewType(int position) {
        // The position just past the last item is the add row: with three items, positions 0 to 2
        // are checkbox rows and position 3 is the add row.
        if (position == this.noteTextItems.size()) {
            return ADD_ITEM;
        }
        return CHECKBOX_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case CHECKBOX_ITEM:
                View chontactNumberView = inflater.inflate(R.layout.layout_checklist_item, parent, false);
                viewHolder = new ChecklistItem(chontactNumberView);
                break;
            case ADD_ITEM:
                View colorView = inflater.inflate(R.layout.layout_checklist_last_item, parent, false);
                viewHolder = new CheckListAddItem(colorView);
                break;
            default:
                viewHolder = null;
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBind = true;
        switch (getItemViewType(position)) {
            case CHECKBOX_ITEM:
                ChecklistItem cli = (ChecklistItem) holder;
                // Resetting the flag makes the setText below count as a programmatic change, and
                // onTextChanged sets the flag back to true instead of reporting an edit.
                isTextManuallyChanged = false;
                cli.editText.setText(noteTextItems.get(position));
                // Focus is requested only for the row that addItemToChecklist marked, so the new
                // empty row is ready for typing.
                if (focusedItem == position) {
                    cli.delete.setVisibility(View.VISIBLE);
                    cli.editText.requestFocus();
                } else {
                    cli.delete.setVisibility(View.GONE);
                }
                if (noteCheckItems.get(position)) {
                    cli.checkbox.setImageDrawable(checkedImage);
                    // Checked rows are struck through; the strike flag is added or masked out
                    // rather than replacing all paint flags, so the other flags stay set.
                    cli.editText.setPaintFlags(cli.editText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    cli.checkbox.setImageDrawable(uncheckedImage);
                    cli.editText.setPaintFlags(cli.editText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                }
                break;
            case ADD_ITEM:
                CheckListAddItem alai = (CheckListAddItem) holder;

                break;
            default:
                break;
        }
        onBind = false;
    }

    @Override
    public int getItemCount() {
        // One more than the number of items, to make room for the add row.
        return noteTextItems.size() + 1;
    }

    private class ChecklistItem extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnFocusChangeListener
            , View.OnKeyListener, TextWatcher, ItemTouchHelperViewHolder {

        EditText editText;
        ImageView delete;
        ImageView checkbox;
        RelativeLayout itemHolder;

        public ChecklistItem(@NonNull View itemView) {
            super(itemView);
            itemHolder = itemView.findViewById(R.id.checklist_item_holder);
            // Long-pressing the row, the checkbox or the text all start a drag through the same
            // listener.
            itemHolder.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mDragStartListener.onStartDrag(ChecklistItem.this);
                    return false;
                }
            });

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mLayoutParamsGlobal.getNoteChecklistCheckboxSize(), mLayoutParamsGlobal.getNoteChecklistCheckboxSize());
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            checkbox = itemView.findViewById(R.id.checklist_item_checkbox);
            checkbox.setLayoutParams(layoutParams);
            checkbox.setOnClickListener(this);
            checkbox.setColorFilter(themeColor);
            checkbox.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mDragStartListener.onStartDrag(ChecklistItem.this);
                    return false;
                }
            });

            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(mLayoutParamsGlobal.getNoteChecklistCheckboxSize(), mLayoutParamsGlobal.getNoteChecklistCheckboxSize());
            layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            delete = itemView.findViewById(R.id.checklist_item_delete);
            delete.setLayoutParams(layoutParams2);
            delete.setColorFilter(themeColor);
            delete.setOnClickListener(this);

            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams3.addRule(RelativeLayout.RIGHT_OF, R.id.checklist_item_checkbox);
            layoutParams3.addRule(RelativeLayout.LEFT_OF, R.id.checklist_item_delete);
            layoutParams3.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            editText = itemView.findViewById(R.id.checklist_item_edittext);
            editText.setLayoutParams(layoutParams3);
            editText.setTypeface(typeface);
            editText.setTextColor(themeColor);
            int red = Color.red(themeColor);
            int green = Color.green(themeColor);
            int blue = Color.blue(themeColor);
            // The hint uses the theme colour at alpha 100 of 255, so it shows as a faded version
            // of the text colour.
            editText.setHintTextColor(Color.argb(100, red, green, blue));
            editText.setOnFocusChangeListener(this);
            editText.setOnKeyListener(this);
            editText.addTextChangedListener(this);
            editText.setBackgroundColor(Color.TRANSPARENT);
            editText.setGravity(Gravity.CENTER_VERTICAL);
            editText.setTextIsSelectable(false);
            // Returning true consumes the long press on the text field, so the press starts a drag
            // and goes no further.
            editText.setOnLongClickListener(view -> {
                mDragStartListener.onStartDrag(ChecklistItem.this);
                return true;
            });
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.checklist_item_checkbox:
                    onCheckboxClick(getAdapterPosition());
                    break;
                case R.id.checklist_item_delete:
                    // Skips holders that are detached or whose position is waiting for a layout
                    // update.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        deleteItemFromChecklist(getAdapterPosition());
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Only the focused row shows its delete button.
            if (hasFocus) {
                delete.setVisibility(View.VISIBLE);
            } else {
                delete.setVisibility(View.GONE);
            }
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                // Enter is swallowed on key down so no line break reaches the text, and the new
                // item is added on key up, so each press adds one item.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                } else if (event.getAction() == KeyEvent.ACTION_UP) {
                    addItemToChecklist();
                    return true;
                }
            }
            return false;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The first change after a bind comes from setText and is skipped; later changes are
            // user typing and are reported.
            if (isTextManuallyChanged) {
                onItemChangedInterface.onItemChanged();
            } else {
                isTextManuallyChanged = true;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Writes the current text back into the list so the model follows the field; the range
            // check skips the add row and holders without a valid position.
            int position = getAdapterPosition();
            if (position >= 0 && position < noteTextItems.size()) {
                noteTextItems.set(position, s.toString());
            }
        }

        @Override
        public void onItemSelected() {
            // Tints the row while it is being dragged, and onItemClear removes the tint.
            itemHolder.setBackgroundColor(context.getColor(R.color.checklist_item_drag_bg));
        }

        @Override
        public void onItemClear() {
            itemHolder.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    private class CheckListAddItem extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView addItem;

        public CheckListAddItem(@NonNull View itemView) {
            super(itemView);
            // A tap anywhere on the add row appends an item.
            itemView.setOnClickListener(this);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            addItem = itemView.findViewById(R.id.checklist_item_add_new);
            addItem.setLayoutParams(layoutParams);
            addItem.setTypeface(typeface);
        }

        @Override
        public void onClick(View v) {
            addItemToChecklist();
        }
    }

    private void onCheckboxClick(int id) {
        // An id outside the list, such as NO_POSITION (-1), leaves both lists untouched.
        if (id >= 0 && id < noteCheckItems.size()) {
            if (noteCheckItems.get(id)) {
                noteCheckItems.set(id, false);
            } else {
                noteCheckItems.set(id, true);
            }
        }
        onItemChangedInterface.onItemChanged();
        notifyItemChanged(id);
    }

    private void addItemToChecklist() {
        noteTextItems.add("");
        noteCheckItems.add(false);
        // After the append, getItemCount is the list size plus one, so the count minus two is the
        // new item's index: with 3 items before, the size becomes 4, the count 5, and focusedItem
        // 3.
        focusedItem = getItemCount() - 2;
        // A full refresh lets the new row bind with focus and moves the add row down by one.
        notifyDataSetChanged();
        // The listener receives the new item count, including the add row, and not the new item's
        // index; in the example above it receives 5.
        onAddItemInterface.onAddItem(getItemCount());
        onItemChangedInterface.onItemChanged();
    }

    private void deleteItemFromChecklist(int id) {
        // Both lists lose the same index so they stay aligned.
        noteTextItems.remove(id);
        noteCheckItems.remove(id);
        onItemChangedInterface.onItemChanged();
        notifyDataSetChanged();
    }

    public interface OnAddItemInterface {
        void onAddItem(int position);
    }

    public interface OnItemChangedInterface {
        void onItemChanged();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Both ends must be item rows, so the add row can be neither dragged nor used as a drop
        // target.
        if ((fromPosition < noteTextItems.size() && toPosition < noteTextItems.size())) {
            // Removing and then inserting shifts the rows in between by one place: moving 0 to 2
            // in [a, b, c] gives [b, c, a].
            String temp = noteTextItems.remove(fromPosition);
            boolean temp2 = noteCheckItems.remove(fromPosition);
            noteTextItems.add(toPosition, temp);
            noteCheckItems.add(toPosition, temp2);
            onItemChangedInterface.onItemChanged();
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    /**
     * Returns the adapter's own list rather than a copy, so any change a caller makes shows up in
     * the adapter.
     */
    public ArrayList<String> getTextItems() {
        return noteTextItems;
    }

    public ArrayList<Boolean> getCheckItems() {
        return noteCheckItems;
    }

    @Override
    public void onItemDismiss(int position) {
        // A swipe removes the row from both lists and animates only that row away.
        if (position >= 0 && position < noteTextItems.size()) {
            noteTextItems.remove(position);
            noteCheckItems.remove(position);
            notifyItemRemoved(position);
        }
    }
}
