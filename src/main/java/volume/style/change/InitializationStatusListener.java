package volume.style.change;

import java.util.Map;

/**
 * Receives initialization status, either after it completes or straight away when it already has.
 * Each adapter status is read but not acted on.
 */
public final class InitializationStatusListener implements z3.c_2 {
    @Override
    public final void a(z3.b_2 initializationStatus) {
        // if you wish to take certain actions on initialization of all AdMob SDK adapters, you may do this
        // here.
        Map<String, z3.a_2> statusMap = initializationStatus.c();
        for (String adapterName : statusMap.keySet()) {
            z3.a_2 adapterStatus = statusMap.get(adapterName);
        }
    }
}
