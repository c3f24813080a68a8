// Stand-in for the Dynatrace OneAgent SDK (see Dynatrace.java): the settings a builder made.
package com.dynatrace.android.agent.conf;

public final class Configuration {
    final String applicationId;
    final String beaconUrl;
    final boolean userOptIn;
    final boolean crashReporting;

    Configuration(String applicationId, String beaconUrl, boolean userOptIn, boolean crashReporting) {
        this.applicationId = applicationId;
        this.beaconUrl = beaconUrl;
        this.userOptIn = userOptIn;
        this.crashReporting = crashReporting;
    }
}
