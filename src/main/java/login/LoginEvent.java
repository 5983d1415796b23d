package login;

/**
 * Sent when a sign-in finishes.
 */
public class LoginEvent {
}
