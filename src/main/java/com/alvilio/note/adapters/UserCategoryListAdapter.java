/*
 * Shows the user-defined categories held in the shared Constants.USER_DEFINED_CATEGORIES list,
 * each with a position-based color icon, its name in the theme typeface and color, and a
 * theme-specific button background. Two selections coexist: one highlighted category set through
 * setSelectedCategory, and, when the delete menu is enabled, a multi-selection of positions shown
 * with check marks. In that case a long click on any row but the first starts delete mode and
 * reports the row; later clicks toggle rows instead of reporting them, until clearSelectedItems or
 * deleteSelectedItems resets the mode.
 */
package com.alvilio.note.adapters;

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

import com.alvilio.note.R;
import com.alvilio.note.helpers.LayoutParamsGlobal;

import java.util.ArrayList;
import java.util.Arrays;

import app.notes.storage.Category;
import note.alvilio.com.shared.Constants;
import note.alvilio.com.shared.GlobalThemeVariables;
import note.alvilio.com.shared.NoteMethods;

public class UserCategoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final boolean DELETE_MENU_OFF = false;
    public static final boolean DELETE_MENU_ON = true;
    private Typeface typeface;
    private Context context;
    private LayoutParamsGlobal mLayoutParamsGlobal;
    private OnCategoryClickInterface onCategoryClickInterface;
    private OnCategoryLongClickInterface onCategoryLongClickInterface;
    /**
     * Adapter position of the highlighted category; -1 means none.
     */
    private int selectedCategory;
    private Drawable btnNormal;
    private Drawable btnSelected;
    /**
     * Positions checked for deletion, stored as boxed Integers; filled only when usingDeleteMenu
     * is true.
     */
    private ArrayList<Integer> selectedItems;
    /**
     * Fixed at construction; when false, long clicks are ignored and no check marks are shown.
     */
    private boolean usingDeleteMenu;
    /**
     * True from an accepted long click until clearSelectedItems or deleteSelectedItems runs; it
     * switches clicks from reporting to toggling.
     */
    private boolean deleteMenuActive;

    private int themeColor;

    public UserCategoryListAdapter(Context context,
                                   OnCategoryClickInterface onCategoryClickInterface,
                                   OnCategoryLongClickInterface onCategoryLongClickInterface,
                                   boolean usingDeleteMenu) {
        this.context = context;
        this.onCategoryClickInterface = onCategoryClickInterface;
        this.onCategoryLongClickInterface = onCategoryLongClickInterface;
        this.usingDeleteMenu = usingDeleteMenu;
        mLayoutParamsGlobal = LayoutParamsGlobal.getInstance();
        GlobalThemeVariables mGlobalThemeVariables = GlobalThemeVariables.getInstance();
        this.typeface = mGlobalThemeVariables.getGlobalInterfaceTypeface();
        this.themeColor = mGlobalThemeVariables.getGlobalThemeColor();
        int globalCurrentTheme = mGlobalThemeVariables.getGlobalThemeIndex();
        selectedCategory = -1;
        //set the drawables that are used to indicate if a category is selected or not
        btnNormal = ContextCompat.getDrawable(context, context.getResources().getIdentifier("btn_normal_" + globalCurrentTheme, "drawable", context.getPackageName()));
        btnSelected = ContextCompat.getDrawable(context, context.getResources().getIdentifier("btn_selected_" + globalCurrentTheme, "drawable", context.getPackageName()));
        deleteMenuActive = DELETE_MENU_OFF;
        selectedItems = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_user_category_list_item, parent, false);
        return new CategoryItem(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CategoryItem itemView = (CategoryItem) holder;
        // The icon tint comes from a color array indexed by position, so colors follow list order
        // rather than anything stored in the category.
        itemView.itemImage.setColorFilter(NoteMethods.getColorFromColorArray(context.getResources(), position));
        itemView.itemText.setText(Constants.USER_DEFINED_CATEGORIES.get(position).getCategoryName());

        if(selectedCategory == position) {
            itemView.itemBackground.setBackground(btnSelected);
        } else {
            itemView.itemBackground.setBackground(btnNormal);
        }

        // The check mark is shown only in delete-enabled lists, whatever selectedItems holds.
        if(usingDeleteMenu) {
            if(selectedItems.contains(position)) {
                itemView.itemImageChecked.setVisibility(View.VISIBLE);
            } else {
                itemView.itemImageChecked.setVisibility(View.GONE);
            }
        } else {
            itemView.itemImageChecked.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null shared list yields an empty adapter rather than an exception.
        if(Constants.USER_DEFINED_CATEGORIES != null) {
            return Constants.USER_DEFINED_CATEGORIES.size();
        }
        return 0;
    }

    /**
     * Rebinds both the old and the new row. Example: moving from 2 to 5 refreshes rows 2 and 5;
     * passing -1 refreshes only the old row and leaves nothing highlighted.
     */
    public void setSelectedCategory(int categoryIndex) {
        //refresh the previously selected item and the newly selected one
        if(selectedCategory >= 0) {
            notifyItemChanged(selectedCategory);
        }
        selectedCategory = categoryIndex;
        if(selectedCategory >= 0) {
            notifyItemChanged(categoryIndex);
        }
    }

    public interface OnCategoryClickInterface {
        //interface to identify which category in the list was clicked
        void onCategoryClick(int position);
    }

    public interface OnCategoryLongClickInterface {
        //interface to identify which category in the list was long clicked
        void onCategoryLongClick(int position);
    }

    public class CategoryItem extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener {
        //ImageViews for the Category item in RecyclerView
        ImageView itemImage;

        ImageView itemImageChecked;

        //itemBackground shows either a pressed or unpressed button
        RelativeLayout itemBackground;
        //itemText shows the name of the category for that item
        TextView itemText;

        public CategoryItem(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            itemImage = itemView.findViewById(R.id.category_list_image);
            // The same square params, one settings-item height per side and aligned left, go to
            // both the icon and the check mark, so the check mark sits over the icon.
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
                    mLayoutParamsGlobal.getNoteSettingsItemHeight(), mLayoutParamsGlobal.getNoteSettingsItemHeight());
            rl.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            itemImage.setLayoutParams(rl);

            itemImageChecked = itemView.findViewById(R.id.category_list_image_checked);
            itemImageChecked.setLayoutParams(rl);

            itemBackground = itemView.findViewById(R.id.category_list_background);
            // The gap between icon and text is 10% of the item height, floored: a 120 px height
            // gives 12 px.
            int textPadding = (int) Math.floor(mLayoutParamsGlobal.getNoteSettingsItemHeight() * 0.1F);

            itemText = itemView.findViewById(R.id.category_list_text);
            rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, mLayoutParamsGlobal.getNoteSettingsItemHeight());
            rl.addRule(RelativeLayout.RIGHT_OF, R.id.category_list_image);
            rl.setMargins(textPadding, 0, 0, 0);

            itemText.setLayoutParams(rl);
            itemText.setGravity(Gravity.START | Gravity.CENTER);
            itemText.setTextColor(themeColor);
            itemText.setTypeface(typeface);

        }

        @Override
        public void onClick(View v) {
            // Outside delete mode, clicks report the position; in delete mode they toggle
            // selection, and position 0 is never toggled.
            if(!deleteMenuActive) {
                onCategoryClickInterface.onCategoryClick(getAdapterPosition());
            } else {
                if(getAdapterPosition() > 0) {
                    selectedItemsAddRemove(getAdapterPosition());
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Position 0 is excluded, so the first category can neither start delete mode nor be
            // chosen for deletion; the long click is consumed only when accepted.
            if(usingDeleteMenu && (getAdapterPosition() > 0)) {
                deleteMenuActive = DELETE_MENU_ON;
                onCategoryLongClickInterface.onCategoryLongClick(getAdapterPosition());
                selectedItemsAddRemove(getAdapterPosition());
                return true;
            }
            return false;
        }
    }

    private void selectedItemsAddRemove(int position) {
        if(usingDeleteMenu) {
            //add or remove item from selected items
            if(selectedItems.contains(position)) {
                // removeAll with a list removes the Integer by value, whereas remove(int) would
                // treat the position as an index.
                selectedItems.removeAll(Arrays.asList(position));
            } else {
                selectedItems.add(position);
            }
            // Rebinds the row so its check mark appears or disappears.
            notifyItemChanged(position);
        }
    }

    public void refreshNotesList() {
        notifyDataSetChanged();
    }

    /**
     * Leaves delete mode and redraws every row, which hides all check marks.
     */
    public void clearSelectedItems() {
        selectedItems.clear();
        deleteMenuActive = DELETE_MENU_OFF;
        notifyDataSetChanged();
    }

    /**
     * Maps checked positions to Category objects from the shared list, in the order they were
     * checked, then resets delete mode and moves the highlight to position 0. It neither removes
     * the categories from the list nor notifies RecyclerView, so the caller must do both, for
     * example with refreshNotesList afterward.
     */
    public ArrayList<Category> deleteSelectedItems() {
        ArrayList<Category> deletedCategories = new ArrayList<>();
        for(Integer item: selectedItems) {
            deletedCategories.add(Constants.USER_DEFINED_CATEGORIES.get(item));
        }
        selectedItems.clear();
        deleteMenuActive = DELETE_MENU_OFF;
        selectedCategory = 0;
        return deletedCategories;
    }
}
