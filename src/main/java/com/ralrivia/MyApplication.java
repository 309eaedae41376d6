/*
 * Android Application subclass that only runs the default startup behaviour.
 */
package com.ralrivia;

import android.app.Application;

public class MyApplication extends Application {



    public MyApplication() {
    }

    @Override
    public void onCreate() {

        super.onCreate();
    }
}
