package unnamed;

/**
 * A user the current user invited.
 */
public class InviteUser {
    private String phone;

    public String getPhone() {
        return phone;
    }
}
