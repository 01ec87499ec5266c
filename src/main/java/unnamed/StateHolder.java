package unnamed;

/**
 * The animations a screen's fragments change with.
 */
public class StateHolder {
}
