package unnamed;

/**
 * The detail of one of the user's own exposes.
 */
public class ExposeDetail {
}
