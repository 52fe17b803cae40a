/** Stand-in for the consent SDK's form data (not served by Maven Central): a = base URL, b = the form's HTML, a note and a dismiss link. */
package h5;

public final class m_2 {
    public final String a = "https://consent.example/";
    public final String b = "<html><body><p>This app and its ad partners would like to use your data to show ads.</p>"
            + "<p><a href=\"" + n_2.DISMISS + "\">OK</a></p></body></html>";
}
