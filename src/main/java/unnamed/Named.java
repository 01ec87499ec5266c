package unnamed;

/**
 * Item with display text and an integer identifier.
 */
public interface Named {

    /**
     * 显示的文本
     * @return 文本
     */
    String getName();

    /**
     * 标识
     * @return 标识
     */
    int getId();
}
