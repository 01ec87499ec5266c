/*
 * Names an RxJava Func1 from T to R and declares call again.
 */
package unnamed;

import rx.functions.Func1;

public interface Transformer<T, R> extends Func1<T, R> {
    R call(T t);
}
