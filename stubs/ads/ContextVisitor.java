// Stand-in for the mobile ads SDK's internal context-holder visitor (not served by Maven Central).
package ads;

public interface ContextVisitor {
    void visit(ContextHolder holder);
}
