package com.obvonor.elearnning;

import android.app.Application;

import com.obvonor.elearnning.uitls.Preferences;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Preferences.init(this);
    }
}
