// Stand-in for the Dynatrace OneAgent SDK, which no registry here serves: it keeps what the app
// reports in memory and sends nothing.
package com.dynatrace.android.agent;

import android.app.Application;
import com.dynatrace.android.agent.conf.Configuration;
import java.util.ArrayList;
import java.util.List;

public final class Dynatrace {
    private static Configuration configuration;
    private static final List<String> actions = new ArrayList<>();

    private Dynatrace() {
    }

    /**
     * Only the configuration is stored and the Application is ignored, unlike the SDK's startup,
     * which starts the agent.
     */
    public static synchronized void startup(Application application, Configuration config) {
        configuration = config;
    }

    public static synchronized void enterAction(String name) {
        actions.add(name);
    }

    public static synchronized void reportError(String name, Throwable error) {
        actions.add(name + ": " + error);
    }
}
