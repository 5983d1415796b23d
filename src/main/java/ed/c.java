package ed;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

/**
 * Parser of one of the SDK's protobuf messages: a reads a whole message from input.
 */
public abstract class c {
    public abstract Object a(CodedInputStream input, ExtensionRegistryLite registry);
}
