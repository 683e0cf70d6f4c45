/*
 * Shows a grid of colour swatches taken from the category_colors string array, with the first
 * array entry dropped, and marks one swatch as selected. A tap moves the selection marker through
 * setSelectedColor and reports the tapped swatch to the OnColorItemClickListener as an index into
 * the full array, so the reported index is one higher than the adapter position. Swatch sizes come
 * from the shared LayoutParamsGlobal instance.
 */
package com.alvilio.note.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvilio.note.R;
import com.alvilio.note.helpers.LayoutParamsGlobal;

import java.util.ArrayList;
import java.util.Arrays;

import note.alvilio.com.shared.GlobalThemeVariables;

public class AllCategoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<String> allColors;
    /**
     * Adapter position of the swatch that shows the selection marker; it starts at the first shown
     * swatch.
     */
    private int selectedColor;
    OnColorItemClickListener onColorItemClickListener;
    private LayoutParamsGlobal mLayoutParamsGlobal;
    private GlobalThemeVariables mGlobalThemeVariables;

    public AllCategoriesAdapter(Context con, OnColorItemClickListener coli) {
        context = con;
        onColorItemClickListener = coli;
        mLayoutParamsGlobal = LayoutParamsGlobal.getInstance();
        mGlobalThemeVariables = GlobalThemeVariables.getInstance();

        selectedColor = 0;
        allColors = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.category_colors)));
        // Dropping the first colour shifts list positions by one against the resource array, and
        // onClick adds that one back.
        allColors.remove(0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_color_item, parent, false);
        return new ColorItem(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ColorItem colorItem = (ColorItem) holder;
        // Each entry must be a colour string that Color.parseColor accepts, or binding throws.
        colorItem.colorImage.setColorFilter(Color.parseColor(allColors.get(position)));
        if (selectedColor == position) {
            colorItem.colorSelection.setVisibility(View.VISIBLE);
        } else {
            colorItem.colorSelection.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return allColors.size();
    }

    public void setSelectedColor(int selectedColor) {
        // The old position is redrawn before the change and the new one after it, so the marker
        // leaves one swatch and appears on the other without rebinding the whole grid.
        notifyItemChanged(this.selectedColor);
        this.selectedColor = selectedColor;
        notifyItemChanged(this.selectedColor);
    }

    public interface OnColorItemClickListener {
        void onColorItemClick(int position);
    }

    private class ColorItem extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView colorImage;
        ImageView colorSelection;

        public ColorItem(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            // One square LayoutParams object is shared by the swatch and its selection overlay, so
            // both are the same size and stack on each other.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mLayoutParamsGlobal.getAddCategoryGridItemSize(), mLayoutParamsGlobal.getAddCategoryGridItemSize());
            colorImage = itemView.findViewById(R.id.colors_item_image);
            colorImage.setLayoutParams(layoutParams);
            colorSelection = itemView.findViewById(R.id.colors_item_selected);
            colorSelection.setLayoutParams(layoutParams);
        }

        @Override
        public void onClick(View v) {
            setSelectedColor(getAdapterPosition());
            // Adding one maps the position back to the category_colors index, so tapping the first
            // swatch reports 1.
            onColorItemClickListener.onColorItemClick(getAdapterPosition() + 1);
        }
    }
}
