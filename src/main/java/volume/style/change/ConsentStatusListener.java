/*
 * When a() is called, reads the stored consent status and then asks the MainActivity it holds to
 * load its consent form.
 */
package volume.style.change;

public final class ConsentStatusListener implements r6.b_2 {
    public final MainActivity handler;

    public ConsentStatusListener(MainActivity handler) {
        this.handler = handler;
    }

    @Override
    public final void a() {
        this.handler.consentInformation.a.b.getInt("consent_status", 0);
        this.handler.loadConsentForm();
    }
}
