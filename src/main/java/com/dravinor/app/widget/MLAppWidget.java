package com.dravinor.app.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.widget.RemoteViews;

import com.dravinor.R;
import com.dravinor.app.MLApp;

/**
 * The home-screen widget. update() redraws every placed instance, e.g. after drive mode was
 * started or stopped.
 */
public class MLAppWidget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.ml_app_widget);
        appWidgetManager.updateAppWidget(appWidgetIds, views);
    }

    public static void update() {
        Context context = MLApp.getInstance();
        if (context == null) {
            return;
        }
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int[] ids = manager.getAppWidgetIds(new ComponentName(context, MLAppWidget.class));
        if (ids != null && ids.length > 0) {
            new MLAppWidget().onUpdate(context, manager, ids);
        }
    }
}
