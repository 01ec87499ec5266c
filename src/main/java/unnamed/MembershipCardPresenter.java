/*
 * Fetches the user's membership cards and passes them to the view as one list: first the valid
 * cards, then, when any have expired, an empty card used as a title row, followed by the expired
 * ones. The rules url from the same answer is kept so the menu can read it through getRulesUrl.
 * There is only one page.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's membership cards (my_membership_cards): the valid ones, then, under a title row (an
 * unset card), the expired ones; and the rules page the list's menu opens.
 */
public class MembershipCardPresenter extends ListPresenter<Source> {
    private final UserServiceClient model = new UserServiceClient();
    private String rulesUrl;

    public String getRulesUrl() {
        return rulesUrl;
    }

    @Override
    public void start() {
        refreshView();
    }

    @Override
    public void refreshView() {
        model.getMyMembershipCards(new ResultObserver<MyMembershipCards>() {
            @Override
            public void onNext(MyMembershipCards cards) {
                if (!isViewAttached()) {
                    return;
                }
                // The url is null until the first successful load, so callers of getRulesUrl must
                // allow for null.
                rulesUrl = cards.getRulesurl();
                List<MembershipCard> valid = new ArrayList<>();
                List<MembershipCard> expired = new ArrayList<>();
                // A missing card list is treated as empty, so the view receives an empty list.
                if (cards.getCardlist() != null) {
                    for (MembershipCard card : cards.getCardlist()) {
                        (card.isExpired() ? expired : valid).add(card);
                    }
                }
                if (!expired.isEmpty()) {
                    // The blank card marks where the expired cards begin. For example, A valid, B
                    // expired and C valid give [A, C, blank, B]. With no expired cards, no blank
                    // row is added.
                    valid.add(new MembershipCard());
                    valid.addAll(expired);
                }
                mvpView.showSuggestions(valid);
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    mvpView.showEmptyState(e.getMessage());
                }
            }
        });
    }

    /**
     * All cards come in one answer, so there is no further page to load.
     */
    @Override
    public void loadData() {
    }
}
