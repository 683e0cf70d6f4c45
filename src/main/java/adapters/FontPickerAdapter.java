/*
 * Lists the font files named in the fonts_array resource, draws each label in its own typeface and
 * highlights the saved font. A tap reports the position to FontSelectListener and moves the
 * highlight between the old and new rows. Typefaces are loaded from assets once, in the
 * constructor, and reused on every bind.
 */
package adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevel.my.color.note.notepad.R;

import app.notes.storage.AppSettings;

public class FontPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private FontSelectListener listener;
    /**
     * selectedIndex starts at the saved font, and textColor colours every label.
     */
    private int selectedIndex, textColor;
    private Drawable normalBackground, selectedBackground;
    private String[] fontNames;
    private Typeface[] typefaces;

    public interface FontSelectListener {
        void onFontSelected(int position);
    }

    public FontPickerAdapter(Context context, FontSelectListener listener) {
        this.listener = listener;
        AppSettings themePrefs = AppSettings.getInstance();
        textColor = themePrefs.getThemeColor();
        // The button backgrounds follow the saved theme and are named btn_normal_N and
        // btn_selected_N; theme 2 uses btn_normal_2 and btn_selected_2.
        int accentIndex = themePrefs.getSelectedTheme();
        selectedIndex = themePrefs.getSelectedFont();

        fontNames = context.getResources().getStringArray(R.array.fonts_array);

        // typefaces[i] matches fontNames[i], so a row position indexes both arrays.
        typefaces = new Typeface[fontNames.length];
        for(int i=0; i<fontNames.length; i++) {
            // Each array entry is used directly as the asset path.
            typefaces[i] = Typeface.createFromAsset(context.getAssets(), fontNames[i]);
        }

        normalBackground = ContextCompat.getDrawable(context, context.getResources().getIdentifier
                ("btn_normal_" + accentIndex, "drawable", context.getPackageName()));
        selectedBackground = ContextCompat.getDrawable(context, context.getResources().getIdentifier
                ("btn_selected_" + accentIndex, "drawable", context.getPackageName()));
    }

    @Override
    public int getItemCount() {
        return fontNames.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FontViewHolder viewHolder = (FontViewHolder) holder;

        // Every bind sets one background or the other, so a recycled row never keeps a stale
        // highlight.
        if(selectedIndex == position) {
            viewHolder.fontName.setBackground(selectedBackground);
        } else {
            viewHolder.fontName.setBackground(normalBackground);
        }

        // font asset names end with a four-character extension
        viewHolder.fontName.setText(fontNames[position].substring(0, fontNames[position].length()-4));
        viewHolder.fontName.setTypeface(typefaces[position]);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_font_list_item, parent, false);
        return new FontViewHolder(itemView);
    }

    public class FontViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView fontName;

        public FontViewHolder(View itemView) {
            super(itemView);
            fontName = (TextView) itemView.findViewById(R.id.font_list_item_text);
            fontName.setTextColor(textColor);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener runs first. The old row is then rebound with the normal background, the
            // index is updated, and the new row is rebound with the selected background.
            listener.onFontSelected(getAdapterPosition());
            notifyItemChanged(selectedIndex);
            selectedIndex = getAdapterPosition();
            notifyItemChanged(selectedIndex);
        }
    }
}
