/** Stand-in for the AdMob SDK's InitializationStatus (not served by Maven Central): the adapters' status by name, none here. */
package z3;

import java.util.Collections;
import java.util.Map;

public final class b_2 {
    public Map<String, a_2> c() {
        return Collections.emptyMap();
    }
}
