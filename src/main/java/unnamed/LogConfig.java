/*
 * Process-wide logging configuration held in a single lazily created instance. Builder.build()
 * installs a custom instance but throws if one already exists, so it must run before the first
 * getInstance() call, which otherwise creates a default with debug off.
 */
package unnamed;

public class LogConfig {
    private boolean debug;//为false时mode固定为0
    private int mode;
    private ErrorCallback interceptor;

    //单例
    volatile static LogConfig instance = null;

    public static LogConfig getInstance() {
        if (instance == null) {
            synchronized (LogConfig.class) {
                // The second check under the lock, together with the volatile field, stops two
                // threads from both creating an instance.
                if (instance == null)
                    instance = new LogConfig(builder());
            }
        }
        return instance;
    }

    LogConfig(Builder builder){
        debug = builder.debug;
        // Outside debug, mode is forced to 0: builder().mode(2).build() yields mode 0 unless
        // debug(true) is also set.
        if (debug) {
            mode = builder.mode;
        } else {
            mode = 0;
        }
        interceptor = builder.interceptor;
    }

    public ErrorCallback getInterceptor() {
        return interceptor;
    }


    public int getMode() {
        return mode;
    }


    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean debug;
        private int mode;
        private ErrorCallback interceptor;

        public Builder debug(boolean value){
            this.debug = value;
            return this;
        }

        public Builder mode(int mode) {
            this.mode = mode;
            return this;
        }


        public LogConfig build(){
            synchronized (LogConfig.class) {
                if (instance != null) {
                    throw new RuntimeException(
                            "Default instance already exists."
                                    + " It may be only set once before it's used the first time to ensure consistent behavior.");
                }

                instance = new LogConfig(this);
                return instance;
            }
        }
    }

}
