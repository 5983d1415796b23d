package settings;

/** Holds the last brightness level the menu set (the font size row keeps its progress here too). */
public class BrightnessStore {
    private static final BrightnessStore INSTANCE = new BrightnessStore();

    private volatile int brightness;

    public static BrightnessStore getInstance() {
        return INSTANCE;
    }

    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }
}
