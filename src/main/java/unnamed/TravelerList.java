package unnamed;

import java.util.List;

/**
 * The user's travelers as my_travelers answers them, with the sale code's check code: one digit a
 * field (0 last name, 1 first name, 3 birthday, 4 nationality, 5 certificate type, 6 phone), "1"
 * meaning required.
 */
public class TravelerList {
    private String checkcode;
    private List<Traveler> trlist;

    public String getCheckCode() {
        return checkcode;
    }

    public List<Traveler> getTravelers() {
        return trlist;
    }
}
