/*
 * Shows a non-cancelable confirmation dialog with a title and two text buttons, whose texts come
 * from the constructor. Either button reports the choice (true for positive, false for negative)
 * together with the current DIALOG_ID to the YesNoInterfaceListener, then dismisses. The ID lets
 * one listener tell several dialogs apart. Typeface, text color and theme-indexed drawables come
 * from GlobalThemeVariables, and button width comes from LayoutParamsGlobal.
 */
package com.alvilio.note.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvilio.note.R;
import com.alvilio.note.helpers.LayoutParamsGlobal;
import com.alvilio.note.interfaces.YesNoInterfaceListener;

import note.alvilio.com.shared.GlobalThemeVariables;

public class DialogYesNo extends Dialog implements View.OnClickListener{
	
	private Context 									context;
	private YesNoInterfaceListener 						yesNoInterfaceListener;

	private GlobalThemeVariables mGlobalThemeVariables;

	private LayoutParamsGlobal mLayoutParamsGlobal;
	/**
	 * This value is echoed back to the listener on every click; it is set by the constructor and
	 * can be replaced with setID.
	 */
	private int DIALOG_ID;
	
	//Title text values
	private String titleText, negativeText, positiveText;
	
	//UI
	private LinearLayout 	dialogBackground;
	private TextView 		dialogTitle, dialogNegativeButton, dialogPositiveButton;
	
	/**
	 * The texts are stored now and applied in initializeViews when the dialog is first created.
	 */
	public DialogYesNo(Context context, YesNoInterfaceListener yesNoInterfaceListener, int dialogID, String titleText, String negativeText, String positiveText) {

		super(context);
		this.context = context;
		this.yesNoInterfaceListener = yesNoInterfaceListener;
		this.titleText = titleText;
		this.negativeText = negativeText;
		this.positiveText = positiveText;
		DIALOG_ID = dialogID;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Not cancelable, so neither back nor an outside tap closes it; the user leaves through
		// one of the two buttons.
		setCancelable(false);
		setContentView(R.layout.dialog_layout_yes_no);

		try {
			getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		} catch(NullPointerException e) {
			e.printStackTrace();
		}

		// The singletons are fetched here because initializeViews and setThemeOptions, called
		// next, read them.
		mGlobalThemeVariables = GlobalThemeVariables.getInstance();
		mLayoutParamsGlobal = LayoutParamsGlobal.getInstance();

		initializeViews();
		setThemeOptions();
	}
	
	private void initializeViews()
	{
		dialogBackground = (LinearLayout)findViewById(R.id.dialog_background);
		dialogTitle = (TextView)findViewById(R.id.dialog_title);
		dialogNegativeButton = (TextView)findViewById(R.id.dialog_negative);
		dialogPositiveButton = (TextView)findViewById(R.id.dialog_positive);

		// Both buttons share one LayoutParams: fixed width from LayoutParamsGlobal and
		// wrap-content height.
		LinearLayout.LayoutParams mYesNoButtons = new LinearLayout.LayoutParams(mLayoutParamsGlobal.getDialogYesNoButtonWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
		dialogNegativeButton.setLayoutParams(mYesNoButtons);
		dialogPositiveButton.setLayoutParams(mYesNoButtons);
		
		dialogNegativeButton.setOnClickListener(this);
		dialogPositiveButton.setOnClickListener(this);
		
		dialogTitle.setText(titleText);
		dialogNegativeButton.setText(negativeText);
		dialogPositiveButton.setText(positiveText);

	}

	//Sets the theme of the dialog
	private void setThemeOptions() {

		//Gets the globals which determines certain UI elements appearing

		Typeface mTypeface = mGlobalThemeVariables.getGlobalInterfaceTypeface();
		int _color = mGlobalThemeVariables.getGlobalThemeColor();
		int _globalTheme = mGlobalThemeVariables.getGlobalThemeIndex();

		if(dialogBackground != null) {
			dialogBackground.setBackgroundResource(context.getResources().getIdentifier("pop_up_" + _globalTheme, "drawable", context.getPackageName()));
		}

		if(dialogTitle != null) {
			dialogTitle.setTypeface(mTypeface);
		}

		if(dialogNegativeButton != null) {
			dialogNegativeButton.setTypeface(mTypeface);
			// Button backgrounds are looked up by name, "btn_normal_" plus the theme index, e.g.
			// theme 1 gives btn_normal_1, and the text takes the theme color.
			dialogNegativeButton.setBackgroundResource(context.getResources().getIdentifier("btn_normal_" + _globalTheme, "drawable", context.getPackageName()));
			dialogNegativeButton.setTextColor(_color);
		}

		if(dialogPositiveButton != null) {
			dialogPositiveButton.setTypeface(mTypeface);
			dialogPositiveButton.setBackgroundResource(context.getResources().getIdentifier("btn_normal_" + _globalTheme, "drawable", context.getPackageName()));
			dialogPositiveButton.setTextColor(_color);
		}
	}
	
	//Changes the ID passed back to the listener
	public void setID(int id) {
		// The new ID takes effect on the next click, so one instance can be reused for a different
		// question.
		DIALOG_ID = id;
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()) {
			case R.id.dialog_negative:
				// The listener is called before dismiss, with the ID current at the time of the
				// click.
				yesNoInterfaceListener.yesNoClicked(false, DIALOG_ID);
				dismiss();
				break;

			case R.id.dialog_positive:
				yesNoInterfaceListener.yesNoClicked(true, DIALOG_ID);
				dismiss();
				break;
		}
	}
}
