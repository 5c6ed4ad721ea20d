package unnamed;

/** A text style: colour, font size and font weight. */
public final class TextStyleData {
    public final long color;
    public final long fontSize;
    public final Object fontWeight;

    public TextStyleData(long color, long fontSize, Object fontWeight) {
        this.color = color;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
    }

    /**
     * A set bit i of mask keeps s's value for parameter i (0 color, 1 fontSize, 2 fontWeight);
     * the later parameters have no field here.
     */
    public static TextStyleData copy(TextStyleData s, long color, long fontSize, Object fontWeight, Object fontStyle,
            long letterSpacing, long background, Object decoration, int mask) {
        return new TextStyleData((mask & 1) != 0 ? s.color : color, (mask & 2) != 0 ? s.fontSize : fontSize,
                (mask & 4) != 0 ? s.fontWeight : fontWeight);
    }
}
