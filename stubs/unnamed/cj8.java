package unnamed;

// Stand-in for a Compose holder of a State (d).
public class cj8 {
    public yt7 d;
}
