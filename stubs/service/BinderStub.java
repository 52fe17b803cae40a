// Stand-in for Google Play services' internal callback binder (not served by Maven Central): a
// call from the service completes the source with the int result it carries; a later call is ignored.
package service;

import android.os.Binder;
import android.os.Parcel;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class BinderStub extends Binder {
    private final TaskCompletionSource<Integer> completionSource;

    public BinderStub(TaskCompletionSource<Integer> completionSource) {
        this.completionSource = completionSource;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        completionSource.trySetResult(data.readInt());
        return true;
    }
}
