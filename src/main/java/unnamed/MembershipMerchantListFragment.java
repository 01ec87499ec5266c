/*
 * Screen fragment that lists MerchantInfo items as pictures, each opening its merchant page when
 * its item hook fires. setupView configures the state layout's inflated views, builds the list and
 * swipe refresh, then sends a logged-out user to LoginActivity. onActivityResult closes the loop
 * for request code 200: RESULT_OK shows progress and reloads, and any other result finishes the
 * fragment. The presenter is an OrderSkuPresenter created in initModel.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.user.account.LoginActivity;
import com.valtelin.huifenxiang.user.member.MyMembershipCardActivity;

public class MembershipMerchantListFragment extends BaseListFragment<OrderSkuPresenter,MerchantInfo>
        implements  MerchantListContract.MarkerItem{
    @Override
    protected void setupView(View rootView) {
        super.setupView(rootView);
        // The empty layout id must be set before views are inflated, so the inflate listener below
        // receives this layout.
        getStateLayout().setEmptyViewId(R.layout.movie_cinema_by_film_empty_view);
        getStateLayout().setOnInflateListener(new ViewActionListener() {
            // The list's error view reloads as BaseFragment2's does.
            @Override
            public void onViewTapped(View errorView) {
                // The view passed here gets a reload handler on tv_reload that shows the progress
                // state before refreshing, so a tap gives feedback while data loads.
                errorView.findViewById(R.id.tv_reload).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showProgress3();
                        onRefresh();
                    }
                });
            }

            @Override
            public void onViewPressed(View view) {
            }

            @Override
            public void onViewSelected(View view) {
            }

           @Override
            public void onViewChanged(View emptyView) {
               // The view passed here is filled with this screen's own picture, text and button,
               // so the shared empty layout reads as "no membership merchants".
               setupEmptyView(emptyView);
            }
        });

        // The list and refresh are built before the login check, so the views exist whether or not
        // the login screen is opened.
        setupRecyclerView();
        initSwipeRefresh();
        if (!App.isLogin()) {
            //未登录，跳转到登陆页面
            LoginActivity.startFromFragment(this);
        }
    }


    private void setupEmptyView(View emptyView) {
        emptyView.setId(R.id.recycle_empty_view);
        ImageView iv = (ImageView) emptyView.findViewById(R.id.iv_empty);
        iv.setImageResource(R.drawable.ic_null_goods);
        TextView emptyTv = (TextView) emptyView.findViewById(R.id.tv_empty_tips);
        emptyTv.setGravity(Gravity.CENTER);
        emptyTv.setText(R.string.membership_null_merchant);
        // The shared layout's "find more" button is relabelled and sends the user to the
        // membership card screen, where cards can be added.
        TextView addView = (TextView) emptyView.findViewById(R.id.btn_find_more);
        addView.setText(R.string.add_membership_card);
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyMembershipCardActivity.show(context);
            }
        });
    }

    @Override
    protected int getTitleRes() {
        return R.string.membership_merchant_list_title;
    }

    @Override
    public BaseRecyclerAdapter<MerchantInfo> createAdapter() {
        return new MerchantAdapter(getContext());
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // Returning null supplies no decoration, so rows are drawn without dividers from this
        // fragment.
        return null;
    }

    @Override
    public void bindItem(int position, MerchantInfo item) {
        super.bindItem(position, item);
        // The base handling runs first, then a page from MerchantRouter.create is opened with the
        // item's merchant id, clsid and name.
        startPage(MerchantRouter.create(item.getMerchantId(),item.getClsid(),item.getMerchantName()));
    }

    @Override
    public void initModel() {
        presenter = new OrderSkuPresenter();
    }


    class MerchantAdapter extends BaseRecyclerAdapter<MerchantInfo> {

        MerchantAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MerchantViewHolder(parent);
        }

        class MerchantViewHolder extends BaseViewHolder {
            MerchantViewHolder(ViewGroup parent) {
                super(parent, R.layout.item_membership_merchant);
            }

            @Override
            public void setData(Object o) {
                // The cast assumes every bound object is a MerchantInfo; any other type throws
                // ClassCastException.
                bindData((MerchantInfo) o);
            }

            public void bindData(MerchantInfo data) {
                super.setData(data);
                // The row's root view is cast, so item_membership_merchant must have a
                // SimpleDraweeView as its root.
                SimpleDraweeView itemView = (SimpleDraweeView) this.itemView;
                // The main picture string is turned into a URI by CommonUtils before Fresco loads
                // it.
                itemView.setImageURI(CommonUtils.getImageUri(data.getMainPic()));
            }
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 200 is handled here; results for other codes go only to the
        // superclass.
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {
                showProgress();
                onRefresh();
            } else {
                //未登录，直接返回
                finish();
            }
        }
    }
}
