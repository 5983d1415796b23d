package app.lease;

import androidx.annotation.NonNull;

/**
 * Provides the lease mechanism.
 */
public abstract class Lease {
    /**
     * Creates a new lease.
     */
    @NonNull
    public static Lease create() {
        // Returns a DefaultLease, whose released flag starts as false.
        return new DefaultLease();
    }

    /**
     * Sets the status of the lease.
     */
    public abstract void setReleased(final boolean released);

    /**
     * Checks the lease status and throws if it has been released.
     */
    public abstract void checkNotReleased();

    public Lease() {
    }

    public static class DefaultLease extends Lease {
        /**
         * Volatile, so a release set on one thread is seen by checkNotReleased on another.
         */
        public volatile boolean released;

        @Override
        public void setReleased(boolean released) {
            this.released = released;
        }

        @Override
        public void checkNotReleased() {
            // Throws on every check after setReleased(true). setReleased(false) makes the lease
            // usable again.
            if (released) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
