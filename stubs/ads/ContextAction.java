// Stand-in for the mobile ads SDK's internal action run with a Context (not served by Maven
// Central).
package ads;

import android.content.Context;

public interface ContextAction {
    void apply(Context context);
}
