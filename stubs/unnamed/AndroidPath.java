// Stand-in for Compose's AndroidPath (type only).
package unnamed;

public class AndroidPath {
}
