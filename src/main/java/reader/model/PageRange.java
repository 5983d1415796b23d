package reader.model;

/** The part of a chapter that a page shows, from its start to its end. */
public class PageRange {
    /** One end of the range. */
    public static class Bound {
        public Position position;

        public Bound(Position position) {
            this.position = position;
        }
    }

    private final Bound start;
    private final Bound end;

    public PageRange(Position start, Position end) {
        this.start = new Bound(start);
        this.end = new Bound(end);
    }

    public Bound getStart() {
        return start;
    }

    public Bound getEnd() {
        return end;
    }
}
