/*
 * Shows a non-cancelable yes/no prompt titled with the watch_ad_unlock_this string and reports the
 * choice to the VideoRewardInterface passed to the constructor. onCreate inflates the layout,
 * clears the window background, and fetches the GlobalThemeVariables and LayoutParamsGlobal
 * singletons. Only after that does it call initializeViews and then setThemeOptions, both of which
 * dereference those singletons with !!. Each button press passes true or false to the listener and
 * dismisses the dialog.
 */
package com.alvilio.note.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import com.alvilio.note.R
import com.alvilio.note.databinding.DialogLayoutYesNoBinding
import com.alvilio.note.helpers.LayoutParamsGlobal
import note.alvilio.com.shared.GlobalThemeVariables

class DialogVideoReward(context: Context, val listener: VideoRewardInterface) :
    Dialog(context), View.OnClickListener {

    private var _binding: DialogLayoutYesNoBinding? = null
    private val binding get() = _binding
    private var mGlobalThemeVariables: GlobalThemeVariables? = null
    private var dialogBackground: LinearLayout? = null
    private var mLayoutParamsGlobal: LayoutParamsGlobal? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Android requires window features to be requested before setContentView, or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(false)
        _binding = DialogLayoutYesNoBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        try {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } catch (iex: NullPointerException) {
            iex.printStackTrace()
        }

        // Instantiate Globals
        mGlobalThemeVariables = GlobalThemeVariables.getInstance()
        // Both singletons must be set before the next two calls, which use !! on them.
        mLayoutParamsGlobal = LayoutParamsGlobal.getInstance()
        initializeViews()
        setThemeOptions()
    }

    private fun initializeViews() {

        // Looked up once here and kept in a field so that setThemeOptions can give it the themed
        // background.
        dialogBackground = this.findViewById(R.id.dialog_background)
        // Both buttons share one params object, so they get the same width from LayoutParamsGlobal
        // and wrap their content height.
        val mButtonWidth: Int = mLayoutParamsGlobal!!.getDialogYesNoButtonWidth()
        val params = LinearLayout.LayoutParams(mButtonWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
        binding?.dialogNegative?.layoutParams = params
        binding?.dialogPositive?.layoutParams = params
        binding?.dialogNegative?.setOnClickListener(this)
        binding?.dialogPositive?.setOnClickListener(this)
        binding?.dialogTitle?.setText(context.getString(R.string.watch_ad_unlock_this))
        binding?.dialogNegative?.setText(context.getString(R.string.text_no))
        binding?.dialogPositive?.setText(context.getString(R.string.text_yes))
    }

    private fun setThemeOptions() {
        val mTypeface: Typeface? = mGlobalThemeVariables!!.globalInterfaceTypeface
        val mColor: Int = mGlobalThemeVariables!!.getGlobalThemeColor()
        val mIndex: Int = mGlobalThemeVariables!!.getGlobalThemeIndex()
        // Builds the drawable name from the theme index, for example index 3 gives "pop_up_3". If
        // no such drawable exists, getIdentifier returns 0, and setBackgroundResource(0) leaves
        // the view with no background.
        dialogBackground?.setBackgroundResource(
            getContext().resources.getIdentifier("pop_up_$mIndex", "drawable", getContext()
                .packageName)
        )
        binding?.dialogTitle?.setTypeface(mTypeface)
        binding?.dialogNegative?.setTypeface(mTypeface)
        // Both buttons use the same "btn_normal_<index>" drawable and the theme color, so they
        // look the same.
        binding?.dialogNegative?.setBackgroundResource(
            getContext().resources.getIdentifier("btn_normal_$mIndex", "drawable", getContext()
                .packageName)
        )
        binding?.dialogNegative?.setTextColor(mColor)
        binding?.dialogPositive?.setTypeface(mTypeface)
        binding?.dialogPositive?.setBackgroundResource(
            getContext().resources.getIdentifier("btn_normal_$mIndex", "drawable", getContext()
                .packageName)
        )
        binding?.dialogPositive?.setTextColor(mColor)
    }

    /**
     * Chooses the branch by view id. The listener is called before dismiss, and clicks from any
     * other id are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.dialog_negative -> {
                listener.onVideoRewardDialogButtonClicked(false)
                dismiss()
            }
            R.id.dialog_positive -> {
                listener.onVideoRewardDialogButtonClicked(true)
                dismiss()
            }
            else -> {}
        }
    }

    interface VideoRewardInterface {
        fun onVideoRewardDialogButtonClicked(yesClicked: Boolean)
    }

    /**
     * Dismisses directly, so Back still closes the dialog even though setCancelable(false) is set.
     * The listener is not called on this path.
     */
    override fun onBackPressed() {
        dismiss()
        super.onBackPressed()
    }
}
