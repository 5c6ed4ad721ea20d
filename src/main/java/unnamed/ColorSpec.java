package unnamed;

/** Slider track colours: active and inactive, each for enabled and disabled. */
public final class ColorSpec {
    public final long active;
    public final long inactive;
    public final long disabledActive;
    public final long disabledInactive;

    public ColorSpec(long active, long inactive, long disabledActive, long disabledInactive) {
        this.active = active;
        this.inactive = inactive;
        this.disabledActive = disabledActive;
        this.disabledInactive = disabledInactive;
    }

    public long colorFor(boolean enabled, boolean active) {
        if (enabled) {
            return active ? this.active : inactive;
        }
        return active ? disabledActive : disabledInactive;
    }
}
