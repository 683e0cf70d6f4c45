/*
 * Shows a grid of style thumbnails, either paper backgrounds or checkbox icons depending on mode,
 * and marks the saved choice with a tinted selector. Item counts come from integer resources, and
 * rows are reversed, so row position p shows style count-1-p. A tap converts the row back to a
 * style index, reports it to GridSelectListener and moves the selector by rebinding the old and
 * new rows.
 */
package adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tormevel.my.color.note.notepad.R;
import com.alvilio.note.helpers.ScreenMetrics;

import app.notes.storage.AppSettings;

import note.alvilio.com.shared.Constants;

public class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Style index of the marked item, not its row position.
     */
    private int selected;
    private int mode;
    private Context context;
    private AppSettings themePrefs;
    private ScreenMetrics metrics;
    private int tint;
    private GridSelectListener listener;

    // mode 1 shows checkbox styles, mode 2 shows paper styles
    public GridAdapter(Context context, GridSelectListener listener, int mode) {
        this.context = context;
        this.listener = listener;
        metrics = ScreenMetrics.getInstance();
        themePrefs = AppSettings.getInstance();
        this.mode = mode;

        // Any other mode leaves selected at 0.
        switch(mode) {
            case Constants.GRID_ADAPTER_MODE_PAPER:
                selected = themePrefs.getPaperStyle();
                break;
            case Constants.GRID_ADAPTER_MODE_CHECKBOX:
                selected = themePrefs.getSelectedCheckbox();
                break;
        }

        // The tint is read again after each tap, so a theme colour changed by the listener shows
        // on later binds.
        tint = themePrefs.getThemeColor();
    }

    public interface GridSelectListener {
        void onItemSelected(int position);
    }

    @Override
    public int getItemCount() {
        switch(mode) {
            case Constants.GRID_ADAPTER_MODE_PAPER:
                return context.getResources().getInteger(R.integer.number_of_papers);
            case Constants.GRID_ADAPTER_MODE_CHECKBOX:
                return context.getResources().getInteger(R.integer.number_of_checkboxes);
        }

        // Modes other than paper and checkbox get a fixed count of 6.
        return 6;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GridViewHolder viewHolder = (GridViewHolder) holder;

        // items are shown in reverse order
        int reversePosition = getItemCount()-1-position;
        Log.d("GridListTest", "onBindViewHolder -> " +
                "position: " + position + ", " +
                "reversePosition: " + reversePosition + ", " +
                "selectedItem: " + selected);

        // With 6 styles and selected 2, reversePosition is 2 at row 3, so only row 3 shows the
        // selector.
        if(selected == reversePosition) {
            viewHolder.selector.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selector.setVisibility(View.INVISIBLE);
        }

        viewHolder.selector.setColorFilter(tint);

        switch(mode) {
            case Constants.GRID_ADAPTER_MODE_PAPER:
                // Paper thumbnails are drawables named thumb_N for style N, loaded through Glide.
                Glide.with(context)
                        .asDrawable()
                        .load(context.getResources().getIdentifier
                                ("thumb_" + reversePosition, "drawable", context.getPackageName()))
                        .into(viewHolder.thumbImage);
                break;
            case Constants.GRID_ADAPTER_MODE_CHECKBOX:
                // Checkbox thumbnails reuse the checked drawables, checkbox_sel_N, and are tinted
                // with the theme colour like the selector.
                Glide.with(context)
                        .asDrawable()
                        .load(context.getResources().getIdentifier
                                ("checkbox_sel_" + reversePosition, "drawable", context.getPackageName()))
                        .into(viewHolder.thumbImage);
                viewHolder.thumbImage.setColorFilter(tint);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_grid_item, parent, false);
        return new GridViewHolder(itemView);
    }

    private class GridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView thumbImage;
        ImageView selector;

        public GridViewHolder(View itemView) {
            super(itemView);
            // Each cell is full width and as tall as the drawer padding. The thumbnail and the
            // selector share one square, centred params object, so they are stacked on each other.
            itemView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    metrics.getDrawerPadding()));
            itemView.setOnClickListener(this);

            RelativeLayout.LayoutParams thumbParams = new RelativeLayout.LayoutParams(metrics.getDrawerPadding(),
                    metrics.getDrawerPadding());
            thumbParams.addRule(RelativeLayout.CENTER_IN_PARENT);

            selector = (ImageView) itemView.findViewById(R.id.theme_item_selector);
            selector.setLayoutParams(thumbParams);
            selector.setVisibility(View.INVISIBLE);

            thumbImage = (ImageView) itemView.findViewById(R.id.theme_item_image);
            thumbImage.setLayoutParams(thumbParams);
        }

        @Override
        public void onClick(View v) {
            // Both conversions use count-1-index. With 6 styles, selected 2 and a tap on row 1,
            // the style is 4 and the old row is 3.
            int reversePosition = getItemCount()-1-getAdapterPosition();
            int lastSelected = getItemCount()-1-selected;
            listener.onItemSelected(reversePosition);
            // The old row is only marked as changed here; it is bound on the next layout, after
            // selected has been updated below, so it hides its selector.
            notifyItemChanged(lastSelected);
            Log.d("GridListTest", "onClick -> " +
                    "position: " + reversePosition + ", " +
                    "adapterPosition: " + getAdapterPosition() + ", " +
                    "selectedItem: " + selected);
            selected = reversePosition;
            notifyItemChanged(getAdapterPosition());
            tint = themePrefs.getThemeColor();
        }
    }
}
