/*
 * Provides a font picker screen. setupViews sizes the header and fills a RecyclerView with a
 * FontPickerAdapter that reports taps back to this activity. applyTheme styles the background,
 * title and back button from AppSettings, and onFontSelected stores the tapped position as the
 * selected font. It then shows that font on the title as a preview.
 */
package com.alvilio.note.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevel.my.color.note.notepad.R;
import com.alvilio.note.helpers.ScreenMetrics;

import adapters.FontPickerAdapter;
import callbacks.BaseActivity;
import app.notes.storage.AppSettings;
import ui.ActivityHelper;

public class FontActivity extends BaseActivity implements View.OnClickListener, FontPickerAdapter.FontSelectListener {

    AppSettings theme;
    ScreenMetrics dimens;

    ImageView backgroundImage, backButton;
    RelativeLayout header;
    TextView titleText;

    /**
     * Holds the selected note font, which is separate from the UI typeface used to theme the
     * title.
     */
    private Typeface typeface;
    private int themeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        EdgeToEdge.enable(this);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_font);

        ActivityHelper.applyWindowInsets(this, null, null);

        // The background image
        backgroundImage = (ImageView) findViewById(R.id.image_view_background);

        // Initialize the Common Settings
        theme = AppSettings.getInstance();
        dimens = ScreenMetrics.getInstance();

        typeface = theme.getSelectedTypeface();
        themeId = theme.getSelectedTheme();

        setupViews();
        applyTheme();
    }

    /**
     * Lays out the header and the font list. The list needs theme to be set already, because it
     * scrolls to the stored font.
     */
    private void setupViews() {
        // Get the Header ready
        int topBarDimens = dimens.getTopBarHeight();
        header = (RelativeLayout) findViewById(R.id.header);
        header.getLayoutParams().height = topBarDimens;

        // The back button
        backButton = (ImageView) findViewById(R.id.header_back_button);
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(topBarDimens, topBarDimens);
        backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        backButton.setLayoutParams(backParams);
        backButton.setOnClickListener(this);

        // The title
        titleText = (TextView) findViewById(R.id.header_title);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dimens.getTopBarHeight());
        titleText.setLayoutParams(titleParams);
        titleText.setGravity(Gravity.CENTER);

        RecyclerView fontRecycler = (RecyclerView) findViewById(R.id.font_recycler);
        // The vertical LinearLayoutManager is created with reverseLayout set to true, so items are
        // laid out from the bottom of the list upward.
        fontRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true));
        // setHasFixedSize tells RecyclerView that adapter changes will not alter the list's own
        // size.
        fontRecycler.setHasFixedSize(true);
        fontRecycler.setItemAnimator(new DefaultItemAnimator());
        fontRecycler.setAdapter(new FontPickerAdapter(this, this));
        // Scrolling to the stored font's index brings the current choice into view. This relies on
        // adapter positions matching font indices, which is also how onFontSelected passes them.
        fontRecycler.scrollToPosition(theme.getSelectedFont());
    }

    /**
     * The title starts in the UI typeface. onFontSelected later switches it to the chosen note
     * font.
     */
    private void applyTheme() {
        theme = AppSettings.getInstance();
        typeface = theme.getSelectedTypeface();
        themeId = theme.getSelectedTheme();

        // Apply the background image
        backgroundImage.setImageResource(getResources().getIdentifier("bg" + themeId, "drawable", getPackageName()));

        // Apply the title text
        titleText.setTypeface(theme.getUiTypeface());
        titleText.setTextColor(theme.getThemeColor());

        // The back icon is tinted with the same theme colour as the title text.
        backButton.setColorFilter(theme.getThemeColor());
    }

    @Override
    public void onFontSelected(int position) {
        // The adapter position is stored directly as the font index. The typeface is then read
        // back so the preview matches what AppSettings now returns.
        theme.setSelectedFont(position);
        typeface = theme.getSelectedTypeface();
        titleText.setTypeface(typeface);
    }

    @Override
    public void onClick(View view) {
        // The back button is the only click this listener handles. Font taps arrive through
        // onFontSelected instead.
        switch (view.getId()) {
            case R.id.header_back_button:
                navigateBack();
                break;
        }
    }
}
