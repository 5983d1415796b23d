package reader.config;

/** The reader's font size setting, as a step index. */
public class FontSizeConfig {
    private static final FontSizeConfig INSTANCE = new FontSizeConfig();

    public final ValueOption<Integer> fontSizeOption = new ValueOption<>(2);

    public static FontSizeConfig getInstance() {
        return INSTANCE;
    }

    /** The line spacing, as a multiple of the font's line height. */
    public final ValueOption<Float> lineSpacingOption = new ValueOption<>(1.3f);
}
