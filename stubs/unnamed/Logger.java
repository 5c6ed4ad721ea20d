package unnamed;

// Stand-in for Compose's RememberManager (passed through to the operations).
public class Logger {
}
