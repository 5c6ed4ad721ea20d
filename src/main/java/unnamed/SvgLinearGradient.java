package unnamed;

/** The SVG linearGradient element. */
public class SvgLinearGradient extends GradientElement {
}
