package broadcast;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Sends the device-admin intents as local broadcasts. AdminReceiver keeps one shared instance in
 * instance, guarded by lock.
 */
public final class AdminBroadcaster {
    public static final Object lock = new Object();
    public static AdminBroadcaster instance;
    public final LocalBroadcastManager manager;

    public AdminBroadcaster(Context context) {
        manager = LocalBroadcastManager.getInstance(context);
    }

    public void send(Intent intent) {
        manager.sendBroadcast(intent);
    }
}
