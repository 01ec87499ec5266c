/*
 * Guard that makes use after release fail. Once setReleased(true) is called, throwIfReleased
 * throws IllegalStateException until the flag is set back to false.
 */
package unnamed;

public abstract class ReleaseGuard {

    public static ReleaseGuard create() {
        return new GuardImpl();
    }

    private ReleaseGuard() {
    }

    public abstract void throwIfReleased();

    abstract void setReleased(boolean isRecycled);

    static class GuardImpl extends ReleaseGuard {
        /**
         * Volatile, so a release marked on one thread is seen by checks made on another.
         */
        private volatile boolean released;

        GuardImpl() {
        }

        @Override
        public void throwIfReleased() {
            if (this.released) {
                throw new IllegalStateException("Already released");
            }
        }

        @Override
        public void setReleased(boolean isRecycled) {
            this.released = isRecycled;
        }
    }
}
