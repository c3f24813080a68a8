package com.dalredor.android.common;

/**
 * Any entity that needs post processing for gson deserialization can implement this interface and
 * gson will call postProcess method automatically.
 * Please note that the {@link PostProcessor} type adapter factory must be registered with the
 * Gson instance for this feature to work.
 */
public interface PostProcessable {

    /**
     * Called once per deserialized object, after all its fields have been filled, so it may derive
     * values from them.
     */
    void postProcess();
}
