// Stand-in for the Dynatrace OneAgent SDK (see Dynatrace.java): a type only.
package com.dynatrace.android.agent.communication;

public interface CommunicationManagerBridge {
}
