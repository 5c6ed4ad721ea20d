package unnamed;

/** The host handed to ViewClickListener; it is not used. */
public class ClickHost {
}
