// Stand-in for androidx.activity.OnBackPressedCallback: an enabled flag and the back hook.
package unnamed;

public abstract class BackCallback {
    public boolean enabled;

    public BackCallback(boolean enabled) {
        this.enabled = enabled;
    }

    /** Called by the back dispatcher. */
    public abstract void handleOnBackPressed();
}
