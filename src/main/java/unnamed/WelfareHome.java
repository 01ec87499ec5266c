package unnamed;

/**
 * The welfare club home page as welfare_home answers it.
 */
public class WelfareHome {
}
