package volume.style.change;

/**
 * On a consent update it asks MainActivity to load the consent form.
 */
public final class ConsentStatusListener implements r6.b_2 {
    public final MainActivity.ConsentHandler handler;

    public ConsentStatusListener(MainActivity.ConsentHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void a() {
        this.handler.this$0.consentForm.settings.preferences.getInt("consent_status", 0);
        this.handler.this$0.loadConsentForm();
    }
}
