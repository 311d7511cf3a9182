package com.dravinor.app;

import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;

import app.database.AppSettings;
import app.database.MessageDatabase;
import app.notification.NotificationController;
import prefs.responder.GlobalPreferences;
import service.handler.DriveMessageHandler;
import service.handler.HomeMessageHandler;
import service.handler.MessageServiceManager;
import service.handler.ServiceMessageDispatcher;
import servicemodel.SpeechEngineManager;

/**
 * Each test gets a new Application, while the app's singletons keep the one (and the closed
 * database) of an earlier test. Tests call this first: the singletons are built again for the
 * current Application, and the two the Application caches in onCreate point at the new ones.
 */
public final class FreshSingletons {

    private FreshSingletons() {
    }

    public static MLApp reset() {
        Class<?>[] singletons = {AppSettings.class, GlobalPreferences.class, MessageDatabase.class,
                NotificationController.class, SpeechEngineManager.class, MessageServiceManager.class,
                ServiceMessageDispatcher.class, DriveMessageHandler.class, HomeMessageHandler.class};
        for (Class<?> type : singletons) {
            set(type, null, "instance", null);
        }
        MLApp app = (MLApp) RuntimeEnvironment.getApplication();
        set(MLApp.class, app, "modeManager", AppSettings.getInstance());
        set(MLApp.class, app, "serviceHub", MessageDatabase.getInstance(app));
        return app;
    }

    private static void set(Class<?> type, Object target, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
