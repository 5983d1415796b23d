package novel.sdk.core.db.query.where.op;

/** The comparison of a WHERE part; SelectionBuilder turns each, by its ordinal, into its SQL. */
public enum Operator {
    EQUAL, NOT_EQUAL, GREATER, GREATER_OR_EQUAL, LESS, LESS_OR_EQUAL, BETWEEN, NOT_BETWEEN,
    IN, NOT_IN, LIKE, NOT_LIKE, IS_NULL, IS_NOT_NULL
}
