/*
 * Renders a text-only message row. bindData copies the date and both titles of a MessageItem into
 * it and tags the container with the item. A click on the container reads that tag back and opens
 * the page given by the item's first title.
 */
package com.valtelin.huifenxiang.user.message.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtelin.huifenxiang.R;

import unnamed.BaseViewHolder;
import unnamed.CommonUtils;
import unnamed.MessageItem;

public class MessageInformHolder extends BaseViewHolder {


	@BindView(R.id.tv_date)
	TextView mTvDate;
	@BindView(R.id.tv_title)
	TextView mTvTitle;
	@BindView(R.id.tv_content)
	TextView mTvContent;
	@BindView(R.id.ll_message_container)
	LinearLayout mLlMessageContainer;

	@Override
	public void setData(Object data) {
		bindData((MessageItem) data);
	}

	public MessageInformHolder(ViewGroup parent) {
		super(parent, R.layout.item_message_inform);
		ButterKnife.bind(this,itemView);
	}

	public void bindData(MessageItem data) {
		super.setData(data);
		mTvDate.setText(data.getMessageDate());
		mTvTitle.setText(data.getMessageTitle1());
		mTvContent.setText(data.getMessageTitle2());
		// onClick depends on this tag, so a row clicked before any bind would give a null item.
		mLlMessageContainer.setTag(data);
	}

	@OnClick(R.id.ll_message_container)
	public void onClick(View v) {
		MessageItem data = (MessageItem) v.getTag();
		CommonUtils.openPage(getContext(), data.getMessageTitle1());
	}

}
