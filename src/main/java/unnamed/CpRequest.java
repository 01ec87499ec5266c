package unnamed;

/**
 * The body of the cp (products) list and search requests.
 */
public class CpRequest {
}
