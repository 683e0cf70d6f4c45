package com.ads.admanager

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * A list whose rows are the subclass's items or AdManagerAdapterItem.NativeAdItem markers. Marker
 * rows (view type 0) hold a native ad of placement name, laid out from nativeLayoutId; every other
 * row is created and bound by the subclass. The last argument is 0 from both callers and unused.
 */
abstract class AdManagerAdapter(
    private val dataSet: ArrayList<Any>,
    private val nativeLayoutId: Int,
    private val nativeViewId: Int,
    private val name: String,
    private val refreshTime: Long
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    sealed class AdManagerAdapterItem {
        object NativeAdItem : AdManagerAdapterItem()
    }

    private class NativeAdViewHolder(val container: RelativeLayout) : RecyclerView.ViewHolder(container)

    abstract fun createViewHolder(inflater: LayoutInflater?, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    abstract fun bind(viewHolder: RecyclerView.ViewHolder, position: Int)

    override fun getItemCount(): Int = dataSet.size

    override fun getItemViewType(position: Int): Int = if (dataSet[position] === AdManagerAdapterItem.NativeAdItem) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType != 0) return createViewHolder(inflater, parent, viewType)
        val container = RelativeLayout(parent.context)
        container.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        inflater.inflate(nativeLayoutId, container, true)
        return NativeAdViewHolder(container)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NativeAdViewHolder) {
            AdManager.setNextNativeAd(holder.container.context, name, holder.container, nativeViewId, position)
        } else {
            bind(holder, position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        onBindViewHolder(holder, position)
    }
}
