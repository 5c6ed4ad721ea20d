/*
 * The phase of a sheet's show or dismiss, as held in SheetController.state.
 */
package unnamed;

public enum SheetState {
    PRESENTING, PRESENTED, DISMISSING, DISMISSED
}
