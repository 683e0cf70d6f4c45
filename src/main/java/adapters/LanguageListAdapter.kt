/*
 * Shows a list of language names as tappable rows and highlights one of them as selected with a
 * background that depends on the current theme. The selected index starts from
 * ColorUtils.getDefaultIndex. A tap goes through handleItemClick to selectLanguage, which stores
 * the new index, rebinds the old and new rows and reports the index to the listener. Font and text
 * color come from AppSettings each time a row is bound.
 */
package adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.notes.storage.AppSettings
import app.notes.storage.ColorUtils
import com.tormevel.my.color.note.notepad.R
import com.alvilio.note.helpers.HelperManager

class LanguageListAdapter(
    private val context: Context,
    private val languageList: List<String>,
    private val listener: OnLanguageSelectedListener?
) : RecyclerView.Adapter<LanguageListAdapter.LanguageViewHolder>() {

    private val preferences = AppSettings.getInstance()

    /**
     * Both backgrounds are looked up by a resource name built from the theme at construction, so
     * for a theme value T the names are btn_normal_T and btn_selected_T. They are resolved only
     * once, so a theme change shows only in a newly created adapter.
     */
    private val normalDrawable: Drawable?
    private val selectedDrawable: Drawable?

    private var selectedPosition: Int

    init {
        normalDrawable = ContextCompat.getDrawable(context, context.resources.getIdentifier("btn_normal_" + preferences.selectedTheme, "drawable", context.packageName))
        selectedDrawable = ContextCompat.getDrawable(context, context.resources.getIdentifier("btn_selected_" + preferences.selectedTheme, "drawable", context.packageName))
        selectedPosition = ColorUtils.getDefaultIndex(context)
    }

    class LanguageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container: ConstraintLayout = itemView.findViewById(R.id.language_list_item_holder)!!
        val textView: TextView = itemView.findViewById(R.id.language_list_item_text)!!
    }

    interface OnLanguageSelectedListener {
        fun onLanguageSelected(position: Int)
    }

    /**
     * A tap reaches selectLanguage only when HelperManager.isCrazyTesterClickDetected() returns
     * false.
     */
    private fun handleItemClick(position: Int, view: View) {
        if (!HelperManager.isCrazyTesterClickDetected()) {
            selectLanguage(position)
        }
    }

    /**
     * Tapping the row that is already selected does nothing and does not call the listener. Both
     * rows are notified so the old one loses its selected background; for example, moving from 2
     * to 5 rebinds only rows 2 and 5.
     */
    private fun selectLanguage(position: Int) {
        val oldPosition = selectedPosition
        if (position != oldPosition) {
            selectedPosition = position
            notifyItemChanged(oldPosition) // unselect previous
            notifyItemChanged(position)    // select new
            Log.d("onLanguageClick", "$position. ${languageList[position]}")
            listener?.onLanguageSelected(position)
        }
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val container = holder.container
        val textView = holder.textView

        if (selectedPosition == position) {
            textView.background = selectedDrawable
        } else {
            textView.background = normalDrawable
        }

        textView.typeface = preferences.uiTypeface
        textView.text = languageList[position]
        textView.setTextColor(preferences.themeColor)

        // The click handler is attached again on every bind, so a recycled row reports the
        // position it currently shows.
        container.setOnClickListener { view -> handleItemClick(position, view) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_language_list_item, parent, false)
        return LanguageViewHolder(view)
    }

    override fun getItemCount(): Int = languageList.size
}
