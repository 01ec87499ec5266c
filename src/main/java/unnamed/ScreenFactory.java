/*
 * Abstract factory that creates a matching primary and secondary screen.
 */
package unnamed;

public interface ScreenFactory {

    PrimaryScreen createPrimaryScreen();

    SecondaryScreen createSecondaryScreen();
}
