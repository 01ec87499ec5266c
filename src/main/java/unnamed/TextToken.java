/*
 * A token that carries text at a position and may carry a remaining count. The two-argument
 * constructor sets hasRemaining to false and remaining to 0, while the three-argument one sets
 * hasRemaining to true with the given count.
 */
package unnamed;

final class TextToken extends Token {

    private final String text;
    private final boolean hasRemaining;
    private final int remaining;

    TextToken(int newPosition, String newString) {
        super(newPosition);
        text = newString;
        hasRemaining = false;
        remaining = 0;
    }

    TextToken(int newPosition, String newString, int remainingValue) {
        super(newPosition);
        hasRemaining = true;
        remaining = remainingValue;
        text = newString;
    }

    String getText() {
        return text;
    }

    boolean hasRemaining() {
        return hasRemaining;
    }

    int getRemaining() {
        return remaining;
    }

}
