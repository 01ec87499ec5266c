package unnamed;

/**
 * An order comment as it is submitted.
 */
public class CommentBody {
}
