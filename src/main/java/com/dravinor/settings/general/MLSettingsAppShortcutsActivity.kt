/*
 * Shows and edits the favorite app shortcuts, grouped as music, navigation and other apps, through
 * a view model. onCreate inflates the lazily created binding, connects the widget's add and delete
 * callbacks to the view model and subscribes to its LiveData. onResume asks the view model to
 * refresh, and its layout updates fill the widget's three lists. Three event streams from the view
 * model each open the settings screen for one group and ignore the event payload.
 */
package com.dravinor.settings.general

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.dravinor.R
import com.dravinor.app.MLApp
import com.dravinor.refactoring.core.base.BaseActivity
import com.dravinor.refactoring.features.home_activity.HomeActivity
import com.dravinor.refactoring.features.settings.favorites.SettingsAppShortcutsViewModel
import com.dravinor.services.floating_navigation.MLFloatingNavigationService
import com.dravinor.services.mail.MLSyncEmailService
import com.dravinor.settings.home.MLMessagingAppsSettingsActivity
import com.dravinor.settings.home.MLMusicSettingsActivity
import com.dravinor.settings.home.MLNavigationSettingsActivity
import app.ui.binding.SettingsFavoritesAppsBinding
import model.FavoriteAppsState
import service.handler.MessageServiceManager

class MLSettingsAppShortcutsActivity : BaseActivity<SettingsAppShortcutsViewModel>() {
    /**
     * Created through the base class's factory; createViewModel hands back this same instance.
     */
    private val viewModel: SettingsAppShortcutsViewModel by viewModels { viewModelFactory }
    /**
     * Lazy so that layoutInflater is used only once the activity exists; the first access is in
     * onCreate.
     */
    private val binding by lazy {
        SettingsFavoritesAppsBinding.inflate(layoutInflater)
    }

    /**
     * The observers use this activity as lifecycle owner, so they receive values only while it is
     * started and are removed when it is destroyed.
     */
    private fun observeShortcutEvents() {
        viewModel.musicEvent.observe(this) { handleMusicSettingsEvent(it) }
        viewModel.navigationEvent.observe(this) { handleNavigationSettingsEvent(it) }
        viewModel.otherEvent.observe(this) { handleMessagingSettingsEvent(it) }
        viewModel.layout.observe(this) { bindFavoriteApps(it) }
    }
    private fun handleMusicSettingsEvent(event : Any?) {
        openMusicSettings()
    }
    private fun handleNavigationSettingsEvent(event : Any?) {
        openNavigationSettings()
    }
    private fun handleMessagingSettingsEvent(event : Any?) {
        openMessagingAppsSettings()
    }
    /**
     * Each group list replaces the widget's previous list for that group as a whole.
     */
    private fun bindFavoriteApps(data : FavoriteAppsState) {
        binding.favoriteAppsWidget.favoriteApps = data.otherApps
        binding.favoriteAppsWidget.favoriteAudioApps = data.musicApps
        binding.favoriteAppsWidget.favoriteNavigationApps = data.navigationApps
    }

    private fun openMusicSettings() {
        val intent = Intent(this,MLMusicSettingsActivity::class.java)
        // The calling-activity extra holds HomeActivity's simple name, not this class's.
        intent.putExtra(MLMusicSettingsActivity.callingActivity,HomeActivity::class.java.simpleName)
        startActivity(intent)
    }

    private fun openNavigationSettings() {
        val intent = Intent(this,MLNavigationSettingsActivity::class.java)
        intent.putExtra(MLNavigationSettingsActivity.callingActivity,HomeActivity::class.java.simpleName)
        startActivity(intent)
    }

    /**
     * Stops floating navigation and, when the inbox is being read, stops that reading before the
     * messaging settings open. The intent runs in a new task and names the floating navigation
     * service as the caller, under a key taken from string resources.
     */
    private fun openMessagingAppsSettings() {
        MLApp.stopFloatingNavigation()
        if (MLSyncEmailService.isReadingInbox()) {
            MessageServiceManager.getInstance(this).stopReadInbox()
        }
        val settingsIntent = Intent(this, MLMessagingAppsSettingsActivity::class.java)
        settingsIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        settingsIntent.putExtra(
            this.getString(R.string.floating_settings_calling_activity_extra_key),
            MLFloatingNavigationService::class.java.simpleName
        )
        startActivity(settingsIntent)
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        binding.toolbarTitle.text = getString(R.string.application_shortcuts_text)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace)
            elevation = 0.0f
        }
    }
    private fun setupClickListeners() {
        // Adding only forwards the package and type to the view model as a picker event; no picker
        // is started from here.
        binding.favoriteAppsWidget.setOnAddClickListener { packageName, type ->
            viewModel.emitPickerEvent(packageName, type)
        }
        binding.favoriteAppsWidget.setOnDeleteClickListener { packageName, type ->
            viewModel.removeApp(packageName, type)
        }
    }
    override fun createViewModel(): SettingsAppShortcutsViewModel {
        return viewModel
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar()
        setupClickListeners()
        observeShortcutEvents()
    }
    override fun onResume() {
        super.onResume()
        // Reloads on each resume so changes made in the opened settings screens show on return.
        viewModel.refresh()
    }

    /*
     * Called when the up arrow in the toolbar is pressed; calls onBackPressed.
     * */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        // Returns the base result after back navigation has been triggered.
        return super.onSupportNavigateUp()
    }
}
