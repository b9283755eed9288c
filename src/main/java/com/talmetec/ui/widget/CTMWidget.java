package com.talmetec.ui.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

/**
 * The home-screen widget. Its content is drawn by UpdateWidgetService, which runs in the
 * foreground while a widget is placed: an update starts it (it draws at once and listens for
 * refresh, login, logout and language broadcasts), removing the last widget stops it.
 */
public class CTMWidget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        context.startForegroundService(new Intent(context, UpdateWidgetService.class));
    }

    @Override
    public void onDisabled(Context context) {
        context.stopService(new Intent(context, UpdateWidgetService.class));
    }
}
