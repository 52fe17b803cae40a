package ads;

import android.view.View;
import android.view.ViewGroup;

import u3.c_2;
import u3.j_2;

/**
 * Shows the banner's container once an ad has loaded and hides it when loading fails.
 */
public class BannerAdListener extends c_2 {
    public final ViewGroup container;

    public BannerAdListener(ViewGroup container) {
        this.container = container;
    }

    @Override
    public void onAdLoaded() {
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(j_2 error) {
        container.setVisibility(View.GONE);
    }
}
