/*
 * Holds one application-wide Context in a static field; setContext must run first, since
 * getContext throws NullPointerException with a message while the field is unset.
 */
package com.cysalin.timemachine.support;

import android.content.Context;

import java.util.Objects;

public class AppContext {

    private static Context context;

    private AppContext() {
    }

    public static Context getContext() {
        Objects.requireNonNull(context, "the context is null,please init AppContextUtil in Application first.");
        return context;
    }

    public static void setContext(Context context) {
        AppContext.context = context;
    }
}
