/*
 * Shows a list of Address items as recycler rows in one of two layouts, chosen when each holder is
 * created. If the Context is a ChatApi.ChatSession in select mode, rows use the select layout;
 * otherwise they use the manage layout. Both holders fill in name, phone and address text, tag
 * their buttons with the row's Address, and pass clicks on to the Context when it is a
 * View.OnClickListener. The host then tells the action apart by view id and finds the address
 * through the tag.
 */
package com.valtelin.huifenxiang.main.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;

import unnamed.Address;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.ChatApi;
import unnamed.CommonUtils;

/**
 * 地址列表适配器
 */
public class AddressListAdapter extends BaseRecyclerAdapter {
    /**
     * Screen width in pixels, read once at construction. The select holder compares it with the
     * user-info view's right edge.
     */
    private int screenWidth;
    private Context mContext;

    public AddressListAdapter(Context context) {
        super(context);
        mContext = context;
        screenWidth = CommonUtils.getScreenWidth(mContext);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        // viewType is ignored. The mode is read from the Context at creation time, so a later mode
        // change affects only holders created afterwards.
        if (mContext instanceof ChatApi.ChatSession && ((ChatApi.ChatSession) mContext).isSelectMode()) {
            holder = new AddressSelectHolder(parent);
        } else {
            holder = new AddressManageHolder(parent);
        }
        return holder;
    }

    /**
     * 移除一个地址
     *
     * @param object 地址
     */
    @Override
    public void remove(Object object) {
        // Casts to Address, so passing any other type throws ClassCastException.
        removeAddress((Address) object);
    }

    /**
     * 移除一个地址
     *
     * @param object 地址
     */
    public void removeAddress(Address object) {
        // The index must be taken before super.remove, because the object can no longer be found
        // afterwards.
        int mIndex = getData().indexOf(object);
        super.remove(object);
        // Rebinds every row from the removed position to the end. For example, removing index 1 of
        // 5 leaves size 4, so the range is (1, 3) and covers positions 1 to 3.
        notifyItemRangeChanged(mIndex, getData().size() - mIndex);
    }

    public class AddressSelectHolder extends BaseViewHolder<Address> {

        @BindView(R.id.tv_user_info)
        LeftTextEdit mTvUserInfo;
        @BindView(R.id.tv_address)
        TextView mTvAddress;
        @BindView(R.id.rb_selected_default)
        RadioButton mRbSelectedDefault;
        @BindView(R.id.btn_edit)
        TextView mBtnEdit;
        @BindView(R.id.tv_default)
        TextView mTvDefault;

        /**
         * The layout's original limits, captured once. setData restores them because
         * TextView.setWidth sets both the minimum and the maximum to one value, so a recycled row
         * would otherwise keep an earlier shrink.
         */
        private int mUserInfoMinWidth;
        private int mUserInfoMaxWidth;

        public AddressSelectHolder(ViewGroup root) {
            super(root, R.layout.item_address_select);
            ButterKnife.bind(this, itemView);
            mUserInfoMinWidth = mTvUserInfo.getMinWidth();
            mUserInfoMaxWidth = mTvUserInfo.getMaxWidth();
            // In this layout the radio button is only an indicator; disabling it blocks user
            // toggling.
            mRbSelectedDefault.setEnabled(false);
            //给Drawable重新定义尺寸:setBounds和setCompoundDrawables
            resizeRadioButtonDrawable(mRbSelectedDefault);
            resizeTextDrawable(mBtnEdit);
        }

        @OnClick(R.id.btn_edit)
        public void onClick(View view) {
            // Clicks are forwarded only when the Context implements View.OnClickListener;
            // otherwise they are silently dropped.
            if (mContext instanceof View.OnClickListener) {
                ((View.OnClickListener) mContext).onClick(view);
            }
        }

        @Override
        public void setData(Address item) {
            if (item != null) {
                mTvUserInfo.setText(item.getName());
                mTvUserInfo.setRightText(item.getPhone());
                // The address parts are joined directly, with no separators.
                mTvAddress.setText(item.getState() + item.getCity() + item.getArea() + item.getTown() + item.getAddr());
                //判断哪个是被选中的
                if (mContext instanceof ChatApi.ChatSession) {
                    // The selected address is shown through the selected state, not the checked
                    // state, and is compared with this item's address id.
                    String addressId = ((ChatApi.ChatSession) mContext).getSelectedAddrId();
                    if (addressId.equals(item.getAddrid())) {
                        mRbSelectedDefault.setSelected(true);
                    } else {
                        mRbSelectedDefault.setSelected(false);
                    }
                }
                // Reset before the default check below, so a row first bound to a default address
                // and then reused for a normal one gets its full width back.
                mTvUserInfo.setMinWidth(mUserInfoMinWidth);
                mTvUserInfo.setMaxWidth(mUserInfoMaxWidth);
                //默认地址判断
                if (item.isDefault()) {
                    mTvDefault.setVisibility(View.VISIBLE);
                    mTvUserInfo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //通过LeftTextEdit的getRight获取其右侧位置,判断是否给默认标签留出足够空间。
                            float right = mTvUserInfo.getRight();
                            int leftMargin = ((RelativeLayout.LayoutParams) mTvDefault.getLayoutParams()).leftMargin;
                            int rightMargin = ((RelativeLayout.LayoutParams) mTvDefault.getLayoutParams()).rightMargin;
                            int defaultWidth = leftMargin + rightMargin + mTvDefault.getWidth();
                            // For example, with screenWidth 1080 and right at 1040, 40 px are
                            // free. A label 40 px wide with 10 px margins on each side needs 60
                            // px, so the user info shrinks by 60 px.
                            if (screenWidth - right < defaultWidth){
                                mTvUserInfo.setWidth(mTvUserInfo.getWidth() - defaultWidth);
                            }
                            //只在首次布局时执行一次,否则会重复减小宽度。
                            mTvUserInfo.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    });
                } else {
                    mTvDefault.setVisibility(View.GONE);
                }
                //绑定数据到View
                mRbSelectedDefault.setTag(item);
                mBtnEdit.setTag(item);
            }
        }
    }

    public class AddressManageHolder extends BaseViewHolder<Address> {
        @BindView(R.id.tv_user_info)
        LeftTextEdit mTvUserInfo;
        @BindView(R.id.tv_address)
        TextView mTvAddress;
        @BindView(R.id.rb_selected_default)
        RadioButton mRbSelectedDefault;
        @BindView(R.id.btn_edit)
        TextView mBtnEdit;
        @BindView(R.id.btn_delete)
        TextView mBtnDelete;

        public AddressManageHolder(ViewGroup root) {
            super(root, R.layout.item_address_manage);
            ButterKnife.bind(this, itemView);
            //给Drawable重新定义尺寸:setBounds和setCompoundDrawables
            resizeRadioButtonDrawable(mRbSelectedDefault);
            resizeTextDrawable(mBtnEdit);
            resizeTextDrawable(mBtnDelete);
        }

        @OnClick({R.id.rb_selected_default, R.id.btn_edit, R.id.btn_delete})
        public void onClick(View view) {
            if (mContext instanceof View.OnClickListener) {
                ((View.OnClickListener) mContext).onClick(view);
            }
        }

        @Override
        public void setData(Address item) {
            if (item != null) {
                mTvUserInfo.setText(item.getName());
                mTvUserInfo.setRightText(item.getPhone());
                mTvAddress.setText(item.getState() + item.getCity() + item.getArea() + item.getTown() + item.getAddr());
                // The radio button's selected state and its text both follow the default flag. The
                // text switches between the two strings below.
                mRbSelectedDefault.setSelected(item.isDefault());
                if (item.isDefault()) {
                    mRbSelectedDefault.setText(R.string.address_default_tips);
                } else {
                    mRbSelectedDefault.setText(R.string.address_set_default_tips_);
                }
                //绑定数据到View
                mRbSelectedDefault.setTag(item);
                mBtnDelete.setTag(item);
                mBtnEdit.setTag(item);
            }
        }
    }

    /**
     * 将RadioButton drawableLeft 图片大小设为20dp
     *
     * @param editText 目标RadioButton
     */
    private void resizeRadioButtonDrawable(RadioButton editText) {
        // Index 0 is the left drawable. setCompoundDrawables keeps the bounds set here, unlike the
        // intrinsic-bounds variant, so the icon becomes a 20dp square converted to pixels.
        Drawable drawable = editText.getCompoundDrawables()[0];
        drawable.setBounds(0, 0,
                CommonUtils.dip2px(getContext(), 20),
                CommonUtils.dip2px(getContext(), 20));
        editText.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 将TextView drawableLeft 图片大小设为15dp
     *
     * @param textView 目标TextView
     */
    private void resizeTextDrawable(TextView textView) {
        // Same as the radio-button resize, but the left drawable becomes a 15dp square.
        Drawable drawable = textView.getCompoundDrawables()[0];
        drawable.setBounds(0, 0,
                CommonUtils.dip2px(getContext(), 15),
                CommonUtils.dip2px(getContext(), 15));
        textView.setCompoundDrawables(drawable, null, null, null);
    }
}
