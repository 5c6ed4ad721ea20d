package unnamed;

/** The weight of the selected period label. */
public final class FontWeights {
    public static final Object selected = Integer.valueOf(700);
}
