// Stand-in for androidx SwipeRefreshLayout: the owner of the refresh spinner that FadeAnimation fades.
package unnamed;

public class Owner {
    public ProgressDrawable progress = new ProgressDrawable();
}
