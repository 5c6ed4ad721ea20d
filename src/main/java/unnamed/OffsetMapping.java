package unnamed;

/** Maps offsets between the original and the transformed text. */
public interface OffsetMapping {
}
