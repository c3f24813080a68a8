package com.dalredor.android.common;

/**
 * Very simple callback interface that runs on success with no data returned.
 */
@Deprecated
public interface SimpleCallbackInterface {

    void onCallback();
}
