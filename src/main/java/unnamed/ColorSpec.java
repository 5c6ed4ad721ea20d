/*
 * Holds four slider track colours and picks one by enabled and active state.
 */
package unnamed;

/** Slider track colours: active and inactive, each for enabled and disabled. */
public final class ColorSpec {
    public final long activeTrackColor;
    public final long inactiveTrackColor;
    public final long disabledActiveTrackColor;
    public final long disabledInactiveTrackColor;

    public ColorSpec(long activeTrackColor, long inactiveTrackColor, long disabledActiveTrackColor, long disabledInactiveTrackColor) {
        this.activeTrackColor = activeTrackColor;
        this.inactiveTrackColor = inactiveTrackColor;
        this.disabledActiveTrackColor = disabledActiveTrackColor;
        this.disabledInactiveTrackColor = disabledInactiveTrackColor;
    }

    /**
     * Enabled is tested first, then active. For example, (true, false) gives inactiveTrackColor
     * and (false, true) gives disabledActiveTrackColor, so each of the four combinations maps to
     * exactly one field.
     */
    public long trackColor(boolean enabled, boolean active) {
        if (enabled) {
            return active ? activeTrackColor : inactiveTrackColor;
        }
        return active ? disabledActiveTrackColor : disabledInactiveTrackColor;
    }
}
