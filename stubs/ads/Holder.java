// Stand-in for the mobile ads SDK's internal data holder (not served by Maven Central).
package ads;

public final class Holder {
    public final Source source;

    public Holder(byte[] data) {
        this.source = new Source(data);
    }

    public static final class Source {
        public final byte[] data;

        public Source(byte[] data) {
            this.data = data;
        }
    }
}
