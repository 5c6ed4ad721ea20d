package unnamed;

/** Told the new position. */
public interface PositionListener {
    void onChanged(int position);
}
