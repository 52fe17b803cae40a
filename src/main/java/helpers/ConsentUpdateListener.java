package helpers;

import volume.style.change.MainActivity;

/**
 * Success listener of the consent request: loads the consent form.
 */
public final class ConsentUpdateListener implements r6.c_2 {
    public final MainActivity activity;

    public ConsentUpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        activity.loadConsentForm();
    }
}
