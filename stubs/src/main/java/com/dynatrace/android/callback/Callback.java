// Stand-in for the Dynatrace OneAgent SDK (see Dynatrace.java): the instrumentation hook.
package com.dynatrace.android.callback;

import android.app.Application;

public final class Callback {
    private Callback() {
    }

    /**
     * Empty here, unlike the SDK's hook, which starts the agent.
     */
    public static void onCreate(Application application) {
    }
}
