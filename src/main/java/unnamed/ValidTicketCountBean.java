package unnamed;

/**
 * How many car-wash tickets the user can still use.
 */
public class ValidTicketCountBean {
}
