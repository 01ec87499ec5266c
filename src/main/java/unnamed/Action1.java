package unnamed;

/**
 * 单参数回调.
 *
 */

public interface Action1<T> {
    /**
     * @param t the operation parameter.单独操作参数
     */
    void call(T t);
}
