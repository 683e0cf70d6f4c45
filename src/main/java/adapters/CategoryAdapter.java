package adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alvilio.note.helpers.LayoutParamsGlobal;
import com.tormevel.my.color.note.notepad.R;

import java.util.ArrayList;
import java.util.Arrays;

import app.notes.storage.AppSettings;
import app.notes.storage.Category;
import app.notes.storage.NoteStore;
import app.notes.storage.NoteUtils;

/**
 * Lists NoteStore.categories with one highlighted label (com.alvilio.note.adapters.UserCategoryListAdapter
 * over the B names). A tap reports the position to OnCategorySelectedListener; with isReplace set a
 * long press starts marking labels for deletion (position 0, "no label", is never marked) and is
 * reported to CategoryClickListener.
 */
public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final OnCategorySelectedListener selectedListener;
    private final CategoryClickListener clickListener;
    private final boolean isReplace;
    private final LayoutParamsGlobal layoutParams = LayoutParamsGlobal.getInstance();
    private final Typeface typeface;
    private final int themeColor;
    private final Drawable btnNormal;
    private final Drawable btnSelected;
    private final ArrayList<Integer> selectedItems = new ArrayList<>();
    private int selectedPosition = -1;
    private boolean selectionMode = false;

    public CategoryAdapter(Context context, OnCategorySelectedListener selectedListener,
                           CategoryClickListener clickListener, boolean isReplace) {
        this.context = context;
        this.selectedListener = selectedListener;
        this.clickListener = clickListener;
        this.isReplace = isReplace;
        AppSettings settings = AppSettings.getInstance();
        typeface = settings.getUiTypeface();
        themeColor = settings.getThemeColor();
        int theme = settings.getSelectedTheme();
        btnNormal = ContextCompat.getDrawable(context, context.getResources().getIdentifier("btn_normal_" + theme, "drawable", context.getPackageName()));
        btnSelected = ContextCompat.getDrawable(context, context.getResources().getIdentifier("btn_selected_" + theme, "drawable", context.getPackageName()));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryItem(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_user_category_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CategoryItem item = (CategoryItem) holder;
        item.image.setColorFilter(NoteUtils.getCategoryColor(context.getResources(), position));
        item.text.setText(NoteStore.categories.get(position).getName());
        item.background.setBackground(selectedPosition == position ? btnSelected : btnNormal);
        item.checked.setVisibility(isReplace && selectedItems.contains(position) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return NoteStore.categories != null ? NoteStore.categories.size() : 0;
    }

    /** Highlights one label (-1: none), refreshing the old and the new row. */
    public void setSelectedPosition(int position) {
        if (selectedPosition >= 0) notifyItemChanged(selectedPosition);
        selectedPosition = position;
        if (selectedPosition >= 0) notifyItemChanged(position);
    }

    /** The labels marked for deletion, in the order they were marked. */
    public ArrayList<Category> getSelectedCategories() {
        ArrayList<Category> categories = new ArrayList<>();
        for (Integer item : selectedItems) categories.add(NoteStore.categories.get(item));
        return categories;
    }

    /** After a delete: marks cleared and the highlight back on "no label", which always remains. */
    public void clearSelection() {
        selectedPosition = 0;
        exitSelectionMode();
    }

    /** Leaves delete mode; the highlighted label is kept. */
    public void exitSelectionMode() {
        selectedItems.clear();
        selectionMode = false;
        notifyDataSetChanged();
    }

    private void toggle(int position) {
        if (selectedItems.contains(position)) selectedItems.removeAll(Arrays.asList(position));
        else selectedItems.add(position);
        notifyItemChanged(position);
    }

    public interface OnCategorySelectedListener {
        void onCategorySelected(int position);
    }

    public interface CategoryClickListener {
        void onCategoryClick(int position);
    }

    class CategoryItem extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView checked;
        final RelativeLayout background;
        final TextView text;

        CategoryItem(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.category_list_image);
            checked = itemView.findViewById(R.id.category_list_image_checked);
            background = itemView.findViewById(R.id.category_list_background);
            text = itemView.findViewById(R.id.category_list_text);
            int height = layoutParams.getNoteSettingsItemHeight();
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(height, height);
            rl.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            image.setLayoutParams(rl);
            checked.setLayoutParams(rl);
            rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
            rl.addRule(RelativeLayout.RIGHT_OF, R.id.category_list_image);
            rl.setMargins((int) Math.floor(height * 0.1F), 0, 0, 0);
            text.setLayoutParams(rl);
            text.setGravity(Gravity.START | Gravity.CENTER);
            text.setTextColor(themeColor);
            text.setTypeface(typeface);

            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (!selectionMode) {
                    selectedListener.onCategorySelected(position);
                } else if (position > 0) {
                    toggle(position);
                }
            });
            itemView.setOnLongClickListener(v -> {
                int position = getAdapterPosition();
                if (isReplace && position > 0) {
                    selectionMode = true;
                    clickListener.onCategoryClick(position);
                    toggle(position);
                    return true;
                }
                return false;
            });
        }
    }
}
