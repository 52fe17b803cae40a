// Stand-in for the mobile ads SDK's internal service bridge, calling a bound service for a
// client (not served by Maven Central).
package ads;

import api.ApiSpec;
import tasks.CompletionSource;

public interface Bridge {
    void invoke(ApiSpec.Client client, CompletionSource completionSource);
}
