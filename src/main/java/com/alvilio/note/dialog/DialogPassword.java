/*
 * Guards the app behind a stored password. The constructor caches the password and the recovery
 * mail from the package-named SharedPreferences, onCreate builds and themes the views, and onClick
 * compares the typed text with the cached password, reporting true or false to ILockListener
 * before dismissing. The recovery link opens RecoveryActivity when no mail is stored. Otherwise it
 * replaces the stored password with a random five-character one, persists it, mails it from
 * SendMailTask and starts a 60-second countdown that blocks repeat requests. A failed send
 * restores the previous password in preferences, in the JSON copy and in the cached field.
 */
package com.alvilio.note.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import com.sun.mail.smtp.SMTPTransport;
import com.alvilio.note.R;
import com.alvilio.note.activities.RecoveryActivity;
import com.alvilio.note.helpers.CountDownTimer;
import com.alvilio.note.helpers.HelperManager;
import com.alvilio.note.helpers.LayoutParamsGlobal;
import com.alvilio.note.utils.TimeUtilsKt;

import toast.ToastUtils;

import java.security.SecureRandom;
import java.util.Date;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import note.alvilio.com.shared.DeviceMethods;
import note.alvilio.com.shared.GlobalThemeVariables;
import note.alvilio.com.shared.JSONHelper;
import note.alvilio.com.shared.lock.ILockListener;

/**
 * Aplikaciju je moguće zaštititi lozinkom.
 * Ovaj dijalog traži unos lozinke i ispisuje poruku ukoliko je unešena neispravna lozinka.
 * Ako postoji unešena mail adresa za obnovu lozinke, ona se može koristiti
 * kako bi korisnik na mail dobio novu lozinku.<br>
 * <hr>
 * <p>
 * The application can be protected by a password.
 * This dialog asks for the password and displays a message
 * if an incorrect password was entered.
 * If a recovery e-mail address is set, it can be used
 * so that the user gets a new password on mail.
 */
public class DialogPassword extends Dialog implements View.OnClickListener {

		/**
		 * Reference on context.
		 */
		private Context context;
		/**
		 * Cached copy of KEY_PASSWORD that the unlock click compares against; resetPassword
		 * replaces it and a failed send restores it; when nothing is stored it is empty, so only
		 * an empty field unlocks.
		 */
		private String password;
		/**
		 * Receives true after a matching password and false on cancel; it is called without a null
		 * check, so it must be non-null.
		 */
		private ILockListener lockListener;
		
		private LinearLayout dialogBackground;
		private TextView dialogCancelBtn;
		private TextView dialogUnlockBtn;
		private TextView dialogTitle;
		private LayoutParamsGlobal mLayoutParamsGlobal;
		private GlobalThemeVariables mGlobalThemeVariables;
		
		private ImageView passwordShowBtn;
		private EditText passwordEnterText;
		private TextView wrongPasswordText;
		private TextView recoveryMailText;
		private TextView recoveryMailTimer;
		/**
		 * An empty value means no recovery mail; it decides both the link's label and whether a
		 * click opens RecoveryActivity or sends a new password.
		 */
		private String recoveryMailString;
		/**
		 * Set before a send begins and cleared in the task's finally block, so clicks while a send
		 * is in flight do nothing.
		 */
		private boolean isRecoveryMailSent = false;
		/**
		 * Stored password from just before a reset, kept so SendMailTask can roll back if the mail
		 * fails.
		 */
		private String previousPassword = "";
		/**
		 * 60*1000 = 60000 ms; with the 1000 ms tick used in startRecoveryTimer, the label updates
		 * about 60 times.
		 */
		private long recoveryWaitTime = 60*1000;
		/**
		 * Null until the first recovery send; unlock and cancel cancel it before dismissing.
		 */
		CountDownTimer recoveryTimer;
		private Animation wiggleAnim;
		/**
		 * True from the start of the fade-in until the fade-out ends, so animateWiggle ignores
		 * repeat calls in between.
		 */
		private boolean animationOn;

		/**
		 * promenljiva kojom konstatujemo da li je password trenutno vidljiv
		 */
		/**
		 * variable that affirms is password currently visible
		 */
		private boolean passwordVisible;

		/**
		 * Osnovni konstruktor klase. <br>
		 *     <hr>
		 *
		 *Basic constructor of class.
		 *
		 * @param context  referenca na context aktivnosti <br>
		 *                 <hr>
		 *
		 *                 reference on activity's context
		 * @param lockListener listener koji dobija rezultat otključavanja <br>
		 *                     <hr>
		 *
		 *                     listener that receives the unlock result
		 */
		public DialogPassword(Context context, ILockListener lockListener) {
				super(context);
				this.context = context;
				this.lockListener = lockListener;
				// Mode 0 is MODE_PRIVATE; the same package-named store is read again in
				// setPasswordDialogText and written by resetPassword and SendMailTask.
				SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), 0);
				password = sharedPreferences.getString("KEY_PASSWORD", "");
				recoveryMailString = sharedPreferences.getString("KEY_RECOVERY_MAIL", "");
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				// requestWindowFeature has to come before setContentView, otherwise Android
				// throws.
				requestWindowFeature(Window.FEATURE_NO_TITLE);
				// Back press and outside touches cannot close the dialog, so the listener is
				// always told the result through unlock or cancel.
				setCancelable(false);
				setContentView(R.layout.dialog_layout_password);
				try {
						// A transparent window lets the themed pop_up drawable set in
						// setThemeOptions define the visible shape; a null window is only logged.
						getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				} catch (NullPointerException e) {
						e.printStackTrace();
				}
				mGlobalThemeVariables = GlobalThemeVariables.getInstance();
				mLayoutParamsGlobal = LayoutParamsGlobal.getInstance();
				// initializeViews must run before setThemeOptions, because the theme is applied to
				// the view fields it assigns and it needs mLayoutParamsGlobal set just above.
				initializeViews();
				setThemeOptions();
		}

		/**
		 * Konfiguriše strukture i dugmad u okviru dijaloga, dodeljuju im se onclick listeneri i preuzimaju
		 * izmere iz layoutparamsglobal. Inicijalno je password sakriven <br>
		 *     <hr>
		 *
		 * Configures views and buttons in dialog, adds onclick listeners to them and takes sizes from
		 * layoutparamsglobal. Initially the password is hidden
		 */
		private void initializeViews() {
				dialogBackground = findViewById(R.id.dialog_background);
				dialogTitle = findViewById(R.id.password_dialog_title);
				
				// An invisible Space the same size as the eye button sits on the left so the input
				// field, placed between the two, stays centred.
				RelativeLayout.LayoutParams eyeParams = new RelativeLayout.LayoutParams(mLayoutParamsGlobal.getPasswordShowButtonSize(), mLayoutParamsGlobal.getPasswordShowButtonSize());
				eyeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
				Space fakeEye = findViewById(R.id.space);
				fakeEye.setLayoutParams(eyeParams);
				
				eyeParams = new RelativeLayout.LayoutParams(mLayoutParamsGlobal.getPasswordShowButtonSize(), mLayoutParamsGlobal.getPasswordShowButtonSize());
				eyeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
				eyeParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
				passwordShowBtn = findViewById(R.id.password_dialog_show);
				passwordShowBtn.setLayoutParams(eyeParams);
				passwordShowBtn.setOnClickListener(this);
				passwordShowBtn.setImageResource(R.drawable.btn_see);

				RelativeLayout.LayoutParams passwordParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				// RIGHT_OF the space and LEFT_OF the eye squeeze the MATCH_PARENT field into the
				// gap between them.
				passwordParams.addRule(RelativeLayout.RIGHT_OF, R.id.space);
				passwordParams.addRule(RelativeLayout.LEFT_OF, R.id.password_dialog_show);
				passwordEnterText = findViewById(R.id.password_dialog_enter);
				passwordEnterText.setLayoutParams(passwordParams);
				// The keyboard request is posted so it runs after the focus change completes;
				// showHidePassword's requestFocus also triggers it.
				passwordEnterText.setOnFocusChangeListener((view, hasFocus) -> {
						if (hasFocus) {
								passwordEnterText.post(() -> {
										InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
										imm.showSoftInput(passwordEnterText, InputMethodManager.SHOW_IMPLICIT);
								});
						}
				});
				
				// A single params object is shared by both bottom buttons, so they always get the
				// same width.
				LinearLayout.LayoutParams yesNoParams = new LinearLayout.LayoutParams(mLayoutParamsGlobal.getDialogYesNoButtonWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
				dialogCancelBtn = findViewById(R.id.password_dialog_cancel);
				dialogCancelBtn.setLayoutParams(yesNoParams);
				dialogCancelBtn.setOnClickListener(this);

				dialogUnlockBtn = findViewById(R.id.password_dialog_unlock);
				dialogUnlockBtn.setLayoutParams(yesNoParams);
				dialogUnlockBtn.setOnClickListener(this);

				wrongPasswordText = findViewById(R.id.wrong_password);
				// Alpha 0 hides the warning while keeping its layout space, so fading it in later
				// does not shift other views.
				wrongPasswordText.setAlpha(0);
				wiggleAnim = AnimationUtils.loadAnimation(context, R.anim.wiggle_anim);
				animationOn = false;
				passwordVisible = false;
				recoveryMailText = findViewById(R.id.set_recovery_mail);
				recoveryMailText.setOnClickListener(this);
				// The same label choice is repeated in setPasswordDialogText, so a change to one
				// needs the same change in the other.
				if(recoveryMailString.equals(""))
						recoveryMailText.setText(Html.fromHtml("<u>"+context.getString(R.string.no_valid_mail)+"</u>",Html.FROM_HTML_MODE_LEGACY));
				else
						recoveryMailText.setText(Html.fromHtml("<u>"+context.getString(R.string.forgot_password)+"</u>",Html.FROM_HTML_MODE_LEGACY));
				recoveryMailTimer = findViewById(R.id.recovery_mail_timer);
				// Stays hidden until startRecoveryTimer shows it.
				recoveryMailTimer.setVisibility(View.GONE);
		}

		/**
		 * Ova funkcija se poziva kada se pokrene slanje mail-a sa novom lozinkom.
		 * Disejbluje clickable svojstvo texta, menja mu alfu, prikazuje timer i pokreće ga;
		 * timer prikazuje vreme do kog se ne može poslati novi password
		 * <br>
		 *     <hr>
		 *
		 * This function is called when sending of the mail with a new password is started.
		 * It disables clicking on the text, changes its alpha, shows the timer and starts it;
		 * the timer displays the time until a new password can not be re-sent
		 */
		private void startRecoveryTimer(){
				// Disabling clicks covers the rest of the wait, because isRecoveryMailSent is
				// cleared as soon as the task ends, which may be well before 60 seconds.
				recoveryMailText.setClickable(false);
				recoveryMailText.setAlpha(0.4f);
				recoveryMailTimer.setVisibility(View.VISIBLE);
				 // Each tick gets the remaining milliseconds, for example 59000 after the first
				 // second, and shows them through formatTime.
				 recoveryTimer=new CountDownTimer(recoveryWaitTime,1000) {
						@Override
						public void onTick(long millis) {
								recoveryMailTimer.setText(TimeUtilsKt.formatTime(millis));
						}
						@Override
						public void onFinish() {
								// When the countdown ends, the link becomes usable again.
								stopRecoveryTimer();
						}
				}.start();
				
   }

		/**
		 * Ova funkcija poziva se iz drugih funkcija (između ostalog iz funkcije onFinish() u
		 * CountDownTimeru koji je u startRecoveryTimer() funkciji). Pozivom ove metode menjaju se
		 * clickable svojstvo, vidljivost timera, kao i alfa texta recovery mail-a.
		 * <br>
		 *     <hr>
		 *
		 * This function is called from other functions (among others from onFinish() in the CountDownTimer
		 * that is in startRecoveryTimer() function). When it is called, it changes clickable parameter, timer visibility,
		 * as well as alpha of recovery mail text.
		 */
		private void stopRecoveryTimer(){
				// Only restores the view state and never cancels recoveryTimer; callers that stop
				// early cancel it themselves first.
				recoveryMailText.setClickable(true);
				recoveryMailText.setAlpha(1);
				recoveryMailTimer.setVisibility(View.GONE);
				
		}

       /**Metodom setThemeOptions() se od strane GlobalThemeVariables preuzima font, boja i tema aplikacije i podešava se pozadina.
         * Dugmadima se postavljaju pozadina, font i boja teksta
         * <br>
         *     <hr>
         *
         * Method setThemeOptions() retrieves font, color and theme from GlobalThemeVariables and then sets up background.
         * It then sets background, font and text color of the buttons.
         */
		private void setThemeOptions() {
				Typeface typeface = mGlobalThemeVariables.getGlobalInterfaceTypeface();
				int color = mGlobalThemeVariables.getGlobalThemeColor();
				int theme = mGlobalThemeVariables.getGlobalThemeIndex();

				// The drawable name is built from the theme index, for example index 3 gives
				// "pop_up_3"; getIdentifier returns 0 when no such drawable exists, and
				// setBackgroundResource(0) removes the background.
				if (dialogBackground != null)
						dialogBackground.setBackgroundResource(context.getResources().getIdentifier("pop_up_" + theme, "drawable", context.getPackageName()));
				if (dialogTitle != null)
						dialogTitle.setTypeface(typeface);
				if (dialogCancelBtn != null) {
						// The same index-based lookup is used for both buttons' backgrounds.
						dialogCancelBtn.setBackgroundResource(context.getResources().getIdentifier("btn_normal_"+theme, "drawable", context.getPackageName()));
						dialogCancelBtn.setTypeface(typeface);
						dialogCancelBtn.setTextColor(color);
				}
				if (dialogUnlockBtn != null) {
						dialogUnlockBtn.setBackgroundResource(context.getResources().getIdentifier("btn_normal_"+theme, "drawable", context.getPackageName()));
						dialogUnlockBtn.setTypeface(typeface);
						dialogUnlockBtn.setTextColor(color);
				}
				if (passwordShowBtn != null)
						 passwordShowBtn.setColorFilter(context.getColor(R.color.password_show_eye_color));
				if (passwordEnterText != null) {
						passwordEnterText.setTypeface(typeface);
						passwordEnterText.setTextColor(color);
				}
				if (wrongPasswordText != null)
						wrongPasswordText.setTypeface(typeface);
				if (recoveryMailText != null)
						recoveryMailText.setTypeface(typeface);
		}

		 /**
		  * Funkcija čija je uloga da pomoću parametra checked odabere da li će se password prikazati ili ne
		  * i promeni piktogram dugmeta iz see u no_see vrstu i obrnuto.
		  * Zatim se polju daje fokus i selektuje ceo unešeni tekst.
		  * <br>
		  *     <hr>
		  *
		  *     Function's role is to use its parameter to choose whether the password will be displayed or not
		  *     and to switch the button pictogram between see and no_see. Then the field gets focus and
		  *     the whole entered text is selected.
		  *
		  * @param checked Parametar koji određuje da li se prikazuje password<br>
		  *                <hr>
		  *
		  *                Parameter that determinates if password is shown
		  */
		private void showHidePassword(boolean checked) {
				if (checked) {
						// A null transformation shows the characters as typed.
						passwordEnterText.setTransformationMethod(null);
						passwordShowBtn.setImageResource(R.drawable.btn_no_see);
				} else {
						// Masks the characters again; the icon switches back to "see" so it offers
						// the opposite action.
						passwordEnterText.setTransformationMethod(new PasswordTransformationMethod());
						passwordShowBtn.setImageResource(R.drawable.btn_see);
				}
				passwordEnterText.invalidate();
				passwordEnterText.requestFocus();
				// Selecting the whole text means the next keystroke replaces it; an empty field
				// gives an empty selection from 0 to 0.
				passwordEnterText.setSelection(0, passwordEnterText.getText().length());
		}

		/**
		 * Metoda setPasswordDialogText čita vrednost password-a koji je sačuvan pod
		 * KEY_PASSWORD i emaila pod KEY_RECOVERY_MAIL. Uz pomoć
		 * setText se polje gde se unosi password prazni, proverava se da li postoji
		 * recoverymail i prema tome se postavlja tekst za obnovu.
		 * <br>
		 *     <hr>
		 *
		 *     Method setPasswordDialogText reads password value stored under KEY_PASSWORD and
		 *     email stored under KEY_RECOVERY_MAIL. It clears passwordEnterText, checks whether
		 *     recovery mail exists and sets the recovery text accordingly
		 *
		 */
		public void setPasswordDialogText() {
				if (context != null) {
						SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), 0);
						// Re-reading lets a reused instance pick up a password or mail changed
						// since the constructor ran.
						password = sharedPreferences.getString("KEY_PASSWORD", "");
						recoveryMailString = sharedPreferences.getString("KEY_RECOVERY_MAIL", "");
						if (passwordEnterText != null)
								passwordEnterText.setText("");
						if (recoveryMailText != null){
								if(recoveryMailString.equals(""))
								recoveryMailText.setText(Html.fromHtml("<u>"+context.getString(R.string.no_valid_mail)+"</u>",Html.FROM_HTML_MODE_LEGACY));
								else
										recoveryMailText.setText(Html.fromHtml("<u>"+context.getString(R.string.forgot_password)+"</u>",Html.FROM_HTML_MODE_LEGACY));
						}
				}
		}

		/**
		 * Metoda animateWiggle() pokreće se kad je pogrešno unešen password. Ako animacija već
		 * nije u toku, wrongPasswordText postaje vidljiv, zatim se pokreće wiggle animacija i tekst
		 * ponovo postaje nevidljiv, a animationOn se vraća na false.
		 *
		 * <br>
		 *     <hr>
		 *
		 * Method animateWiggle() is called when password is wrongly entered. If the animation
		 * is not already running, wrongPasswordText fades in, then the wiggle animation is started and
		 * the text fades out again, after which animationOn is set back to false.
		 */
		private void animateWiggle() {
				// Without this guard, repeated wrong attempts would stack listeners and restart
				// the fades mid-sequence.
				if (!animationOn) {
						// Timeline: a 500 ms fade-in, then the wiggle starts and the fade-out
						// waits 500 ms and runs for 500 ms, so the warning is visible for roughly
						// 1.5 s.
						wrongPasswordText.animate().alpha(1)
								.setDuration(500).setListener(new AnimatorListenerAdapter() {

								@Override
								public void onAnimationEnd(Animator animation) {
										super.onAnimationEnd(animation);
										wrongPasswordText.startAnimation(wiggleAnim);
										wrongPasswordText.animate().alpha(0)
												.setStartDelay(500)
												.setDuration(500).setListener(new AnimatorListenerAdapter() {

												@Override
												public void onAnimationEnd(Animator animation) {
														super.onAnimationEnd(animation);
														wrongPasswordText.clearAnimation();
														// The flag is cleared only after the fade-out, which
														// reopens animateWiggle for the next wrong attempt.
														animationOn = false;
												}
										}).start();
								}

								@Override
								public void onAnimationStart(Animator animation) {
										super.onAnimationStart(animation);
										// Set when the fade-in actually starts; a second call made
										// before that moment would still pass the guard.
										animationOn = true;
								}
						}).start();
				}
		}

		/**
		 * Obrada klikova na dugmad dijaloga: <br>
		 * -passwordShowBtn prikazuje ili sakriva password. <br>
		 * -dialogUnlockBtn proverava unešeni password; ako je ispravan, javlja listeneru i zatvara dijalog,
		 * inače pokreće animaciju. <br>
		 * -dialogCancelBtn javlja listeneru da otključavanje nije uspelo i zatvara dijalog. <br>
		 * -recoveryMailText šalje novi password na mail ili, ako mail ne postoji, otvara aktivnost za njegovo unošenje.
		 *
		 * <br>
		 *     <hr>
		 * Handles clicks on dialog buttons: <br><br>
		 * -passwordShowBtn shows or hides the password.
		 * <br><br>
		 * -dialogUnlockBtn checks the entered password; if it matches, notifies the listener and dismisses the dialog,
		 * otherwise runs the wrong password animation.
		 * <br><br>
		 * -dialogCancelBtn notifies the listener that unlocking failed, stops the recovery timer and dismisses the dialog.
		 * <br><br>
		 * -recoveryMailText sends a new password to the recovery mail if there is one, and if not, moves user to activity where
		 * he can set it.
		 */
		@Override
		public void onClick(View v) {
				// Dispatches on the IDs of the four views given this listener in initializeViews;
				// any other ID is ignored.
				switch (v.getId()) {
						case R.id.password_dialog_show:
								// Flips the visibility flag, which showHidePassword then applies.
								if (passwordVisible) {
										passwordVisible = false;
								} else {
										passwordVisible = true;
								}
								showHidePassword(passwordVisible);

								break;
						case R.id.password_dialog_unlock:
								// Exact, case-sensitive comparison with the cached password, which
								// may already be the newly mailed one.
								if (password.equals(passwordEnterText.getText().toString())) {
										lockListener.onUnlock(true);
										// The timer is cancelled before dismissing so its onFinish
										// cannot fire on a closed dialog.
										if(recoveryTimer!=null)
												recoveryTimer.cancel();
										stopRecoveryTimer();
										dismiss();
								} else
										animateWiggle();

								break;
						case R.id.password_dialog_cancel:
								// Cancel reports failure to the listener instead of simply
								// closing.
								lockListener.onUnlock(false);
								if(recoveryTimer!=null)
												recoveryTimer.cancel();
								stopRecoveryTimer();
								dismiss();

								break;
						case R.id.set_recovery_mail:
								//reset password
								if(recoveryMailString.equals("")){
									// Used when no recovery mail is stored; the cast below
									// requires the dialog to have been built with an Activity
									// context.
									Intent intent = new Intent(context, RecoveryActivity.class);
									context.startActivity(intent);
									((Activity)context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
								}
								else {
										// A send already in flight blocks a second reset.
										if (!isRecoveryMailSent) {
												if(DeviceMethods.checkForInternet(context)){
														// The flag is set before resetPassword so the stored
														// password is replaced at most once per send.
														isRecoveryMailSent = true;
														// The cached password switches to the new value
														// right away, so the mailed password unlocks even
														// before the send finishes; resetPassword returns
														// empty if the stored mail has meanwhile been
														// cleared.
														password = resetPassword();
														// The countdown starts whatever the outcome of the
														// send.
														startRecoveryTimer();
												}
												else
														ToastUtils.warning(context, context.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }
		}

    /**
     * 10 digits plus 26 upper-case and 26 lower-case letters make 62 characters.
     */
    public static final String DATA = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

    /**
     * Funkcija koja pravi nasumičan password od pet karaktera uz pomoć DATA konstante,
     * koja ima karaktere od 0 do z.
     * <br>
     * <hr>
     *
     * Function that generates a random five-character password using the DATA constant,
     * which has characters from 0 to z.
     *
     * @return String Password string <br>
     * <hr>
     * <p>
     * Password string
     */
    public static String random() {

        // nextInt(62) picks indexes 0 to 61 uniformly, so five picks give 62^5 = 916,132,832
        // possible passwords.
        SecureRandom rand = new SecureRandom();
        StringBuilder rval = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            rval.append(DATA.charAt(rand.nextInt(DATA.length())));
        }

        return rval.toString();

    }

		/**
		 * Reads the mail from preferences rather than the cached field, then generates a password,
		 * saves the old one, stores and persists the new one, and starts SendMailTask; returns the
		 * new password, or an empty string after a warning toast when no mail is stored.
		 */
		private String resetPassword(){
				SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), 0);
				String mailString = sharedPreferences.getString("KEY_RECOVERY_MAIL", "");
				if(!mailString.equals("")) {
						String finalString = random();
						previousPassword = sharedPreferences.getString("KEY_PASSWORD", "");
						// The new password is stored before the mail is sent, which is why
						// SendMailTask has a rollback path.
						sharedPreferences.edit().putString("KEY_PASSWORD", finalString).apply();
						// JSONHelper writes the app's JSON copy, so it has to be updated together
						// with preferences here and again on rollback.
						JSONHelper.writeJSON(context);
						// Runs doInBackground off the UI thread; the varargs parameters stay empty
						// because the values come from the constructor.
						new SendMailTask(context, mailString, finalString).execute();
						return finalString;
				}
				else
						ToastUtils.warning(context, context.getString(R.string.no_valid_mail),Toast.LENGTH_SHORT).show();
				return "";
		}
		/**
		 * Task koji u pozadini šalje novi password na recovery mail preko SMTP-a.
		 * <br>
		 * <hr>
		 *
		 * Task that sends the new password to the recovery mail over SMTP in the background.
		 */
	class SendMailTask extends AsyncTask<String, Void, String> {
		/**
		 * Being a non-static inner class, the task also reads and writes the outer dialog's
		 * password, previousPassword and isRecoveryMailSent.
		 */
		Context context;
		String recoveryMail;
		String finalString;
	    
	    public SendMailTask(Context context, String recoveryMail, String finalString){
		 this.recoveryMail = recoveryMail;
		 this.context = context;
		 this.finalString = finalString;
	    }
	    
	    /**
	     * Adds nothing; the result is always null, and feedback is given from doInBackground
	     * through runOnUiThread instead.
	     */
	    @Override
	    protected void onPostExecute(String result) {
		super.onPostExecute(result);
	    }
	    
	    @Override
	    protected String doInBackground(String... params) {
		try{
		    // The host settings go onto the JVM-wide System properties object, which the Session
		    // is then built from.
		    Properties props = System.getProperties();
		    props.put("mail.smtps.host", "smtp.eu.mailgun.org");
			props.put("mail.smtps.auth", "true");
		    // No authenticator is given; the credentials are passed directly to connect below.
		    Session session = Session.getInstance(props, null);
		    final MimeMessage msg = new MimeMessage(session);
		    msg.setFrom(new InternetAddress(context.getString(R.string.support_mail)));
		    // With strict set to false, the address is parsed without full RFC 822 syntax
		    // checking.
		    InternetAddress ia = new InternetAddress(recoveryMail, false);
		    msg.setRecipient(Message.RecipientType.TO, ia);
		    msg.setSubject(context.getString(R.string.app_name));
		    // The body comes from a formatted string resource that takes the app name and the new
		    // password as arguments.
		    msg.setText(context.getString(R.string.recovery_mail_for_sending,context.getString(R.string.app_name), finalString));
		    msg.setSentDate(new Date());
		    SMTPTransport t =
			    (SMTPTransport)session.getTransport("smtps");
			// The "smtps" transport connects over SSL; the user name and password are the values
			// returned by the two HelperManager calls.
			t.connect("smtp.eu.mailgun.org", HelperManager.Companion.getReport(context.getString(R.string.supp)), HelperManager.Companion.cr());
		    t.sendMessage(msg, msg.getAllRecipients());
		    t.close();
		    ((Activity)context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
			 ToastUtils.success(context, context.getString(R.string.mail_sent), Toast.LENGTH_SHORT).show();
	     }
		    });
		}
						catch (Exception e){
			    // Any failure lands here, including bad addresses, connection errors and
			    // authentication errors.
			    Log.e("SEND_MAIL", e.toString());
			    ((Activity)context).runOnUiThread(() -> {
				// The rollback restores preferences, the JSON copy and the cached field, so the
				// old password works again; the countdown keeps running.
				context.getSharedPreferences(context.getPackageName(), 0).edit().putString("KEY_PASSWORD", previousPassword).apply();
				JSONHelper.writeJSON(context);
				password = previousPassword;
				ToastUtils.error(context, context.getString(R.string.email_sending_error), Toast.LENGTH_SHORT).show();
			    });
		}
		finally {
			// Cleared on both success and failure, so a new send is allowed once the countdown
			// re-enables the link.
			isRecoveryMailSent=false;
		}
		// Always null.
		return null;
	    }
	}


}
