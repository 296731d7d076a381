package com.km.vampirephoto;

import android.app.Application;

import com.a.a.a.a.b.b;
import com.a.a.b.a.d;
import com.a.a.b.c_2;
import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.a.a.c.f;

/**
 * The options object is built first because the config builder below takes it as an argument.
 */
public class ApplicationController extends Application {
    private static ApplicationController instance = null;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        f.a(getApplicationContext(), "UniversalImageLoader/Cache");

        c_2 options = new c_2.a_2()
                .a(R.drawable.ic_launcher)
                .a()
                .b()
                .a(d.EXACTLY)
                .c();

        e_2 config = new e_2.a_2(
                getApplicationContext())
                .a(5)
                .b(4)
                .a()
                .a(new com.a.a.a.b.a.d())
                .a(new com.a.a.a.b.a.b(10 * 1024 * 1024))
                .a(new b())
                .a(options)
                .b();

        // Application.onCreate runs once per process, so this setup happens once, before any
        // activity starts.
        d_2.a().a(config);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

}
