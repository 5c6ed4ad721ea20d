package unnamed;

// Stand-in for Compose's AndroidPath (type only).
public class qe {
}
