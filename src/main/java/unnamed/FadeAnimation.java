/*
 * Fades the owner's progress drawable by setting its alpha on each frame, interpolated linearly
 * between fromAlpha and toAlpha.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class FadeAnimation extends Animation {
    public final Owner owner;
    public final int fromAlpha;
    public final int toAlpha;

    public FadeAnimation(Owner owner, int fromAlpha, int toAlpha) {
        this.owner = owner;
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        // From 0 to 255 at time 0.5, the alpha is 127.5, which the cast truncates to 127.
        owner.progress.setAlpha((int) ((toAlpha - fromAlpha) * interpolatedTime + fromAlpha));
    }
}
