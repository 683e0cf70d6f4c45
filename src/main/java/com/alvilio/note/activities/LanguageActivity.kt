/*
 * Shows a themed list of languages and switches the app language when one is picked. onCreate
 * enables edge-to-edge before super.onCreate, inflates the layout, then sizes the header from
 * ScreenMetrics, fills the RecyclerView from ColorUtils.getLanguages, colors the header and
 * background from AppSettings, and wires the back button. The activity passes itself to the
 * adapter as the selection listener, so taps come back to onLanguageSelected. That method saves
 * the chosen code, retitles the header through a context with that language applied, and resets
 * the first category in NoteStorage.
 */
package com.alvilio.note.activities

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.LanguageListAdapter
import app.notes.storage.AppSettings
import app.notes.storage.ColorUtils
import app.notes.storage.NoteStorage
import callbacks.BaseActivity
import com.tormevel.my.color.note.notepad.R
import com.alvilio.note.helpers.ScreenMetrics
import ui.applyWindowInsets

class LanguageActivity : BaseActivity(), LanguageListAdapter.OnLanguageSelectedListener {
    private lateinit var typeface: Typeface
    private lateinit var mGlobalThemeVariables: AppSettings
    /**
     * Theme index from AppSettings that picks the drawable named bg plus this number; it stays 0
     * until applyTheme runs.
     */
    private var backgroundIndex = 0
    private lateinit var mLayoutParamsGlobal: ScreenMetrics
    private var headerTitle: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        // Runs before super.onCreate and before applyWindowInsets, so the window is already
        // edge-to-edge when the content view is set.
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language)
        applyWindowInsets()

        // setupHeader also builds the list, so the adapter is attached before the theme is
        // applied.
        setupHeader()
        applyTheme()
        setupBackButton()
    }

    private fun setupHeader() {
        mGlobalThemeVariables = AppSettings.getInstance()
        mLayoutParamsGlobal = ScreenMetrics.getInstance()
        val height: Int = mLayoutParamsGlobal.topBarHeight
        // Full width, with the height taken from ScreenMetrics; for example, a topBarHeight of 168
        // makes the header 168 pixels tall.
        val constraintLayoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            height
        )
        val header: ConstraintLayout = findViewById(R.id.header)!!
        header.setLayoutParams(constraintLayoutParams)

        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        val recyclerView: RecyclerView = findViewById(R.id.recycle_view_languages)!!
        recyclerView.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
        recyclerView.setHasFixedSize(true)

        val itemAnimator: DefaultItemAnimator = DefaultItemAnimator()
        recyclerView.setItemAnimator(itemAnimator)

        val languageList = ColorUtils.getLanguages(this)
        // The activity serves as both context and listener, so a row tap calls onLanguageSelected
        // with that row's position.
        val categoryListAdapter = LanguageListAdapter(this, languageList, this)
        recyclerView.adapter = categoryListAdapter
    }

    private fun setupBackButton() {
        findViewById<ImageView>(R.id.header_back_button)!!
            .setOnClickListener(View.OnClickListener { v: View? -> this@LanguageActivity.goBack() })
    }

    private fun applyTheme() {
        mGlobalThemeVariables = AppSettings.getInstance()
        typeface = mGlobalThemeVariables.getUiTypeface()
        backgroundIndex = mGlobalThemeVariables.getSelectedTheme()

        // Background drawables are named "bg" followed by the selected theme index
        val backgroundView = findViewById<ImageView>(R.id.image_view_background)!!
        val resourceId = this.getResources()
            .getIdentifier("bg" + backgroundIndex, "drawable", this.getPackageName())
        // getIdentifier returns 0 when no drawable has that name.
        backgroundView.setImageResource(resourceId)

        val header = findViewById<ConstraintLayout>(R.id.header)

        this.headerTitle = findViewById<TextView>(R.id.header_title)
        headerTitle?.setTypeface(typeface)
        headerTitle?.setTextColor(mGlobalThemeVariables.getThemeColor())
        var headerButton = findViewById<ImageView?>(R.id.header_back_button)
        headerButton?.setColorFilter(mGlobalThemeVariables.getThemeColor())
    }

    override fun onLanguageSelected(position: Int) {
        // Turns the tapped row's position into a language code before saving it.
        val language = ColorUtils.getLanguageCode(this, position)
        ColorUtils.saveLanguage(this, language)
        // The title is read from the returned context, so it shows in the newly chosen language
        // without recreating the activity.
        val context: Context = ColorUtils.applyLanguage(applicationContext, language)

        headerTitle?.text = context.getResources().getString(R.string.language_title)
        // Receives the language-applied context, not the activity.
        NoteStorage.resetFirstCategory(context)
    }
}
