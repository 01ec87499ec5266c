/*
 * Renders a notice block: a validity line, an optional usage time, and three bullet lists for
 * rules, descriptions and remarks. Each list is hidden together with its title when the list is
 * null or empty. setData builds every list the same way and shares one offset list, cleared before
 * each section. The more link calls a fixed phone number through CommonUtils.
 */
package com.valtelin.huifenxiang.common.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtelin.huifenxiang.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.RuleInfo;
import unnamed.CommonUtils;
import unnamed.Remark2;
import unnamed.CartItemParcel;

public class DetailNoticeView extends LinearLayout{

    @BindView(R.id.tv_valid_time)
    TextView mTvValidTime;
    @BindView(R.id.tv_usetime_title)
    TextView mTvUsetimeTitle;
    @BindView(R.id.tv_usetime_desc)
    TextView mTvUsetimeDesc;
    @BindView(R.id.tv_rule_title)
    TextView mTvRuleTitle;
    @BindView(R.id.tv_rule_desc)
    TextView mTvRuleDesc;
    @BindView(R.id.tv_remark_title)
    TextView mTvRemarkTitle;
    @BindView(R.id.tv_remark_desc)
    TextView mTvRemarkDesc;
    @BindView(R.id.tv_descs_title)
    TextView mTvDescsTitle;
    @BindView(R.id.tv_descs_desc)
    TextView mTvDescsDesc;
    @BindView(R.id.tv_more)
    TextView mTvMore;

    public DetailNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_detail_notice, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Everything is set in one call; sections hidden here are not shown again by later calls.
     */
    public void setData(String efftime, String exptime, String timeremark, String usetime,
                        List<RuleInfo> cprules, List<CartItemParcel> cpdescs, List<Remark2> remarks) {
        // With no time remark the two-argument valid_time string is used; otherwise
        // valid_time_remark also receives the remark.
        if(TextUtils.isEmpty(timeremark)) {
            mTvValidTime.setText(getContext().getString(R.string.valid_time, efftime, exptime));
        }else {
            mTvValidTime.setText(getContext().getString(R.string.valid_time_remark, efftime, exptime, timeremark));
        }

        if(!TextUtils.isEmpty(usetime)) {
            mTvUsetimeDesc.setText(usetime);
        }else{
            mTvUsetimeDesc.setVisibility(GONE);
            mTvUsetimeTitle.setVisibility(GONE);
        }

        // start offsets of the bullet characters, coloured grey below
        final List<Integer> mIndicatorPos = new ArrayList<>();

        if(cprules != null && cprules.size() > 0) {
            StringBuilder ruleBuilder = new StringBuilder();
            int index = 0;
            // Cleared at the start of every section, because the same list carries offsets for all
            // three lists.
            mIndicatorPos.clear();

            for(RuleInfo ruleBean : cprules) {
                // The newline goes only between items, so the text has no leading or trailing
                // blank line.
                if(index > 0) {
                    ruleBuilder.append("\n");
                }

                // Recorded before the bullet is appended, so each offset points at that line's
                // bullet. For rules "A" and "BC" the text is "● A\n● BC" and the offsets are 0 and
                // 4.
                mIndicatorPos.add(ruleBuilder.length());

                ruleBuilder.append("● ");
                ruleBuilder.append(ruleBean.rule);
                index++;
            }

            SpannableStringBuilder builder = new SpannableStringBuilder(ruleBuilder.toString());
            for (Integer integer : mIndicatorPos) {
                ForegroundColorSpan span = new ForegroundColorSpan(Color.LTGRAY);
                // Each span covers one character, the bullet itself, leaving the space and rule
                // text in the normal colour.
                builder.setSpan(span, integer, integer + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mTvRuleDesc.setText(builder);
        }else {
            // With no rules both title and body are hidden, so no empty heading remains.
            mTvRuleTitle.setVisibility(GONE);
            mTvRuleDesc.setVisibility(GONE);
        }

        // Descriptions use the same bullet layout, with each item's cpdesc.
        if(cpdescs != null && cpdescs.size() > 0) {
            StringBuilder descBuilder = new StringBuilder();
            mIndicatorPos.clear();
            int index = 0;
            for(CartItemParcel descBean : cpdescs) {
                if(index > 0) {
                    descBuilder.append("\n");
                }
                mIndicatorPos.add(descBuilder.length());

                descBuilder.append("● ");
                descBuilder.append(descBean.cpdesc);
                index++;
            }
            SpannableStringBuilder builder = new SpannableStringBuilder(descBuilder.toString());
            for (Integer integer : mIndicatorPos) {
                ForegroundColorSpan span = new ForegroundColorSpan(Color.LTGRAY);
                builder.setSpan(span, integer, integer + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mTvDescsDesc.setText(builder);
        }else{
            mTvDescsTitle.setVisibility(GONE);
            mTvDescsDesc.setVisibility(GONE);
        }

        // Remarks use the same bullet layout, with each item's remark text.
        if(remarks != null && remarks.size() > 0) {
            StringBuilder remarkBuilder = new StringBuilder();
            int index = 0;
            mIndicatorPos.clear();

            for(Remark2 remarkBean : remarks) {
                if(index > 0) {
                    remarkBuilder.append("\n");
                }
                mIndicatorPos.add(remarkBuilder.length());

                remarkBuilder.append("● ");
                remarkBuilder.append(remarkBean.remark);
                index ++;
            }
            SpannableStringBuilder builder = new SpannableStringBuilder(remarkBuilder.toString());
            for (Integer integer : mIndicatorPos) {
                ForegroundColorSpan span = new ForegroundColorSpan(Color.LTGRAY);
                builder.setSpan(span, integer, integer + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mTvRemarkDesc.setText(builder);
        }else{
            mTvRemarkTitle.setVisibility(GONE);
            mTvRemarkDesc.setVisibility(GONE);
        }

    }

    /**
     * The context must be an Activity for the cast; the number is fixed and does not depend on the
     * data set.
     */
    @OnClick(R.id.tv_more)
    public void onClick() {
        CommonUtils.callPhone((Activity) getContext(), "4000000000");
    }
}
