// Stand-in for Compose's RememberManager (passed through to the operations).
package unnamed;

public class Logger {
}
