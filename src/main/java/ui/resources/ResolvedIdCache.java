package ui.resources;

import android.content.Context;
import android.util.SparseIntArray;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.internal.Preconditions;

import api.ApiSpec;

/**
 * Caches the checker's results, keyed by the minimum version of a spec.
 */
public final class ResolvedIdCache {
    /** The checker used for values that are not in the cache. */
    public GoogleApiAvailabilityLight provider;

    /** Cached results keyed by minimum version. */
    public final SparseIntArray cache;

    /**
     * Constructs a new resolved ID cache.
     */
    public ResolvedIdCache() {
        cache = new SparseIntArray();
        provider = GoogleApiAvailabilityLight.getInstance();
    }

    /**
     * Returns the result for the specified {@code spec}, resolving and caching it on a miss.
     * 
     * @param context The context to use to resolve the {@code spec}.
     * @param spec    The spec to resolve.
     * @return The resolved result, or 0 if the spec needs no check.
     */
    public final int resolveColumns(final Context context, final ApiSpec.Client spec) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(spec);
        // Specs needing no check return 0 without reading or filling the cache.
        if ( ! spec.isCheckRequired()) {
            return 0;
        }

        final int id   = spec.getMinVersion();
        // -1 marks a miss, so a checker result of -1 is stored but never served from the cache and
        // is resolved again on each call.
        final int item = cache.get(id, -1);
        // If the ID is not in the cache, resolve it and put it in the cache. Otherwise, returns the cached value.
        return item == -1
                ? resolveAndPutSpec(context, id)
                : item;
    }

    /**
     * Resolves the result for the specified {@code id} and stores it in the cache.
     * 
     * @param context The context to use for resolving.
     * @param id      The minimum version to resolve.
     * @return The resolved result.
     */
    private int resolveAndPutSpec(final Context context, final int id) {
        // A zero result cached for a higher key is reused.
        int resolved = -1;
        // Linear scan on every miss: any higher key already cached as 0 makes this key 0 too,
        // skipping the checker.
        for (int index = 0; index < cache.size(); index++) {
            final int key = cache.keyAt(index);
            if (key > id && cache.get(key) == 0) {
                resolved = 0;
                break;
            }
        }
        if (resolved == -1) {
            resolved = provider.isGooglePlayServicesAvailable(context, id);
        }

        // Stored whether it came from the scan or the checker.
        cache.put(id, resolved);
        return resolved;
    }
}
