/*
 * Lists the user's membership cards, with an add-card button pinned below the list and a rules
 * action in the toolbar. initViews configures the recycler and inserts the button beside the state
 * layout. The button opens the add-card screen for a result, or login when signed out, and a
 * successful result refreshes the list. The rules item stays hidden until showSuggestions runs,
 * then opens the presenter's rules URL in a web page. CardListAdapter renders cards as images and
 * unset items as an expired-section title row.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.SupportActivity;
import com.valtelin.huifenxiang.user.account.LoginActivity;

import java.util.Collection;

public class MembershipCardFragment extends BaseListFragment<MembershipCardPresenter, MembershipCard> implements Source {

  private TextView addCardButton;
  private MenuItem rulesMenuItem;

  @Override protected int getTitleRes() {
    return R.string.my_membership_card;
  }

  @Override protected void initViews(View rootView) {
    super.initViews(rootView);
    setEmptyView(R.drawable.ic_null_card, R.string.no_membership_card);
    // Top padding with clipToPadding off offsets the first card while still letting rows scroll
    // through the padded strip.
    getRecyclerView().setPadding(0, getResources().getDimensionPixelSize(R.dimen.separation_small), 0, 0);
    getRecyclerView().setClipToPadding(false);
    addCardButton();
  }

  private void addCardButton() {
    addCardButton = new TextView(mActivity);
    // Built in code rather than inflated; gravity BOTTOM in the params pins it to the foot of the
    // parent FrameLayout.
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dp(mActivity, 45));
    params.setMargins(CommonUtils.dp(mActivity, 15), CommonUtils.dp(mActivity, 10), CommonUtils.dp(mActivity, 15), CommonUtils.dp(mActivity, 15));
    params.gravity = Gravity.BOTTOM;
    addCardButton.setLayoutParams(params);
    addCardButton.setGravity(Gravity.CENTER);
    addCardButton.setText(getResources().getString(R.string.add_membership_card_));
    addCardButton.setTextColor(Color.WHITE);
    addCardButton.setTextSize(15f);
    addCardButton.setBackgroundResource(R.drawable.se_red_r3);
    addCardButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (App.isLogin()) {
          ((SupportActivity) mActivity).startFragmentForResult(new AddMembershipCardFragment(), 11);
        } else {
          LoginActivity.startForResult(mActivity);
        }
      }
    });
    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getStateLayout().getLayoutParams();
    // The button takes 10dp top margin + 45dp height + 15dp bottom margin = 70dp, so this margin
    // keeps the list area clear of it.
    layoutParams.bottomMargin = CommonUtils.dp(getContext(), 70);
    getStateLayout().setLayoutParams(layoutParams);
    // Assumes the state layout's parent is a FrameLayout; the button is added after it and so
    // draws on top.
    FrameLayout contentParent = (FrameLayout) getStateLayout().getParent();
    contentParent.addView(addCardButton);
  }

  @Override protected int getMenuRes() {
    return R.menu.menu_membership_card_rules;
  }

  @Override protected void setupMenu(Menu menu) {
    // The click is bound on the action view's inner tv_button, because taps on a custom action
    // view do not reach onOptionsItemSelected.
    menu.findItem(R.id.action_btn).getActionView().findViewById(R.id.tv_button).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Nothing opens while the presenter has no rules URL.
        if (!TextUtils.isEmpty(presenter.getRulesUrl())) {
          startFragment(WebPageFragment.newInstance(presenter.getRulesUrl(), getResources().getString(R.string.membership_card_rules)));
        }
      }
    });
    // Treats the first menu item as the rules item and hides it until list data is shown.
    rulesMenuItem = menu.getItem(0);
    rulesMenuItem.setVisible(false);
  }

  @Override public BaseRecyclerAdapter<MembershipCard> createAdapter() {
    return new CardListAdapter(mActivity);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Bundle data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 11 is the request code used when starting AddMembershipCardFragment; only a RESULT_OK return
    // reloads the list.
    if ((requestCode == 11) && (resultCode == Activity.RESULT_OK)) {
      onRefresh();
    }
  }

  @Override public void showSuggestions(Collection collection) {
    super.showSuggestions(collection);
    // setupMenu may not have run yet, in which case the item is still null.
    if (rulesMenuItem != null) {
      rulesMenuItem.setVisible(true);
    }
  }

  @Override public void onItemClick(int position, MembershipCard item) {
    startFragment(MembershipCardDetailFragment.newInstance(item));
  }

  @Override public void initPresenter() {
    presenter = new MembershipCardPresenter();
  }

  @Override public RecyclerView.ItemDecoration createItemDecoration() {
    // Transparent dividers only add separation_small spacing between cards, with none after the
    // last card.
    return new DividerDecoration.Builder(mActivity).color(Color.TRANSPARENT)
        .size(R.dimen.separation_small)
        .noLastDivider()
        .build();
  }

  class CardListAdapter extends BaseRecyclerAdapter<MembershipCard> {
    CardListAdapter(Context context) {
      super(context);
    }

    @Override public int getItemViewType(int position) {
      // Unset items use view type 1 and render as the expired-section title; all others use type 0
      // and render as a card image.
      return getItem(position).isUnset() ? 1 : 0;
    }

    @Override public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return viewType == 0 ? new MembershipCardFragment.CardListAdapter.CardHolder(parent) : new ExpiredTitleHolder(parent);
    }

    class CardHolder extends BaseViewHolder {

      private SimpleDraweeView thumbView;

      CardHolder(ViewGroup parent) {
        super(parent, R.layout.item_membership_card);
        thumbView = (SimpleDraweeView) findViewById(R.id.sdv_thumb);
      }

      public void bindData(MembershipCard data) {
        thumbView.setImageURI(CommonUtils.parseUri(data.getCardImgUrl()));
      }

      @Override public void setData(Object data) {
        bindData((MembershipCard) data);
      }
    }

    class ExpiredTitleHolder extends BaseViewHolder<MembershipCard> {

      ExpiredTitleHolder(ViewGroup parent) {
        super(parent, R.layout.item_membership_card_expried_title);
        // Disables the title row's view, unlike card rows.
        itemView.setEnabled(false);
      }
    }
  }

}
