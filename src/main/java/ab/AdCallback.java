package ab;

/**
 * The A/B test block of an ad response ("ad_abtest"). Nothing reads a value from it yet.
 */
public class AdCallback {
}
