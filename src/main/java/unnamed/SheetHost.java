package unnamed;

/** The view host of a sheet; animating is set while a show or dismiss animation runs. */
public class SheetHost {
    public boolean animating;
}
