package unnamed;

import android.support.annotation.NonNull;

/**
 * 链表
 *
 */
public interface Chainable {

    /**
     * Number of items in the chain.
     */
    int length();

    /**
     * 获取当前物件，每次移动后请使用该函数重新获取，不要自己缓存
     *
     * @return 当前物件
     */
    @NonNull
    ListConfig current();

    /**
     * 反转正反面
     *
     * @return 当前物件
     */
    Chainable reverse();

    /**
     * 向左移动
     *
     * @param step 移动次数
     * @return 当前物件
     */
    Chainable shiftLeft(int step);

    /**
     * 向右移动
     *
     * @param step 移动次数
     * @return 当前物件
     */
    Chainable shiftRight(int step);

    /**
     * Like the shift methods, this returns a Chainable so calls can be chained.
     */
    Chainable scale(int percent);
}
