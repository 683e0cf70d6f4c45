/*
 * Pages through tutorial screenshots, loading the drawables named tutorial_1 upward with Glide
 * into each page's image view.
 */
package com.alvilio.note.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.alvilio.note.R

class TutorialPageAdapter constructor(private var context: Context) :
    RecyclerView.Adapter<TutorialPageAdapter.PageAdapterViewHolder>() {

    class PageAdapterViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
        val tutorialImage: ImageView = view.findViewById(R.id.tutorial_image)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageAdapterViewHolder {
        val view: View = LayoutInflater.from(context).inflate(
            R.layout.layout_tutorial_pager_item, parent, false
        )

        return PageAdapterViewHolder(view)
    }

    override fun onBindViewHolder(holder: PageAdapterViewHolder, position: Int) {
        // Positions start at zero but the drawable names start at 1, so position 0 loads
        // tutorial_1 and position 10 loads tutorial_11.
        Glide.with(context)
            .load(
                context.resources.getIdentifier(
                    "tutorial_${position + 1}",
                    "drawable",
                    context.packageName
                )
            )
            .into(holder.tutorialImage)
    }

    override fun getItemCount(): Int {
        // This fixed page count has to match the number of tutorial_N drawables, because each page
        // looks up its drawable by name.
        return 11
    }
}
