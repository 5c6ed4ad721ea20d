package unnamed;

/** A time source in milliseconds. */
public interface Clock {
    long getTime();
}
