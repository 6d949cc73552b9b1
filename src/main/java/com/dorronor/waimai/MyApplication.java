package com.dorronor.waimai;

import android.app.Application;
import android.content.Context;

import com.dorronor.common.utils.Api;
import com.orhanobut.hawk.Hawk;

public class MyApplication extends Application {
    private static Context context;
    /** The map provider the screens open: Api.GAODE or Api.GOOGLE. */
    public static String MAP = Api.GAODE;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Hawk.init(this).build();
    }

    public static Context getContext() {
        return context;
    }
}
