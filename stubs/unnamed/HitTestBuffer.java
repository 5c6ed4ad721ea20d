// Stand-in for Compose's HitTestResult (passed through).
package unnamed;

public class HitTestBuffer {
}
