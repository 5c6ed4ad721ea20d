package unnamed;

/** Reads of the time picker's state. */
public final class PickerStates {
    public static boolean isPmSelected(PickerState state) {
        return state.hour >= 12;
    }
}
