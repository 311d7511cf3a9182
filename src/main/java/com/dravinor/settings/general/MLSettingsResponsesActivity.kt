/*
 * Settings screen for the automatic text response. It has a switch that flips the stored enabled
 * flag and shows or hides the editor container, and a text field whose trimmed content is saved to
 * responderPrefs on every edit. setupViews loads the stored text first and then attaches the
 * listeners, so this initial fill triggers no save. The views are looked up on each access.
 */
package com.dravinor.settings.general

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.dravinor.R
import base.BaseSettingsActivity
import app.res.ViewIds

class MLSettingsResponsesActivity:BaseSettingsActivity() {

    private val autoResponderEt: EditText
        get() = findViewById(ViewIds.autoResponderEt)

    private val responderSwitch: Switch
        get() = findViewById(ViewIds.responderSwitch)

    private val responderContainer: RelativeLayout
        get() = findViewById(ViewIds.responderContainer)

    private val editIcon: ImageView
        get() = findViewById(ViewIds.editIcon)

    private val editLabel: TextView
        get() = findViewById(ViewIds.editLabel)

    override fun getLayoutResId(): Int = R.layout.activity_settings_responses

    override fun setupViews() {
        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)

        (findViewById<View>(R.id.toolbar_title) as TextView).setText(R.string.responses)

        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!
                .setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace)
            supportActionBar!!.elevation = 0f
        }
        // Set before bindListeners adds the TextWatcher, so loading the saved text does not write
        // it back.
        autoResponderEt.setText(responderPrefs.responderText)
        bindAutoResponderSwitch()
        bindListeners()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    private fun bindListeners() {
        // Ignores the switch's own checked state: the stored flag is flipped and the switch is
        // re-bound from it, so the two stay in step.
        responderSwitch.setOnClickListener {
           toggleResponder()
        }
        // Focuses the field and puts the cursor after the last character.
        editIcon.setOnClickListener {
            autoResponderEt.requestFocus()
            autoResponderEt.setSelection(autoResponderEt.text.length)
        }
        setupResponseEditor()
    }

    /**
     * Always returns false; the caller ignores the value.
     */
    private fun setupResponseEditor(): Boolean {
        autoResponderEt.setOnFocusChangeListener { _, hasFocus -> updateEditIcon(hasFocus) }
        autoResponderEt.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

            // Trims both ends by hand, treating any char with code at or below a space as
            // whitespace, and saves only the trimmed copy; the field itself is left unchanged. "
            // hi \n" gives startIndex 2 and endIndex 3, so "hi" is saved. "   " moves startIndex
            // to 3, past endIndex 2, so "" is saved, as it is for empty input.
            override fun afterTextChanged(editable: Editable?) {
                val input = autoResponderEt.text.toString()
                // Trim the whitespced from the both sides
                var startIndex = 0
                var endIndex = input.length - 1
                var startTreaversed = false
                while (startIndex <= endIndex) {
                    val startChar = input[if (!startTreaversed) startIndex else endIndex]
                    val charIsWhitespace = startChar.code <= ' '.code
                    if (!startTreaversed) {
                        if (!charIsWhitespace) startTreaversed = true else startIndex++
                    } else {
                        if (!charIsWhitespace) break else endIndex--
                    }
                }
                responderPrefs.responderText = input.subSequence(startIndex, endIndex + 1).toString()

            }
        })

        return false
    }

    /**
     * Focus switches the pen icon and label color between the active and disabled styles.
     */
    private fun updateEditIcon(hasFocus: Boolean) {
        if (hasFocus) {
            editIcon.setImageDrawable(getDrawable(R.drawable.ic_pen))
            editLabel.setTextColor(resources.getColor(R.color.floating_button_blue_deprecated))
        } else {
            editIcon.setImageDrawable(getDrawable(R.drawable.ic_pen_disabled))
            editLabel.setTextColor(resources.getColor(R.color.grey))
        }
    }

    /**
     * The container is shown only while the stored flag is on.
     */
    private fun bindAutoResponderSwitch() {
        responderSwitch.isChecked = responderPrefs.isTextResponseEnabled
        if (responderSwitch.isChecked) {
            responderContainer.visibility = View.VISIBLE
        } else {
            responderContainer.visibility = View.GONE
        }
    }

    private fun toggleResponder() {
        val check = !responderPrefs.isTextResponseEnabled
        responderPrefs.isTextResponseEnabled = check
        bindAutoResponderSwitch()
    }
}
