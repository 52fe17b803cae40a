/*
 * Forwards process lifecycle events to MyApplication: only ON_START does anything, calling
 * onMoveToForeground, and a logger, when present, can block a repeated call.
 */
package volume.style.change;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MyApplication_LifecycleAdapter implements GeneratedAdapter {
  public final MyApplication app;

  public MyApplication_LifecycleAdapter(MyApplication app) {
    this.app = app;
  }

  @Override
  public final void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // The onAny pass is skipped, since MyApplication has no handler for every event.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (hasLogger) {
        // Record the call and skip it if it was already made for this logger
        if (!logger.approveCall("onMoveToForeground", 1)) {
          return;
        }
      }
      app.onMoveToForeground();
    }
  }
}
