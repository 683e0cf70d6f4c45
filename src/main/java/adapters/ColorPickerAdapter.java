/*
 * Shows a row of colour swatches from the category_colors string array, minus its first entry, and
 * marks one of them as selected. A tap moves the mark through selectPosition and reports the
 * colour's index in the full array to ColorSelectListener.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tormevel.my.color.note.notepad.R;
import com.alvilio.note.helpers.ScreenMetrics;

import app.notes.storage.AppSettings;

import java.util.ArrayList;
import java.util.Arrays;

public class ColorPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Index, in the trimmed list, of the swatch that shows the selection mark.
     */
    private int selectedPosition;
    private Context context;
    ColorSelectListener listener;
    private AppSettings themePrefs;
    private ScreenMetrics settings;
    private ArrayList<String> colors;

    public ColorPickerAdapter(Context context, ColorSelectListener listener) {
        this.context = context;
        this.listener = listener;
        settings = ScreenMetrics.getInstance();
        themePrefs = AppSettings.getInstance();
        // Starts with the first shown swatch marked; callers move the mark with selectPosition.
        selectedPosition = 0;
        // Wrapped in an ArrayList because the fixed-size list from Arrays.asList would throw on
        // remove.
        colors = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.category_colors)));
        colors.remove(0);
    }

    public interface ColorSelectListener {
        void onColorSelected(int colorIndex);
    }

    /**
     * Rebinds the old and the new row so that only one shows the mark. Passing the current
     * position again just rebinds that row.
     */
    public void selectPosition(int position) {
        int prevSelected = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(prevSelected);
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ColorViewHolder viewHolder = (ColorViewHolder) holder;

        // Each entry goes through Color.parseColor, so it must be a colour string such as #RRGGBB;
        // an unparsable entry throws IllegalArgumentException.
        viewHolder.colorImage.setColorFilter(Color.parseColor(colors.get(position)));
        if(selectedPosition == position) {
            viewHolder.selectedMark.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectedMark.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_color_item, parent, false);
        return new ColorViewHolder(itemView);
    }

    private class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView colorImage, selectedMark;

        public ColorViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            // One params object, square at the small icon size, is shared by the swatch and the
            // mark so that they overlap.
            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(settings.getIconSizeSmall(), settings.getIconSizeSmall());

            colorImage = (ImageView) itemView.findViewById(R.id.colors_item_image);
            colorImage.setLayoutParams(imageParams);

            selectedMark = (ImageView) itemView.findViewById(R.id.colors_item_selected);
            selectedMark.setLayoutParams(imageParams);
        }

        @Override
        public void onClick(View v) {
            // Tapping the first swatch, at position 0, moves the mark there and reports index 1.
            selectPosition(getAdapterPosition());
            // the first entry of the color array was removed, so indices are shifted by one
            listener.onColorSelected(getAdapterPosition()+1);
        }
    }
}
