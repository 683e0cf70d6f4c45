/*
 * Shows a ten-page swipeable tutorial with a row of indicator dots sized from the screen width.
 * setupPager finds the dot views by generated id, attaches the adapter and registers a page-change
 * callback that repaints dots through updateDots. The close button moves one page per tap through
 * moveToNextPage, and on the last page it calls goBack instead.
 */
package com.alvilio.note.activities

import adapters.TutorialPagerAdapter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.enableEdgeToEdge
import androidx.viewpager2.widget.ViewPager2
import callbacks.BaseActivity
import com.tormevel.my.color.note.notepad.R
import com.alvilio.note.helpers.ScreenMetrics
import app.binding.TutorialBinding
import kotlin.math.floor
import ui.applyWindowInsets

class TutorialActivity : BaseActivity() {
	private var pagerDots=ArrayList<ImageView>()
	private val pageCount = 10
	private val pagerAdapter= TutorialPagerAdapter(this,pageCount)
	lateinit var binding: TutorialBinding

	override fun onCreate(savedInstanceState: Bundle?){
		enableEdgeToEdge()
		super.onCreate(savedInstanceState)
		binding=TutorialBinding.inflate(layoutInflater)
		setContentView(binding.root)
		applyWindowInsets()

		setupPager()
	}

	private fun setupPager(){
		pagerDots=ArrayList()
		for(i in 0..<pageCount){
			// Ids pager_item_0 through pager_item_9 are resolved by name at runtime, and the !!
			// throws if any lookup yields no view, so the layout needs one dot per page.
			pagerDots.add(findViewById(resources.getIdentifier("pager_item_$i","id",packageName))!!)
		}

		// Each dot is 3% of the screen width
		val dotSize=floor(ScreenMetrics.getInstance().screenWidth*0.03f).toInt()
		for(dot in pagerDots){
			val params=dot.layoutParams
			params.height=dotSize
			params.width=dotSize
			dot.layoutParams=params
			dot.setImageResource(R.drawable.tutorial_dot_empty)
		}

		binding.tutorialClose.setOnClickListener {
			onNextClicked(this,it)
		}

		binding.tutorialPager.adapter=pagerAdapter

		binding.tutorialPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
			override fun onPageSelected(position: Int) {
				super.onPageSelected(position)
				updateDots(position)
			}
		})
		// The first dot is filled explicitly so the indicator matches the starting page before any
		// page change arrives.
		pagerDots[0].setImageResource(R.drawable.tutorial_dot_full)
		binding.tutorialPager.setCurrentItem(0,false)
	}

	private fun onNextClicked(activity: TutorialActivity, it: View?) {
		activity.moveToNextPage()
	}

	/**
	 * The close/next button: shows the next page, and after the last page closes the tutorial.
	 */
	fun moveToNextPage() {
		val next = binding.tutorialPager.currentItem + 1
		// With 10 pages, a tap on page 9 gives next = 10, which fails the check and calls goBack.
		if (next < pageCount) binding.tutorialPager.currentItem = next else goBack()
	}

	fun updateDots(position: Int) {
		// Only the neighbours of the new page are cleared; moving from page 2 to 3 empties dots 2
		// and 4 and fills 3, while the guards skip the left neighbour on page 0 and the right one
		// on page 9.
		if(position>0) pagerDots[position-1].setImageResource(R.drawable.tutorial_dot_empty)
		pagerDots[position].setImageResource(R.drawable.tutorial_dot_full)
		if(position<pageCount-1) pagerDots[position+1].setImageResource(R.drawable.tutorial_dot_empty)
	}
}
