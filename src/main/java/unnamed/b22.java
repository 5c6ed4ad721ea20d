package unnamed;

import kotlin.sequences.Sequence;

/** A sequence that can drop its first n elements. */
public interface b22 {
    Sequence a(int n);
}
