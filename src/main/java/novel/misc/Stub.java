/*
 * A class whose only method, execute, does nothing.
 */
package novel.misc;

public class Stub{

    public void execute() {
    }
}
