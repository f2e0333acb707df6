package com.cysalin.lib.common.app;

import android.app.Application;
import android.content.Context;

import com.cysalin.timemachine.data.DataManagerProvider;
import com.cysalin.timemachine.support.AppContext;
import com.cysalin.timemachine.support.ScreenUtils;

/**
 * The application: keeps the process-wide instance and context, and prepares the screen metrics and
 * the database before any screen starts.
 */
public class App extends Application {

    public static App instance;

    public static Context context;

    public static Context getAppContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        AppContext.setContext(context);
        ScreenUtils.initScreenMetrics(context);
        DataManagerProvider.getInstance().initDatabase(context);
    }
}
