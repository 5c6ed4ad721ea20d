/*
 * Gives each thread its own java.util.Random, created through the ThreadLocal on that thread's
 * first getImpl call.
 */
package unnamed;

import java.util.Random;

public final class RandomProvider extends AbstractPlatformRandom {

    public final ThreadLocal<Random> randomHolder = ThreadLocal.withInitial(Random::new);

    @Override
    public final Random getImpl() {
        Object random = randomHolder.get();
        random.getClass();
        return (Random) random;
    }
}
