/*
 * Supplies tutorial pages to a RecyclerView-based pager, one image per position, each loaded by
 * Glide from a drawable found by name.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tormevel.my.color.note.notepad.R
import com.bumptech.glide.load.engine.DiskCacheStrategy

class TutorialPagerAdapter(private val context: Context, private val tutialSize: Int) :
    RecyclerView.Adapter<TutorialPagerAdapter.TutorialViewHolder>() {

    override fun onBindViewHolder(holder: TutorialViewHolder, position: Int) {
        // Names are 1-based: position 0 loads tutorial_1, so drawables tutorial_1 through
        // tutorial_N must exist for a size of N.
        val drawableResourceId: Int =
            context.resources.getIdentifier(
                "tutorial_${position + 1}",
                "drawable",
                context.packageName
            )
       // Disk caching is turned off, so Glide does not write these images to its disk cache.
       Glide.with(context)
            .load(drawableResourceId).diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(holder.imageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TutorialViewHolder {
        return TutorialViewHolder(
            LayoutInflater.from(context).inflate(R.layout.layout_tutorial_pager_item, parent, false)
        )
    }

    /**
     * The page count is the size given to the constructor.
     */
    override fun getItemCount() = tutialSize

    class TutorialViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.tutorial_image)!!
    }
}
