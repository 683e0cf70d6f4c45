/*
 * Binds a mixed list of settings rows, styling each SettingsItem with the theme color, typeface
 * and a ripple background, and passing taps to a listener as item ids. Sizes for title padding and
 * bottom spacing come from the screen dimensions once, at construction. The theme values are
 * cached in fields; refreshTheme reloads them from preferences and rebinds all rows only when
 * something changed. Items that are not SettingsItem are neither styled nor clickable.
 */
package adapters

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.notes.storage.AppSettings
import com.tormevel.my.color.note.notepad.R
import com.alvilio.note.helpers.HelperManager
import com.alvilio.note.models.SettingsItem
import ui.makeGone

class SettingsAdapter constructor(
    private val activity: Activity,
    private val mData: List<Any>,
    private val listener: OnSettingClickListener?
) :
    RecyclerView.Adapter<SettingsAdapter.SettingsViewHolder>() {

    private var preferences: AppSettings = AppSettings.getInstance()
    /**
     * Cached theme color, used for title text, icon tint and ripple color; refreshTheme updates
     * it.
     */
    private var textColor: Int
    /**
     * Index used to pick the btn_normal_<n> drawable behind each row's ripple.
     */
    private var themeVariant = 0
    private var titleFontFamily: Typeface
    private var titlePaddingStart: Int
    private val isInitialized = true
    private var spaceBottomHeight = 0


    interface OnSettingClickListener {
        fun onSettingSelected(settingsId: Int)
    }

    init {
        // Example: a 1080 px wide screen gives 21 px start padding (21.6 truncated), and a 2400 px
        // tall screen gives 60 px of bottom space.
        titlePaddingStart = (HelperManager.getScreenWidth(activity) * 0.02f).toInt()
        spaceBottomHeight = (HelperManager.getScreenHeight(activity) * 0.025f).toInt()

        preferences = AppSettings.getInstance()
        textColor = preferences.themeColor
        themeVariant = preferences.selectedTheme
        // Falls back to the default typeface if reading the UI typeface throws.
        titleFontFamily = try {
            preferences.uiTypeface
        } catch (e: Exception) {
            Typeface.DEFAULT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsViewHolder {
        val view = LayoutInflater.from(activity).inflate(
            R.layout.layout_settings_item,
            parent,
            false
        )
        return SettingsViewHolder(view)
    }

    override fun onBindViewHolder(holder: SettingsViewHolder, position: Int) {
        bindItem(holder, position)
    }

    private fun bindItem(viewHolder: SettingsViewHolder, position: Int) {
        // Rows may hold any object; only SettingsItem rows are bound and get a click listener, all
        // others are only logged.
        when (val any = mData[position]) {
            is SettingsItem -> {
                val itemView: ConstraintLayout = viewHolder.contentLayout
                val imgIcon = viewHolder.iconView
                val tvTitle = viewHolder.titleView
                val proItem = viewHolder.premiumView
                val newBadge: ImageView = viewHolder.newBadgeView

                imgIcon.setImageDrawable(ContextCompat.getDrawable(activity, any.iconRes))
                tvTitle.text = any.title
                tvTitle.setPadding(titlePaddingStart, 0, 0, 0)
                tvTitle.typeface = titleFontFamily
                tvTitle.setTextColor(textColor)
                // Both branches set padding because holders are recycled; without the else branch
                // a row could keep the bottom space of an earlier item.
                if (any.hasBottomSpace) {
                    viewHolder.rootLayout.setPadding(0, 0, 0, spaceBottomHeight)
                } else {
                    viewHolder.rootLayout.setPadding(0, 0, 0, 0)
                }

                // Id 0 gets the icon_new_bg_ads background with a white icon; every other id gets
                // the theme tint and a cleared background, so a recycled holder drops the id 0
                // look.
                when (any.id) {
                    0 -> {
                        val identifier = activity.resources.getIdentifier(
                            "icon_new_bg_ads",
                            "drawable",
                            activity.packageName
                        )
                        imgIcon.setBackgroundResource(identifier)
                        imgIcon.setColorFilter(Color.WHITE)
                    }
                    else -> {
                        imgIcon.setColorFilter(textColor)
                        imgIcon.background = null
                    }
                }

                /*
                 * set ripple on every setting item
                 */
                applyRipple(itemView, themeVariant)
                // Every branch hides the premium icon; ids other than 12 also hide the new badge,
                // while id 12 leaves the badge as the layout or an earlier binding left it.
                when (any.id) {
                    12 -> {
                        proItem.visibility = View.GONE
                    }
                    10 -> {
                        newBadge.makeGone()
                        proItem.visibility = View.GONE
                    }
                    else -> {
                        newBadge.makeGone()
                        proItem.visibility = View.GONE
                    }
                }
                // The listener captures the position passed to this bind.
                itemView.setOnClickListener {
                    onItemClick(this@SettingsAdapter, position, it)
                }
            }
            else -> {
                Log.d(TAG, "NATIVE")
            }
        }

    }

    override fun getItemCount(): Int {
        return mData.size;
    }


    private fun onItemClick(settingsAdapter: SettingsAdapter, position: Int, view: View) {
        // clicks are ignored while the helper reports a lock
        if (!HelperManager.isCrazyTesterClickDetected()) {
            settingsAdapter.dispatchClick(position)
        }
    }

    private fun dispatchClick(position: Int) {
        // The cast holds for taps because bindItem attaches a click listener to SettingsItem rows
        // only.
        val item = mData[position] as SettingsItem
        // Reports the item's id rather than its position; with a null listener the tap does
        // nothing.
        listener?.onSettingSelected(item.id)
    }


    /**
     * Looks up btn_normal_<themeIndex>, for example btn_normal_3, and wraps it in a ripple tinted
     * with the current textColor; the !! throws if the drawable cannot be loaded.
     */
    fun applyRipple(clItemHolder: View, themeIndex: Int) {
        val btnNormal: Drawable = ContextCompat.getDrawable(
            activity,
            activity.resources.getIdentifier(
                "btn_normal_$themeIndex", "drawable",
                activity.packageName
            )
        )!!
        clItemHolder.background =
            RippleDrawable(
                ColorStateList.valueOf(textColor),
                btnNormal, null
            )
    }

    /**
     * Finds each child view once per inflation; every id must exist in layout_settings_item, or
     * the !! throws while the holder is created.
     */
    class SettingsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val rootLayout: ConstraintLayout = view.findViewById(R.id.constraint_parent_layout_settings_item)!!
        val contentLayout: ConstraintLayout = view.findViewById(R.id.constraint_layout_holder_settings_item)!!
        val iconView: ImageView = view.findViewById(R.id.image_view_icon_settings_item)!!
        val titleView: TextView = view.findViewById(R.id.text_view_name_settings_item)!!
        val premiumView: ImageView = view.findViewById(R.id.settings_item_premium)!!
        val newBadgeView: ImageView = view.findViewById(R.id.something_new)!!


    }

    companion object {
        private const val TAG = "SettingsAdapter"
    }

    /**
     * Reads the theme color, theme index and typeface from preferences and rebinds all rows only
     * when at least one differs from the cached values, which also reapplies the ripple
     * backgrounds.
     */
    fun refreshTheme() {
        // The comparison is taken before the fields are overwritten, because afterwards they would
        // always match.
        val isEqual = textColor == preferences.themeColor &&
                themeVariant == (preferences.selectedTheme) &&
                titleFontFamily == preferences.selectedTypeface
        textColor = preferences.themeColor
        themeVariant = preferences.selectedTheme
        titleFontFamily = preferences.uiTypeface
        if (!isEqual) {
            notifyDataSetChanged()
        }
    }
}
