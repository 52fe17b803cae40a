// Stand-in for the mobile ads SDK's internal service bridge, calling a bound service for a
// client (not served by Maven Central).
package ads;

import api.ApiSpec;
import com.google.android.gms.tasks.TaskCompletionSource;

public interface Bridge {
    void invoke(ApiSpec.Client client, TaskCompletionSource<Integer> completionSource);
}
