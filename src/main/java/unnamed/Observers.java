package unnamed;

public final class Observers {

    /**
     * 简单的啥也没有做的 Observer
     * <p>
     * 对于 onError 直接抛出异常
     */
    private static final ResultObserver2<Object> EMPTY_OBSERVER = new ResultObserver2<Object>() {
        @Override
        public final void onCompleted() {
            // Nothing
        }

        @Override
        public final void onError(Throwable e) {
            throw new WorkerException(e);
        }

        @Override
        public final void onNext(Object args) {
            // Nothing
        }
    };

    /**
     * 返回简单的啥也没有做的 Observer
     *
     * @param <T> the value type
     * @return the empty {@link ResultObserver2}
     */
    @SuppressWarnings("unchecked")
    public static <T> ResultObserver2<T> emptyObserver() {
        return (ResultObserver2<T>) EMPTY_OBSERVER;
    }

}
