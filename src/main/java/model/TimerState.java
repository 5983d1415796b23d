/*
 * Holds a base time, an enabled flag and a Counter seeded with the given initial value.
 */
package model;

public class TimerState {
    public long time;
    public boolean enabled;
    public Counter tracker;

    public TimerState(long baseTime, long initialOffset, int initialValue, boolean enabled) {
        this.time = baseTime;
        this.enabled = true;
        this.tracker = new Counter(initialValue);
        this.enabled = enabled;
    }

    public void setTime(long time) {
    }

}
