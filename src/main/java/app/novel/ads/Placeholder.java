/*
 * Empty public class that declares no fields, constructors or methods.
 */
package app.novel.ads;

public class Placeholder {
}
