package unnamed;

/**
 * An item shown as a tag: its text.
 */
public interface Labeled {

    String getText();
}
