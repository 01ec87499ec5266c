/*
 * Shows the booking details of one sale item chosen from a ProductDetail: the title, an overview
 * of ticket type, pick-up rule, supply and validity, cost inclusions and exclusions, pick-up
 * rules, usage tips and attentions. newInstance puts the product and the item index into the
 * arguments. initView finds the text views, and onActivityCreated reads the arguments and fills
 * them. HTML in the server strings is flattened to plain text with Html.fromHtml, and null fields
 * show as empty.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;

/**
 * 票种进度介绍fragment
 */

public class TicketPurchaseDetailFragment extends BaseFragment4 {

    private TextView mTvScenicSpotTitle;
    private TextView productOverviewDesc;
    private TextView costImplicationsDesc;
    private TextView bookingNotesDesc;
    private TextView rulesDesc;
    private TextView instructionsDesc;

    /**
     * The product travels as a Parcelable under "scenic" and the index under "position", and both
     * keys must match those read in onActivityCreated.
     */
    public static BaseFragment4 newInstance(ProductDetail spotDetailBean, int itemPosition) {
        TicketPurchaseDetailFragment fragment = new TicketPurchaseDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("scenic", spotDetailBean);
        bundle.putInt("position", itemPosition);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ticket_purchase_details;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mTvScenicSpotTitle = (TextView) view.findViewById(R.id.tv_scenic_spot_title);
        productOverviewDesc = (TextView) view.findViewById(R.id.tv_product_overview_desc);
        costImplicationsDesc = (TextView) view.findViewById(R.id.tv_cost_implications_desc);
        rulesDesc = (TextView) view.findViewById(R.id.tv_rules_desc);
        instructionsDesc = (TextView) view.findViewById(R.id.tv_instructions_desc);
        bookingNotesDesc = (TextView) view.findViewById(R.id.tv_booking_notes_desc);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            ProductDetail detailBean = getArguments().getParcelable("scenic");
            // A missing index defaults to -1, which the check below rejects.
            int itemPosition = getArguments().getInt("position", -1);
            // Only a valid index is used: with a sale list of size 3, positions 0 to 2 fill the
            // views, while 3 or -1 leave every view unchanged.
            if (detailBean != null && itemPosition >= 0 && detailBean.getSaleList() != null && detailBean.getSaleList().size() > itemPosition) {
                // 商品标题
                mTvScenicSpotTitle.setText(detailBean.getSaleList().get(itemPosition).getSaleName() == null ? "" :
                        Html.fromHtml(detailBean.getSaleList().get(itemPosition).getSaleName()));
                //商品概述
                StringBuilder productOverview = new StringBuilder();
                // Builds four labelled lines joined by newlines, and each value is flattened from
                // HTML and trimmed, so a null value leaves just its label.
                productOverview
                        .append(getString(R.string.ticket_product_type))
                        .append(detailBean.getSaleList().get(itemPosition).getTicketType() == null ? "" :  Html.fromHtml(detailBean.getSaleList().get(itemPosition).getTicketType()).toString().trim())
                        .append("\n")
                        .append(getString(R.string.ticket_pick_up_appoint))
                        .append(detailBean.getPickOrBook() == null ? "" :  Html.fromHtml(detailBean.getPickOrBook()).toString().trim())
                        .append("\n")
                        .append(getString(R.string.ticket_confirm_ticket_out))
                        .append(detailBean.getSaleList().get(itemPosition).getSupply() == null ? "" :  Html.fromHtml(detailBean.getSaleList().get(itemPosition).getSupply()).toString().trim())
                        .append("\n")
                        .append(getString(R.string.ticket_valid_date))
                        .append(detailBean.getSaleList().get(itemPosition).getValidDesc() == null ? "" : Html.fromHtml(detailBean.getSaleList().get(itemPosition).getValidDesc()).toString().trim());
                productOverviewDesc.setText(productOverview.toString());
                //费用说明
                StringBuilder costInclusion = new StringBuilder();
                // TextUtils.isEmpty skips both null and empty inclusion text, so neither its label
                // nor its line break is added.
                if (!TextUtils.isEmpty(detailBean.getSaleList().get(itemPosition).getInclusion())) {
                    String inclusionDesc = Html.fromHtml(detailBean.getSaleList().get(itemPosition).getInclusion()).toString();
                    // The regex \n matches real newline characters, so "A\nB" becomes "A B" before
                    // the text is parsed as HTML a second time.
                    inclusionDesc = inclusionDesc.replaceAll("\\n", " ");
                    // The trailing newline separates the inclusion line from an exclusion line
                    // that may follow.
                    costInclusion
                            .append(getString(R.string.ticket_cost_inclusion))
                            .append(Html.fromHtml(inclusionDesc).toString().trim())
                            .append("\n");
                }
                if (!TextUtils.isEmpty(detailBean.getSaleList().get(itemPosition).getExclusion())) {
                    String exclusionDesc = Html.fromHtml(detailBean.getSaleList().get(itemPosition).getExclusion()).toString();
                    // replace works on literal text: it swaps the two characters backslash and n
                    // for a space, unlike the regex replaceAll used for inclusions.
                    exclusionDesc = exclusionDesc.replace("\\n", " ");
                    costInclusion
                            .append(getString(R.string.ticket_cost_exclusion))
                            .append(Html.fromHtml(exclusionDesc).toString().trim());
                }
                // The text is empty when both inclusion and exclusion are empty, and ends with a
                // newline when only the inclusion is present.
                costImplicationsDesc.setText(costInclusion.toString());      // product.inclusion:包含服务  product.exclusion:不包含服务
                //取票规则
                rulesDesc.setText(detailBean.getPickOrBook() == null ? "" :  Html.fromHtml(detailBean.getPickOrBook()).toString().trim());
                //取票说明
                instructionsDesc.setText(detailBean.getSaleList().get(itemPosition).getUseTips() == null ? "" : Html.fromHtml(detailBean.getSaleList().get(itemPosition).getUseTips()).toString().trim());
                //订房须知
                bookingNotesDesc.setText(detailBean.getSaleList().get(itemPosition).getAttentions() == null ? "" : Html.fromHtml(detailBean.getSaleList().get(itemPosition).getAttentions()).toString().trim());
            }
        }
    }
}
