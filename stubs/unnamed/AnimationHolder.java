// Stand-in for the Compose holder object of an Animatable.
package unnamed;

public final class AnimationHolder {
    public final Animatable value;

    public AnimationHolder(Animatable value) {
        this.value = value;
    }
}
