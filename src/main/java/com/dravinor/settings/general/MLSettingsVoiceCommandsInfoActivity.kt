/*
 * Shows a static voice-commands info screen whose toolbar serves as the action bar, with its own
 * title view and a back-arrow up icon that behaves like the back button. Resources are read
 * through the Lokalise-wrapped base context.
 */
package com.dravinor.settings.general

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.lokalise.sdk.LokaliseContextWrapper
import com.dravinor.R
import app.res.ViewIds

class MLSettingsVoiceCommandsInfoActivity : AppCompatActivity() {
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LokaliseContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_voice_commands_info)
        setupToolbar()
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        findViewById<TextView>(ViewIds.tvToolbarTitle).setText(R.string.voice_commands_title)
        if (supportActionBar != null) {
            // The up indicator swaps in a custom back-arrow icon, and zero elevation leaves the
            // toolbar with no shadow over the content.
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace)
            supportActionBar!!.elevation = 0F
        }
    }

    //Toolbar up arrow acts like the back button
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
