// Stand-in for the mobile ads SDK's internal byte bundle (not served by Maven Central).
package ads;

public final class ByteBundle {
    public final byte[] bytes;

    private ByteBundle(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ByteBundle of(byte[] bytes) {
        return new ByteBundle(bytes);
    }
}
