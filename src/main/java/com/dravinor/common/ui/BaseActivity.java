package com.dravinor.common.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.dravinor.settings.prefs.AppSettings;
import com.dravinor.setup.SetupLauncher;

import prefs.responder.GlobalPreferences;

/**
 * Base of the older settings and setup screens. Subclasses set their own layout in onCreate;
 * the toolbar and view hooks run once onCreate has finished. Results of a setup started through
 * SetupLauncher are handed back to the screen. The up arrow closes the screen.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected AppSettings mPreferences;
    /** The global preferences (which messaging apps are read, and the like). */
    protected GlobalPreferences appSettings;
    private ActionBarHelper actionBarHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mPreferences = AppSettings.getInstance(this);
        appSettings = GlobalPreferences.getInstance(this);
        actionBarHelper = new ActionBarHelper();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setupToolbar();
        setupViews();
        disableBreadcrumbs();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SetupLauncher.onActivityResult(this, requestCode);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void setupToolbar() {
    }

    protected void setupViews() {
    }

    /**
     * Screens outside the setup flow show no breadcrumbs; the setup screens override this.
     */
    protected void disableBreadcrumbs() {
    }

    public ActionBarHelper getActionBarHelper() {
        return actionBarHelper;
    }

    /**
     * Hides this screen's action bar, when it has one.
     */
    public class ActionBarHelper {

        public void hideActionBar() {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }
    }
}
