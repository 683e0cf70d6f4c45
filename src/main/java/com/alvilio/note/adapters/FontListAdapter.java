/*
 * Lists the fonts named in the fonts_array resource, each drawn in its own typeface loaded from
 * the app's assets, and highlights one as selected with theme-specific button backgrounds. The
 * selection starts at the global typeface index and moves when a row is tapped. Each tap is
 * reported through FontItemClickInterface before the old and new rows are redrawn.
 */
package com.alvilio.note.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alvilio.note.R;

import note.alvilio.com.shared.GlobalThemeVariables;

public class FontListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Asset file names, where index i matches fonts[i] and the adapter position.
     */
    private String[] fontArray;
    private Typeface[] fonts;
    private int themeColor;
    private Drawable btnNormal;
    private Drawable btnSel;
    private FontItemClickInterface onFontClickInterface;
    private int selectedItem;

    public FontListAdapter(Context context, FontItemClickInterface fontClick) {

        onFontClickInterface = fontClick;

        GlobalThemeVariables mGlobalThemeVariables = GlobalThemeVariables.getInstance();
        themeColor = mGlobalThemeVariables.getGlobalThemeColor();
        int themeIndex = mGlobalThemeVariables.getGlobalThemeIndex();
        selectedItem = mGlobalThemeVariables.getGlobalTypefaceIndex();

        fontArray = context.getResources().getStringArray(R.array.fonts_array);

        fonts = new Typeface[fontArray.length];

        // Every typeface is created once here, so binding only reuses the loaded objects.
        for(int i = 0; i < fontArray.length; i++) {
            fonts[i] = Typeface.createFromAsset(context.getAssets(), fontArray[i]);
        }

        // Backgrounds are resolved by name from the theme index; theme 3, for example, loads
        // btn_normal_3 and btn_selected_3.
        btnNormal = ContextCompat.getDrawable(context, context.getResources().getIdentifier("btn_normal_" + themeIndex, "drawable", context.getPackageName()));
        btnSel = ContextCompat.getDrawable(context, context.getResources().getIdentifier("btn_selected_" + themeIndex, "drawable", context.getPackageName()));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_font_list_item, parent, false);
        return new FontItem(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FontItem fontItem = (FontItem) holder;
        // Only the selected row gets the highlighted background, and every other row gets the
        // normal one.
        if(selectedItem == position) {
            fontItem.fontTextView.setBackground(btnSel);
        } else {
            fontItem.fontTextView.setBackground(btnNormal);
        }
        // The last four characters are dropped from the file name, so a name such as Sample.ttf
        // shows as Sample.
        fontItem.fontTextView.setText(fontArray[position].substring(0, fontArray[position].length() - 4));
        fontItem.fontTextView.setTypeface(fonts[position]);
    }

    @Override
    public int getItemCount() {
        return fontArray.length;
    }

    public interface FontItemClickInterface {
        void onFontClick(int position);
    }

    public class FontItem extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView fontTextView;

        public FontItem(@NonNull View itemView) {
            super(itemView);
            fontTextView = itemView.findViewById(R.id.font_list_item_text);
            fontTextView.setTextColor(themeColor);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener learns the new position before the highlight moves; after that the old
            // row is redrawn, the selection is updated, and the new row is redrawn.
            onFontClickInterface.onFontClick(getAdapterPosition());
            notifyItemChanged(selectedItem);
            selectedItem = getAdapterPosition();
            notifyItemChanged(selectedItem);
        }
    }
}
