package unnamed;

/**
 * The number of the user's usable wash tickets (bare server.do cmd 401).
 */
public class ValidTicketCountBean {
    private int count;

    public int getCount() {
        return count;
    }
}
