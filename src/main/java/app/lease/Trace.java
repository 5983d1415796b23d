/*
 * Logging entry points whose bodies are all empty, so every call returns without any effect.
 */
package app.lease;

public final class Trace {
    public static void logEmpty() {
    }

    public static void logMessage(String str) {
    }

    public static void logValue(String str, Object obj) {
    }

    public static void logValues(String str, Object obj, Object obj2, Object obj3) {
    }
}
