package unnamed;

/** The SVG stop element of a gradient. */
public class GradientStop extends SvgElement {
}
