package unnamed;

/**
 * The selection page's ads answer.
 */
public class AdsBean {
}
