// Stand-in for Google Play services' internal client of a bound service (not served by Maven
// Central).
package service;

import api.ApiSpec;

public class BinderWrapper implements ApiSpec.Client {
    private final BinderProxy service;
    private final int minVersion;

    public BinderWrapper(BinderProxy service, int minVersion) {
        this.service = service;
        this.minVersion = minVersion;
    }

    public BinderProxy getService() {
        return service;
    }

    /** A client with no minimum version needs no availability check. */
    @Override
    public boolean isCheckRequired() {
        return minVersion > 0;
    }

    @Override
    public int getMinVersion() {
        return minVersion;
    }
}
