/*
 * A screen implements this callback to receive Presenter results, keyed by the request code it
 * passed in.
 */
package com.obvonor.elearnning.impl;

public interface Impl {

    void onSuccess(int code, String result);

    /**
     * Called once a request has finished, whether it succeeded or failed.
     */
    void onComplete(int code);
}
