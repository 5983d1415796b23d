package model;

/**
 * The value a TimerState carries; the offline download screen reads its status from time.
 */
public class Counter {
    public int time;

    public Counter(int initialValue) {
        this.time = initialValue;
    }
}
