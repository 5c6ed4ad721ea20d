package unnamed;

import kotlin.sequences.Sequence;

/** A sequence that can drop its first n elements. */
public interface DropTakeSequence {
    Sequence drop(int n);
}
