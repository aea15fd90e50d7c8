package com.obvonor.elearnning;

import stub.backend.Backend;

/** The tests' application (Robolectric picks Test + the manifest's class): the backend stand-in starts first. */
public class TestApp extends App {

    @Override
    public void onCreate() {
        Backend.shared();
        super.onCreate();
    }
}
