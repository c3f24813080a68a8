// Stand-in for the Dynatrace OneAgent SDK (see Dynatrace.java).
package com.dynatrace.android.agent.conf;

public final class DynatraceConfigurationBuilder {
    private final String applicationId;
    private final String beaconUrl;
    private boolean userOptIn;
    private boolean crashReporting;

    public DynatraceConfigurationBuilder(String applicationId, String beaconUrl) {
        this.applicationId = applicationId;
        this.beaconUrl = beaconUrl;
    }

    public DynatraceConfigurationBuilder withUserOptIn(boolean optIn) {
        userOptIn = optIn;
        return this;
    }

    public DynatraceConfigurationBuilder withCrashReporting(boolean enabled) {
        crashReporting = enabled;
        return this;
    }

    public Configuration buildConfiguration() {
        return new Configuration(applicationId, beaconUrl, userOptIn, crashReporting);
    }
}
