// Stand-in for the mobile ads SDK's internal byte writer (not served by Maven Central).
package ads;

public interface Writer {
    void write(byte[] data);
}
