package request;

/** The settings that come back for a request. */
public class ResponseData {
}
