package unnamed;

/** Told when a sheet has finished showing or dismissing. */
public interface SheetCallback {
    void onPresented();

    void onDismissed();
}
