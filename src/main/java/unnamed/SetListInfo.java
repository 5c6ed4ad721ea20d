package unnamed;

/** The camera's current Wi-Fi SET, null when the camera does not tell it. */
public final class SetListInfo {
    public final Integer current;

    public SetListInfo(Integer current) {
        this.current = current;
    }
}
