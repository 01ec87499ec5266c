/*
 * Renders a message row with a cover image. bindData writes the date, both titles and the cover of
 * a MessageItem into the row and tags the container with the item. The click handler uses that tag
 * to open the page given by the first title, and no ended state is shown.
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

public class MessageLogisticsHolder extends BaseViewHolder {

	@BindView(R.id.tv_date)
	TextView mTvDate;
	@BindView(R.id.tv_title)
	TextView mTvTitle;
	@BindView(R.id.tv_content)
	TextView mTvContent;
	@BindView(R.id.sdv_cover)
	SimpleDraweeView mSdvCover;
	@BindView(R.id.ll_message_container)
	RelativeLayout mLlMessageContainer;

	@Override
	public void setData(Object data) {
		bindData((MessageItem) data);
	}

	public MessageLogisticsHolder(ViewGroup parent) {
		super(parent, R.layout.item_message_logistics);
		ButterKnife.bind(this, itemView);
	}

	public void bindData(MessageItem data) {
		super.setData(data);

		mTvDate.setText(data.getMessageDate());
		mTvTitle.setText(data.getMessageTitle1());
		mTvContent.setText(data.getMessageTitle2());
		mSdvCover.setImageURI(CommonUtils.parseUri(data.getMessageCover()));
		// Each bind overwrites the tag, so a recycled row always carries the item it currently
		// shows and a click opens the right page.
		mLlMessageContainer.setTag(data);
	}

	@OnClick(R.id.ll_message_container)
	public void onClick(View view) {
		MessageItem data = (MessageItem) view.getTag();
		CommonUtils.openPage(getContext(), data.getMessageTitle1());
	}

}
