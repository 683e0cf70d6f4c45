/*
 * Shows a selectable grid of numbered drawables: in mode 1 tinted checkbox images named
 * checkbox_sel_N, in mode 2 paper thumbnails named thumb_N, looked up by name at bind time.
 * Adapter positions run opposite to resource indices, so binds and clicks convert between them
 * with count minus one minus position. The selected index is read once from GlobalThemeVariables
 * in the constructor, then kept locally and updated by clicks, which also report the chosen index
 * to the listener.
 */
package com.alvilio.note.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.alvilio.note.R;
import com.alvilio.note.helpers.LayoutParamsGlobal;

import note.alvilio.com.shared.GlobalThemeVariables;

public class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private GlobalThemeVariables mGlobalThemeVariables;
    private LayoutParamsGlobal mLayoutParamsGlobal;
    private Context context;
    private OnGridAdapterClickListener mOnGridAdapterClickListener;
    /**
     * Selected resource index, not adapter position; stays 0 for modes other than 1 and 2, since
     * the constructor only reads a stored index for those.
     */
    private int selectedItem;
    /**
     * 1 selects checkbox images, 2 paper thumbnails; any other value gives 6 items with no image
     * loaded.
     */
    private int GRID_MODE;

    private int themeColor;

    public GridAdapter(Context mContext, OnGridAdapterClickListener onGridAdapterClickListener,
                       int gridMode) {
        context = mContext;
        mOnGridAdapterClickListener = onGridAdapterClickListener;
        mLayoutParamsGlobal = LayoutParamsGlobal.getInstance();
        mGlobalThemeVariables = GlobalThemeVariables.getInstance();
        GRID_MODE = gridMode;
        if(GRID_MODE == 1) {
            selectedItem = mGlobalThemeVariables.getGlobalCheckboxIndex();
        } else if(GRID_MODE == 2) {
            selectedItem = mGlobalThemeVariables.getGlobalPaperStyleIndex();
        }
        themeColor = mGlobalThemeVariables.getGlobalThemeColor();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_grid_item, parent, false);
        return new AppThemeView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AppThemeView appThemeView = (AppThemeView) holder;

        //the grid shows the items in reverse order, so the position of the item is reversed
        int reversePosition = (getItemCount() - 1) - position;

        Log.d("GridListTest", "onBindViewHolder -> position: " + position + ", reversePosition: " + reversePosition + ", selectedItem: " + selectedItem);

        // Example with 6 items: adapter position 0 maps to index 5, so the selector shows on
        // position 0 when selectedItem is 5.
        if(selectedItem == reversePosition) {
            appThemeView.itemSelector.setVisibility(View.VISIBLE);
        } else {
            appThemeView.itemSelector.setVisibility(View.INVISIBLE);
        }
        // Set on every bind so that recycled views take up a theme color re-read after a click.
        appThemeView.itemSelector.setColorFilter(themeColor);
        if(GRID_MODE == 1) {
            // getIdentifier resolves the drawable by name, e.g. checkbox_sel_5 for index 5;
            // checkboxes are tinted with the theme color, while the paper thumbnails below are
            // left untinted.
            Glide.with(context).asDrawable()
                    .load(context.getResources().getIdentifier("checkbox_sel_" + reversePosition, "drawable", context.getPackageName()))
                    .into(appThemeView.itemImage);
            appThemeView.itemImage.setColorFilter(themeColor);

        } else if(GRID_MODE == 2) {
            Glide.with(context).asDrawable()
                    .load(context.getResources().getIdentifier("thumb_" + reversePosition, "drawable", context.getPackageName()))
                    .into(appThemeView.itemImage);
        }

    }

    @Override
    public int getItemCount() {
        // These integer resources must match how many checkbox_sel_N or thumb_N drawables exist,
        // with N running from 0 to count minus one.
        if(GRID_MODE == 1) {
            return context.getResources().getInteger(R.integer.number_of_checkboxes);
        } else if(GRID_MODE == 2) {
            return context.getResources().getInteger(R.integer.number_of_papers);
        }
        return 6;
    }

    private class AppThemeView extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView itemSelector;
        ImageView itemImage;

        public AppThemeView(@NonNull View view) {
            super(view);

            // Rows fill the width and are one item size tall; the selector and image share one
            // centered square of that size, so the selector overlays the image.
            view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mLayoutParamsGlobal.getAppThemeItemSize()));
            view.setOnClickListener(this);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mLayoutParamsGlobal.getAppThemeItemSize(),
                    mLayoutParamsGlobal.getAppThemeItemSize());
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

            itemSelector = view.findViewById(R.id.theme_item_selector);
            itemSelector.setLayoutParams(layoutParams);
            itemSelector.setVisibility(View.INVISIBLE);
            itemImage = view.findViewById(R.id.theme_item_image);
            itemImage.setLayoutParams(layoutParams);

        }


        @Override
        public void onClick(View view) {
            // Both conversions happen before selectedItem changes. Example with 6 items: clicking
            // position 1 gives index 4, and if index 2 was selected, position 3 is refreshed to
            // hide its old selector.
            int position = (getItemCount() - 1) - getAdapterPosition();
            int reversePosition = (getItemCount() - 1) - selectedItem;
            mOnGridAdapterClickListener.onGridItemClick(position);
            notifyItemChanged(reversePosition);
            Log.d("GridListTest", "onClick -> position: " + position + ", adapterPosition: "
                    + getAdapterPosition() + ", selectedItem: " + selectedItem);
            // Set after the old row is notified, so both the old and new rows rebind against the
            // new selection.
            selectedItem = position;
            notifyItemChanged(getAdapterPosition());

            // Re-read after the listener runs, since the listener may change the global theme
            // color; later binds then tint with the new value.
            themeColor = mGlobalThemeVariables.getGlobalThemeColor();
        }
    }

    public interface OnGridAdapterClickListener {
        void onGridItemClick(int clickItemIndex);
    }
}
