package unnamed;

/**
 * The default fragment animations.
 */
public class DefaultStateHolder extends StateHolder {
}
