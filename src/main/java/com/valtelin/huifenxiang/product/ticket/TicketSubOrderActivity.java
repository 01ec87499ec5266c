/*
 * Drives the ticket order form. It takes a product, a sale plan with per-specification quantities,
 * a travel date, coupons and a red packet from the launching intent, shows a price summary, and
 * collects contact, traveler and optional leader details before submitting. Each specification
 * with a positive count becomes an entry in specificationUsers that holds one traveler slot per
 * ticket. SpecificationAdapter renders those entries and opens a traveler picker, whose result
 * comes back through onActivityResult keyed by request code. checkInput validates the form,
 * submitOrder hands off to the presenter, and getRequest turns the form fields and the shared
 * specificationUsers list into the PayRequest; a successful order opens the payment screen, whose
 * result closes this one.
 */
package com.valtelin.huifenxiang.product.ticket;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.linearlistview.LinearListView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.WebActivity;
import com.valtelin.huifenxiang.base.mvp.MvpToolBarActivity;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;
import com.valtelin.huifenxiang.common.ui.widget.SuperPrefItemView;
import com.valtelin.huifenxiang.main.ui.activity.CountryCodePickerActivity;
import com.valtelin.huifenxiang.main.ui.activity.PayActivity;
import com.valtelin.huifenxiang.order.view.SubOrderBar;
import com.valtelin.huifenxiang.user.travelers.MyTravelersActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ProductSpec;
import unnamed.ProductDetail;
import unnamed.OrderParams;
import unnamed.CouponSummaryView;
import unnamed.TicketSpecAdapter;
import unnamed.ProductSpec2;
import unnamed.EventBus2;
import unnamed.Country;
import unnamed.OrderEvent;
import unnamed.Traveler;
import unnamed.VoucherSelection;
import unnamed.ModuleType;
import unnamed.OrderResult;
import unnamed.TrainingInfo;
import unnamed.SubOrderPresenter4;
import unnamed.SessionManager;
import unnamed.ProductInfo3;
import unnamed.CenterDialog;
import unnamed.CouponSet;
import unnamed.SalePlan;
import unnamed.CommonUtils;
import unnamed.ContentContract;
import unnamed.PayRequest;
import unnamed.RedPacketAmount;

public class TicketSubOrderActivity extends MvpToolBarActivity<SubOrderPresenter4> implements ContentContract.ContentView {
    /**
     * Request codes for the three country-code pickers; onActivityResult switches on them to
     * decide which area-code field receives the picked code.
     */
    private final int LOCAL_AREA_CODE_REQUEST = 0x219;
    private final int DESTINATION_AREA_CODE_REQUEST = 0x220;
    private final int CONTACT_AREA_CODE_REQUEST = 0x221;
    /**
     * Traveler picker request codes are this base plus the specification's adapter position, so
     * position 2 uses 0x231 + 2 = 0x233, and onActivityResult recovers the position by comparing
     * against base + i. The leader picker's code 560 is 0x230, one below this base, so the two
     * never collide.
     */
    private final int TRAVELER_REQUEST_BASE = 0x231;

    @BindView(R.id.ll_leader)
    LinearLayout mLlLeader;
    @BindView(R.id.lte_contact_name)
    LeftTextEdit mLteContactName;
    @BindView(R.id.lte_contact_email)
    LeftTextEdit mLteContactEmail;
    @BindView(R.id.lte_leader_name)
    LeftTextEdit mLteLeaderName;
    @BindView(R.id.spiv_local_area_code)
    SuperPrefItemView mSpivLocalAreaCode;
    @BindView(R.id.et_local_phone)
    EditText mEtLocalPhone;
    @BindView(R.id.spiv_destination_area_code)
    SuperPrefItemView mSpivDestinationAreaCode;
    @BindView(R.id.et_destination_phone)
    EditText mEtDestinationPhone;
    @BindView(R.id.lte_special_needs)
    LeftTextEdit mLteSpecialNeeds;
    @BindView(R.id.llv_travelers)
    LinearListView mLlvTravelers;
    @BindView(R.id.iv_agree)
    ImageView mIvAgree;
    @BindView(R.id.sv_sub_order)
    ScrollView mSvSubOrder;
    @BindView(R.id.sov_pay)
    SubOrderBar mSovPay;
    @BindView(R.id.spiv_contact_area_code)
    SuperPrefItemView mSpivContactAreaCode;
    @BindView(R.id.et_contact_phone)
    EditText mEtContactPhone;

    @BindView(R.id.tv_scenic_spot_title)
    TextView mTvTicketTitle;
    @BindView(R.id.tv_order_desc)
    TextView mTvOrderDesc;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;

    /**
     * Read from the intent in onCreate; salePosition indexes ticketDetail.getSaleList() in
     * onCreate, showSubOrderBar, the adapter and onClick, so it must stay within that list.
     */
    private ProductDetail ticketDetail;
    private SalePlan saleDateDetail;
    private int salePosition;

    /**
     * Counts every entry of speandpclist, including zero-count ones that get no specificationUsers
     * entry; onActivityResult uses it as the upper bound when matching traveler request codes.
     */
    private int specificationCount = 0;
    private SpecificationAdapter specificationAdapter;
    /**
     * Certificate type last reported by a traveler picker; it stays 0 until a picker returns a
     * positive cetype and is then sent with every traveler in getRequest.
     */
    private int certificateType = 0;

    /**
     * One entry per specification with a positive count, each holding one traveler slot per
     * ticket. Both adapters, checkInput, getRequest, fillLeader and joinTravelerIds read this
     * shared list, and it is saved across activity recreation.
     */
    private ArrayList<ProductSpec> specificationUsers = new ArrayList<>();

    /**
     * Launches the form for a result; the extra keys set here must match those read in onCreate,
     * showSubOrderBar and getRequest. voucher must not be null, since showSubOrderBar reads its
     * coupons without a check.
     */
    public static void start(Activity activity, String travelDate, ProductDetail ticketDetailBean, int saleListPosition, SalePlan ticketSaleDateDetailBean, CouponSet voucher, double redpacket, int requestCode) {
        Intent intent = new Intent(activity, TicketSubOrderActivity.class);
        intent.putExtra("travelDate", travelDate);
        intent.putExtra("ticketDetailBean", ticketDetailBean);
        intent.putExtra("saleListPosition", saleListPosition);
        intent.putExtra("ticketSaleDateDetailBean", ticketSaleDateDetailBean);
        intent.putExtra("voucher", voucher);
        intent.putExtra("redpacket", redpacket);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_sub_order);
        // Each missing required extra ends the screen with finish(): no product or product id, no
        // sale plan or an empty specification list, or an empty travel date.
        ticketDetail = getIntent().getParcelableExtra("ticketDetailBean");
        if (null == ticketDetail || TextUtils.isEmpty(ticketDetail.getProductId())) {
            finish();
        } else {
            saleDateDetail = getIntent().getParcelableExtra("ticketSaleDateDetailBean");
            if (null == saleDateDetail || null == saleDateDetail.speandpclist || 1 > saleDateDetail.speandpclist.size()) {
                finish();
            } else {
                specificationCount = saleDateDetail.speandpclist.size();
                String travelDate = getIntent().getStringExtra("travelDate");
                if (TextUtils.isEmpty(travelDate)) {
                    finish();
                } else {
                    // A missing saleListPosition falls back to the first sale.
                    salePosition = getIntent().getIntExtra("saleListPosition", 0);
                    // The title is the product name alone, or "product：sale name" when the sale
                    // name is set and differs from the product name.
                    String desc = ticketDetail.getSaleList().get(salePosition).getSaleName();
                    if (!TextUtils.isEmpty(desc) && !desc.equals(ticketDetail.getProductName())) {
                        desc = ticketDetail.getProductName() + "：" + desc;
                    } else {
                        desc = ticketDetail.getProductName();
                    }
                    mTvTicketTitle.setText(desc);
                    desc = "";
                    float price = 0;
                    // Keeps only specifications with a positive count, for the pay bar's popup
                    // list.
                    List<ProductSpec2> validSpecificationList = new ArrayList<>();
                    // Totals price as netprice times count and builds the quantity text. Example:
                    // Adult netprice "100" count 2 and Child "50" count 1 give price 250 and desc
                    // "、Adultx2、Childx1". An empty netprice counts as 0; a non-numeric one makes
                    // Float.parseFloat throw.
                    for (ProductSpec2 bean : saleDateDetail.speandpclist) {
                        if (0 < bean.count) {
                            price = price + (TextUtils.isEmpty(bean.netprice) ? 0 : Float.parseFloat(bean.netprice)) * (0 < bean.count ? bean.count : 0);
                            desc = desc + "、" + bean.name + "x" + bean.count;

                            ProductSpec userBean = new ProductSpec();
                            userBean.speciid = bean.speid;
                            userBean.specificationName = TextUtils.isEmpty(bean.name) ? "" : bean.name;
                            userBean.agedes = TextUtils.isEmpty(bean.agedes) ? "" : bean.agedes;
                            userBean.isLeader = bean.isleader;

                            // Slots start as placeholders without a trid, so checkInput rejects
                            // the order until a picker fills every slot of this specification.
                            Traveler travelerBean = new Traveler();
                            for (int i = 0; i < bean.count; i++) {
                                if (null == userBean.travelerBeanList) {
                                    userBean.travelerBeanList = new ArrayList<>();
                                }
                                userBean.travelerBeanList.add(travelerBean);
                            }

                            specificationUsers.add(userBean);
                            validSpecificationList.add(bean);
                        }
                    }

                    // substring(1) drops the "、" that precedes the first item, turning
                    // "、Adultx2、Childx1" into "Adultx2、Childx1".
                    desc = getResources().getString(R.string.ticket_travel_date, TextUtils.isEmpty(travelDate) ? "" : travelDate) + "\n" + getResources().getString(R.string.ticket_travel_people, TextUtils.isEmpty(desc) ? "" : desc.substring(1));
                    mTvOrderDesc.setText(desc);

                    // cancelType 1 selects the free-cancellation remark; any other value shows the
                    // non-cancellable one.
                    if (1 == ticketDetail.getCancelType()) {
                        mTvRemark.setText(getResources().getString(R.string.can_free_cancel));
                    } else {
                        mTvRemark.setText(getResources().getString(R.string.can_not_free_cancel));
                    }

                    // The same voucher extra is read again in getRequest for the pay body.
                    CouponSet voucher = getIntent().getParcelableExtra("voucher");

                    showSubOrderBar(travelDate, validSpecificationList, voucher, price);

                    // needtr 0 hides both the traveler list and the leader section, and no adapter
                    // is created; otherwise the leader section is hidden only when needld is 0.
                    if (0 == saleDateDetail.needtr) {
                        mLlvTravelers.setVisibility(View.GONE);
                        mLlLeader.setVisibility(View.GONE);
                    } else {
                        // After recreation the saved list replaces the one just rebuilt from the
                        // intent, so travelers picked before recreation are kept.
                        if (null != savedInstanceState) {
                            specificationUsers = savedInstanceState.getParcelableArrayList("specificationUserList");
                        }
                        specificationAdapter = new SpecificationAdapter(ticketDetail.getSaleList().get(salePosition).getSaleCode());
                        mLlvTravelers.setAdapter(specificationAdapter);

                        if (0 == saleDateDetail.needld) {
                            mLlLeader.setVisibility(View.GONE);
                        }
                    }
                    // Prefills the contact phone with the account of a logged-in session.
                    SessionManager sessionManager = SessionManager.getInstance(this);
                    if (sessionManager.isLogin() && null != sessionManager.getAccount()) {
                        mEtContactPhone.setText(sessionManager.getAccount());
                    }
                }
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Stores the traveler selections under the key onCreate reads back when savedInstanceState is
     * present.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("specificationUserList", specificationUsers);
    }

    /**
     * Builds the bottom pay bar: a price title made of product, sale name and date, a popup list
     * of the positive-count specifications, then the discount coupon, the cash coupons and the red
     * packet amount from the intent, and finally the base price.
     */
    private void showSubOrderBar(String travelDate, List<ProductSpec2> validSpecificationList, CouponSet voucher, float price) {
        LinearListView llvMsg = (LinearListView) View.inflate(this, R.layout.view_hotel_order_popup_msg, null);
        String title = ticketDetail.getSaleList().get(salePosition).getSaleName();
        mSovPay.setPriceTitleDetail(price, (TextUtils.isEmpty(title) || title.equals(ticketDetail.getProductName())) ? ticketDetail.getProductName() + "\n" + getResources().getString(R.string.ticket_travel_date, travelDate) : (ticketDetail.getProductName() + "：" + title + "\n" + getResources().getString(R.string.ticket_travel_date, travelDate)), llvMsg);
        TicketSpecAdapter popupSpecAdapter = new TicketSpecAdapter(this, validSpecificationList);
        llvMsg.setAdapter(popupSpecAdapter);

        VoucherSelection couponDiscount = new VoucherSelection(voucher.getDiscountCoupon());
        // Each onResult call hands one discount source to the bar: discount coupon, cash coupons,
        // then red packet.
        mSovPay.onResult(couponDiscount);
        CouponSummaryView cashDiscount = new CouponSummaryView(voucher.getCashCoupons());
        mSovPay.onResult(cashDiscount);
        RedPacketAmount redPacket = new RedPacketAmount();
        redPacket.setAmount(getIntent().getDoubleExtra("redpacket", 0));
        mSovPay.onResult(redPacket);

        // getRequest and showResult later read the pay price back from the bar rather than using
        // this price.
        mSovPay.setPrice(price);

        mSovPay.setSubOrderClickListener(new SubOrderBar.SubOrderClickListener() {
            @Override
            public void onSubmitClicked() {
                // 隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(TicketSubOrderActivity.this.getWindow().getDecorView().getWindowToken(), 0);
                // The order is submitted only when every check in checkInput passes.
                if (checkInput()) {
                    submitOrder();
                }
            }
        });
    }

    /**
     * Supplies the presenter held by the MVP base class, which submitOrder calls.
     */
    @Override
    public void createPresenter() {
        presenter = new SubOrderPresenter4();
    }

    private void submitOrder() {
        // The submit button is disabled to block repeat submissions; showError13 enables it again
        // after a failure.
        mSovPay.disableSubmit();
        showLoading();
        presenter.loadSubOrder();
    }

    /**
     * Checks fields in a fixed order and stops at the first failure with a toast and false:
     * contact name, contact area code, contact phone and its validity for that code, email
     * presence and format, then traveler slots, leader details and the terms agreement. Returns
     * true only when all of them pass.
     */
    private boolean checkInput() {
        String areaCode;
        String phone;

        if (TextUtils.isEmpty(mLteContactName.getText().toString().trim())) {
            CommonUtils.showToast(TicketSubOrderActivity.this, "联系人姓名不能为空!");
        } else {
            areaCode = mSpivContactAreaCode.getPrefRightText().trim();
            phone = mEtContactPhone.getText().toString().trim();
            if (TextUtils.isEmpty(areaCode)) {
                CommonUtils.showToast(TicketSubOrderActivity.this, "联系人区号不能为空!");
            } else if (TextUtils.isEmpty(phone)) {
                CommonUtils.showToast(TicketSubOrderActivity.this, "联系人电话不能为空!");
            } else if (!TextUtils.isEmpty(areaCode) && !TextUtils.isEmpty(phone) && !CommonUtils.isPhoneValid(areaCode, phone)) {
                CommonUtils.showToast(TicketSubOrderActivity.this, "联系人电话号码有误！");
            } else if (TextUtils.isEmpty(mLteContactEmail.getText().toString().trim())) {
                CommonUtils.showToast(TicketSubOrderActivity.this, "联系人邮箱不能为空!");
            } else if (!CommonUtils.isEmailValid(mLteContactEmail.getText().toString().trim())) {
                CommonUtils.showToast(TicketSubOrderActivity.this, getResources().getString(R.string.invalid_email));
            } else {
                // When travelers are required, every slot of every specification must hold a
                // traveler id; the toast names the first specification that has an empty slot.
                if (0 != saleDateDetail.needtr && null != specificationUsers && 0 < specificationUsers.size()) {
                    for (int i = 0; i < specificationUsers.size(); i++) {
                        for (int j = 0; j < specificationUsers.get(i).travelerBeanList.size(); j++) {
                            if (TextUtils.isEmpty(specificationUsers.get(i).travelerBeanList.get(j).trid)) {
                                CommonUtils.showToast(this, "请选择出行人（" + specificationUsers.get(i).specificationName + "）！");
                                return false;
                            }
                        }
                    }
                }
                if (0 != saleDateDetail.needld) {
                    // Scans every slot for one flagged isleader; once one is found the flag stays
                    // true for the rest of the scan.
                    boolean hasLeader = false;
                    if (null != specificationUsers && 0 < specificationUsers.size()) {
                        for (int i = 0; i < specificationUsers.size(); i++) {
                            for (int j = 0; j < specificationUsers.get(i).travelerBeanList.size(); j++) {
                                if (hasLeader)
                                    hasLeader = true;
                                else
                                    hasLeader = specificationUsers.get(i).travelerBeanList.get(j).isleader;
                            }
                        }
                    }
                    if (!hasLeader) {
                        CommonUtils.showToast(this, "请完善领队人信息！");
                        return false;
                    }
                    // The leader's departure area code and phone must both be present and valid
                    // together; the destination pair below follows the same rules.
                    areaCode = mSpivLocalAreaCode.getPrefRightText().trim();
                    phone = mEtLocalPhone.getText().toString().trim();
                    if (TextUtils.isEmpty(areaCode)) {
                        CommonUtils.showToast(TicketSubOrderActivity.this, "领队人出发地区号不能为空!");
                        return false;
                    }
                    if (TextUtils.isEmpty(phone)) {
                        CommonUtils.showToast(TicketSubOrderActivity.this, "领队人出发地电话不能为空!");
                        return false;
                    }
                    if (!TextUtils.isEmpty(areaCode) && !TextUtils.isEmpty(phone) && !CommonUtils.isPhoneValid(areaCode, phone)) {
                        CommonUtils.showToast(TicketSubOrderActivity.this, "领队人出发地电话号码有误！");
                        return false;
                    }
                    areaCode = mSpivDestinationAreaCode.getPrefRightText().trim();
                    phone = mEtDestinationPhone.getText().toString().trim();
                    if (TextUtils.isEmpty(areaCode)) {
                        CommonUtils.showToast(TicketSubOrderActivity.this, "领队人目的地区号不能为空!");
                        return false;
                    }
                    if (TextUtils.isEmpty(phone)) {
                        CommonUtils.showToast(TicketSubOrderActivity.this, "领队人目的地电话不能为空!");
                        return false;
                    }
                    if (!TextUtils.isEmpty(areaCode) && !TextUtils.isEmpty(phone) && !CommonUtils.isPhoneValid(areaCode, phone)) {
                        CommonUtils.showToast(TicketSubOrderActivity.this, "领队人目的地电话号码有误！");
                        return false;
                    }
                }
                // The agreement is the selected state of mIvAgree, toggled through ll_agree; when
                // it is not set the form scrolls to its bottom before the toast.
                if (!mIvAgree.isSelected()) {
                    mSvSubOrder.fullScroll(ScrollView.FOCUS_DOWN);
                    CommonUtils.showToast(this, "请同意服务条款！");
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    @OnClick({R.id.spiv_ticket_details, R.id.ll_leader_tab, R.id.spiv_local_area_code, R.id.spiv_destination_area_code, R.id.spiv_contact_area_code, R.id.ll_agree, R.id.tv_service_provision})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.spiv_ticket_details:
                TicketDetailActivity.start(this, ticketDetail, salePosition, false);
                break;
            case R.id.ll_leader_tab:
                // Leader candidates are all slots of leader-eligible specifications (isLeader 1)
                // whose first slot already has a traveler. The picker opens for a single traveler
                // with request code 560, and onActivityResult passes its result to fillLeader.
                if (null != specificationUsers && 0 < specificationUsers.size()) {
                    ArrayList<Traveler> travelerBeanList = new ArrayList<>();
                    for (int i = 0; i < specificationUsers.size(); i++) {
                        if (1 == specificationUsers.get(i).isLeader && !TextUtils.isEmpty(specificationUsers.get(i).travelerBeanList.get(0).trid)) {
                            travelerBeanList.addAll(specificationUsers.get(i).travelerBeanList);
                        }
                    }
                    if (1 > travelerBeanList.size()) {
                        CommonUtils.showToast(TicketSubOrderActivity.this, "请先选择出行人，再选择领队人！");
                    } else {
                        MyTravelersActivity.startWithTravelers(TicketSubOrderActivity.this, 1, ticketDetail.getSaleList().get(salePosition).getSaleCode(), travelerBeanList, 560);
                    }
                } else {
                    CommonUtils.showToast(TicketSubOrderActivity.this, "请先选择出行人，再选择领队人！");
                }
                break;
            case R.id.spiv_local_area_code:
                CountryCodePickerActivity.start(this, LOCAL_AREA_CODE_REQUEST);
                break;
            case R.id.spiv_destination_area_code:
                CountryCodePickerActivity.start(this, DESTINATION_AREA_CODE_REQUEST);
                break;
            case R.id.spiv_contact_area_code:
                CountryCodePickerActivity.start(this, CONTACT_AREA_CODE_REQUEST);
                break;
            // Flips the agreement flag that checkInput requires.
            case R.id.ll_agree:
                mIvAgree.setSelected(!mIvAgree.isSelected());
                break;
            case R.id.tv_service_provision:
                WebActivity.start(this, "https://app.company.example/appserver/app_trip_rule.html", getResources().getString(R.string.service_provision));
                break;
        }
    }

    /**
     * Builds the order body from the form and the shared selections. Each phone is the area code
     * and the number joined by one space, so "+86" and "12345" give "+86 12345".
     */
    @Override
    public PayRequest getRequest() {
        OrderParams params = new OrderParams();
        params.setProductCode(ticketDetail.getProductCode());
        params.setSaleCode(saleDateDetail.salecode);
        params.setName(mLteContactName.getText().toString());
        params.setEmail(mLteContactEmail.getText().toString());
        params.setPhone(mSpivContactAreaCode.getPrefRightText().toString() + " " + mEtContactPhone.getText().toString());
        params.setLocalPhone(mSpivLocalAreaCode.getPrefRightText().toString() + " " + mEtLocalPhone.getText().toString());
        params.setDestinationPhone(mSpivDestinationAreaCode.getPrefRightText().toString() + " " + mEtDestinationPhone.getText().toString());
        params.setTravelDate(getIntent().getStringExtra("travelDate"));
        params.setSpecialNeeds(mLteSpecialNeeds.getText().toString());
        params.setClassId(ticketDetail.getClassId());

        // The specification list copies every entry of speandpclist, zero-count ones included,
        // unlike specificationUsers.
        List<ProductInfo3> speclist = new ArrayList<>();
        if (null != saleDateDetail && null != saleDateDetail.speandpclist && 0 < saleDateDetail.speandpclist.size()) {
            for (ProductSpec2 bean : saleDateDetail.speandpclist) {
                ProductInfo3 ticketSubOrderSpecBean = new ProductInfo3();
                ticketSubOrderSpecBean.num = bean.count;
                ticketSubOrderSpecBean.price = bean.netprice;
                ticketSubOrderSpecBean.name = bean.name;
                ticketSubOrderSpecBean.specode = bean.specode;
                speclist.add(ticketSubOrderSpecBean);
            }
        }
        params.setSpecList(speclist);

        // Only slots holding a traveler id are sent; isleader becomes 1 or 0, and every traveler
        // carries the same certificateType.
        List<TrainingInfo> travlist = new ArrayList<>();
        if (null != specificationUsers && 0 < specificationUsers.size()) {
            for (ProductSpec bean : specificationUsers) {
                if (null != bean.travelerBeanList && 0 < bean.travelerBeanList.size()) {
                    for (Traveler travelerBean : bean.travelerBeanList) {
                        if (!TextUtils.isEmpty(travelerBean.trid)) {
                            TrainingInfo ticketSubOrderSpecBean = new TrainingInfo();
                            ticketSubOrderSpecBean.speciid = bean.speciid;
                            ticketSubOrderSpecBean.cetype = certificateType;
                            ticketSubOrderSpecBean.trid = travelerBean.trid;
                            ticketSubOrderSpecBean.isleader = travelerBean.isleader ? 1 : 0;
                            travlist.add(ticketSubOrderSpecBean);
                        }
                    }
                }
            }
        }
        params.setTravelerList(travlist);

        // The pay price comes from the bar, while vouchers and the red packet are read again from
        // the intent.
        PayRequest body = new PayRequest<>();
        body.setFunctype(ModuleType.TICKET);
        body.setPayprice(String.valueOf(mSovPay.getPayPrice()));
        body.setRemark(mLteSpecialNeeds.getText().toString());
        body.setVouchers((CouponSet) getIntent().getParcelableExtra("voucher"));
        body.setRedpacket(getIntent().getDoubleExtra("redpacket", 0));
        body.setParas(params);

        return body;
    }

    @Override
    public void showError13(String failed) {
        // Shows a failure dialog with the given message, with the close icon hidden and the button
        // dismissing it, then enables submit again so the user can retry.
        hideLoading();
        final CenterDialog dialog = new CenterDialog(this, R.layout.dialog_buy_success, 0.85f);
        ((ImageView) dialog.findViewById(R.id.iv_icon)).setImageResource(R.drawable.ic_pay_fail);
        ((TextView) dialog.findViewById(R.id.tv_message_title)).setText(R.string.sub_order_failed);
        TextView msgView = (TextView) dialog.findViewById(R.id.tv_message_msg);
        msgView.setText(failed);
        dialog.findViewById(R.id.iv_close).setVisibility(View.INVISIBLE);
        dialog.findViewById(R.id.tv_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

        mSovPay.enableSubmit();
    }

    @Override
    public void showResult(OrderResult result) {
        // Opens the payment screen with request code 11, passing the new order number and the
        // bar's count and pay price; onActivityResult handles its outcome.
        hideLoading();
        //跳转到支付页面
        PayActivity.start(TicketSubOrderActivity.this, result.getOrderNo(), mSovPay.getCount(), mSovPay.getPayPrice(), ModuleType.TICKET, null, 11);
    }

    /**
     * Lists the traveler slots of one specification; each row shows the specification label and
     * the traveler's name, or blank for an unfilled slot. It keeps the list passed in rather than
     * a copy.
     */
    public class TravelerAdapter extends BaseAdapter {

        private String specificationName;
        private List<Traveler> travelers;

        @Override
        public Object getItem(int i) {
            return getTraveler(i);
        }

        TravelerAdapter(String specificationName, List<Traveler> list) {
            this.specificationName = specificationName;
            this.travelers = list;
        }

        @Override
        public int getCount() {
            return travelers.size();
        }

        public Traveler getTraveler(int position) {
            return travelers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call; convertView is not reused.
            View contentView = getLayoutInflater().inflate(R.layout.item_ticket_specification_user, parent, false);

            Traveler bean = travelers.get(position);

            TextView specificationName = (TextView) contentView.findViewById(R.id.tv_specification_name);
            TextView userName = (TextView) contentView.findViewById(R.id.tv_user_name);

            specificationName.setText(this.specificationName);
            userName.setText(TextUtils.isEmpty(bean.trname) ? "" : bean.trname);

            return contentView;
        }
    }

    /**
     * Renders one row per entry of the outer specificationUsers list, read on every call, so
     * notifyDataSetChanged after a picker result shows the new travelers.
     */
    public class SpecificationAdapter extends BaseAdapter {
        private String saleCode;

        @Override
        public Object getItem(int i) {
            return getSpecification(i);
        }

        SpecificationAdapter(String salecode) {
            saleCode = salecode;
        }

        @Override
        public int getCount() {
            return specificationUsers.size();
        }

        public ProductSpec getSpecification(int position) {
            return specificationUsers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View contentView = getLayoutInflater().inflate(R.layout.item_ticket_specification, parent, false);

            final ProductSpec bean = specificationUsers.get(position);

            LinearLayout llSpecification = (LinearLayout) contentView.findViewById(R.id.ll_specifications);

            TextView tvSpecificationName = (TextView) contentView.findViewById(R.id.tv_specifications_name);
            LinearListView llvSpecificationUser = (LinearListView) contentView.findViewById(R.id.llv_specification_user);

            tvSpecificationName.setText(getResources().getString(R.string.ticket_specifications, bean.specificationName));
            // The row label adds the age description in full-width brackets when it is present.
            llvSpecificationUser.setAdapter(new TravelerAdapter(TextUtils.isEmpty(bean.agedes) ? bean.specificationName : (bean.specificationName + "（" + bean.agedes + "）"), bean.travelerBeanList));

            llSpecification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks the picker for as many travelers as this specification has slots, along
                    // with the sale code, the ids already chosen in other specifications, and a
                    // request code of TRAVELER_REQUEST_BASE plus this position.
                    startTravelerPicker(bean.travelerBeanList.size(), saleCode, joinTravelerIds(bean.speciid), position);
                }
            });
            return contentView;
        }
    }

    private void startTravelerPicker(int count, String salecode, String ids, int position) {
        // The request code encodes the specification position; see TRAVELER_REQUEST_BASE.
        MyTravelersActivity.startWithTravelerIds(this, count, salecode, ids, TRAVELER_REQUEST_BASE + position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are applied; a cancelled payment (code 11) still closes the form,
        // and any other cancelled picker changes nothing.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                // Payment succeeded: posts OrderEvent(3), opens the paid order detail when data
                // came back, and reports RESULT_OK to the caller before closing.
                case 11:
                    if (null != data) {
                        EventBus2.getDefault().post(new OrderEvent(3));
                        TicketOrderDetailActivity.startPaid(this, data.getStringExtra("order_no"));
                    }
                    setResult(Activity.RESULT_OK);
                    finish();
                    break;
                case LOCAL_AREA_CODE_REQUEST:
                    // Area-code pickers return a Country under "code_bean", and its code fills the
                    // matching field.
                    Country codeBean = data.getParcelableExtra("code_bean");
                    mSpivLocalAreaCode.setPrefRightText(codeBean.code);
                    break;
                case DESTINATION_AREA_CODE_REQUEST:
                    codeBean = data.getParcelableExtra("code_bean");
                    mSpivDestinationAreaCode.setPrefRightText(codeBean.code);
                    break;
                case CONTACT_AREA_CODE_REQUEST:
                    codeBean = data.getParcelableExtra("code_bean");
                    mSpivContactAreaCode.setPrefRightText(codeBean.code);
                    break;
                case 560: {
                    // Leader picker result: the first returned traveler becomes the leader.
                    ArrayList<Traveler> list = data.getParcelableArrayListExtra("list");
                    if (null != list && 0 < list.size()) {
                        fillLeader(list.get(0));
                    }
                    break;
                }
                default:
                    // 出行人选择结果：请求码为 TRAVELER_REQUEST_BASE + 规格位置
                    for (int i = 0; i < specificationCount; i++) {
                        if (requestCode == TRAVELER_REQUEST_BASE + i) {
                            certificateType = 0 < data.getIntExtra("cetype", 0) ? data.getIntExtra("cetype", 0) : certificateType;
                            ArrayList<Traveler> list = data.getParcelableArrayListExtra("list");
                            if (null != list && 0 < list.size()) {
                                // In leader-eligible specifications the old leader's flag is
                                // carried over to the new traveler with the same trid before the
                                // list is replaced. If that traveler's name or phone differs, the
                                // leader fields are refilled; if the leader is missing from the
                                // new list, fillLeader(null) clears them.
                                if (1 == specificationUsers.get(i).isLeader) {
                                    Map<String, Traveler> travelerMap = new HashMap<>();
                                    for (int j = 0; j < list.size(); j++) {
                                        travelerMap.put(list.get(j).trid, list.get(j));
                                    }
                                    for (int j = 0; j < list.size(); j++) {
                                        Traveler travelerBean = specificationUsers.get(i).travelerBeanList.get(j);
                                        if (!TextUtils.isEmpty(travelerBean.trid) && travelerBean.isleader) {
                                            Traveler travelerBeanNew = travelerMap.get(travelerBean.trid);
                                            if (null != travelerBeanNew) {
                                                travelerBeanNew.isleader = true;
                                                if (!travelerBeanNew.trname.equals(travelerBean.trname) || !travelerBeanNew.phone.equals(travelerBean.phone)) {
                                                    fillLeader(travelerBeanNew);
                                                }
                                            } else {
                                                fillLeader(null);
                                            }
                                        }
                                    }
                                }
                                specificationUsers.get(i).travelerBeanList = list;
                            }
                        }
                    }
                    // Redraws all specification rows after any unmatched-code result.
                    specificationAdapter.notifyDataSetChanged();
                    break;
            }
        } else if (requestCode == 11) {
            finish();
        }
    }

    /**
     * Given a traveler with both a name and an id, copies name, area code and phone into the
     * leader fields and flags each slot with that id in leader-eligible specifications. Otherwise
     * it clears the leader name and both phones and resets both area codes to "+86".
     */
    private void fillLeader(Traveler bean) {
        if (null != bean && !TextUtils.isEmpty(bean.trname) && !TextUtils.isEmpty(bean.trid)) {
            mLteLeaderName.setText(bean.trname);
            mSpivLocalAreaCode.setPrefRightText(bean.areacode);
            mEtLocalPhone.setText(bean.phone);

            for (int i = 0; i < specificationUsers.size(); i++) {
                if (1 == specificationUsers.get(i).isLeader) {
                    for (int j = 0; j < specificationUsers.get(i).travelerBeanList.size(); j++) {
                        if (bean.trid.equals(specificationUsers.get(i).travelerBeanList.get(j).trid)) {
                            specificationUsers.get(i).travelerBeanList.get(j).isleader = true;
                        }
                    }
                }
            }
        } else {
            mLteLeaderName.setText("");
            mSpivLocalAreaCode.setPrefRightText("+86");
            mEtLocalPhone.setText("");
            mSpivDestinationAreaCode.setPrefRightText("+86");
            mEtDestinationPhone.setText("");
        }
    }

    /**
     * Joins with commas the traveler ids chosen in every specification except specificationId.
     * Example: A holds t1 and t2, B holds t3; for A the result is "t3", for B it is "t1,t2". Empty
     * when no other specification has a chosen traveler.
     */
    private String joinTravelerIds(String specificationId) {
        String ids = "";
        if (null != specificationUsers) {
            for (int i = 0; i < specificationUsers.size(); i++) {
                if (null != specificationUsers.get(i).travelerBeanList && !specificationId.equals(specificationUsers.get(i).speciid)) {
                    for (int j = 0; j < specificationUsers.get(i).travelerBeanList.size(); j++) {
                        if (!TextUtils.isEmpty(specificationUsers.get(i).travelerBeanList.get(j).trid)) {
                            ids = ids + "," + specificationUsers.get(i).travelerBeanList.get(j).trid;
                        }
                    }
                }
            }
            // Cuts the leading comma that each id brings with it.
            if (1 < ids.length()) {
                ids = ids.substring(1);
            }
        }
        return ids;
    }
}
