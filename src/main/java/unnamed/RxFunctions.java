/*
 * Holds shared, stateless Rx function objects: counters, null-safe equality, list-to-array, class
 * filtering, and the mapping of a notification stream to its errors for a handler. The enum
 * declares no constants, so it acts only as a namespace. In each class the raw call method casts
 * its arguments and delegates to a typed helper.
 */
package unnamed;

import java.util.List;

public enum RxFunctions {
    ;

    private static final int[] EMPTY_INT_ARRAY = new int[0];

    public static final LongIncrement LONG_INCREMENT = new LongIncrement();
    public static final EqualsFunction EQUALS = new EqualsFunction();
    public static final ListToArray TO_ARRAY = new ListToArray();
    static final NullReturner RETURN_NULL = new NullReturner();
    public static final IntIncrement INT_INCREMENT = new IntIncrement();
    static final ErrorExtractor ERROR_EXTRACTOR = new ErrorExtractor();
    public static final Action1<Throwable> ERROR_THROWER = new ErrorThrower();
    public static final Observable.Operator<Boolean, Object> DEFAULT_PREDICATE = new OperatorAny<Object>(Functions.alwaysTrue(), true);

    /**
     * The predicate is true only when the value is an instance of clazz, and Class.isInstance
     * gives false for null.
     */
    public static Converter<Object, Boolean> classFilter(final Class<?> clazz) {
        return new ClassFilter(clazz);
    }

    public static Converter<Observable<? extends Notification<?>>, Observable<?>> notificationMapper(final Converter<? super Observable<? extends Throwable>, ? extends Observable<?>> notificationHandler) {
        return new NotificationMapper(notificationHandler);
    }

    /**
     * Wraps the received Throwable in WorkerException and throws it. A value that is not a
     * Throwable fails the cast with ClassCastException first.
     */
    static final class ErrorThrower implements Action1 {
        @Override
        public void call(Object value) {
            throwError((Throwable) value);
        }

        public void throwError(final Throwable t) {
            throw new WorkerException(t);
        }

    }

    static final class ErrorExtractor implements Converter {
        @Override
        public Object call(Object value) {
            return getError((Notification) value);
        }

        public Throwable getError(final Notification<?> t) {
            return t.getThrowable();
        }

    }

    static final class NotificationMapper implements Converter {
        final Converter<? super Observable<? extends Throwable>, ? extends Observable<?>> handler;

        @Override
        public Object call(Object value) {
            return apply((Observable) value);
        }

        public NotificationMapper(final Converter<? super Observable<? extends Throwable>, ? extends Observable<?>> notificationHandler) {
            this.handler = notificationHandler;
        }

        /**
         * Each notification is mapped to its Throwable through the shared ERROR_EXTRACTOR. The
         * handler then turns that error stream into the Observable that is returned.
         */
        public Observable<?> apply(final Observable<? extends Notification<?>> notifications) {
            return handler.call(notifications.map(RxFunctions.ERROR_EXTRACTOR));
        }

    }

    static final class NullReturner implements Converter {
        @Override
        public Object call(Object value) {
            return returnNull(value);
        }

        /**
         * Ignores its input and always returns null, which maps any value to Void.
         */
        public Void returnNull(final Object t) {
            return null;
        }

    }

    static final class ClassFilter implements Converter<Object, Boolean> {
        final Class<?> clazz;

        public ClassFilter(final Class<?> other) {
            this.clazz = other;
        }

        @Override
        public Boolean call(final Object t) {
            return clazz.isInstance(t);
        }

    }

    static final class ListToArray implements Converter {
        @Override
        public Object call(Object value) {
            return toArray((List) value);
        }

        public Observable<?>[] toArray(final List<? extends Observable<?>> o) {
            // Sizing the array to the list lets toArray fill it in place, so a list of 3
            // observables gives a 3-element array.
            return o.toArray(new Observable[o.size()]);
        }

    }

    static final class EqualsFunction implements BiConverter {
        @Override
        public Object call(Object first, Object second) {
            return isEqual(first, second);
        }

        public Boolean isEqual(final Object first, final Object second) {
            // Two nulls are equal, and a null first never equals a non-null second. Otherwise
            // equals decides.
            return first == second || (first != null && first.equals(second));
        }
    }

    static final class LongIncrement implements BiConverter {
        @Override
        public Object call(Object first, Object second) {
            return increment((Long) first, second);
        }

        /**
         * Counts items by ignoring o and adding one, so 4 becomes 5. A null count throws
         * NullPointerException on unboxing.
         */
        public Long increment(final Long count, final Object o) {
            return count + 1L;
        }
    }

    static final class IntIncrement implements BiConverter {
        @Override
        public Object call(Object first, Object second) {
            return increment((Integer) first, second);
        }

        /**
         * Counts the same way for Integer. At Integer.MAX_VALUE the sum wraps to
         * Integer.MIN_VALUE.
         */
        public Integer increment(final Integer count, final Object o) {
            return count + 1;
        }
    }

}
