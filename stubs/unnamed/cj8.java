// Stand-in for a Compose holder of a State (d).
package unnamed;

public class cj8 {
    public yt7 d;
}
