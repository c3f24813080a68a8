// Stand-in for the Adaptive Cards renderer (io.adaptivecards), written from the app's calls: the native calls behind ActionParserRegistration, kept in Java maps.
package io.adaptivecards.objectmodel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/** No native library: handles are counters, and each registration maps type names to parser handles. */
public class AdaptiveCardObjectModelJNI {
    private static final AtomicLong nextHandle = new AtomicLong(1);
    private static final Map<Long, Map<String, Long>> registrations = new ConcurrentHashMap<>();

    public static long new_ActionElementParser() {
        return nextHandle.getAndIncrement();
    }

    public static long new_ActionParserRegistration() {
        long handle = nextHandle.getAndIncrement();
        // Starts empty and then takes any type name, unlike the library's registration, which
        // already holds the built-in action types and refuses to replace them.
        registrations.put(handle, new ConcurrentHashMap<String, Long>());
        return handle;
    }

    public static void delete_ActionParserRegistration(long handle) {
        registrations.remove(handle);
    }

    public static void ActionParserRegistration_AddParser(long handle, ActionParserRegistration self, String type, long parserHandle, ActionElementParser parser) {
        registrations.get(handle).put(type, parserHandle);
    }

    public static void ActionParserRegistration_RemoveParser(long handle, ActionParserRegistration self, String type) {
        registrations.get(handle).remove(type);
    }

    public static long ActionParserRegistration_GetParser(long handle, ActionParserRegistration self, String type) {
        Long parserHandle = registrations.get(handle).get(type);
        return parserHandle == null ? 0 : parserHandle;
    }
}
