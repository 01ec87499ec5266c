/*
 * Renders a message row with a user avatar. bindData shows the date, puts the first title in the
 * name view and the second in the content view, and loads the avatar from the item's cover URI. It
 * then tags the container with the item, and a click opens the page from that item's first title.
 */
package com.valtelin.huifenxiang.user.message.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;

import unnamed.BaseViewHolder;
import unnamed.CommonUtils;
import unnamed.MessageItem;

public class MessageInteractionHolder extends BaseViewHolder {

	@BindView(R.id.tv_date)
	TextView mTvDate;
	@BindView(R.id.tv_name)
	TextView mTvName;
	@BindView(R.id.tv_content)
	TextView mTvContent;
	@BindView(R.id.sdv_user_avatar)
	SimpleDraweeView mSdvUserAvatar;
	@BindView(R.id.ll_message_container)
	RelativeLayout mLlMessageContainer;

	@Override
	public void setData(Object data) {
		bindData((MessageItem) data);
	}

	public MessageInteractionHolder(ViewGroup parent) {
		super(parent, R.layout.item_message_interaction);
		ButterKnife.bind(this, itemView);
	}

	public void bindData(MessageItem data) {
		super.setData(data);

		mTvDate.setText(data.getMessageDate());
		// The first title is shown as the name here and is also the value onClick passes to
		// openPage.
		mTvName.setText(data.getMessageTitle1());
		mTvContent.setText(data.getMessageTitle2());
		mSdvUserAvatar.setImageURI(CommonUtils.parseUri(data.getMessageCover()));
		mLlMessageContainer.setTag(data);
	}

	@OnClick(R.id.ll_message_container)
	public void onClick(View v) {
		MessageItem data = (MessageItem) v.getTag();
		CommonUtils.openPage(getContext(), data.getMessageTitle1());
	}
}
