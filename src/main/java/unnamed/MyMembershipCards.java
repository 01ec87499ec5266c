package unnamed;

import java.util.List;

/**
 * The user's membership cards as my_membership_cards answers them, with the rules page.
 */
public class MyMembershipCards {
    private List<MembershipCard> cardlist;
    private String rulesurl;

    public List<MembershipCard> getCardlist() {
        return cardlist;
    }

    public String getRulesurl() {
        return rulesurl;
    }
}
