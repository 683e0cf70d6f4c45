/*
 * Shows a full-screen dialog for creating or renaming a user label: a title field, a four-column
 * grid of colour cells, and cancel and save buttons, all sized from LayoutParamsGlobal and tinted
 * from GlobalThemeVariables. The views exist only after onCreate has run, so setIndexForEdit must
 * be called after the dialog is shown. setIndexForEdit fills the fields either from an entry of
 * Constants.USER_DEFINED_CATEGORIES or with blanks for a new label. Taps on the adapter's colour
 * cells update the stored colour index. Save hands that colour index and the typed title to
 * OnNewCategoryListener and closes the dialog.
 */
package com.alvilio.note.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvilio.note.R;
import com.alvilio.note.adapters.AllCategoriesAdapter;
import com.alvilio.note.helpers.LayoutParamsGlobal;
import com.alvilio.note.interfaces.OnNewCategoryListener;

import note.alvilio.com.shared.CategoryObject;
import note.alvilio.com.shared.Constants;
import note.alvilio.com.shared.GlobalThemeVariables;

/**
 * Acts as the click listener for the buttons and the outer holder view, and as the adapter's
 * colour-tap callback.
 */
public class DialogNewCategory extends Dialog implements View.OnClickListener, AllCategoriesAdapter.OnColorItemClickListener {

    private Context context;
    private OnNewCategoryListener onNewCategoryListener;
    AllCategoriesAdapter allCategoriesAdapter;
    RecyclerView allCategoriesRecycler;
    /**
     * Label loaded from Constants.USER_DEFINED_CATEGORIES when editing; left unchanged when the
     * dialog is opened for a new label.
     */
    private CategoryObject categoryForEdit;
    /**
     * Position in Constants.USER_DEFINED_CATEGORIES of the label being edited, or -1 for a new
     * label.
     */
    private int indexForEdit;

    private GlobalThemeVariables mGlobalThemeVariables;
    private LayoutParamsGlobal mLayoutParamsGlobal;

    // Views
    private LinearLayout dialogBg;
    private TextView addLabelTitle;
    private EditText categoryTitleEditText;
    private TextView cancelBtn;
    private TextView saveBtn;


    /**
     * Colour index (adapter position + 1) passed to the listener: -1 until setIndexForEdit sets the
     * shown one (the label's own, or the first cell for a new label) or a colour is tapped.
     */
    private int selectedColorIndex;

    public DialogNewCategory(Context context, OnNewCategoryListener onNewCategoryListener) {
        super(context);
        this.context = context;
        this.onNewCategoryListener = onNewCategoryListener;
        mGlobalThemeVariables = GlobalThemeVariables.getInstance();
        mLayoutParamsGlobal = LayoutParamsGlobal.getInstance();
        selectedColorIndex = -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Dialog requires the window feature to be requested before content is set, so this
        // precedes setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        try {
            setContentView(R.layout.dialog_add_new_label);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception | OutOfMemoryError e) {
            dismiss();
        }
        setCancelable(true);
        // Stretches the window over the whole screen, so the holder view can catch taps around the
        // visible card.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        findViewById(R.id.holder).setOnClickListener(this);
        dialogBg = findViewById(R.id.add_label_bg);

        addLabelTitle = findViewById(R.id.add_label_title);
        LinearLayout.LayoutParams addLabelTitleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Bottom gap under the title is 40% of one settings row, floored; a 100 px row gives a 40
        // px gap.
        addLabelTitleParams.setMargins(0, 0, 0, (int)
                (Math.floor((mLayoutParamsGlobal.getNoteSettingsItemHeight()*0.4f))));
        addLabelTitle.setLayoutParams(addLabelTitleParams);
        addLabelTitle.setText(context.getString(R.string.add_new_category));

        // RecyclerView & adapter
        LinearLayout.LayoutParams allCategoriesRecyclerParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                mLayoutParamsGlobal.getNoteSettingsItemHeight()*6);
        allCategoriesRecycler = findViewById(R.id.add_category_recycler);
        allCategoriesRecycler.setItemAnimator(new DefaultItemAnimator());
        // Four colour cells per row, scrolling vertically, inside a box six settings rows tall set
        // below.
        RecyclerView.LayoutManager mLayoutManager1 = new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false);
        allCategoriesRecycler.setLayoutManager(mLayoutManager1);
        allCategoriesAdapter = new AllCategoriesAdapter(context, this);
        allCategoriesRecycler.setAdapter(allCategoriesAdapter);
        allCategoriesRecycler.setLayoutParams(allCategoriesRecyclerParams);


        LinearLayout.LayoutParams editTextParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mLayoutParamsGlobal.getAddCategoryButtonHeight());
        categoryTitleEditText = findViewById(R.id.add_category_name);
        categoryTitleEditText.setLayoutParams(editTextParams);

        LinearLayout.LayoutParams btnsParams = new LinearLayout.LayoutParams(
                mLayoutParamsGlobal.getAddCategoryButtonWidth(),
                mLayoutParamsGlobal.getAddCategoryButtonHeight());
        // Each button gets side margins of 20% of its height, floored; a 50 px button gets 10 px
        // on each side.
        btnsParams.setMargins((int)Math.floor(mLayoutParamsGlobal.getAddCategoryButtonHeight()*0.2f), 0,(int)Math.floor(mLayoutParamsGlobal.getAddCategoryButtonHeight()*0.2f), 0);

        cancelBtn = findViewById(R.id.add_category_cancel);
        cancelBtn.setOnClickListener(this);
        cancelBtn.setLayoutParams(btnsParams);
        saveBtn = findViewById(R.id.add_category_save);
        saveBtn.setOnClickListener(this);
        saveBtn.setLayoutParams(btnsParams);

        setThemeOptions();
    }

    /**
     * Any index above 0 opens edit mode, so an index of 0 or any negative value is treated as a
     * new label. The stored colour index counts from 1 and adapter positions from 0: a colour
     * index of 3 highlights, and scrolls to, cell 2. notifyDataSetChanged redraws the grid so the
     * highlight appears.
     */
    public void setIndexForEdit(int index){
        if(index>0){
            addLabelTitle.setText(context.getString(R.string.edit_label_title));
            indexForEdit = index;
            categoryForEdit = Constants.USER_DEFINED_CATEGORIES.get(indexForEdit);
            categoryTitleEditText.setText(categoryForEdit.getCategoryName());
            selectedColorIndex = categoryForEdit.getColorIndex();
            allCategoriesAdapter.setSelectedColor(categoryForEdit.getColorIndex()-1);
            allCategoriesAdapter.notifyDataSetChanged();
            allCategoriesRecycler.scrollToPosition(categoryForEdit.getColorIndex()-1);
        }
        else{
            indexForEdit = -1;

            categoryTitleEditText.setText("");
            // A new label starts on colour index 1, the first grid cell, so Save sends a colour
            // even if no cell is tapped.
            selectedColorIndex = 1;
            allCategoriesAdapter.setSelectedColor(0);
            allCategoriesAdapter.notifyDataSetChanged();
            allCategoriesRecycler.scrollToPosition(0);
        }

    }

    private void setThemeOptions() {
        Typeface tf = mGlobalThemeVariables.getGlobalInterfaceTypeface();
        int currentColor = mGlobalThemeVariables.getGlobalThemeColor();
        int index = mGlobalThemeVariables.getGlobalThemeIndex();

        if(dialogBg!=null){
            // Drawables are looked up by name from the theme index, so index 2 resolves to
            // pop_up_2.
            dialogBg.setBackgroundResource(context.getResources().getIdentifier("pop_up_" + index, "drawable", context.getPackageName()));
        }
        if(addLabelTitle!=null){
            addLabelTitle.setTypeface(tf);
        }
        if(categoryTitleEditText!=null){
            categoryTitleEditText.setTypeface(tf);
            categoryTitleEditText.setTextColor(currentColor);
            int cR = Color.red(currentColor);
            int cG = Color.green(currentColor);
            int cB = Color.blue(currentColor);
            // Hint keeps the theme colour's RGB with alpha 100 of 255, roughly 39% opacity.
            categoryTitleEditText.setHintTextColor(Color.argb(100,cR,cG,cB));
        }
        if(cancelBtn!=null){
            cancelBtn.setTypeface(tf);
            cancelBtn.setBackgroundResource(context.getResources().getIdentifier("btn_normal_" + index, "drawable", context.getPackageName()));
            cancelBtn.setTextColor(currentColor);
        }
        if(saveBtn!=null){
            saveBtn.setTypeface(tf);
            saveBtn.setBackgroundResource(context.getResources().getIdentifier("btn_normal_" + index, "drawable", context.getPackageName()));
            saveBtn.setTextColor(currentColor);
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.add_category_cancel:
            // Cancel falls through to the same dismiss as a tap on the full-screen holder.
            case R.id.holder:{
                DialogNewCategory.this.dismiss();
                break;
            }
            case R.id.add_category_save:{
                // Only an empty title is refused; a title of spaces is still saved. The listener
                // receives just the colour index and the title text, not the edited label's
                // position.
                if (!categoryTitleEditText.getText().toString().equalsIgnoreCase("")) {
                    onNewCategoryListener.onNewCategory(selectedColorIndex, categoryTitleEditText.getText().toString());
                    DialogNewCategory.this.dismiss();
                } else
                    Toast.makeText(context, context.getString(R.string.entry_title_hint), Toast.LENGTH_SHORT).show();
                break;
            }
        }

    }

    @Override
    public void onColorItemClick(int position) {
        // Replaces the colour index that Save will send with the position value passed in by the
        // adapter.
        selectedColorIndex = position;
    }
}
