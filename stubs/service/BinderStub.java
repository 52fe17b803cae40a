// Stand-in for Google Play services' internal callback binder (not served by Maven Central): a
// call from the service completes the source with the int result it carries.
package service;

import android.os.Binder;
import android.os.Parcel;

import tasks.CompletionSource;

public final class BinderStub extends Binder {
    private final CompletionSource completionSource;

    public BinderStub(CompletionSource completionSource) {
        this.completionSource = completionSource;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        completionSource.setResult(data.readInt());
        return true;
    }
}
