package core.common.sdk;

/** Marks the SDK's null-safe wrappers over the host's data and services. */
public interface Wrapper {
}
