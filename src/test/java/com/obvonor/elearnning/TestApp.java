package com.obvonor.elearnning;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

import stub.backend.Backend;

/** The tests' application (Robolectric picks Test + the manifest's class): the backend stand-in starts first. */
public class TestApp extends App {

    @Override
    public void onCreate() {
        Backend.shared();
        try {
            // ButterKnife's click guard is static and re-armed by a task on the main looper, which
            // Robolectric clears between tests: arm it for each test
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
