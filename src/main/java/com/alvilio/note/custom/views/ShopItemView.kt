/*
 * A shop plan row holds its price text and a selected flag mirrored to the radio button. It also
 * shows a monthly figure, formatted with two decimals from a price in micros.
 */
package com.alvilio.note.custom.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.alvilio.note.databinding.ViewShopItemBinding
import java.text.DecimalFormat

/**
 * One plan of the shop: its price, the price per month worked out from the store's price in
 * micros, and whether it is the chosen plan.
 */
class ShopItemView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private val binding = ViewShopItemBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The pattern uses the default locale's symbols, so the decimal point may show as a comma.
     */
    private val decimalFormat = DecimalFormat("0.00")
    private var itemPrice = ""
    private var itemSelected = false

    fun setNewPrice(price: String) {
        itemPrice = price
        binding.shopPrice.text = price
    }

    fun getItemPrice(): String = itemPrice

    /** a monthly plan costs its price each month */
    fun setOriginalPricePerMonth(priceValue: Long) {
        // For example, 4_990_000 micros gives "4.99".
        binding.monthlyPrice.text = decimalFormat.format(priceValue / 1_000_000f)
    }

    /** a yearly plan shows a twelfth of its price per month */
    fun calculatePrice(priceValue: Long) {
        // For example, 23_990_000 micros / 12 / 1_000_000 = 1.999…, shown as "2.00"; float
        // division keeps the fraction.
        binding.monthlyPrice.text = decimalFormat.format(priceValue / 12f / 1_000_000)
    }

    fun setSelection(selected: Boolean) {
        itemSelected = selected
        binding.shopRadioBtn.isSelected = selected
    }

    fun getItemSelected(): Boolean = itemSelected

    fun setText(text: String) {
        binding.shopText.text = text
    }
}
