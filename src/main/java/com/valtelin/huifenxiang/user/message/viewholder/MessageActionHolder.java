/*
 * Renders a message row with date, two titles and a cover image. bindData fills the views from a
 * MessageItem, greys out ended items and stores the item as the container's tag. onClick reads
 * that tag back and opens the page given by the item's first title.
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

public class MessageActionHolder extends BaseViewHolder {

	@BindView(R.id.tv_date)
	TextView mTvDate;
	@BindView(R.id.tv_title)
	TextView mTvTitle;
	@BindView(R.id.tv_content)
	TextView mTvContent;
	@BindView(R.id.tv_end_container)
	TextView mTvEndContainer;
	@BindView(R.id.sdv_cover)
	SimpleDraweeView mSdvCover;
	@BindView(R.id.ll_message_container)
	RelativeLayout mLlMessageContainer;

	@Override
	public void setData(Object data) {
		bindData((MessageItem) data);
	}

	public MessageActionHolder(ViewGroup parent) {
		super(parent, R.layout.item_message_action);
		ButterKnife.bind(this, itemView);
	}

	public void bindData(MessageItem data) {
		super.setData(data);

		mTvDate.setText(data.getMessageDate());
		mTvTitle.setText(data.getMessageTitle1());
		mTvContent.setText(data.getMessageTitle2());
		mSdvCover.setImageURI(CommonUtils.parseUri(data.getMessageCover()));
		// onClick gets its item only from this tag, so without it the cast gives null and the next
		// call throws.
		mLlMessageContainer.setTag(data);

		// For an ended item the end label shows and both texts turn light grey, and otherwise both
		// use gray text. Every bind sets all three, so a recycled row keeps nothing from its last
		// item.
		mTvEndContainer.setVisibility(data.isEnd() ? View.VISIBLE : View.GONE);
		mTvTitle.setTextColor(getContext().getResources().getColor(data.isEnd() ? R.color.default_light_x_grey : R.color.text_color_gray));
		mTvContent.setTextColor(getContext().getResources().getColor(!data.isEnd() ? R.color.text_color_gray : R.color.default_light_x_grey));
	}

	@OnClick(R.id.ll_message_container)
	public void onClick(View v) {
		MessageItem data = (MessageItem) v.getTag();
		CommonUtils.openPage(getContext(), data.getMessageTitle1());
	}
}
