package scheme;

/** The navigation manager that the SDK uses unless its host gives another: the plain dispatcher. */
public class DefaultNovelManager extends ResponseData {
}
