// Stand-in for the Compose holder object of an Animatable.
package unnamed;

public final class AnimationHolder {
    public final AnimatedValue value;

    public AnimationHolder(AnimatedValue value) {
        this.value = value;
    }
}
