// Stand-in for androidx SwipeRefreshLayout: the owner of the refresh spinner that FadeAnimation fades.
package unnamed;

public class SwipeRefreshLayout {
    public CircularProgressDrawable progress = new CircularProgressDrawable();
}
