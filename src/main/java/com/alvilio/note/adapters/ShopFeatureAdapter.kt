/*
 * Pages of the premium carousel, one picture each, bound by position from a fixed list of four
 * drawables.
 */
package com.alvilio.note.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvilio.note.R
import com.alvilio.note.databinding.ItemShopBinding

/**
 * The premium features carousel: one picture per entry of R.array.feature_list, whose titles the
 * premium screens show under the pager.
 */
class ShopFeatureAdapter : RecyclerView.Adapter<ShopFeatureAdapter.ShopFeatureViewHolder>() {

    /**
     * The page count comes from this array alone, so a title past the fourth in
     * R.array.feature_list gets no page until a drawable is added here.
     */
    private val featureImages = intArrayOf(
        R.drawable.shop_feature_0, R.drawable.shop_feature_1, R.drawable.shop_feature_2, R.drawable.shop_feature_3
    )

    class ShopFeatureViewHolder(val binding: ItemShopBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopFeatureViewHolder =
        ShopFeatureViewHolder(ItemShopBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ShopFeatureViewHolder, position: Int) {
        // position is always below getItemCount, so the index stays inside featureImages.
        holder.binding.itemImage.setImageResource(featureImages[position])
    }

    override fun getItemCount(): Int = featureImages.size
}
