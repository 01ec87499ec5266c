/*
 * A list screen of followed merchants, with the presenter made in createPresenter. It keeps each
 * row's fan count and follow flag in step from two sources: presenter callbacks for taps in this
 * list, and a CouponFollowEvent subscription for follow changes posted elsewhere. The subscription
 * is opened in initView and closed in onDestroy.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.user.follow.view.ProprieterInfoView;

import java.util.List;
import rx.Subscription;
import rx.functions.Action1;

public class MyConcernFragment extends
        BaseListFragment<ProprietorPresenter, Merchant> implements ProprietorContract.FollowView {

    private Subscription subscription;

    public MyConcernFragment() {
    }


    public static MyConcernFragment newInstance() {
        return new MyConcernFragment();
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        getRecyclerView().setPadding(0, CommonUtils.dpToPx(context, 5), 0, 0);
        getStateLayout().setEmptyViewId(R.layout.view_my_concerns_empty);
        // Kept in a field so onDestroy can unsubscribe it. Without that, events would keep
        // reaching a destroyed fragment.
        subscription = CouponFollowEvent.subscribe(new Action1() {
            @Override
            public void call(Object o) {
                onFollowEvent((CouponFollowEvent)o);
            }

            public void onFollowEvent(CouponFollowEvent event) {
                MyConcernFragment.this.updateFollowState(event.getProprietorId(), event.getFollowState());
            }
        });
    }

    @Override
    protected int getTitleRes() {
        return R.string.my_concern;
    }

    @Override
    public BaseRecyclerAdapter<Merchant> createAdapter() {
        return new ConcernAdapter(context);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new DividerDecoration.Builder(context)
                .color(android.graphics.Color.TRANSPARENT)
                .size(R.dimen.separation_xx_small)
                .build();
    }

    @Override
    public void onItemClick(int position, Merchant item) {
        super.onItemClick(position, item);
        startPage(Navigator.forMerchant(item));
    }

    @Override
    public void createPresenter() {
        presenter = new ProprietorPresenter();
    }

    @Override
    public void onFollow(String proprieterid) {
        updateFollowState(proprieterid, 2);
    }

    @Override
    public void onUnfollow(String proprieterid) {
        updateFollowState(proprieterid, 1);
    }

    // follow == 2 means followed (fans +1), anything else means unfollowed (fans -1)
    public void updateFollowState(String proprieterid, int follow) {
        List<Merchant> list = getAdapter().getData();
        for(int i = 0; i<list.size(); i++) {
            if(proprieterid.equals(list.get(i).getId())) {
                if(2 == follow) {
                    list.get(i).setFansCount(list.get(i).getFansCount() + 1);
                } else {
                    list.get(i).setFansCount(list.get(i).getFansCount() - 1);
                }
                list.get(i).setFollow(follow);
                break;
            }
        }
        // Runs even when no row matched, so the whole list is redrawn.
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SubscriptionUtils.unsubscribeQuietly(subscription);
    }

    class ConcernAdapter extends BaseRecyclerAdapter<Merchant> {

        ConcernAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            return new ConcernViewHolder();
        }

        class ConcernViewHolder extends BaseViewHolder<Merchant> {

            /**
             * Each row is a fresh ProprieterInfoView with a white background.
             */
            ConcernViewHolder() {
                super(new ProprieterInfoView(MyConcernFragment.this.context));
                itemView.setBackgroundColor(MyConcernFragment.this.getResources().getColor(R.color.white_color));
            }

            @Override
            public void setData(Merchant bean) {
                ((ProprieterInfoView)itemView).setData(bean);
                ((ProprieterInfoView)itemView).setOnFollowListener(new ProprieterInfoView.OnFollowListener() {
                    @Override
                    public void follow(String proprieterid) {
                        MyConcernFragment.this.presenter.follow(proprieterid);
                    }

                    @Override
                    public void unfollow(String proprieterid) {
                        MyConcernFragment.this.presenter.unfollow(proprieterid);
                    }
                });
            }
        }
    }

}
