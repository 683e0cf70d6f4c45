/*
 * Shows a grid of theme thumbnails in the order of the theme_order integer array, with a tinted
 * selector on the selected row and a reward badge on each locked theme. A row's position indexes
 * themeIndexList, and the theme id found there names the drawable, is checked against
 * unlockedThemes and is passed to the click listener. Callers push the unlocked ids through
 * setUnlockedThemes, which rebinds every row. setThemeColor only updates the tint field, so rows
 * keep the old tint until they are bound again.
 */
package com.alvilio.note.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.alvilio.note.R
import com.alvilio.note.databinding.LayoutThemeGridItemBinding
import note.alvilio.com.shared.GlobalThemeVariables

class ThemesGridAdapter constructor(
    val context: Context,
    val onThemeClickListener: OnThemeGridClickListener,
) : RecyclerView.Adapter<ThemesGridAdapter.ThemeGridItem>() {
    val mGlobalThemeVariables: GlobalThemeVariables = GlobalThemeVariables.getInstance()
    /**
     * selectedItem holds a position, not a theme id, found by looking up the global theme index in
     * theme_order. For example, theme_order [3, 1, 2] with global index 1 gives 1. indexOf returns
     * -1 when the index is absent, and then no row shows the selector.
     */
    var selectedItem = context.resources.getIntArray(R.array.theme_order).indexOf(mGlobalThemeVariables.globalThemeIndex)
    val themeIndexList: ArrayList<Int> = context.resources.getIntArray(R.array.theme_order).toCollection(ArrayList())

    val unlockedThemes = ArrayList<Int>()
    var themeColor = mGlobalThemeVariables.globalThemeColor

    fun setUnlockedThemes(themes: ArrayList<Int>) {
        unlockedThemes.clear()
        unlockedThemes.addAll(themes)
        // Every row is rebound because any row's badge may change.
        notifyDataSetChanged()
    }

    fun setThemeColor() {
        themeColor = mGlobalThemeVariables.globalThemeColor
    }

    interface OnThemeGridClickListener {
        fun onThemeClick(position: Int)
    }

    inner class ThemeGridItem constructor(
        var binding: LayoutThemeGridItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindViews(index: Int) {
            Glide.with(context)
                .asDrawable()
                .load(
                    context.resources.getIdentifier(
                        StringBuilder("btn_theme_")
                            .append(themeIndexList[index])
                            .toString(), "drawable", context.packageName
                    )
                )
                .into(binding.themeItemImage)

            binding.themeItemSelector.setColorFilter(themeColor)

            binding.themeItemSelector.visibility = if (selectedItem == index) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }

            binding.themeRewardImage.visibility =
                if (!unlockedThemes.contains(themeIndexList[index])) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
        }

        init {
            binding.root.setOnClickListener {
                // The listener hears every click, locked or not. The selection moves only for
                // unlocked themes, and both the old and the new positions are notified so each
                // redraws its selector.
                onThemeClickListener.onThemeClick(themeIndexList[absoluteAdapterPosition])
                if (unlockedThemes.contains(themeIndexList[absoluteAdapterPosition])) {
                    notifyItemChanged(selectedItem)
                    selectedItem = absoluteAdapterPosition
                    notifyItemChanged(selectedItem)
                }
            }
        }
    }

    public override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ThemeGridItem {
        return ThemeGridItem(
            LayoutThemeGridItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
        )
    }

    override fun getItemCount(): Int {
        // bindViews indexes themeIndexList by position, so this count must not exceed the length
        // of theme_order.
        return context.resources.getInteger(R.integer.number_of_themes)
    }

    public override fun onBindViewHolder(holder: ThemeGridItem, position: Int) {
        holder.bindViews(position)
    }
}
