/*
 * Defers a telematics check: the constructor captures the app, activity, preferences store, four
 * flags and a callback, and run() passes them unchanged to MLApp.checkTelematicsFor.
 */
package app.database;

import com.dravinor.app.MLApp;

import app.ratingprompt.BaseActivity2;
import app.core.EventCallback;
import prefs.responder.GlobalPreferences;

public final class DeferredModeUpdate implements Runnable {
    public final MLApp app;
    public final BaseActivity2 service;
    public final GlobalPreferences store;
    public final boolean forceUpdate, silent, fromBoot, wasEnabled;
    public final EventCallback config;

	public DeferredModeUpdate(MLApp app,BaseActivity2 service, GlobalPreferences store,
			 boolean forceUpdate, boolean silent, boolean fromBoot, boolean wasEnabled, EventCallback callback) {
		this.app = app;
		this.service = service;
		this.store = store;
		this.forceUpdate = forceUpdate;
		this.silent = silent;
		this.fromBoot = fromBoot;
		this.wasEnabled = wasEnabled;
		this.config = callback;
	}

	@Override
	public final void run() {
		// Runs on whichever thread executes this Runnable. Every field is final, so the arguments
		// are fixed at construction.
		MLApp.checkTelematicsFor(app, service, store, forceUpdate, silent, fromBoot, wasEnabled, config);
	}
}
