/*
 * Shows a grid of paper thumbnails in the order given by the paper_order resource array, with one
 * row marked as selected and a reward badge on papers missing from selectedPapers. The selection
 * starts from the saved paper style. A tap passes the paper id to the listener, then rebinds the
 * old and the new row so only one selector stays visible.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.PaperItemBinding
import app.notes.storage.AppSettings
import com.bumptech.glide.Glide
import com.tormevel.my.color.note.notepad.R

class PaperAdapter(val context: Context, private val onPaperClickListener: OnPaperClickListener) :
    RecyclerView.Adapter<PaperAdapter.PaperViewHolder>() {

    /**
     * Compared with the bind index, so it works as an adapter position; it starts as
     * preferences.paperStyle.
     */
    private var selectedPosition = 0
    val papers: ArrayList<Int> = ArrayList()
    val selectedPapers: ArrayList<Int> = ArrayList()
    val color: Int

    private val preferences: AppSettings = AppSettings.getInstance()

    init {
        selectedPosition = preferences.paperStyle

        val array = context.resources.getIntArray(R.array.paper_order)
        for (id: Int in array) {
            papers.add(id)
        }
        color = preferences.themeColor
    }

    override fun getItemCount(): Int {
        // The count comes from a separate resource integer, not from papers.size, while bind
        // indexes papers directly, so the two resources must agree in length.
        return context.resources.getInteger(R.integer.number_of_papers)
    }

    override fun onBindViewHolder(holder: PaperViewHolder, position: Int) = holder.bind(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaperViewHolder {
        return PaperViewHolder(
            PaperItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    /**
     * Replaces the whole set of paper ids and rebinds every row, since the reward badge of any row
     * may change.
     */
    fun setSelectedPapers(papers: ArrayList<Int>) {
        selectedPapers.clear()
        selectedPapers.addAll(papers)
        notifyDataSetChanged()
    }


    inner class PaperViewHolder(private val binding: PaperItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(index: Int) {
            // Builds the drawable name from the paper id, so id 4 gives thumb_4; getIdentifier
            // returns 0 when no such drawable exists.
            val resId = context.resources.getIdentifier(
                "thumb_${papers[index]}",
                "drawable",
                context.packageName
            )
            Glide.with(context).asDrawable().load(resId).into(binding.itemImage)
            binding.itemSelector.setColorFilter(color)
            if (selectedPosition == index) {
                binding.itemSelector.visibility = View.VISIBLE
            } else {
                binding.itemSelector.visibility = View.INVISIBLE
            }

            // The reward badge shows for papers whose id is absent from selectedPapers and hides
            // once the id is added.
            if (!selectedPapers.contains(papers[index])) {
                binding.rewardImage.visibility = View.VISIBLE
            } else {
                binding.rewardImage.visibility = View.INVISIBLE
            }
        }

        init {
            binding.root.setOnClickListener {
                // Example: with row 2 selected, tapping row 5 notifies row 2, moves
                // selectedPosition to 5 and notifies row 5, so on rebind row 2 hides its selector
                // and row 5 shows it.
                val position = adapterPosition
                // Passes the paper id stored at this row, not the position.
                onPaperClickListener.onPaperClick(papers[position])
                notifyItemChanged(selectedPosition)
                selectedPosition = position
                notifyItemChanged(selectedPosition)
            }
        }
    }


    interface OnPaperClickListener {
        fun onPaperClick(position: Int)
    }
}
