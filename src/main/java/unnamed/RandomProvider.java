package unnamed;

import java.util.Random;

public final class RandomProvider extends u1 {

    public final ThreadLocal<Random> randomHolder = ThreadLocal.withInitial(Random::new);

    @Override
    public final Random a() {
        Object obj = randomHolder.get();
        obj.getClass();
        return (Random) obj;
    }
}
