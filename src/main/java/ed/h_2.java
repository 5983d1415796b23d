package ed;

/**
 * Base of the builders of the SDK's protobuf messages; M is the message, B the builder itself.
 */
public abstract class h_2<M, B extends h_2<M, B>> {
}
