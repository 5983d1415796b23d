package reader.core.view;

/** The direction of a page-turn animation. */
public enum TurnDirection {
    leftToRight, rightToLeft, up, down
}
