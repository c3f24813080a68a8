// Stand-in for the Adaptive Cards renderer (io.adaptivecards), written from the app's calls: reads one JSON object, noting the keys the model knows.
package io.adaptivecards.objectmodel;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Each read marks its key as known; {@link #unknown()} returns the rest as additional properties. */
final class ElementReader {
    private final JSONObject json;
    private final Set<String> known = new HashSet<>();

    ElementReader(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    Object raw(String key) {
        known.add(key);
        Object value = json.opt(key);
        return value == JSONObject.NULL ? null : value;
    }

    String string(String key, String fallback) {
        Object value = raw(key);
        return value == null ? fallback : value.toString();
    }

    boolean bool(String key, boolean fallback) {
        known.add(key);
        return json.optBoolean(key, fallback);
    }

    long number(String key, long fallback) {
        known.add(key);
        return json.optLong(key, fallback);
    }

    JSONObject object(String key) {
        known.add(key);
        return json.optJSONObject(key);
    }

    JSONArray array(String key) {
        known.add(key);
        return json.optJSONArray(key);
    }

    /** The constant whose name matches the value case-insensitively ("extraLarge" → ExtraLarge), else the fallback. */
    <E extends Enum<E>> E enumValue(String key, E fallback) {
        String name = string(key, null);
        for (E constant : fallback.getDeclaringClass().getEnumConstants()) {
            if (constant.name().equalsIgnoreCase(name)) {
                return constant;
            }
        }
        return fallback;
    }

    JSONObject unknown() throws JSONException {
        JSONObject rest = new JSONObject();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!known.contains(key)) {
                rest.put(key, json.get(key));
            }
        }
        return rest;
    }
}
