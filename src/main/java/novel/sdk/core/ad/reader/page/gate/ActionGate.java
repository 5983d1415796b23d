package novel.sdk.core.ad.reader.page.gate;

/** Lets an action on a reader page's ad go ahead only when every checker allows it. */
public final class ActionGate {
    private ActionGate() {
    }

    public interface Checker {
        boolean check();
    }

    public static boolean allows(Checker... checkers) {
        for (Checker checker : checkers) {
            if (!checker.check()) {
                return false;
            }
        }
        return true;
    }
}
