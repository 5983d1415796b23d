/*
 * Factory that ignores userId and returns a new Mode on each call.
 */
package novel.db;

public final class Mode {

    public static Mode of(int userId){
        return new Mode();
    }
}
