/*
 * Runs the app's start screen. It sets up ads, billing state, theme and a notification channel,
 * sends shortcut and alarm launches on to the note editor, and shows a menu with start, tutorial,
 * remove-ads and privacy entries. If consent is not yet stored, a consent panel appears after
 * three seconds. Once consent is stored, a loading overlay stays up while an AdTimer races the
 * AdsManager callbacks: onAdFinished only records the load result in adLoadState until three
 * seconds have passed, and after that onTick or onAdFinished shows the ad or fades the overlay.
 * Billing callbacks post remove-ads visibility changes to the UI thread.
 */
package com.alvilio.note.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.tormevel.my.color.note.notepad.R;
import com.google.android.gms.ads.formats.j_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.alvilio.note.services.AlarmService;
import com.wang.avi.AVLoadingIndicatorView;

import notepad.app.main.adapters.TutorialAdapter;
import notepad.app.main.ads.AdsManager;
import notepad.app.main.dialogs.AppDialog;
import notepad.app.main.dialogs.RateDialog;
import notepad.app.main.dialogs.RemoveAdsDialog;
import notepad.app.main.utils.AdTimer;
import notepad.app.main.utils.AppSettings;
import notepad.app.main.utils.PurchaseState;
import notepad.billing.BillingHelper;
import notepad.billing.Purchase;

import shared.common.notes.data.ActivityTracker;
import shared.common.notes.data.NoteCache;
import shared.common.notes.data.NoteStorage;
import shared.common.notes.data.ThemeManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for its own view clicks and for ad and billing callbacks from AdsManager, so all menu,
 * consent and ad-flow events come back to this one instance.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, AdsManager.AdListener, AdsManager.BillingListener {

    ConstraintLayout removeAdsHolder;
    TextView consentText, consentAcceptButton, startButton, tutorialButton, removeAdsText, privacyPolicyText;
    ImageView logoImage;
    RelativeLayout nativeAdHolder, loadingHolder, consentBackground, consentShortHolder, consentFullHolder;
    ImageView consentFullCloseButton,tutorialClose;
    ViewPager2 tutorialPager;
    ConstraintLayout tutorialHolder;
    AVLoadingIndicatorView loadingIndicator;
    ArrayList<ImageView> pagerDots;
    AdTimer adTimer;
    TextView consentFullAcceptButton;
    /**
     * Cleared the moment the start flow commits to an outcome (ad shown, timer ran out or overlay
     * hidden), so a late callback cannot show a second ad.
     */
    boolean canShowAd = true;
    j_2 nativeAd = null;
    AppSettings screenHelper;
    ThemeManager typefaceHelper;
    AppDialog dialog;
    /**
     * Milliseconds elapsed since the start-ad timer began, refreshed on each tick and sent in
     * every start_ad_stats event.
     */
    private long adTimerMillis = 0;
    boolean timerPausedOnPause = false;
    boolean resumed = true;
    /**
     * Set once three seconds of the timer have elapsed; before that onAdFinished only stores the
     * result in adLoadState, after it onAdFinished acts directly.
     */
    boolean adTimerPassedThreshold = false;
    /**
     * 0 while the ad is still loading, 1 if it loaded before the three-second mark, 2 if it failed
     * before the mark; onTick reads it when the mark is reached.
     */
    int adLoadState = 0;
    TutorialAdapter tutorialAdapter;
    List<String> productIds = new ArrayList<>();
    boolean consentAccepted;
    FirebaseAnalytics analytics;
    /**
     * Three values sent as ad_reason: none when the ad was shown, timer_off when the timer ran out
     * or the flow had already ended, ad_error when loading failed.
     */
    private final String reasonNone = "none";
    private final String reasonTimerOff = "timer_off";
    private final String reasonAdError = "ad_error";
    /**
     * Stops the countdown and drops the reference, so onPause and onResume find no timer to pause
     * or resume after the flow has ended.
     */
    private void cancelAdTimer(){
        if(adTimer != null){
            adTimer.cancel();
            adTimer = null;
        }
    }
    /**
     * Hides the remove-ads entry for ad-free or purchased users. Otherwise it is shown only once
     * billing is ready; before that its current visibility is left as it is.
     */
    private void updateRemoveAdsVisibility(){
        if(isAdFree() || isRemoveAdsPurchased()){
            setRemoveAdsVisibility(false);
        } else {
            if(isBillingReady()){
                setRemoveAdsVisibility(!isRemoveAdsPurchased());
            }
        }
    }

    /**
     * Clears the dot of the page being left before selecting page 0, because updateTutorialDots
     * only resets the dots next to the new page and a jump from, say, page 7 to 0 would leave dot
     * 7 filled.
     */
    private void hideTutorial(){
        tutorialHolder.setVisibility(View.INVISIBLE);
        pagerDots.get(tutorialPager.getCurrentItem()).setImageResource(R.drawable.tutorial_dot_empty);
        pagerDots.get(0).setImageResource(R.drawable.tutorial_dot_full);
        tutorialPager.setCurrentItem(0,false);
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel() {
        // Notification channels exist only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            NotificationChannel channel = new NotificationChannel(getPackageName(), getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(getString(R.string.app_name));
            channel.enableLights(true);
            channel.setLightColor(Color.BLUE);
            if (notificationManager != null) {
                try{
                    notificationManager.createNotificationChannel(channel);
                } catch (IllegalArgumentException e){
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Starts the countdown that bounds how long the loading overlay waits for the start ad; it
     * ticks every second up to the loading_start_max_time_milisec resource.
     */
    private void startAdLoad() {
        Bundle bundle = new Bundle();
        bundle.putString("ad_format", "load_start_ad");
        analytics.logEvent("start_ad_load", bundle);
        canShowAd = true;
        loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.avi);
        int maxTime = getResources().getInteger(R.integer.loading_start_max_time_milisec);
        adTimerMillis = 0;
        adTimer = new AdTimer(maxTime, 1000) {
            @Override
            public void onFinish() {
                // The timer ran out: the loading indicator is handled, the outcome is logged as
                // timer_off, and if AdsManager cannot show an ad the overlay fades and the timer
                // is dropped.
                loadingIndicator.f();
                canShowAd = false;
                logAdStats(false, adTimerMillis, reasonTimerOff);
                if (!AdsManager.getInstance().showAd(MainActivity.this)) {
                    hideLoadingView();
                    cancelAdTimer();
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Elapsed time is the total minus the time left. For example, a total of 8000 with
                // 4500 left gives 3500, which has passed the 3000 mark.
                adTimerMillis = maxTime - millisUntilFinished;
                Log.v("TIMER_TEST", "on Tick adTimer = " + adTimerMillis);
                if (adTimerMillis >= 3000) {
                    adTimerPassedThreshold = true;
                    // The ad loaded before the mark (onAdFinished set state 1): show it now, fade
                    // the overlay if that fails, and stop the timer.
                    if (adLoadState == 1) {
                        loadingIndicator.f();
                        canShowAd = false;
                        if (!AdsManager.getInstance().showAd(MainActivity.this)) {
                            hideLoadingView();
                        }
                        cancelAdTimer();
                    } else if (adLoadState == 2) {
                        hideLoadingView();
                        cancelAdTimer();
                        logAdStats(false, adTimerMillis, reasonAdError);
                    }
                }
            }
        }.start();
    }

    private void setupTutorialPager() {
        tutorialHolder = (ConstraintLayout)findViewById(R.id.tutorial_holder);
        pagerDots = new ArrayList<>();
        // Must match the eleven pager_item_0 to pager_item_10 dot views; updateTutorialDots
        // assumes the last index is 10.
        final int pagerItems = 11;
        for (int i = 0; i < pagerItems; i++) {
            int resID = getResources().getIdentifier("pager_item_" + i, "id", getPackageName());
            pagerDots.add((ImageView)findViewById(resID));
        }
        // Dots are 3 percent of the screen width, rounded down; a 1080-pixel screen gives 32-pixel
        // dots.
        int dotSize = (int) Math.floor(screenHelper.getScreenWidth()*0.03f);
        for (ImageView pagerDot : pagerDots) {
            ViewGroup.LayoutParams params = pagerDot.getLayoutParams();
            params.height = dotSize;
            params.width = dotSize;
            pagerDot.setLayoutParams(params);
            pagerDot.setImageResource(R.drawable.tutorial_dot_empty);
        }
        tutorialClose = (ImageView)findViewById(R.id.tutorial_close);
        tutorialClose.setOnClickListener(this);
        tutorialPager = (ViewPager2)findViewById(R.id.tutorial_pager);
        tutorialAdapter = new TutorialAdapter(this);
        tutorialPager.setAdapter(tutorialAdapter);
        tutorialPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                updateTutorialDots(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * Sizes the menu from the screen width. The logo and the loading logo share a top-aligned box
     * of width by width/1.44, so 1080 gives 1080x750. The start, tutorial and remove-ads entries
     * are 60 percent wide (648). screenHelper must be initialised first.
     */
    private void initViews() {
        removeAdsText = (TextView)findViewById(R.id.textView_remove_ads);
        removeAdsHolder = (ConstraintLayout)findViewById(R.id.cl_holder_remove_ads);
        loadingHolder = (RelativeLayout)findViewById(R.id.loading_holder);
        nativeAdHolder = (RelativeLayout)findViewById(R.id.native_holder);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenHelper.getScreenWidth(), (int) Math.floor(screenHelper.getScreenWidth()/1.44f));
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
        logoImage = (ImageView)findViewById(R.id.logo);
        logoImage.setLayoutParams(params);
        findViewById(R.id.logo_loading).setLayoutParams(params);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams((int) Math.floor(screenHelper.getScreenWidth()*0.6f), ViewGroup.LayoutParams.WRAP_CONTENT);
        startButton = (TextView)findViewById(R.id.start_button);
        startButton.setLayoutParams(params2);
        startButton.setOnClickListener(this);

        tutorialButton = (TextView)findViewById(R.id.tutorial_button);
        tutorialButton.setLayoutParams(params2);
        tutorialButton.setOnClickListener(this);

        removeAdsHolder.setLayoutParams(params2);
        removeAdsHolder.setOnClickListener(this);

        privacyPolicyText = (TextView)findViewById(R.id.privacy_policy_text);
        privacyPolicyText.setOnClickListener(this);

        // The tutorial and consent views must be looked up before applyTypeface and before
        // onCreate uses consentBackground or tutorialHolder.
        setupTutorialPager();
        setupConsentViews();
        applyTypeface();
    }

    /**
     * Posted from onBillingLoaded. It changes visibility only when billing knows the remove-ads
     * product and the user is not already ad-free.
     */
    private void hideRemoveAdsIfPurchased() {
        if (!isAdFree()) {
            if (hasProduct(getString(R.string.in_app_purchase_remove_ads))) {
                setRemoveAdsVisibility(!isRemoveAdsPurchased());
            }
        }
    }

    /**
     * Callback for the lock dialog on a shortcut launch: opens the prepared note intent, or closes
     * this activity if the dialog declines.
     */
    private void openIntentOrFinish(Intent intent, boolean activateIntent, int listPosition){
        if(activateIntent){
            startActivity(intent);
        } else {
            finish();
        }
    }

    private void showConsentDialog() {
        // Fades the loading overlay first so the consent panel behind it can be seen.
        hideLoadingView();
        consentBackground.setVisibility(View.VISIBLE);
    }

    /**
     * Runs after a remove-ads purchase: hides the entry and empties and collapses the native ad
     * container.
     */
    private void hideRemoveAdsViews() {
        setRemoveAdsVisibility(false);
        if(nativeAdHolder != null){
            nativeAdHolder.removeAllViews();
            nativeAdHolder.setVisibility(View.GONE);
        }
    }

    /**
     * Sends one start_ad_stats analytics event with whether the ad was shown, the elapsed timer
     * milliseconds and the reason, all as strings.
     */
    private void logAdStats(boolean showAd,long adTimer, String reason){
        Log.v("TIMER_TEST","LOG EVENT adTimer: "+adTimer);
        Bundle bundle = new Bundle();
        bundle.putString("ad_shown",String.valueOf(showAd));
        bundle.putString("ad_timer",String.valueOf(adTimer));
        bundle.putString("ad_reason",reason);
        analytics.logEvent("start_ad_stats", bundle);
    }

    private void showRemoveAdsDialog() {
        new RemoveAdsDialog().show(getSupportFragmentManager(),"DialogRemoveAds");
    }

    private void hideLoadingView() {
        // Fades over 500 ms and sets GONE only when the animation ends. Until then onBackPressed
        // still sees the overlay as present and ignores back.
        loadingHolder.animate().alpha(0.0f).setDuration(500).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                loadingHolder.setVisibility(View.GONE);
            }
        });

    }

    private void setupConsentViews() {
        consentBackground = (RelativeLayout)findViewById(R.id.consent_bg);
        consentBackground.setVisibility(View.GONE);
        setupConsentShortText();
        setupConsentFullText();
    }

    private void setupConsentFullText() {
        consentFullHolder = (RelativeLayout)findViewById(R.id.recovery_mail_consent_full_holder);
        consentFullHolder.setVisibility(View.GONE);
        consentFullCloseButton = (ImageView)findViewById(R.id.recovery_mail_consent_full_close);
        consentFullCloseButton.setColorFilter(0xFFFF0000);
        consentFullCloseButton.setOnClickListener(this);
        consentFullAcceptButton = (TextView)findViewById(R.id.recovery_mail_consent_full_accept);
        consentFullAcceptButton.setOnClickListener(this);
        TextView textViewTerms = (TextView)findViewById(R.id.recovery_mail_consent_text_long);
        String fullText = getString(R.string.consent_long_text, getString(R.string.app_name));
        // The long text marks its link with a pair of asterisks. After both are removed, the
        // second asterisk's old index minus one is the span's exclusive end. For example, "a *bc*
        // d" gives start 2 and end 4, which covers "bc" in "a bc d". The string must contain the
        // pair, or indexOf returns -1.
        int spanStart = fullText.indexOf("*");
        int spanEnd = fullText.lastIndexOf("*")-1;
        fullText = fullText.replace("*","");
        SpannableString ss = new SpannableString(fullText);
        MainActivity.MailgunPolicySpan clickableSpan1 = new MainActivity.MailgunPolicySpan ();
        ss.setSpan(clickableSpan1, spanStart,
                spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textViewTerms.setText(ss);
        textViewTerms.setMovementMethod(LinkMovementMethod.getInstance());
        // A highlight colour of 0 stops a tapped link from staying tinted.
        textViewTerms.setHighlightColor(0);
    }

    /**
     * Only the dots next to the new page are cleared, which fits swipes of one page. The guards
     * keep indices within 0 to 10: page 0 touches no dot before it, and page 10 touches no dot
     * after it.
     */
    private void updateTutorialDots(int selectedItem){
        if(selectedItem > 0){
            pagerDots.get(selectedItem-1).setImageResource(R.drawable.tutorial_dot_empty);
        }
        pagerDots.get(selectedItem).setImageResource(R.drawable.tutorial_dot_full);
        if(selectedItem < 10){
            pagerDots.get(selectedItem+1).setImageResource(R.drawable.tutorial_dot_empty);
        }
    }

    private void setupConsentShortText() {
        consentShortHolder = (RelativeLayout)findViewById(R.id.recovery_mail_consent_short_holder);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        consentShortHolder.setLayoutParams(params);
        consentText = (TextView)findViewById(R.id.recovery_mail_consent_text);
        String shortText = getString(R.string.consent_short_text);
        // The short text holds two links: one marked with asterisks for the consent toggle and one
        // marked with hashes for the privacy policy. Hash offsets are read after the asterisks are
        // removed, so they match the final text; the asterisk offsets match it only when the
        // asterisk pair comes before the hashes.
        int spanStart1 = shortText.indexOf("*");
        int spanEnd1 = shortText.lastIndexOf("*")-1;
        shortText = shortText.replace("*","");
        int spanStart2 = shortText.indexOf("#");
        int spanEnd2 = shortText.lastIndexOf("#")-1;
        shortText = shortText.replace("#","");
        SpannableString ss = new SpannableString(shortText);
        ConsentToggleSpan clickableSpan1 = new ConsentToggleSpan();
        ss.setSpan(clickableSpan1, spanStart1,
                spanEnd1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        PrivacyPolicySpan clickableSpan2 = new PrivacyPolicySpan();
        ss.setSpan(clickableSpan2, spanStart2,
                spanEnd2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        consentText.setText(ss);
        consentText.setMovementMethod(LinkMovementMethod.getInstance());
        consentText.setHighlightColor(0);
        consentAcceptButton = (TextView)findViewById(R.id.recovery_mail_consent_accept);
        consentAcceptButton.setOnClickListener(this);
    }

    /**
     * Applied in initViews and again in onResume, so a typeface changed on another screen shows up
     * on return; null checks cover calls before the views exist.
     */
    private void applyTypeface() {
        if(startButton != null){
            startButton.setTypeface(typefaceHelper.getTypeface());
        }
        if(tutorialButton != null){
            tutorialButton.setTypeface(typefaceHelper.getTypeface());
        }
        if(privacyPolicyText != null){
            privacyPolicyText.setTypeface(typefaceHelper.getTypeface());
        }
        if(removeAdsText != null){
            removeAdsText.setTypeface(typefaceHelper.getTypeface());
        }
    }

    private void setRemoveAdsVisibility(Boolean show) {
        if(removeAdsHolder != null){
            if(show){
                removeAdsHolder.setVisibility(View.VISIBLE);
            } else {
                removeAdsHolder.setVisibility(View.GONE);
            }
        }
    }

    /**
     * After consent is stored the pending start ad is shown straight away through AdsManager.
     */
    private void recordConsentAccepted(){
        AdsManager.getInstance().showAd(this);
    }

    @Override
    public void onRemoveAdsPurchased() {
        super.onRemoveAdsPurchased();
        Log.d("InAppTest","MainActivity: removeAdsPurchased");
        // Billing callbacks may arrive off the main thread, so the view changes are posted; a
        // failure is recorded in Crashlytics instead of being thrown.
        try{runOnUiThread(()-> hideRemoveAdsViews());}
        catch (Exception e){
            FirebaseCrashlytics.getInstance().log("onPurchaseInApp runOnUiThread");
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e("MainActivity", e.getMessage(), e);
        }
    }

    @Override
    public void onDialogAction(int action) {
        // Start means the start ad was shown and closed: it is logged as shown and the overlay is
        // removed at once, without a fade. Exit closes the activity.
        if(action == getResources().getInteger(R.integer.Start)){
            logAdStats(true,adTimerMillis, reasonNone);
            loadingHolder.setVisibility(View.GONE);
        } else if(action == getResources().getInteger(R.integer.Exit)){
            System.gc();
            finish();
        }
    }

    @Override
    public void onAdFinished(boolean loaded) {
        // The ad slot is reset and reloaded for later use before this result is handled.
        AdsManager.getInstance().resetAds();
        AdsManager.getInstance().loadAd();
        // After the three-second mark the result is acted on at once. Before the mark it is only
        // stored, and onTick acts on it when the mark is reached.
        if(adTimerPassedThreshold){
            if(loaded){
                if(canShowAd){
                    canShowAd = false;
                    if (!AdsManager.getInstance().showAd(this)) {
                        hideLoadingView();
                    }
                    cancelAdTimer();
                } else {
                    logAdStats(false,adTimerMillis, reasonTimerOff);
                    hideLoadingView();
                    cancelAdTimer();
                }
            } else {
                // Logged only if the flow was still waiting, so an error after the timer ran out
                // is not logged twice.
                if(canShowAd){
                    logAdStats(false,adTimerMillis, reasonAdError);
                }
                hideLoadingView();
                cancelAdTimer();
            }
        } else {
            if(loaded){
                adLoadState = 1;
            } else {
                adLoadState = 2;
            }
        }
    }

    @Override
    public void onPurchasesUpdated(ArrayList<Purchase> purchases, int result) {
        super.onPurchasesUpdated(purchases, result);
    }

    @Override
    public void onBillingLoaded(boolean purchaseHistory, int value) {
        super.onBillingLoaded(purchaseHistory,value);
        try{runOnUiThread(()-> hideRemoveAdsIfPurchased());}
        catch (Exception e){
            FirebaseCrashlytics.getInstance().log("onBillingClientLoadFinished runOnUiThread");
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e("MainActivity", e.getMessage(), e);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open tutorial. Otherwise it leaves only when the loading overlay
        // has fully faded; while the overlay is up, back is ignored.
        if(tutorialHolder.getVisibility() == View.VISIBLE){
            hideTutorial();
        } else {
            if (loadingHolder.getVisibility() == View.GONE) {
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.privacy_policy_text:
                startActivity(new Intent(this, PrivacyPolicyActivity.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case R.id.tutorial_close:
                hideTutorial();
                break;
            case R.id.tutorial_button:
                pagerDots.get(0).setImageResource(R.drawable.tutorial_dot_full);
                tutorialPager.setCurrentItem(0,false);
                tutorialHolder.setVisibility(View.VISIBLE);
                break;
            case R.id.start_button:
                startActivity(new Intent(this, NotesActivity.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case R.id.cl_holder_remove_ads:
                // The dialog opens only while the purchase is not recorded.
                if(!PurchaseState.instance.isPurchased()){
                    showRemoveAdsDialog();
                }
                break;
            case R.id.recovery_mail_consent_accept:
                // Both accept buttons store the same flag that onCreate reads, so the consent
                // panel is not shown again on later launches.
                getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putBoolean("KEY_RECOVERY_CONSENT_ACCEPTED", true).apply();
                recordConsentAccepted();
                consentBackground.setVisibility(View.GONE);
                break;
            case R.id.recovery_mail_consent_full_accept:
                // Accepting from the full text also resets the panels to the short view before the
                // background is hidden.
                consentFullHolder.setVisibility(View.GONE);
                consentShortHolder.setVisibility(View.VISIBLE);
                getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putBoolean("KEY_RECOVERY_CONSENT_ACCEPTED", true).apply();
                recordConsentAccepted();
                consentBackground.setVisibility(View.GONE);
                break;
            case R.id.recovery_mail_consent_full_close:
                consentFullHolder.setVisibility(View.GONE);
                consentShortHolder.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Set to false when a locked note is opened from a shortcut, so the start ad is skipped
        // while the lock dialog is shown.
        boolean startAd = true;
        analytics = FirebaseAnalytics.getInstance(this);
        List<String> ads =  new ArrayList<>();
        ads.add("378A67D84276E63579748F88E44359B6");
        ads.add("06447773B41C892AE4087092AFA0A0BA");
        ads.add("ED8823AF730EFA5EFB4531EC41B8FFF1");
        ads.add("DD6F02255172F08C525B7C3F993A8566");
        ads.add("72BA49ABB62FADA31B15DE3499FC2FEF");
        ads.add("BFAA597B944C2EA88D0FD5F23D570422");
        ads.add("9B06B8C9CC664A71E6EC214BA6335FE9");
        ads.add("3B37213E43A5D49C748C61CAD1DFDD9B");
        ads.add("684183394235612814EF7365B033F65F");
        ads.add("608EBFB2808792D6B2289A3A0CED39CC");
        // A fixed list of device identifiers is registered with AdsManager as test devices before
        // init.
        AdsManager.getInstance().setTestDevices(ads);
        AdsManager.getInstance().init(this, this, this);
        AdsManager.getInstance().setEnabled(true);
        // The consent flag decides, at the end of onCreate, whether the ad flow starts or the
        // consent panel is scheduled.
        consentAccepted = getSharedPreferences(getPackageName(), MODE_PRIVATE).getBoolean("KEY_RECOVERY_CONSENT_ACCEPTED", false);
        productIds.add(getString(R.string.in_app_purchase_remove_ads));
        screenHelper = AppSettings.getInstance();
        screenHelper.init(getWindowManager().getDefaultDisplay());
        typefaceHelper = ThemeManager.getInstance();
        typefaceHelper.init(this);
        ActivityTracker.register(this);
        createNotificationChannel();
        boolean startedFromAlarm = getIntent().getBooleanExtra("INTENT_FROM_ALARM", false);
        boolean fromShortcut = getIntent().getBooleanExtra("INTENT_FROM_SHORTCUT", false);
        Log.d("AlarmLog","fromAlarm = "+startedFromAlarm+", fromShortcut = "+fromShortcut);
        // A shortcut with note index -1 opens a new note of the given type (default 0). Otherwise
        // the note is opened only if the cache holds that index; a locked note goes through the
        // dialog first. An index out of range opens nothing.
        if(fromShortcut){
            Intent newIntent = new Intent(this,NoteActivity.class);
            int noteIndex = getIntent().getIntExtra("INTENT_NOTE_INDEX", -1);
            newIntent.putExtra("INTENT_NOTE_INDEX",noteIndex);
            if(noteIndex == -1){
                int type = getIntent().getIntExtra("NEW_NOTE_TYPE_INTENT_EXTRAS",0);
                Log.v("WIDGET_TEST","note type = "+type);
                newIntent.putExtra("NEW_NOTE_TYPE_INTENT_EXTRAS",type);
                startActivity(newIntent);
            } else {
                if(NoteCache.notes != null && noteIndex < NoteCache.notes.size()){
                    if(NoteCache.notes.get(noteIndex).isLocked()){
                        startAd = false;
                        new RateDialog(this,(activateIntent, indexInList)-> openIntentOrFinish(newIntent,activateIntent,indexInList)).show();
                    } else {
                        startActivity(newIntent);
                    }
                }
            }
        } else if(startedFromAlarm){
            // An alarm launch stops the foreground alarm service and opens the note whose id is
            // derived from the alarm's date extra.
            AlarmService.isOnline = false;
            Intent alarmServiceIntent = new Intent(this, AlarmService.class);
            alarmServiceIntent.setAction("ACTION_FOREGROUND_STOP");
            startService(alarmServiceIntent);
            Intent newIntent = new Intent(this, NoteActivity.class);
            Log.v("INTENT_DATE_TEST","date = "+getIntent().getLongExtra("DATE_INTENT",0));
            newIntent.putExtra("INTENT_NOTE_INDEX", NoteStorage.indexOfId(NoteStorage.dateToId(getIntent().getLongExtra("DATE_INTENT", 0))));
            startActivity(newIntent);
        }
        initViews();
        updateRemoveAdsVisibility();
        // With consent stored, the ad flow runs only if an ad is already loaded and no lock dialog
        // is pending; otherwise the overlay simply fades. Without consent, the panel appears three
        // seconds later.
        if (consentAccepted) {
            if(!AdsManager.getInstance().isLoaded() || !startAd){
                hideLoadingView();
            } else {
                startAdLoad();
            }
        } else {
            new Handler().postDelayed(this::showConsentDialog, 3000);
        }
    }

    @Override
    public void onDestroy() {
        // Billing is released before the superclass teardown.
        BillingHelper.instance.release();
        super.onDestroy();
        if (nativeAd != null) {
            nativeAd.a();
        }
        // A dialog still showing is dismissed so it does not outlive the activity.
        if(dialog != null){
            if(dialog.isShowing()){
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The start-ad countdown is frozen while the activity is in the background, so the ad is
        // not shown or dropped off-screen.
        resumed = false;
        if(adTimer != null){
            adTimer.pause();
            timerPausedOnPause = true;
        }
    }

    @Override
    protected void onResume()   {
        super.onResume();
        updateRemoveAdsVisibility();
        applyTypeface();
        resumed = true;
        // Resumes only a timer that onPause actually paused.
        if(adTimer != null && timerPausedOnPause){
            adTimer.resume();
        }
    }

    /**
     * Switches the consent panel from the short text to the full text.
     */
    class ConsentToggleSpan extends ClickableSpan {
        public void onClick(View view) {
            consentShortHolder.setVisibility(View.GONE);
            consentFullHolder.setVisibility(View.VISIBLE);
        }

        @Override
        public void updateDrawState(TextPaint ds) {// override updateDrawState
            // Link spans are drawn teal and underlined.
            ds.setColor(Color.parseColor("#009688"));
            ds.setUnderlineText(true); // set to false to remove underline
        }
    }

    /**
     * Opens the in-app privacy policy screen.
     */
    class PrivacyPolicySpan extends ClickableSpan {
        public void onClick(View view) {
            startActivity(new Intent(MainActivity.this, PrivacyPolicyActivity.class));
        }

        @Override
        public void updateDrawState(TextPaint ds) {// override updateDrawState
            ds.setColor(Color.parseColor("#009688"));
            ds.setUnderlineText(true); // set to false to remove underline
        }
    }

    /**
     * Opens an external web page in a browser through an ACTION_VIEW intent.
     */
    class MailgunPolicySpan extends ClickableSpan {
        public void onClick(View view) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.mailgun.com/privacy-policy/"));
            startActivity(browserIntent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {// override updateDrawState
            ds.setColor(Color.parseColor("#009688"));
            ds.setUnderlineText(true); // set to false to remove underline
        }
    }

    @Override
    public void updateTexts(Context context) {
        if (context == null) {
            return;
        }
        if(startButton != null){
            startButton.setText(context.getString(R.string.start_text));
            startButton.invalidate();
        }
        if(tutorialButton != null){
            tutorialButton.setText(context.getString(R.string.tutorial_text));
            tutorialButton.invalidate();
        }
        if(removeAdsText != null){
            removeAdsText.setText(context.getString(R.string.remove_ads));
            removeAdsText.invalidate();
        }
        if(privacyPolicyText != null){
            privacyPolicyText.setPaintFlags(privacyPolicyText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            privacyPolicyText.setText(context.getString(R.string.privacy_policy_text));
            privacyPolicyText.invalidate();
        }
        if(logoImage != null){
            logoImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.logo));
        }
    }
}
