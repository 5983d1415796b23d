package zg;

/**
 * Base of the SDK's models that are read from JSON; each subclass parses its own fields.
 */
public abstract class JsonModel {
}
