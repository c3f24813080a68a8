/*
 * Implements AgentServiceLocator. provideCommunicationManagerBridge returns the bridge field,
 * which starts as null. The constructor takes an endpoint URL, an environment ID, an application
 * ID and a Context.
 */
package com.dynatrace.android.mixed;

import android.content.Context;

import com.dynatrace.android.agent.communication.CommunicationManagerBridge;

public class AgentServiceLocatorImpl implements AgentServiceLocator {

    private CommunicationManagerBridge bridge = null;

    public AgentServiceLocatorImpl(final String endpointUrl,
            final String environmentId,
            final String applicationId,
            final Context context) {

    }

    @Override
    public CommunicationManagerBridge provideCommunicationManagerBridge() {
        return bridge;
    }

    @Override
    public void init() {
    }
}
