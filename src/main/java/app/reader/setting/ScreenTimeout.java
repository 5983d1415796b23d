package app.reader.setting;

/** How long the screen stays on while reading; value is in milliseconds (Never keeps it on). */
public enum ScreenTimeout {
    Never(-1), OneMinute(60_000), FiveMinutes(300_000), TenMinutes(600_000);

    public final int value;

    ScreenTimeout(int value) {
        this.value = value;
    }
}
