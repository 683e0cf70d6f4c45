/*
 * A tappable settings row: a RelativeLayout that inflates an icon and an auto-fitting text, then
 * reads from XML attributes its label, its icon, a bottom-margin flag and an optional sibling to
 * sit below. It sizes itself from the shared LayoutParamsGlobal values. The constructor only
 * builds the layout params and finds the children; onAttachedToWindow applies them, so the label
 * and icon show only once the view is attached. A setActivityToOpen overload picks what a tap
 * does, and onClick checks the choices in a fixed order: open an activity, else open a URL, else
 * compose a feedback email unless doNothing is set.
 */
package com.alvilio.note.custom.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.alvilio.note.R;
import com.alvilio.note.helpers.LayoutParamsGlobal;

import me.grantland.widget.AutofitTextView;

public class ViewSettingsItem extends RelativeLayout implements View.OnClickListener{

    private String viewText;
    private Drawable viewImage;
    private AutofitTextView itemText;
    private ImageView itemImage;
    /**
     * Set only by setActivityToOpen(boolean); the other overloads keep its earlier value, so once
     * it is true a row with no activity and no URL ignores taps.
     */
    private boolean doNothing;
    /**
     * Set together with currentActivity by the two-argument overload; onClick opens an activity
     * only when both are non-null.
     */
    private Class activityToOpen;
    private Activity currentActivity;
    /**
     * Null until an overload runs; onClick treats null and empty alike, as no URL.
     */
    private String urlString;

    /**
     * Built in the constructor but applied only in onAttachedToWindow.
     */
    RelativeLayout.LayoutParams viewParams;
    RelativeLayout.LayoutParams imageParams;
    RelativeLayout.LayoutParams textParams;
    RelativeLayout.LayoutParams imageNotifyParams;

    private Context context;

    public ViewSettingsItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating into this view makes the icon and text ids children of this RelativeLayout,
        // which the RIGHT_OF rule below relies on.
        LayoutInflater.from(context).inflate(R.layout.view_settings_item, this);
        this.context = context;
        LayoutParamsGlobal lpg = LayoutParamsGlobal.getInstance();

        setOnClickListener(this);
        // Attributes
        boolean margin = false;
        int afterViewId = 0;

        // Attributes are read by index from the ViewSettingsItem styleable; the finally block
        // recycles the TypedArray even if a read throws.
        TypedArray arr = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.ViewSettingsItem, 0, 0
        );

        try{
            viewText=arr.getString(6);
            // A missing icon attribute falls back to the btn_settings_general drawable.
            viewImage=ContextCompat.getDrawable(context,arr.getResourceId(2, R.drawable.btn_settings_general));
            margin=arr.getBoolean(1,false);
            // 0 means no sibling was given, and then no BELOW rule is added.
            afterViewId=arr.getResourceId(0,0);

        }finally {
            arr.recycle();
        }

        Log.v("SETT_TEST","text: "+viewText);
        Log.v("SETT_TEST","image id : "+viewImage);
        Log.v("SETT_TEST","margin : "+margin);

        viewParams=new RelativeLayout.LayoutParams(lpg.getScreenWidth(),lpg.getSettingsItemHeight());
        if(afterViewId!=0){
            viewParams.addRule(RelativeLayout.BELOW, afterViewId);
        }

        if(margin){
            // The bottom gap is a quarter of the row height, floored: a height of 150 gives 37.
            viewParams.setMargins(0,0,0,(int)Math.floor(viewParams.height/4f));
        }

        imageParams=new RelativeLayout.LayoutParams(lpg.getSettingsItemImageSize(),lpg.getSettingsItemImageSize());
        imageParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
        imageParams.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);

        textParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,lpg.getSettingsItemImageSize());
        textParams.addRule(RelativeLayout.RIGHT_OF,R.id.settings_item_icon);
        textParams.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
        // The gap between icon and text is a fifth of the icon width, floored: a 100 px icon gives
        // 20.
        textParams.setMargins((int)Math.floor(imageParams.width*0.2f),0,0,0);

        imageNotifyParams=new RelativeLayout.LayoutParams(lpg.getSettingsItemImageSize(),lpg.getSettingsItemImageSize());
        imageNotifyParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
        imageNotifyParams.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);

        initializeViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Replaces whatever params the parent built from XML, so the XML width, height and margins
        // of this view do not hold.
        setLayoutParams(viewParams);
        setGravity(Gravity.CENTER);
        setLayoutPrams();
    }

    private void initializeViews(){
        Log.v("SETT_TEST","init views");

        itemText=findViewById(R.id.settings_item_text);
        itemImage=findViewById(R.id.settings_item_icon);
    }

    /**
     * Needs initializeViews to have run first, or the child fields are still null.
     */
    private void setLayoutPrams(){
        Log.v("SETT_TEST","set params");

        // Icon image
        itemImage.setLayoutParams(imageParams);
        // Text
        itemText.setLayoutParams(textParams);
        itemText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        itemText.setText(viewText);

        itemImage.setImageDrawable(viewImage);
    }

    public void setThemeOptions(Typeface typeFace, int colorText, int backgroundId){

        itemText.setTextColor(colorText);
        itemText.setTypeface(typeFace);

        // Drawables are found by name, such as btn_normal_ plus backgroundId. getIdentifier
        // returns 0 when no such drawable exists, and setBackgroundResource(0) then clears the
        // background.
        itemImage.setBackgroundResource(getResources().getIdentifier("icon_new_bg_"+backgroundId, "drawable", context.getPackageName()));
        setBackgroundResource(getResources().getIdentifier("btn_normal_"+backgroundId, "drawable", context.getPackageName()));

        invalidate();
        requestLayout();
    }

    public void setThemeOptionsAds(Typeface typeFace, int colorText, int activeColorNumber){

        itemText.setTextColor(colorText);
        itemText.setTypeface(typeFace);

        // Here the icon background is the fixed icon_new_bg_ads drawable; only the row background
        // follows activeColorNumber.
        itemImage.setBackgroundResource(getResources().getIdentifier("icon_new_bg_ads", "drawable", context.getPackageName()));
        setBackgroundResource(getResources().getIdentifier("btn_normal_"+activeColorNumber, "drawable", context.getPackageName()));

        invalidate();
        requestLayout();
    }

    public void setActivityToOpen(Activity currentActivity, Class activityToOpen){
        this.activityToOpen=activityToOpen;
        this.currentActivity=currentActivity;
        // An empty URL keeps onClick from taking the URL branch.
        this.urlString="";
    }

    public void setActivityToOpen(String urlString){
        this.activityToOpen=null;
        this.currentActivity=null;
        // A null or empty urlString falls through to the email or no-op case.
        this.urlString=urlString;
    }

    /**
     * Resets every target, so a tap sends the feedback email unless doNothing was set earlier.
     */
    public void setActivityToOpen(){
        this.activityToOpen=null;
        this.currentActivity=null;
        this.urlString="";
    }

    public void setActivityToOpen(boolean doNothing){
        this.doNothing=doNothing;
        this.activityToOpen=null;
        this.currentActivity=null;
        this.urlString="";
    }

    private void sendReport(){
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:")); // only email apps should handle this
        String versionInfo="";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    context.getPackageName(), 0);
            // Builds the subject suffix as _code_name: version code 42 and name 1.3 give _42_1.3.
            versionInfo="_";
            // getLongVersionCode exists from API 28; older devices read the int versionCode field.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.P){
                versionInfo+=info.getLongVersionCode();
            }else{
                versionInfo+=info.versionCode;
            }
            versionInfo+="_"+info.versionName;
        } catch (Exception e) {
            // Any failure drops the whole suffix, so a half-built string never reaches the
            // subject.
            versionInfo="";
        }
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] {"feedback@notes.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Bug report: "+context.getString(R.string.app_name)+", version: "+versionInfo);
        intent.putExtra(Intent.EXTRA_TEXT, "");
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.send_email)));
    }

    @Override
    public void onClick(View v) {
        // The branch order makes the activity target win over the URL, and the URL win over the
        // email report. The Activity cast requires the view to have been created with an Activity
        // context.
        if(activityToOpen!=null && currentActivity!=null){
            Intent intent=new Intent(currentActivity,activityToOpen);
            context.startActivity(intent);
            ((Activity)context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }else{
            // With the state the constructor leaves (both null, URL null, doNothing false) this
            // test fails, and a tap sends the report.
            if(activityToOpen==null && currentActivity==null &&
                    urlString!=null && !urlString.equals("")){
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(urlString));
                context.startActivity(i);
                ((Activity)context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                // Returning here stops the URL branch from also sending the report.
                return;
            }
            if(!doNothing)
                sendReport();
        }
    }
}
