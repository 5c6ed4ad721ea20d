package unnamed;

// Stand-in for Compose's HitTestResult (passed through).
public class HitTestBuffer {
}
