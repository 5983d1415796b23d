package app.reader.menu2;

/** A reader skin (theme) by name, e.g. "defaultDark". */
public class Ta {
    public final String name;

    public Ta(String name) {
        this.name = name;
    }

    public boolean isDark() {
        return "defaultDark".equals(name);
    }
}
