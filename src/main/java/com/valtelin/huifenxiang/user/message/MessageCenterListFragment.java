/*
 * Shows the message center as a presenter-backed list with one row per message category. Each row
 * shows the category's cover, name, newest message and an unread badge. initPresenter,
 * createAdapter and createItemDecoration supply the list's parts to the base fragment. Tapping a
 * row pushes a MessageListFragment for that category's type and name onto the hosting
 * SupportActivity.
 */
package com.valtelin.huifenxiang.user.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.SupportActivity;

import unnamed.BaseMvpFragment2;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.CommonUtils;
import unnamed.DividerDecoration;
import unnamed.ItemClickSupport;
import unnamed.MessageCenterPresenter;
import unnamed.MessageInfo;
import unnamed.MessageListFragment;

public class MessageCenterListFragment extends BaseMvpFragment2<MessageCenterPresenter,MessageInfo> implements ItemClickSupport.OnItemClickListener<MessageInfo> {


	@Override
	protected void initView(View rootView) {
		super.initView(rootView);
		setBackgroundColor(mContext.getResources().getColor(R.color.default_content_bg_color));
	}

	@Override
	public void initPresenter() {
		presenter = new MessageCenterPresenter();
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new MessageCenterListAdapter(mContext);
    }

	@Override
	protected RecyclerView.ItemDecoration createItemDecoration() {
		// hideLastDivider drops the line after the final row, and the 10 dp margin is converted to
		// pixels for the screen density first.
		return new DividerDecoration.Builder(mContext)
				.color(getResources().getColor(R.color.list_divider_color))
				.height(R.dimen.divider_height)
				.margin(CommonUtils.dpToPx(mContext, 10), 0)
				.hideLastDivider().build();
    }

	@Override
	public void onItemClick(int position, MessageInfo data) {
		// The cast on the next line assumes the host is a SupportActivity.
		super.onItemClick(position,data);

		((SupportActivity) mContext).startFragment(MessageListFragment.newInstance(data.getMessageType(),data.getMessageName()));
    }



	public class MessageCenterListAdapter extends BaseRecyclerAdapter<MessageInfo> {


		public MessageCenterListAdapter(Context context) {
			super(context);
        }

        @Override
        public BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
            return new MessageCenterHolder(parent);
        }


		public class MessageCenterHolder extends BaseViewHolder {

			@BindView(R.id.sdv_item_cover)
    		SimpleDraweeView mSdvItemCover;
			@BindView(R.id.tv_type_title)
			TextView mTvTypeTitle;
			@BindView(R.id.tv_newest_message)
			TextView mTvNewestMessage;
			@BindView(R.id.dv_red_point)
    		TextView mDvRedPoint;


            public MessageCenterHolder(ViewGroup parent) {
                super(parent, R.layout.item_message_center);
                ButterKnife.bind(this, itemView);
            }


			@Override
			public void setData(Object data) {
				// Base-class calls pass through bindData, which still runs the base setData first.
				bindData((MessageInfo) data);
			}

            public void bindData(MessageInfo data) {
				super.setData(data);
				mSdvItemCover.setImageURI(CommonUtils.parseUri(data.getMessageUrl()));
                mTvTypeTitle.setText(data.getMessageName());
                mTvNewestMessage.setText(data.getMessageNewest());
                // redNum is a string, so a null, empty or non-numeric value throws
                // NumberFormatException here.
                updateRedPoint(Integer.parseInt(data.getRedNum()));
            }

    		// Counts above 99 are shown as "99+"
    		public void updateRedPoint(int redPointNum) {
    			// For example, 0 or -3 hides the badge, 42 shows "42", and 150 shows "99+".
    			if (redPointNum <= 0) {
    				mDvRedPoint.setVisibility(View.GONE);
                } else if (redPointNum <= 99 && redPointNum > 0) {
    				mDvRedPoint.setVisibility(View.VISIBLE);
    				mDvRedPoint.setText(String.valueOf(redPointNum));
                } else {
					mDvRedPoint.setVisibility(View.VISIBLE);
                    mDvRedPoint.setText("99+");
                }
            }

        }
    }
}
