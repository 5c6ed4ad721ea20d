// Stand-in for Compose animation's Animatable: a value animated through its converter.
// defaultsMask says which trailing arguments were left at their defaults; nothing here reads it.
package unnamed;

public final class AnimatedValue {
    public final Object value;
    public final Converters typeConverter;
    public final Object visibilityThreshold;

    public AnimatedValue(Object initialValue, Converters typeConverter, Object visibilityThreshold, int defaultsMask) {
        this.value = initialValue;
        this.typeConverter = typeConverter;
        this.visibilityThreshold = visibilityThreshold;
    }
}
