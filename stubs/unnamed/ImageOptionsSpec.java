// Stand-in for Expo's Record marker interface, the supertype of the record classes JS objects convert to.
package unnamed;

public interface ImageOptionsSpec {
}
