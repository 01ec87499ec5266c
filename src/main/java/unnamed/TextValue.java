package unnamed;

/**
 * the TextValue class holds a String.
 */
public final class TextValue {

  public final String value;

  /**
   * The no-argument form holds an empty string, never null.
   */
  public TextValue() {
    this("");
  }

  public TextValue(String text) {
    this.value = text;
  }
}
