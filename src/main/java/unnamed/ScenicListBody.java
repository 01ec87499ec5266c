package unnamed;

/**
 * The body of the scenic spot list request.
 */
public class ScenicListBody {
}
