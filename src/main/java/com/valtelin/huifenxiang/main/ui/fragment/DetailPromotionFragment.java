/*
 * Shows a product's promotions as compact rows and opens a bottom dialog with fuller rows when the
 * block or any row is tapped. setData stores the list that both views read through
 * PromotionAdapter: mode 1 builds the inline rows and mode 2 builds the dialog rows. A type "0"
 * promotion gets an invite link that starts login when the user is not logged in, and otherwise
 * opens the invite share screen. When a request with code 200 returns RESULT_OK, onActivityResult
 * opens that share screen. In the dialog, a type "2" promotion lists gift items instead of its
 * message, and each gift opens its own item.
 */
package com.valtelin.huifenxiang.main.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.linearlistview.LinearListView;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.user.account.LoginActivity;
import com.valtelin.huifenxiang.user.invite.InviteCodeShareActivity;

import java.util.List;

import unnamed.BaseFragment4;
import unnamed.BottomDialog;
import unnamed.FunctionTypeFactory;
import unnamed.PromotionBean;
import unnamed.SkuItem;

/**
 * Description :商品详情促销模块
 */
public class DetailPromotionFragment extends BaseFragment4 implements View.OnClickListener {
    LinearListView promotionList;
    /**
     * Both adapters and the dialog read this list. It stays null until setData gets a non-empty
     * list, and showPromotionDialog does nothing while it is null. An empty call does not clear
     * it.
     */
    private List<PromotionBean> promotions;
    /**
     * Created on the first open and reused after that.
     */
    private PromotionDialog promotionDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail_promotion;
    }

    @Override
    protected void initView(View contextView) {
        super.initView(contextView);
        promotionList = (LinearListView) findView(R.id.llv_promotion);
        // A click on the root view opens the dialog, so a tap anywhere on the block works, not
        // only on a row.
        contextView.setOnClickListener(this);
    }

    public void setData(List<PromotionBean> list) {
        // The hide and show transactions need the activity's fragment manager, so nothing happens
        // while the fragment is detached.
        if (getActivity() == null) return;
        // A null or empty list hides the whole block and keeps any earlier list in promotions.
        if (list == null || list.size() == 0) {
            if (!isHidden())
                getActivity().getSupportFragmentManager().beginTransaction().hide(this).commit();
            return;
        }
        // Shows the block again if an earlier empty call hid it.
        if (isHidden())
            getActivity().getSupportFragmentManager().beginTransaction().show(this).commit();
        this.promotions = list;
        // A new adapter is built for each call so the inline rows match the list just stored.
        promotionList.setAdapter(new PromotionAdapter(1));
        promotionList.setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(LinearListView parent, View view, int position, long id) {
                showPromotionDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        //弹出促销信息框
        showPromotionDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200 && resultCode == Activity.RESULT_OK)
            InviteCodeShareActivity.start(getActivity());
    }

    /**
     * 弹出促销信息框
     */
    private void showPromotionDialog() {
        if (promotions == null) return;
        // On the first open, the dialog's constructor already sets a mode 2 adapter. On later
        // opens, a fresh adapter rebuilds the dialog rows from the current list, which setData may
        // have replaced since then. Nothing is rebuilt while the dialog is showing.
        if (promotionDialog == null) promotionDialog = new PromotionDialog(getContext());
        else if (!promotionDialog.isShowing())
            ((LinearListView) promotionDialog.findViewById(R.id.llv_promotion)).setAdapter(new PromotionAdapter(2));
        if (!promotionDialog.isShowing()) promotionDialog.show();
    }

    /**
     * mType 1 builds the inline row layout, and any other value builds the dialog layout. Each
     * getView call inflates a new row.
     */
    class PromotionAdapter extends BaseAdapter {

        private int mType;

        public PromotionAdapter(int type) {
            this.mType = type;
        }

        @Override
        public int getCount() {
            return promotions.size();
        }

        @Override
        public Object getItem(int position) {
            return promotions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            if (mType == 1) {
                view = getActivity().getLayoutInflater().inflate(R.layout.item_detail_promotion, parent, false);
            } else {
                view = getActivity().getLayoutInflater().inflate(R.layout.item_detail_dialog_promotion, parent, false);
            }
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_promotion_title);
            tvTitle.setText(promotions.get(position).getTitle());
            TextView tvMsg = (TextView) view.findViewById(R.id.tv_promotion_msg);
            LinearLayout mLlGiftContiner = (LinearLayout) view.findViewById(R.id.ll_gift_container);
            // Dialog mode sorts by type: "0" adds the invite link to the message, "2" replaces the
            // message with gift rows, and any other type shows the plain message.
            if (mType == 2) {
                //干预type==0的消息文本，加上邀请码链接文本
                if ("0".equals(promotions.get(position).getType())) {
                    StringBuilder stringBuilder = new StringBuilder(promotions.get(position).getMessage());
                    stringBuilder.append("    ");
                    // start marks the index just after the message and four spaces. A 4-character
                    // message gives start 8, so both spans cover only the appended link text.
                    int start = stringBuilder.length();
                    stringBuilder.append("如何邀请？");
                    SpannableString spannableString = new SpannableString(stringBuilder.toString());
                    spannableString.setSpan(new StyleSpan(Typeface.ITALIC), start, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new InviteLinkSpan(), start, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvMsg.setText(spannableString);
                    // Without LinkMovementMethod, taps would not reach the ClickableSpan.
                    tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
                } else if ("2".equals(promotions.get(position).getType())) {
                    // The message is hidden for gift promotions, and the gift container is made
                    // visible only when the gift list is non-null.
                    tvMsg.setVisibility(View.GONE);
                    if (promotions.get(position).getGifts() != null && getActivity() != null) {
                        mLlGiftContiner.setVisibility(View.VISIBLE);
                        for (SkuItem bean : promotions.get(position).getGifts()) {
                            TextView item = (TextView) View.inflate(getActivity(), R.layout.item_gift, null);
                            // A gift named "Cup" with count 2 shows as "Cup   ×2".
                            item.setText(bean.getSkuName() + "   ×" + bean.getCount());
                            // The tag carries the SkuItem, so the click handler reads the gift
                            // from the tapped view.
                            item.setTag(bean);
                            item.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SkuItem giftBean = (SkuItem) v.getTag();
                                    // The object built from the gift's function type opens it with
                                    // the gift's sku id and spe id.
                                    FunctionTypeFactory.create(giftBean.getFuncType()).open(activity, giftBean.getSkuId(), giftBean.getSpeId());
                                }
                            });
                            mLlGiftContiner.addView(item);
                        }
                    }
                } else tvMsg.setText(promotions.get(position).getMessage());
            } else {
                // This branch also runs for any mode other than 2, so the check keeps the invite
                // text to mode 1 rows only.
                if (mType == 1) {
                    TextView tvAddition = (TextView) view.findViewById(R.id.tv_promotion_addition);
                    if ("0".equals(promotions.get(position).getType())) {
                        tvAddition.setVisibility(View.VISIBLE);
                        tvAddition.setText("如何邀请？");
                        tvAddition.setTypeface(Typeface.MONOSPACE, Typeface.ITALIC);
                        tvAddition.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Starting an activity needs a live host, so a detached fragment
                                // or a finishing activity skips the click.
                                if (getActivity() == null || getActivity().isFinishing()) return;
                                // Login starts from this fragment so its result comes back to this
                                // fragment's onActivityResult.
                                if (!App.isLogin())
                                    LoginActivity.startFromFragment(DetailPromotionFragment.this);
                                else
                                    InviteCodeShareActivity.start(getActivity());
                            }
                        });
                        // Paint flags add the underline and keep anti-aliasing on.
                        tvAddition.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    } else tvAddition.setVisibility(View.GONE);
                }
                // The inline rows always show the plain message text.
                tvMsg.setText(promotions.get(position).getMessage());
            }
            return view;
        }
    }

    /**
     * Makes the link in the dialog text follow the same login or share routing as the inline
     * invite text.
     */
    class InviteLinkSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            // Sets an opaque ARGB color and an underline so the span looks like a link.
            ds.setColor(0xff454552);
            ds.setUnderlineText(true);
        }

        @Override
        public void onClick(View widget) {
            if (getActivity() == null || getActivity().isFinishing()) return;
            if (!App.isLogin())
                LoginActivity.startFromFragment(DetailPromotionFragment.this);
            else
                InviteCodeShareActivity.start(getActivity());
        }
    }

    class PromotionDialog extends BottomDialog {

        public PromotionDialog(Context context) {
            // The constructor loads the dialog layout and then finds the list inside it and gives
            // it a mode 2 adapter.
            super(context, R.layout.dialog_detail_promotion);
            LinearListView linearListView = (LinearListView) findViewById(R.id.llv_promotion);
            linearListView.setAdapter(new PromotionAdapter(2));
        }
    }

}
