package unnamed;

/** The time picker's state: the hour of day, 0-23. */
public final class PickerState {
    public final int hour;

    public PickerState(int hour) {
        this.hour = hour;
    }
}
