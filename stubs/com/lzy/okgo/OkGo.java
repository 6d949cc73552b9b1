/*
 * Stand-in for OkGo (com.lzy.okgo), which no registry serves: the members the app calls.
 */
package com.lzy.okgo;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /** Cancels the requests tagged with this tag. */
    public void cancelTag(Object tag) {
    }
}
