/** Stand-in for the AdMob SDK's background executors (not served by Maven Central). */
package c5;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class j20 {
    public static final Executor a = Executors.newSingleThreadExecutor();
    public static final Executor b = Executors.newSingleThreadExecutor();
}
