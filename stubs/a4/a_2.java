/** Stand-in for the consent SDK's form component builder (not served by Maven Central): h = the components, i = the form data. */
package a4;

public final class a_2 {
    public final Object h;
    public h5.m_2 i;

    public a_2(Object components) {
        h = components;
    }
}
