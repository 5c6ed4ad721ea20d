package unnamed;

import java.util.Random;

/** A random source backed by a java.util.Random. */
public abstract class u1 {
    public abstract Random a();
}
