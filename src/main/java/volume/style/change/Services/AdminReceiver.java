/*
 * Forwards device admin enable and disable callbacks by sending an intent through a shared
 * AdminBroadcaster. If no broadcaster exists yet, one is created from the application context.
 */
package volume.style.change.Services;

import broadcast.AdminBroadcaster;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

public class AdminReceiver extends DeviceAdminReceiver {

    @Override
    public final void onDisabled(Context context, Intent intent) {
        super.onDisabled(context, intent);
        AdminBroadcaster broadcaster;
        // Creation happens under AdminBroadcaster.lock, so callers that take the lock share one
        // instance. The send happens after the lock is released.
        synchronized (AdminBroadcaster.lock) {
            if (AdminBroadcaster.instance == null) {
                AdminBroadcaster.instance =  new AdminBroadcaster(context.getApplicationContext());
            }
            broadcaster = AdminBroadcaster.instance;
        }
        broadcaster.send(new Intent("device_admin_action_disabled"));
    }

    @Override
    public final void onEnabled(Context context, Intent intent) {
        super.onEnabled(context, intent);
        AdminBroadcaster broadcaster;
        synchronized (AdminBroadcaster.lock) {
            if (AdminBroadcaster.instance == null) {
                AdminBroadcaster.instance =  new AdminBroadcaster(context.getApplicationContext());
            }
            broadcaster = AdminBroadcaster.instance;
        }
        broadcaster.send(new Intent("device_admin_action_enabled"));
    }
}
