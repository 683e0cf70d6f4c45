/*
 * The app's home menu, which lays out its buttons from the screen size, applies the global theme
 * and routes taps to the notes, tutorial, settings and premium screens. onCreate must fill
 * mLayoutParamsGlobal and mGlobalThemeVariables before initViews, because initViews sizes views
 * from the first and setThemeOptions reads the second. The remove-ads entry depends on three
 * things: connectivity, the purchase state and whether the billing client has loaded. It is
 * checked on create and resume and again when the base class calls onBillingClientLoadFinished or
 * removeAdsPurchased. onLanguageChange relabels the visible texts from a supplied context without
 * recreating the screen.
 */
package com.alvilio.note.activities.mainActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.tormevel.my.color.note.notepad.PremiumUserHandler;
import com.tormevel.my.color.note.notepad.UserCategory;
import com.example.noteanalytics.NoteAnalytics;
import com.example.noteanalytics.OptionsActions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.seltaLia.IApp;
import com.seltaLia.InAppHelper;
import com.singular.sdk.Singular;
import com.alvilio.note.R;
import com.alvilio.note.activities.InAppMasterActivity;
import com.alvilio.note.activities.SettingsActivity;
import com.alvilio.note.activities.TutorialActivity;
import com.alvilio.note.ads.WebelinxAdManager;
import com.alvilio.note.dialog.DialogPremium;
import app.dialog.YesNoDialog;
import com.alvilio.note.helpers.BannerHelperManager;
import com.alvilio.note.helpers.HelperManager;
import com.alvilio.note.helpers.LayoutParamsGlobal;

import java.util.ArrayList;
import java.util.List;

import note.alvilio.com.shared.GlobalThemeVariables;

@Deprecated
public class MainActivity extends InAppMasterActivity implements View.OnClickListener {

    private static final String ALARM_LOG = "AlarmLog";
    ImageView ivBackground, logo, settingsBtn;
    TextView startBtn, customizationButtom, tutorialBtn, privacyPolicyBtn, removeAds;
    /**
     * Shared screen-metrics singleton; its params are set from the default display in onCreate,
     * and initViews divides and scales the width and height it reports.
     */
    LayoutParamsGlobal mLayoutParamsGlobal;
    YesNoDialog mDialogYesNo;
    GlobalThemeVariables mGlobalThemeVariables;
    /**
     * Container cleared and hidden once remove-ads is purchased, so whatever it holds stops
     * showing.
     */
    RelativeLayout NativeHolder;
    ConstraintLayout removeAdsHolder, startButtonHolder, customizationButtonHolder, tutorialButtonHolder;
    private MainActivityViewModel viewModel;

    FirebaseAnalytics mFirebaseAnalytics;

    List<String> skuList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        u12b.uecued.l.w(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        viewModel = new ViewModelProvider(this).get(MainActivityViewModel.class);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        //LayoutParams
        skuList.add(getString(R.string.in_app_purchase_remove_ads));
        mLayoutParamsGlobal = LayoutParamsGlobal.getInstance();
        // Must run before initViews, which reads getScreenWidth, getScreenHeight and
        // getHeaderHeight from this singleton.
        mLayoutParamsGlobal.setParams(getWindowManager().getDefaultDisplay());

        //Theme
        mGlobalThemeVariables = GlobalThemeVariables.getInstance();
        // Themes are initialized here so that the setThemeOptions call at the end of initViews has
        // a typeface, colors and an index to read.
        mGlobalThemeVariables.initializeThemes(this);

        initViews();

        // Gives a first verdict on the remove-ads entry; if billing has not loaded yet,
        // onBillingClientLoadFinished settles it later.
        checkIfInAppsAreAvailable();

        // The banner holder is sized here, so the layout reserves its height from the start.
        BannerHelperManager.setBannerHeight(findViewById(R.id.rlBannerHolder), this);

        // The FCM token is fetched asynchronously; on failure the error is only logged and
        // Singular receives no token.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        Log.e("FCM_TAG", "Fetching FCM registration token failed", task.getException());
                        return;
                    }

                    // Get new FCM registration token
                    String token = task.getResult();
                    Singular.setFCMDeviceToken(token);
                });

        Button button = findViewById(R.id.user_type_btn);
        // The user-type button in the layout is hidden, so it never shows on this screen.
        button.setVisibility(View.GONE);
    }

    private static void cycleUserType(Button button, View view) {
        switch (PremiumUserHandler.INSTANCE.getUserType()) {
            case USER_NOT_DEFINED:
                PremiumUserHandler.INSTANCE.setUserType(UserCategory.USER_OLD);
                break;
            case USER_OLD:
                PremiumUserHandler.INSTANCE.setUserType(UserCategory.USER_NEW);
                break;
            case USER_NEW:
                PremiumUserHandler.INSTANCE.setUserType(UserCategory.USER_RESTORED);
                break;
            case USER_RESTORED:
                PremiumUserHandler.INSTANCE.setUserType(UserCategory.USER_NOT_DEFINED);
                break;
        }

        Log.v("USER_TYPE", "user: " + PremiumUserHandler.INSTANCE.getUserType());

        button.setText(PremiumUserHandler.INSTANCE.getUserType().toString());
    }

    /**
     * A decision table for the remove-ads entry. It is hidden when offline or already purchased.
     * When online and unpurchased it is shown only if billing has finished loading. Otherwise
     * visibility is left as it is.
     */
    private void checkIfInAppsAreAvailable() {
        if (isInternetOff() || isRemoveAdsPurchased()) {
            Log.v("CHECK_REMOVE_ADS", "call 1");
            setVisibilityForRemoveAds(false);
        } else if (isBillingClientLoadFinished()) {
            Log.v("CHECK_REMOVE_ADS", "call 2");
            setVisibilityForRemoveAds(!isRemoveAdsPurchased());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checked on every resume, because a purchase or a change in connectivity may have
        // happened while another screen was in front.
        checkIfInAppsAreAvailable();
        // Reapplied on resume so theme changes made in SettingsActivity show up when returning
        // here.
        setThemeOptions();
    }


    /**
     * Each view is null-checked, because this runs from onResume, updateScreenForWinterTheme and
     * initViews and must tolerate views that are not bound yet.
     */
    private void setThemeOptions() {
        if (startBtn != null) {
            startBtn.setTypeface(mGlobalThemeVariables.getGlobalInterfaceTypeface());
            startBtn.setTextColor(mGlobalThemeVariables.getGlobalThemeColor());
        }
        if (customizationButtom != null) {
            customizationButtom.setTypeface(mGlobalThemeVariables.getGlobalInterfaceTypeface());
            customizationButtom.setTextColor(mGlobalThemeVariables.getGlobalThemeColor());
        }
        if (tutorialBtn != null) {
            tutorialBtn.setTypeface(mGlobalThemeVariables.getGlobalInterfaceTypeface());
            tutorialBtn.setTextColor(mGlobalThemeVariables.getGlobalThemeColor());
        }
        if (privacyPolicyBtn != null) {
            privacyPolicyBtn.setTypeface(mGlobalThemeVariables.getGlobalInterfaceTypeface());
            privacyPolicyBtn.setTextColor(mGlobalThemeVariables.getGlobalThemeColor());
        }
        if (removeAds != null) {
            removeAds.setTypeface(mGlobalThemeVariables.getGlobalInterfaceTypeface());
            removeAds.setTextColor(mGlobalThemeVariables.getGlobalThemeColor());
        }
        if (ivBackground != null) {
            // The background drawable is looked up by name from the theme index, for example index
            // 3 resolves the drawable named "bg3", so each theme needs a matching drawable
            // resource.
            ivBackground.setImageResource(getResources().getIdentifier("bg" + mGlobalThemeVariables.getGlobalThemeIndex(), "drawable", getPackageName()));

        }
        if (logo != null) {
            // SRC_IN keeps the logo's alpha shape and replaces its colors with the theme's logo
            // color; the settings icon gets the same tint below.
            logo.setColorFilter(new PorterDuffColorFilter(mGlobalThemeVariables.getLogoThemeColor(this), android.graphics.PorterDuff.Mode.SRC_IN));
        }
        if (settingsBtn != null) {
            settingsBtn.setColorFilter(new PorterDuffColorFilter(mGlobalThemeVariables.getLogoThemeColor(this), android.graphics.PorterDuff.Mode.SRC_IN));
        }

    }

    private void initViews() {

        removeAdsHolder = findViewById(R.id.cl_holder_remove_ads);
        startButtonHolder = findViewById(R.id.cl_start_button_holder);
        customizationButtonHolder = findViewById(R.id.cl_customization_button_holder);
        tutorialButtonHolder = findViewById(R.id.cl_tutorial_button_holder);
        removeAds = findViewById(R.id.textView_remove_ads);
        settingsBtn = findViewById(R.id.header_settings_img);
        NativeHolder = findViewById(R.id.native_holder);

        //Create Basic Params
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                mLayoutParamsGlobal.getScreenWidth(), (int) Math.floor((mLayoutParamsGlobal.getScreenWidth() / 1.44f)));
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        logo = findViewById(R.id.logo);
        logo.setLayoutParams(params);

        // The settings icon is a square whose side equals the header height.
        RelativeLayout.LayoutParams settingsParams = new RelativeLayout.LayoutParams(mLayoutParamsGlobal.getHeaderHeight(), mLayoutParamsGlobal.getHeaderHeight());
        settingsBtn.setLayoutParams(settingsParams);
        settingsBtn.setOnClickListener(v -> {

            // The tap is logged to analytics before SettingsActivity opens with a fade transition.
            NoteAnalytics.INSTANCE.logOptionsClickEvent(OptionsActions.OPTION_SETTINGS_MAIN.getActionName());
            startActivity(new Intent(MainActivity.this, SettingsActivity.class));
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        });

        // One params object is shared by all four button holders: 60% of screen width by 9% of
        // height, for example 1080x1920 gives 648 x floor(172.8) = 172 px.
        LinearLayout.LayoutParams paramsSetAlarm = new LinearLayout.LayoutParams((int) Math.floor(mLayoutParamsGlobal.getScreenWidth() * 0.6f), (int) Math.floor(mLayoutParamsGlobal.getScreenHeight() * 0.09f));
        startBtn = findViewById(R.id.start_button);
        startButtonHolder.setLayoutParams(paramsSetAlarm);
        // Clicks are registered on the holder layouts, not the inner TextViews, and onClick
        // dispatches on the holder ids.
        startButtonHolder.setOnClickListener(this);

        customizationButtom = findViewById(R.id.customization_button);
        customizationButtonHolder.setLayoutParams(paramsSetAlarm);
        customizationButtonHolder.setOnClickListener(this);

        tutorialBtn = findViewById(R.id.tutorial_button);
        tutorialButtonHolder.setLayoutParams(paramsSetAlarm);
        tutorialButtonHolder.setOnClickListener(this);

        removeAdsHolder.setLayoutParams(paramsSetAlarm);
        removeAdsHolder.setOnClickListener(this);

        privacyPolicyBtn = this.findViewById(R.id.privacy_policy_text);
        privacyPolicyBtn.setOnClickListener(this);
        // The flag is ORed into the existing paint flags, so the text becomes underlined while
        // other flags stay as they are.
        privacyPolicyBtn.setPaintFlags(privacyPolicyBtn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        ivBackground = this.findViewById(R.id.image_view_background);

        setThemeOptions();
    }

    @Override
    public void onClick(View v) {
        // If HelperManager flags this click, the tap is dropped before any navigation.
        if (HelperManager.Companion.isCrazyTesterClickDetected()) return;
        Intent intent;
        switch (v.getId()) {
            case R.id.cl_start_button_holder:
                startActivity(new Intent(MainActivity.this, MainActivity2.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case R.id.cl_tutorial_button_holder:
                startActivity(new Intent(MainActivity.this, TutorialActivity.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case R.id.cl_holder_remove_ads:
                openRemoveAdsDialog();
                break;
            case R.id.cl_customization_button_holder:
                intent = new Intent(MainActivity.this, SettingsActivity.class);
                // The same SettingsActivity as the header icon, but this extra asks for its
                // shortened variant.
                intent.putExtra("isShortenedSettings", true);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case R.id.privacy_policy_text:
                // The app-open ad is suppressed for the next resume, since opening the policy link
                // leaves the app and coming back would otherwise count as a resume.
                WebelinxAdManager.INSTANCE.disableAppOpenOnNextAppResume();
                HelperManager.Companion.openPrivacyPolicyLink(MainActivity.this);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes this activity directly on back.
        finish();
    }

    @Override
    public void onDestroy() {
        // The in-app helper and ad manager are released before super.onDestroy; a dialog still
        // showing is dismissed afterwards and its reference dropped.
        InAppHelper.INSTANCE.destroy();
        WebelinxAdManager.INSTANCE.onDestroy(MainActivity.this);
        super.onDestroy();
        if (mDialogYesNo != null) {
            if (mDialogYesNo.isShowing())
                mDialogYesNo.dismiss();
            mDialogYesNo = null;
        }
    }

    /**
     * GONE rather than INVISIBLE collapses the holder, so the remaining buttons close the gap.
     */
    private void setVisibilityForRemoveAds(Boolean visible) {
        if (removeAdsHolder != null) {
            if (visible)
                removeAdsHolder.setVisibility(View.VISIBLE);
            else
                removeAdsHolder.setVisibility(View.GONE);
        }
    }

    private void openRemoveAdsDialog() {
        DialogPremium dialog = new DialogPremium();
        Bundle data = new Bundle();
        // Opened from the menu, the premium dialog is told not to offer a skip option.
        data.putBoolean(DialogPremium.BundleParameters.SHOULD_SHOW_SKIP.name(), false);
        dialog.setArguments(data);

        dialog.show(getSupportFragmentManager(), "DialogRemoveAds");
    }


    @Override
    public void onAdDismissed(String adID, WebelinxAdManager.AdType adType) {

    }

    /**
     * Public hook that refreshes fonts, colors, background and icon tints through setThemeOptions.
     */
    public void updateScreenForWinterTheme() {
        setThemeOptions();

    }

    @Override
    public void onRemoveAdsOwned() {
        super.onRemoveAdsOwned();
    }

    @Override
    public void removeAdsPurchased() {
        super.removeAdsPurchased();
        Log.d("InAppTest", "MainActivity: removeAdsPurchased");

        try {
            // The purchase callback may arrive off the main thread, so view changes are posted to
            // the UI thread; the entry is hidden and the native holder is emptied and hidden.
            runOnUiThread(() -> {
                Log.v("CHECK_REMOVE_ADS", "call 3");
                setVisibilityForRemoveAds(false);
                if (NativeHolder != null) {
                    NativeHolder.removeAllViews();
                    NativeHolder.setVisibility(View.GONE);
                }
            });

        } catch (Exception e) {
            // A failure while posting is recorded to Crashlytics and logged instead of crashing
            // the screen.
            FirebaseCrashlytics.getInstance().log("onPurchaseInApp runOnUiThread");
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e("MainActivity", e.getMessage(), e);
        }
    }

    @Override
    public void onQuerySkuDetails(ArrayList<IApp> skuDetails, int responseCode) {

    }

    @Override
    public void onQueryProductDetails(ArrayList<IApp> skuDetails, int responseCode) {
        super.onQueryProductDetails(skuDetails, responseCode);
    }

    @Override
    public void onBillingClientLoadFinished(boolean hasExistingSubscription, int responseCode) {
        super.onBillingClientLoadFinished(hasExistingSubscription, responseCode);
        try {
            // After billing loads, the entry is updated only when online and only when the
            // remove-ads product exists; it is shown unless already purchased.
            runOnUiThread(() -> {
                if (!isInternetOff()) {
                    if (isInAppExist(getString(R.string.in_app_purchase_remove_ads))) {
                        Log.v("CHECK_REMOVE_ADS", "call 4");
                        setVisibilityForRemoveAds(!isRemoveAdsPurchased());
                    }
                }
            });
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("onBillingClientLoadFinished runOnUiThread");
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e("MainActivity", e.getMessage(), e);
        }
    }

    @Override
    public void onLanguageChange(Context context) {
        // The strings come from the passed context, presumably one carrying the new locale, rather
        // than from this activity's resources; a null context leaves every label unchanged.
        if (context == null) return;
        if (startBtn != null) {
            startBtn.setText(context.getString(R.string.notes_text));
            startBtn.invalidate();
        }
        if (customizationButtom != null) {
            customizationButtom.setText(context.getString(R.string.customization));
            customizationButtom.invalidate();
        }
        if (tutorialBtn != null) {
            tutorialBtn.setText(context.getString(R.string.tutorial_text));
            tutorialBtn.invalidate();
        }

        if (removeAds != null) {
            removeAds.setText(context.getString(R.string.premium));
            removeAds.invalidate();
        }

        if (privacyPolicyBtn != null) {
            // The underline flag is ORed in again alongside the new policy text.
            privacyPolicyBtn.setPaintFlags(privacyPolicyBtn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            privacyPolicyBtn.setText(context.getString(R.string.privacy_policy_text));
            privacyPolicyBtn.invalidate();
        }
        if (logo != null) {
            // The logo drawable is reloaded from the passed context and then tinted again with the
            // theme's logo color.
            logo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.logo));
            logo.setColorFilter(new PorterDuffColorFilter(mGlobalThemeVariables.getLogoThemeColor(this), android.graphics.PorterDuff.Mode.SRC_IN));
        }
        if (settingsBtn != null) {
            settingsBtn.setColorFilter(new PorterDuffColorFilter(mGlobalThemeVariables.getLogoThemeColor(this), android.graphics.PorterDuff.Mode.SRC_IN));
        }
    }


}
