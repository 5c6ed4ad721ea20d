package unnamed;

/** A readable state. */
public interface yt7 {
    Object getValue();
}
