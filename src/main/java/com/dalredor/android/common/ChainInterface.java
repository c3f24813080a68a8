package com.dalredor.android.common;

/**
 * Interface which allows one chain invoke the next one. It should be implemented by the chain
 * which has all required data(including the next chain itself).
 */
public interface ChainInterface {

    /**
     * Implementations run their own step here and decide whether to invoke the next chain, so
     * stopping early means simply not calling it.
     */
    void evaluate();
}
