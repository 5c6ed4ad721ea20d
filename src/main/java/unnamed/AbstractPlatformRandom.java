package unnamed;

import java.util.Random;

/** A random source backed by a java.util.Random. */
public abstract class AbstractPlatformRandom {
    public abstract Random getImpl();
}
