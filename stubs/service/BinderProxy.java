// Stand-in for Google Play services' internal proxy to a bound service (not served by Maven
// Central): the service's remote binder and its interface descriptor.
package service;

import android.os.IBinder;

public final class BinderProxy {
    public final IBinder remote;
    public final String descriptor;

    public BinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }
}
