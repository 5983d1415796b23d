package adconfig;

import reader.config.TailAdConfig;

/**
 * The room (px) below a chapter's text that its tail ad needs: baseCount to load one at all (the
 * reader's minimum tail height); beyond it, firstStep for the reward text alone, secondStep for the
 * whole ad.
 */
public final class AdThresholds {
    public static int baseCount = TailAdConfig.minTailHeight;
    public static int firstStep = 120;
    public static int secondStep = 480;

    private AdThresholds() {
    }
}
