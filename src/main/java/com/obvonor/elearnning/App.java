package com.obvonor.elearnning;

import android.app.Application;

import com.obvonor.elearnning.uitls.Preferences;
import com.welvirex.faceauth.service.WelviRexService;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Preferences.init(this);
        // the SDK's institution and operator, settings beside welvirex.server (unset: empty, which init ignores)
        WelviRexService.getInstance().init(System.getProperty("welvirex.orgId", ""),
                System.getProperty("welvirex.operatorId", ""), this);
    }
}
