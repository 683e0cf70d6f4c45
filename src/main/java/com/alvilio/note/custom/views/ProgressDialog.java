/*
 * Shows a dialog with no window title, built from the progress_dialog layout. Its title and
 * message text views are made visible when setTitle or setMessage is called.
 */
package com.alvilio.note.custom.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.alvilio.note.R;

public class ProgressDialog extends Dialog {
	private TextView txtTittle;
	private TextView txtMessage;
	
	public ProgressDialog(Context context) {
		super(context);
		// Must come before setContentView, as window features cannot be requested after content is
		// set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.progress_dialog);
		txtTittle = (TextView) findViewById(R.id.txtTittle);
		txtMessage = (TextView) findViewById(R.id.txtDialogPopupMessage);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void setTitle(String title) {

		String longTitle;
		// Titles over 73 characters keep their first 69 and gain "...", so 80 characters become
		// 72. A title of exactly 73 is kept whole. title must not be null, because length() is
		// called on it.
		if(title.length()>73){
			longTitle = title.substring(0,69);
			longTitle += "...";
		} else{
			longTitle = title;
		}


		txtTittle.setText(longTitle);
		txtTittle.setVisibility(View.VISIBLE);
	}

	public void setMessage(String message) {
		txtMessage.setText(message);
		txtMessage.setVisibility(View.VISIBLE);
	}

	@Override
	public void setCancelable(boolean flag) {
		super.setCancelable(flag);
	}
	
}
