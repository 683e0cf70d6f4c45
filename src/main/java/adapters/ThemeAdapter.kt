/*
 * Shows a grid of theme buttons in the order of the theme_order resource array, marks the saved
 * theme as selected and shows a reward badge on themes missing from selectedThemes. A tap sends
 * the theme id to the listener and rebinds the previous and the new selected row. The selector
 * tint is cached in color and is reloaded only when refreshColor is called.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ThemeGridItemBinding
import app.notes.storage.AppSettings
import com.bumptech.glide.Glide
import com.tormevel.my.color.note.notepad.R

class ThemeAdapter(val context: Context, private val onThemeClickListener: OnThemeClickListener) :
    RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder>() {

    /**
     * Adapter position, not a theme id. It is compared with the bind index and starts at the
     * position of preferences.selectedTheme in themes.
     */
    private var selectedPosition = 0
    val themes: ArrayList<Int> = ArrayList()
    val selectedThemes: ArrayList<Int> = ArrayList()
    var color: Int

    private val preferences: AppSettings = AppSettings.getInstance()

    init {
        val array = context.resources.getIntArray(R.array.theme_order)
        for (id: Int in array) {
            themes.add(id)
        }
        // indexOf returns -1 when the saved theme is not in theme_order, and then no row shows the
        // selector. Example: theme_order 3, 1, 2 with saved theme 1 gives position 1.
        selectedPosition = themes.indexOf(preferences.selectedTheme)
        color = preferences.themeColor
    }

    override fun getItemCount(): Int {
        // The count comes from number_of_themes, which must not exceed the size of theme_order,
        // since bind indexes themes directly.
        return context.resources.getInteger(R.integer.number_of_themes)
    }

    override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) = holder.bind(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder {
        return ThemeViewHolder(
            ThemeGridItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Only updates the cached tint; rows already bound keep the old color until they are rebound,
     * for example through setSelectedThemes.
     */
    fun refreshColor() {
        color = preferences.themeColor
    }

    fun setSelectedThemes(themes: ArrayList<Int>) {
        selectedThemes.clear()
        selectedThemes.addAll(themes)
        notifyDataSetChanged()
    }


    inner class ThemeViewHolder(private val binding: ThemeGridItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(index: Int) {
            // The drawable name comes from the theme id, so id 7 gives btn_theme_7.
            val resId =
                context.resources.getIdentifier(
                    "btn_theme_${themes[index]}",
                    "drawable",
                    context.packageName
                )
            Glide.with(context).asDrawable().load(resId).into(binding.themeImage)
            binding.themeSelector.setColorFilter(color)
            if (selectedPosition == index) {
                binding.themeSelector.visibility = View.VISIBLE
            } else {
                binding.themeSelector.visibility = View.INVISIBLE
            }

            // The reward badge shows for themes whose id is not yet in selectedThemes.
            if (!selectedThemes.contains(themes[index])) {
                binding.themeRewardImage.visibility = View.VISIBLE
            } else {
                binding.themeRewardImage.visibility = View.INVISIBLE
            }

        }

        init {
            binding.root.setOnClickListener {
                // The old row is notified before the selection moves and the new row after it, so
                // only the previously selected row and the tapped row are rebound; the listener
                // receives the theme id at that row.
                val position = adapterPosition
                onThemeClickListener.onThemeClick(themes[position])
                notifyItemChanged(selectedPosition)
                selectedPosition = position
                notifyItemChanged(selectedPosition)
            }
        }
    }


    interface OnThemeClickListener {
        fun onThemeClick(position: Int)
    }

}
