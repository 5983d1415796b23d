package reader.config;

/** The reader's font size setting, as a step index. */
public class FontSizeConfig {
    private static final FontSizeConfig INSTANCE = new FontSizeConfig();

    public final ValueOption<Integer> fontSizeOption = new ValueOption<>(2);

    public static FontSizeConfig getInstance() {
        return INSTANCE;
    }
}
