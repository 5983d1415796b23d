/*
 * Holds the database schema version, a mutable static that starts at 1.
 */
package novel.db;

public abstract class DbConstants {

    public static int schemaVersion = 1;
}
