/*
 * Asks the user how to handle a data reset and passes the choice back as one of three int
 * constants. onCreate inflates the layout, makes the dialog non-cancelable, lays out the buttons,
 * then applies the global theme. The Backup button is shown only when InAppHelperActivity reports
 * a premium user. Every button calls OnResetDataDialogDismissListener with its constant and then
 * dismisses, so the caller acts on the choice itself.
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
import com.alvilio.note.helpers.InAppHelperActivity;
import com.alvilio.note.helpers.LayoutParamsGlobal;
import ui.ActivityHelper;

import note.alvilio.com.shared.GlobalThemeVariables;

/**
 * Dijalog za resetovanje podataka sa opcijama Cancel, Backup (samo za premium korisnike) i Reset. Izabrana opcija se šalje slušaču i dijalog se zatvara.
 * <br><br>
 * Dialog for resetting data with the options Cancel, Backup (only for premium users) and Reset. The chosen option is passed to the listener and the dialog is dismissed.
 */
public class DialogResetData extends Dialog implements View.OnClickListener {
		
		/**
		 * Values handed to onResetDataDialogDismiss: 0 cancel, 1 backup, 2 reset.
		 */
		public static final int RESET_CANCEL = 0;
		public static final int RESET_BACKUP = 1;
		public static final int RESET_RESET = 2;
		private Context context;
		private OnResetDataDialogDismissListener onResetDataDialogDismissListener;
		private LinearLayout dialogBackground;
		private TextView resetCancel;
		private TextView resetBackup;
		private TextView resetReset;
		private TextView resetTitle;
		private LayoutParamsGlobal mLayoutParamsGlobal;
		private GlobalThemeVariables mGlobalThemeVariables;
		/**
		 * Evaluated once in initializeViews; it stays fixed while the dialog is open.
		 */
		private boolean removeAdsPurchased = false;

		public DialogResetData(Context context, OnResetDataDialogDismissListener onResetDataDialogDismissListener) {
				super(context);
				this.context = context;
				this.onResetDataDialogDismissListener = onResetDataDialogDismissListener;
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				requestWindowFeature(Window.FEATURE_NO_TITLE);
				// Not cancelable, so the listener always receives one of the three modes.
				setCancelable(false);
				setContentView(R.layout.dialog_layout_reset_data);
				try {
				getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				} catch (NullPointerException e) {
						e.printStackTrace();
				}
				mGlobalThemeVariables = GlobalThemeVariables.getInstance();
				mLayoutParamsGlobal = LayoutParamsGlobal.getInstance();
				initializeViews();
				setThemeOptions();
	}

		/**
		 * Proverava se da li je korisnik premium; samo tada se prikazuje Backup dugme. Dugmadima se dodeljuju listeneri i veličine.
		 * <br>
		 * <hr>
		 *
		 * Checks whether the user is premium; only then the Backup button is shown. Buttons get their listeners and sizes
		 */
		private void initializeViews() {

				dialogBackground = findViewById(R.id.dialog_background);
				// The premium check uses the background view's context, so this needs that view to
				// exist in the layout.
				removeAdsPurchased = InAppHelperActivity.INSTANCE.isPremiumUser(dialogBackground.getContext());
				resetTitle = findViewById(R.id.dialog_reset_title);

				LinearLayout.LayoutParams yesNoParams = new LinearLayout.LayoutParams(mLayoutParamsGlobal.getDialogYesNoButtonWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
				resetCancel = findViewById(R.id.dialog_reset_cancel);
				resetCancel.setOnClickListener(this);
				resetCancel.setLayoutParams(yesNoParams);

				resetBackup = findViewById(R.id.dialog_reset_backup);
				resetBackup.setOnClickListener(this);
				// Backup may be up to 1.5 times the normal button width, for example 200 px gives
				// a range of 200 to 300 px, leaving room for a longer label.
				resetBackup.setMaxWidth((int) (mLayoutParamsGlobal.getDialogYesNoButtonWidth()*1.5f));
				resetBackup.setMinWidth(mLayoutParamsGlobal.getDialogYesNoButtonWidth());
				// Gone rather than invisible, so the remaining buttons close the gap.
				if(removeAdsPurchased)
						ActivityHelper.makeVisible(resetBackup);
				else
						ActivityHelper.makeGone(resetBackup);
				
				resetReset = findViewById(R.id.dialog_reset_reset);
				resetReset.setOnClickListener(this);
				resetReset.setLayoutParams(yesNoParams);

		}
		/**
		 * Iz mGlobalThemeVariables se preuzimaju font, boja i tema i postavljaju se pozadina i dugmad
		 */
		private void setThemeOptions() {
				Typeface typeface = mGlobalThemeVariables.getGlobalInterfaceTypeface();
				int color = mGlobalThemeVariables.getGlobalThemeColor();
				int theme = mGlobalThemeVariables.getGlobalThemeIndex();

		// Drawables are looked up by theme index, for example "pop_up_2" and "btn_normal_2"; a
		// missing name resolves to 0 and clears the background.
		if (dialogBackground != null)
			dialogBackground.setBackgroundResource(context.getResources().getIdentifier("pop_up_" + theme, "drawable", context.getPackageName()));
			if (resetTitle != null)
						resetTitle.setTypeface(typeface);
				if (resetCancel != null) {
						resetCancel.setTypeface(typeface);
						resetCancel.setTextColor(color);
					  resetCancel.setBackgroundResource(context.getResources().getIdentifier("btn_normal_"+theme, "drawable", context.getPackageName()));
				}
				if (resetBackup != null) {
						resetBackup.setTypeface(typeface);
						resetBackup.setTextColor(color);
						resetBackup.setBackgroundResource(context.getResources().getIdentifier("btn_normal_"+theme, "drawable", context.getPackageName()));
				}
				if (resetReset != null) {
						resetReset.setTypeface(typeface);
						resetReset.setTextColor(color);
					  resetReset.setBackgroundResource(context.getResources().getIdentifier("btn_normal_"+theme, "drawable", context.getPackageName()));
				}
		}

		/**
		 * Prepoznaje da li je korisnik pritisnuo dugme Cancel, Backup ili Reset, šalje odgovarajući broj slušaču i zatvara dijalog.
		 * @param v kliknuti view - <br>
		 *          <hr>
		 *
		 *          clicked view
		 */
		@Override
		public void onClick(View v) {

		// Only the three buttons registered in initializeViews reach this switch; each case
		// reports first and then dismisses.
		switch (v.getId()) {

			case R.id.dialog_reset_cancel:

						onResetDataDialogDismissListener.onResetDataDialogDismiss(RESET_CANCEL);
						dismiss();
						// return works like break here because nothing follows the switch.
						return;

			case R.id.dialog_reset_backup:

						onResetDataDialogDismissListener.onResetDataDialogDismiss(RESET_BACKUP);
						dismiss();
						return;

					case R.id.dialog_reset_reset:

						onResetDataDialogDismissListener.onResetDataDialogDismiss(RESET_RESET);
						// The last case simply falls out of the switch after dismissing.
						dismiss();

				}

		}

		/**
		 * Slušač koji dobija izabranu opciju
		 *
		 * <br>
		 * <hr>
		 *
		 * Listener that receives the chosen option
		 */
		public interface OnResetDataDialogDismissListener {
				/**
				 * mode is one of RESET_CANCEL, RESET_BACKUP or RESET_RESET; it is called before
				 * the dialog dismisses.
				 */
				void onResetDataDialogDismiss(int mode);
		}
}
