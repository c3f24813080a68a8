// Stand-in for the Freshpaint analytics SDK, which no registry here serves: events queue in memory
// and flush() drops them, as nothing is sent anywhere.
package io.freshpaint.android;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class Freshpaint {
    public enum LogLevel { NONE, VERBOSE }

    private static Freshpaint singleton;
    private final List<String> queue = new ArrayList<>();

    Freshpaint() {
    }

    public static synchronized void setSingletonInstance(Freshpaint instance) {
        singleton = instance;
    }

    public synchronized void screen(String name, Properties properties) {
        queue.add("screen " + name + " " + properties);
    }

    public synchronized void track(String event, Properties properties) {
        queue.add("track " + event + " " + properties);
    }

    public synchronized void flush() {
        queue.clear();
    }

    public static class Builder {
        /**
         * The context and write key are ignored and never checked. The real builder rejects a null
         * context or an empty write key.
         */
        public Builder(Context context, String writeKey) {
        }

        public Builder trackApplicationLifecycleEvents() {
            return this;
        }

        public Builder recordScreenViews() {
            return this;
        }

        public Builder logLevel(LogLevel level) {
            return this;
        }

        public Freshpaint build() {
            return new Freshpaint();
        }
    }
}
