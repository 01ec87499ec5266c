package unnamed;

/**
 * A person the user invited, as invite_list answers it (the phone shown masked).
 */
public class InviteUser {
    private String phone;
    private String regtime;

    public String getPhone() {
        return phone;
    }

    public String getRegtime() {
        return regtime;
    }
}
