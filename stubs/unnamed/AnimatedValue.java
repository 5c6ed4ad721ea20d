// Stand-in for Compose animation's Animatable: a value animated through its converter.
// defaultsMask says which trailing arguments were left at their defaults; nothing here reads it.
package unnamed;

public final class AnimatedValue {
    public final Object value;
    public final Converters converter;
    public final Object visibilityThreshold;

    public AnimatedValue(Object initialValue, Converters converter, Object visibilityThreshold, int defaultsMask) {
        this.value = initialValue;
        this.converter = converter;
        this.visibilityThreshold = visibilityThreshold;
    }
}
