package com.dynatrace.android.mixed;

import com.dynatrace.android.agent.communication.CommunicationManagerBridge;

/**
 * Initializes and provides the agent dependencies.
 */
public interface AgentServiceLocator {

    /**
     * Provides the communication manager bridge.
     *
     * @return communication manager bridge
     */
    CommunicationManagerBridge provideCommunicationManagerBridge();

    /**
     * Initializes the dependencies.
     */
    void init();
}
