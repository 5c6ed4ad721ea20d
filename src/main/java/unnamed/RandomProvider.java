package unnamed;

import java.util.Random;

public final class RandomProvider extends u1 {

    public final ThreadLocalHolder randomHolder = new ThreadLocalHolder(3);

    @Override
    public final Random a() {
        Object obj = randomHolder.get();
        obj.getClass();
        return (Random) obj;
    }
}
