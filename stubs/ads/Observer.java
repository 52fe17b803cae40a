// Stand-in for the mobile ads SDK's internal observer, handing what it holds to a visitor (not
// served by Maven Central).
package ads;

public interface Observer {
    void accept(Visitor visitor);
}
