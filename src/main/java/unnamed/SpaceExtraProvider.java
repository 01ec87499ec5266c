/*
 * Lets an implementer report an extra spacing amount as an int.
 */
package unnamed;

public interface SpaceExtraProvider {

    int getSpaceExtra();
}
