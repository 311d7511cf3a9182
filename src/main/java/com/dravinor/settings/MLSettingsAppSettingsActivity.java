package com.dravinor.settings;

import com.dravinor.settings.advanced.MLAdvancedSettingsActivity;

/**
 * The app settings screen of the older settings hub: the same option rows
 * (list_item_settings_app_settings) as the advanced settings.
 */
public class MLSettingsAppSettingsActivity extends MLAdvancedSettingsActivity {
}
