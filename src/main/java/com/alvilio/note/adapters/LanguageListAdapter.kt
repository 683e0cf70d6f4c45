/*
 * Shows language names in a RecyclerView and marks one row as selected by giving it a themed
 * selected-button background, while every other row gets the normal one. The selection starts at
 * the position LanguageManager reports as current. Tapping a different row moves the mark, rebinds
 * the old and new rows, and passes the new position to the optional listener. Typeface and text
 * colour come from the shared GlobalThemeVariables instance.
 */
package com.alvilio.note.adapters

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
import com.alvilio.note.R
import com.alvilio.note.helpers.HelperManager
import note.alvilio.com.shared.GlobalThemeVariables
import note.alvilio.com.shared.LanguageManager

class LanguageListAdapter(
    private val context: Context,
    private val languageList: List<String>,
    private val listener: LanguageListListener? = null
    ) : RecyclerView.Adapter<LanguageListAdapter.LanguageViewHolder>() {
    private val mGlobalThemeVariables = GlobalThemeVariables.getInstance()
    /**
     * The drawable names are built from the theme index when the adapter is created, so theme 3
     * gives "btn_normal_3" and "btn_selected_3". A later theme change does not reach an adapter
     * that already exists.
     */
    private var btnNormalDrawable: Drawable? = ContextCompat.getDrawable(context, context.resources.getIdentifier("btn_normal_" + mGlobalThemeVariables.globalThemeIndex , "drawable", context.packageName))
    private var btnSelectedDrawable: Drawable? = ContextCompat.getDrawable(context, context.resources.getIdentifier("btn_selected_" + mGlobalThemeVariables.globalThemeIndex , "drawable", context.packageName))
    private var selectedItemPosition = LanguageManager.getCurrentLanguagePosition(context)

    class LanguageViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val itemHolder: ConstraintLayout = itemView.findViewById(R.id.language_list_item_holder)
        val tvLanguage: TextView = itemView.findViewById(R.id.language_list_item_text)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.layout_language_list_item, parent, false)
        return LanguageViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val itemHolder = holder.itemHolder
        val tvLanguage = holder.tvLanguage

        // The background is set in both branches because a recycled holder would otherwise keep
        // the previous row's drawable.
        if (selectedItemPosition == position) {
            tvLanguage.background = btnSelectedDrawable
        } else {
            tvLanguage.background = btnNormalDrawable
        }

        tvLanguage.typeface = mGlobalThemeVariables.globalInterfaceTypeface
        tvLanguage.text = languageList[position]
        tvLanguage.setTextColor(mGlobalThemeVariables.globalThemeColor)

        // The listener captures the bound position. It stays current because a change of selection
        // rebinds the affected rows. Taps are ignored while
        // HelperManager.isCrazyTesterClickDetected returns true.
        itemHolder.setOnClickListener {
            if (!HelperManager.isCrazyTesterClickDetected()) {
                onLanguageClick(position)
            }
        }
    }

    private fun onLanguageClick(position: Int) {
        // Tapping the row that is already selected rebinds nothing and sends no callback.
        if (position == selectedItemPosition) return

        val unselectedPosition = selectedItemPosition
        selectedItemPosition = position
        // Both rows are notified. Moving the selection from 2 to 5 rebinds row 2 with the normal
        // drawable and row 5 with the selected one.
        notifyItemChanged(unselectedPosition)
        notifyItemChanged(position)

        Log.d("onLanguageClick", "" + position + ". " + languageList[position])

        if (listener != null) {
            listener.onLanguageClick(position)
        }
    }

    override fun getItemCount() = languageList.size

    interface LanguageListListener {
        fun onLanguageClick(position: Int)
    }
}
