/*
 * Drives an editable checklist in a RecyclerView, keeping item texts and their checked flags in
 * two parallel lists that change together at the same index. Item rows are bound from those lists
 * and write edits back through a TextWatcher; they also toggle and delete through click handlers
 * and start a drag on long press. The extra final row appends a new empty item. List changes made
 * here are reported through DataChangeListener, additions also report the new row count through
 * ItemCountListener, and moveItem reorders both lists and animates the row move.
 */
package adapters;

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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevel.my.color.note.notepad.R;
import com.alvilio.note.helpers.ScreenMetrics;

import app.notes.storage.AppSettings;

import java.util.ArrayList;

import com.alvilio.note.interfaces.ItemTouchHelperViewHolder;
import com.alvilio.note.interfaces.OnStartDragListener;

public class ChecklistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    private ArrayList<String> items;
    private ArrayList<Boolean> checked;
    private ItemCountListener itemListener;
    private DataChangeListener changeListener;
    /**
     * Index of the row that should take focus and show its delete button when it is next bound; -1
     * means no row.
     */
    private int focusPosition = -1;
    private ScreenMetrics metrics;
    private AppSettings themePrefs;
    boolean binding = false;
    private OnStartDragListener dragStarter;
    /**
     * Cleared just before setText in onBindViewHolder, so the TextWatcher can tell the change made
     * while binding from later typing.
     */
    private boolean suppressTextChanges = false;
    private Drawable uncheckedDrawable, checkedDrawable;
    private int accentIndex, textColor;
    private Typeface typeface;

    public interface DataChangeListener {
        void onDataChanged();
    }

    public interface ItemCountListener {
        void onItemAdded(int itemCount);
    }

    public ChecklistAdapter(Context context,
                            ItemCountListener itemListener,
                            DataChangeListener changeListener,
                            ArrayList<String> texts,
                            ArrayList<Boolean> checked,
                            OnStartDragListener dragStarter) {
        this.context = context;
        // Copies the caller's lists, so edits made here do not change them and later changes to
        // them do not reach the adapter.
        this.items = new ArrayList<>();
        this.items.addAll(texts);
        this.checked = new ArrayList<>();
        this.checked.addAll(checked);
        this.itemListener = itemListener;
        this.changeListener = changeListener;
        metrics = ScreenMetrics.getInstance();
        themePrefs = AppSettings.getInstance();
        this.dragStarter = dragStarter;
        typeface = themePrefs.getSelectedTypeface();
        textColor = themePrefs.getThemeColor();
        accentIndex = themePrefs.getSelectedCheckbox();

        // Drawables are looked up by name: checkbox_sel_N for checked and checkbox_N for
        // unchecked, where N is the saved checkbox style. Style 3 uses checkbox_sel_3 and
        // checkbox_3.
        checkedDrawable = ContextCompat.getDrawable(context, context.getResources().getIdentifier
                ("checkbox_sel_" + accentIndex, "drawable", context.getPackageName()));
        uncheckedDrawable = ContextCompat.getDrawable(context, context.getResources().getIdentifier
                ("checkbox_" + accentIndex, "drawable", context.getPackageName()));
    }

    /**
     * Appends an empty, unchecked item and marks it for focus. Both releasing Enter in an item row
     * and tapping the add row call this.
     */
    private void addNewItem() {
        items.add("");
        checked.add(false);
        // After the append, getItemCount() is items.size()+1, so subtracting 2 gives the new
        // item's index. With 3 items before, items.size() becomes 4, getItemCount() 5 and
        // focusPosition 3.
        focusPosition = getItemCount()-2;
        // A full refresh rebinds every row, so the new row takes focus and the row that was
        // focused before hides its delete button.
        notifyDataSetChanged();
        itemListener.onItemAdded(getItemCount());
        changeListener.onDataChanged();
    }

    /**
     * Removes the same index from both lists to keep them aligned. The only caller passes a
     * position it has already checked against NO_POSITION.
     */
    private void removeItem(int position) {
        items.remove(position);
        checked.remove(position);
        changeListener.onDataChanged();
        notifyDataSetChanged();
    }

    /**
     * Flips the flag at position. Out-of-range positions, such as RecyclerView.NO_POSITION (-1),
     * leave the lists untouched.
     */
    private void toggleChecked(int position) {
        if(position >= 0 && position < checked.size()) {
            if (checked.get(position)) {
                checked.set(position, false);
            } else {
                checked.set(position, true);
            }
        }

        changeListener.onDataChanged();
        // Rebinding this row redraws its checkbox image and strike-through.
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        // one extra row for the "add new item" entry
        return items.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // The index just past the last item is the add row (type 1), and every smaller index is an
        // item row (type 0). With 4 items, position 4 is the add row.
        if(position == items.size())
            return 1;
        return 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        binding = true;

        switch(getItemViewType(position)) {
            case 0:
                ItemViewHolder viewHolder = (ItemViewHolder) holder;
                // The flag must be cleared before setText. The change that setText makes then only
                // sets it back to true, and only later edits are reported.
                suppressTextChanges = false;
                viewHolder.editText.setText(items.get(position));

                // Only the row recorded in focusPosition shows its delete button and requests
                // focus, which puts the cursor into a freshly added item.
                if(focusPosition == position) {
                    viewHolder.deleteButton.setVisibility(View.VISIBLE);
                    viewHolder.editText.requestFocus();
                } else {
                    viewHolder.deleteButton.setVisibility(View.GONE);
                }

                if(checked.get(position)) {
                    viewHolder.checkBox.setImageDrawable(checkedDrawable);
                    // OR and AND-NOT change only the strike-through bit. Both branches are needed
                    // because a recycled view may still carry the flag from another item.
                    viewHolder.editText.setPaintFlags(viewHolder.editText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    viewHolder.checkBox.setImageDrawable(uncheckedDrawable);
                    viewHolder.editText.setPaintFlags(viewHolder.editText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                }
                break;
            case 1:
                // The add row has nothing item-specific to bind.
                AddItemViewHolder addItemViewHolder = (AddItemViewHolder) holder;
                break;
        }
        binding = false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch(type) {
            case 0:
                // Type 0 inflates an item row and type 1 the add row, matching getItemViewType.
                View itemView = inflater.inflate(R.layout.layout_checklist_item, parent, false);
                return new ItemViewHolder(itemView);
            case 1:
                View lastItemView = inflater.inflate(R.layout.layout_checklist_last_item, parent, false);
                return new AddItemViewHolder(lastItemView);
        }

        return null;
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener,
            TextWatcher, ItemTouchHelperViewHolder {
        EditText editText;
        ImageView checkBox, deleteButton;
        RelativeLayout itemHolder;

        public ItemViewHolder(View itemView) {
            super(itemView);
            itemHolder = (RelativeLayout) itemView.findViewById(R.id.checklist_item_holder);
            // A long press on the row background starts a drag for this holder. Returning false
            // leaves the event unconsumed.
            itemHolder.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    dragStarter.onStartDrag(ItemViewHolder.this);
                    return false;
                }
            });

            // The checkbox and the delete icon are squares sized to the small text size, pinned to
            // the left and right edges and centred vertically.
            RelativeLayout.LayoutParams checkboxParams = new RelativeLayout.LayoutParams(metrics.getTextSizeSmall(), metrics.getTextSizeSmall());
            checkboxParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            checkboxParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            checkBox = itemView.findViewById(R.id.checklist_item_checkbox);
            checkBox.setLayoutParams(checkboxParams);
            checkBox.setOnClickListener(this);
            checkBox.setColorFilter(textColor);
            checkBox.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    dragStarter.onStartDrag(ItemViewHolder.this);
                    return false;
                }
            });

            RelativeLayout.LayoutParams deleteParams = new RelativeLayout.LayoutParams(metrics.getTextSizeSmall(), metrics.getTextSizeSmall());
            deleteParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            deleteParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            deleteButton = itemView.findViewById(R.id.checklist_item_delete);
            deleteButton.setLayoutParams(deleteParams);
            deleteButton.setColorFilter(textColor);
            deleteButton.setOnClickListener(this);

            // The text field fills the space between the checkbox and the delete icon through
            // RIGHT_OF and LEFT_OF rules on their ids.
            RelativeLayout.LayoutParams editTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            editTextParams.addRule(RelativeLayout.RIGHT_OF, R.id.checklist_item_checkbox);
            editTextParams.addRule(RelativeLayout.LEFT_OF, R.id.checklist_item_delete);
            editTextParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

            editText = itemView.findViewById(R.id.checklist_item_edittext);
            editText.setLayoutParams(editTextParams);
            editText.setTypeface(typeface);
            editText.setTextColor(textColor);
            // The hint uses the theme colour's RGB with alpha 100 out of 255, about 39 percent
            // opacity.
            int r = Color.red(textColor), g = Color.green(textColor), b = Color.blue(textColor);
            editText.setHintTextColor(Color.argb(100, r, g, b));
            editText.setOnFocusChangeListener(this);
            editText.setOnKeyListener(this);
            editText.addTextChangedListener(this);
            editText.setBackgroundColor(Color.TRANSPARENT);
            editText.setGravity(Gravity.CENTER_VERTICAL);
            editText.setTextIsSelectable(false);
            // Returning true consumes the long press, so a drag starts and the EditText's own
            // long-press handling does not also run.
            editText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    dragStarter.onStartDrag(ItemViewHolder.this);
                    return true;
                }
            });
        }

        @Override
        public void onClick(View v) {
            // Dispatches on the clicked view's id, since this one listener serves both the
            // checkbox and the delete icon.
            switch(v.getId()) {
                case R.id.checklist_item_delete:
                    // The position is NO_POSITION (-1) while the holder is being laid out or
                    // removed. Skipping that case avoids removing at index -1.
                    if(getAdapterPosition() != RecyclerView.NO_POSITION) {
                        removeItem(getAdapterPosition());
                    }
                    break;
                case R.id.checklist_item_checkbox:
                    toggleChecked(getAdapterPosition());
                    break;
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // the first change after binding comes from setText and is not reported
            if(suppressTextChanges) {
                changeListener.onDataChanged();
            } else {
                suppressTextChanges = true;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Writes each text change into items at this row's index. The range check skips
            // NO_POSITION and the add row.
            int adapterPosition = getAdapterPosition();
            if(adapterPosition >= 0 && adapterPosition < items.size()) {
                items.set(adapterPosition, s.toString());
            }
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Enter key-down is consumed, so no newline reaches the text. The item is added on
            // key-up, so one press adds one item.
            if(keyCode == KeyEvent.KEYCODE_ENTER) {
                if(event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                } else if(event.getAction() == KeyEvent.ACTION_UP) {
                    addNewItem();
                    return true;
                }
            }
            // Every other key falls through to the EditText.
            return false;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The delete icon is visible only while this row's text field has focus.
            if(hasFocus) {
                deleteButton.setVisibility(View.VISIBLE);
            } else {
                deleteButton.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onItemSelected() {
            // Highlights the row while the touch helper is dragging it; onItemClear makes the
            // background transparent again when it is released.
            itemHolder.setBackgroundColor(context.getColor(R.color.checklist_item_drag_bg));
        }

        @Override
        public void onItemClear() {
            itemHolder.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    private class AddItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener  {
        TextView addText;

        public AddItemViewHolder(View itemView) {
            super(itemView);
            // The whole add row is the click target.
            itemView.setOnClickListener(this);

            RelativeLayout.LayoutParams itemParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            addText = itemView.findViewById(R.id.checklist_item_add_new);
            addText.setLayoutParams(itemParams);
            addText.setTypeface(typeface);
        }

        @Override
        public void onClick(View v) {
            addNewItem();
        }
    }

    /**
     * Returns the adapter's own list, not a copy. Callers see its current state, and any change
     * they make alters the adapter's data.
     */
    public ArrayList<Boolean> getChecked() {
        return checked;
    }

    public ArrayList<String> getTexts() {
        return items;
    }

    public void moveItem(int fromPosition, int toPosition) {
        // Both indices must be below items.size(), so the add row can never be moved and can never
        // be a target.
        if(fromPosition < items.size() && toPosition < items.size()) {
            try {
                // Removing and then inserting shifts the items in between. Moving 0 to 2 in [A, B,
                // C] gives [B, C] and then [B, C, A]; checked goes through the same steps.
                String tempText = items.remove(fromPosition);
                Boolean tempChecked = checked.remove(fromPosition);
                items.add(toPosition, tempText);
                checked.add(toPosition, tempChecked);
                changeListener.onDataChanged();
                notifyItemMoved(fromPosition, toPosition);
            } catch (Exception e) {
                // Any failure is rethrown unchecked, with the original exception as its cause.
                throw new RuntimeException(e);
            }
        } else {
            return;
        }
    }
}
