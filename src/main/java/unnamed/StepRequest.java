package unnamed;

/** A step request over a pager position: size is the step window. */
public final class StepRequest {
    public int size;
    public PagerPosition state;

    public StepRequest(int size, PagerPosition state) {
        this.size = size;
        this.state = state;
    }
}
