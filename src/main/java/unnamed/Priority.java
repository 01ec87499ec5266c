package unnamed;

/**
 * Declared from most to least urgent, so ordinal() increases as urgency drops.
 */
public enum Priority {
    IMMEDIATE, // 立即执行
    HIGH,
    NORMAL, // 普通的
    LOW // 低的
}
