/*
 * Lists the users the current user invited. The presenter is built with false, so it pages the
 * invite list rather than the balance records, and InvitedUserAdapter draws each row.
 */
package unnamed;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.user.invite.InvitedUserAdapter;

/**
 * 我邀请的用户 (from MyBalanceFragment).
 */
public class InvitedPeopleFragment extends BaseListFragment<InviteListPresenter, InviteUser> {

    @Override
    public void createPresenter() {
        presenter = new InviteListPresenter(false);
    }

    @Override
    protected int getTitleRes() {
        return R.string.balance_my_invited_people;
    }

    @Override
    public BaseRecyclerAdapter<InviteUser> createAdapter() {
        return new InvitedUserAdapter(context);
    }
}
