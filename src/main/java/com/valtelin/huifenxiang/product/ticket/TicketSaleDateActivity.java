/*
 * Lets the user pick a travel date from a month-by-month sale calendar, set how many of each
 * ticket spec to buy, and then go on to the sub-order screen. onCreate checks the intent extras
 * and asks the presenter for the sale list. showSaleDates stores the per-day prices and preselects
 * the first sale date; through selectDate this asks the presenter for that date's plan, which
 * arrives in showTicketDetail. Each counter change in SpecAdapter writes into the shared specList
 * and recalculates totalPrice and the popup list, and a submit only goes through if canSubmit
 * passes. The calendar grids paint from saleDateList and its isSelected flags, so selectDate must
 * update those before refreshDateGrids repaints.
 */
package com.valtelin.huifenxiang.product.ticket;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.linearlistview.LinearListView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.mvp.MvpToolBarActivity;
import com.valtelin.huifenxiang.common.ui.view.CounterView;
import com.valtelin.huifenxiang.common.ui.view.DiscountView;
import com.valtelin.huifenxiang.common.ui.widget.CustomGridView;
import com.valtelin.huifenxiang.common.ui.widget.InnerScrollView;
import com.valtelin.huifenxiang.order.view.SubOrderBar;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.CalendarMonth;
import unnamed.CheckDay;
import unnamed.CommonUtils;
import unnamed.DateFormats;
import unnamed.DateUtils3;
import unnamed.ModuleType;
import unnamed.OrderParams;
import unnamed.ProductDetail;
import unnamed.ProductInfo3;
import unnamed.ProductSpec2;
import unnamed.Producer;
import unnamed.SaleCalendarContract;
import unnamed.SaleCalendarPresenter;
import unnamed.SaleDate;
import unnamed.SalePlan;
import unnamed.SaleTicket;
import unnamed.SimpleDate;
import unnamed.TicketSpecAdapter;

/**
 * 销售日期之选择日期，及选择套餐后的弹窗
 */
public class TicketSaleDateActivity extends MvpToolBarActivity<SaleCalendarPresenter>
        implements SaleCalendarContract.DateSelectedCallback, Producer {

    /**
     * The three person views and mLlvPersonCount form one state: showPersonList, showPersonError
     * and showPersonErrorProgress each leave exactly one of them visible.
     */
    @BindView(R.id.view_person_error)               View mViewPersonError;
    @BindView(R.id.view_person_progress)            View mViewPersonProgress;
    @BindView(R.id.view_person_error_progress)      View mViewPersonErrorProgress;
    @BindView(R.id.nested_scroll_view)              ScrollView mNestedScrollView;
    /**
     * Holds the chosen voucher and red packet, which go to the sub-order screen. It is told the
     * order money on every price change.
     */
    @BindView(R.id.discount_view)                   DiscountView mDiscountView;//红包及代金券
    @BindView(R.id.isv_date_price)                  InnerScrollView mIsvDatePrice;
    @BindView(R.id.llv_date_price)                  LinearListView mLlvDatePrice;
    @BindView(R.id.llv_person_count)                LinearListView mLlvPersonCount;
    @BindView(R.id.ll_sale_date)                    View mllSaleDate;
    @BindView(R.id.sov_pay)                         SubOrderBar mSovPay;

    /**
     * Read from the intent in onCreate, which finishes the screen when it is null or has an empty
     * product id, so later methods use it without a null check.
     */
    private ProductDetail ticketDetail;
    /**
     * Set by showSaleDates. While it is null, indexOfSaleDate returns -1, so every day counts as
     * unsellable.
     */
    private List<SaleDate> saleDateList;    //门票月价格
    /**
     * Sale code of the saleList entry at saleListPosition. It is returned by getItemCode for the
     * contract.
     */
    private String itemCode;

    /**
     * Kept in DateFormats.DATE_FORMAT form. It is used in the price title, passed to
     * TicketSubOrderActivity and written into OrderParams by produce.
     */
    private String selectedDate;           //用户选择的日期

    /**
     * Starts this screen for a result. saleListPosition must be a valid index into
     * ticketDetail.getSaleList(), because onCreate reads that entry without a range check.
     */
    public static void start(Activity activity, ProductDetail ticketDetailBean, int saleListPosition, int requestCode) {
        Intent intent = new Intent(activity, TicketSaleDateActivity.class);
        intent.putExtra("ticketDetailBean", ticketDetailBean);
        intent.putExtra("saleListPosition", saleListPosition);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_date);

        ticketDetail = getIntent().getParcelableExtra("ticketDetailBean");
        if (ticketDetail == null || TextUtils.isEmpty(ticketDetail.getProductId())) {
            finish();       //门票信息无效，直接关闭页面
            return ;
        }

        // A missing extra falls back to 0, the first sale entry. An out-of-range position makes
        // get throw here.
        saleListPosition = getIntent().getIntExtra("saleListPosition", 0);
        itemCode = ticketDetail.getSaleList().get(saleListPosition).getSaleCode();
        if (TextUtils.isEmpty(itemCode)) {
            finish();       //销售码为空，直接关闭页面
            return ;
        }

        // Tells the inner calendar scroll view which outer ScrollView it sits in.
        mIsvDatePrice.setParentScrollView(mNestedScrollView);
        initViews();
        // Starts the calendar load. Its progress view was already shown by initViews.
        presenter.loadSaleList();

        // 准备规格列表
        specList = new ArrayList<>();
        specAdapter = new SpecAdapter();
        mLlvPersonCount.setAdapter(specAdapter);
        // The person-list error view retries only the plan request for the current date, not the
        // whole calendar.
        mViewPersonError.findViewById(R.id.tv_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (presenter != null) {
                    showPersonErrorProgress();
                    presenter.loadAdDetail();
                }
            }
        });
        // Submit stays disabled until showTicketDetail has a plan to book against.
        mSovPay.setPrice(0.0);
        mSovPay.disableSubmit();
        mSovPay.setSubOrderClickListener(new SubOrderBar.SubOrderClickListener() {
            @Override
            public void onSubmitClicked() {
                if (canSubmit()) {
                    // The counters wrote their values into specList, so attaching it to saleInfo
                    // carries the chosen counts to the sub-order screen. 531 is the request code
                    // that onActivityResult checks.
                    saleInfo.speandpclist = specList;
                    TicketSubOrderActivity.start(TicketSaleDateActivity.this,
                            selectedDate, ticketDetail, saleListPosition, saleInfo,
                            mDiscountView.getVoucher(), mDiscountView.getRedPacket(), 531);
                }
            }
        });
    }

    private boolean canSubmit() {
        // Short-circuits, so the booking limits are only checked and their toasts only shown once
        // some spec passes checkAnySpecSelected.
        return checkAnySpecSelected() && checkBookingLimits();
    }

    /**
     * 查看是否有任何数量的规格被选中
     */
    private boolean checkAnySpecSelected() {
        // Returns true at the first spec with alonebook == 1 and a positive count, and sums the
        // other counts as it goes. For example, counts 2 and 0 on specs that cannot be booked
        // alone give total 2, so the user sees the "cannot book alone" toast; all zeros give the
        // choose-a-spec toast instead.
        int total = 0;
        if (specList != null && specList.size() > 0) {
            for (int i = 0; i < specList.size(); i++) {
                if (1 == specList.get(i).alonebook && specList.get(i).count > 0) {
                    return true;
                }
                total += specList.get(i).count;
            }
        }
        if (total > 0) {
            CommonUtils.showToast(this, "该门票规格不可单独预订！");
        } else {
            CommonUtils.showToast(getApplicationContext(), R.string.please_choose_specifications);
        }
        return false;
    }

    /**
     * Sums the counts, treating negatives as 0, then checks the plan-wide cap. With maxbooknum 5
     * and counts 3 and 3, count is 6 > 5 and submit is refused; a maxbooknum of 0 or less means no
     * cap.
     */
    private boolean checkBookingLimits() {        //限定了总量，和下单规则
        boolean canSubmit = true;
        int count = 0;
        for (ProductSpec2 productSpec2 : saleInfo.speandpclist) {
            count += productSpec2.count > -1 ? productSpec2.count : 0;
        }
        if (saleInfo.maxbooknum > 0 && count > saleInfo.maxbooknum) {
            CommonUtils.showToast(this, "套餐订单的最大预订数为" + saleInfo.maxbooknum + "！");
            canSubmit = false;
        } else {
            // Only specs with a nonzero count are checked, first against minnum and then against
            // maxnum. The first violation shows its toast and ends the loop.
            for (ProductSpec2 productSpec2 : saleInfo.speandpclist) {
                if (productSpec2.count != 0 && productSpec2.count < productSpec2.minnum) {
                    canSubmit = false;
                    CommonUtils.showToast(this, productSpec2.name + "的最小购买数量为" + productSpec2.minnum + "！");
                    break;
                } else if (productSpec2.count != 0 && productSpec2.count > productSpec2.maxnum) {
                    canSubmit = false;
                    CommonUtils.showToast(this, productSpec2.name + "的最大购买数量为" + productSpec2.maxnum + "！");
                    break;
                }
            }
            //套餐要求领队时，须至少选中一个带有领队字段的规格
            if (canSubmit) {
                // When needld is 1, at least one spec with isleader == 1 and a positive count is
                // required. Otherwise the toast depends on whether anything was chosen at all.
                if (1 == saleInfo.needld) {
                    boolean contain = false;
                    for (ProductSpec2 productSpec2 : specList) {
                        if (productSpec2.count > 0 && 1 == productSpec2.isleader) {
                            contain = true;
                            break;
                        }

                    }
                    if (!contain) {
                        if (count > 0) {
                            CommonUtils.showToast(this, "该门票规格不可单独预订！");
                        } else {
                            CommonUtils.showToast(getApplicationContext(), R.string.please_choose_specifications);
                        }
                        canSubmit = false;
                    }
                } else if (1 > count) {
                    canSubmit = false;
                    CommonUtils.showToast(getApplicationContext(), R.string.please_choose_specifications);
                }
            }
        }
        return canSubmit;
    }

    /**
     * 创建销售日期 Presenter
     */
    @Override
    public void createPresenter() {
        presenter = new SaleCalendarPresenter();
    }

    /**
     * 提供销售码
     */
    @Override
    public String getItemCode() {
        return itemCode;
    }

    @Override
    public String getSelectedDate() {
        return selectedDate;
    }

    /**
     * 显示日期价格
     */
    @Override
    public void showSaleDates(List<SaleDate> f) {
        // An empty list selects today. Its index is -1, so selectDate refuses it, no plan is
        // requested and submit stays disabled. Otherwise the first entry's saledate is
        // preselected.
        saleDateList = f;
        if (saleDateList.size() == 0) {
            selectedDate = DateFormats.DATE_FORMAT.format(new Date());
        } else {
            selectedDate = saleDateList.get(0).saledate;
        }
        try {
            // The string is parsed back to a Date because selectDate matches by Date. A parse
            // failure is only printed, and the content is shown anyway.
            selectDate(new SimpleDate(DateFormats.DATE_FORMAT.parse(selectedDate)));            //按照规则的主动移到第一个销售日期上
        } catch (ParseException e) {
            e.printStackTrace();
        }
        showContent();

    }

    /**
     * 显示需要显示的月份
     */
    @Override
    public void showSaleMonths(List<CalendarMonth> saleDates) {
        // One row per CalendarMonth. Each row inflates its own day grid in MonthAdapter.getView.
        mLlvDatePrice.setAdapter(new MonthAdapter(saleDates));
    }

    /**
     * 加载出错
     */
    @Override
    public void onLoadError(String e) {
        // Failure of the calendar load itself, as opposed to showPersonLoadError, which only
        // covers the plan for a date.
        showLoadingError();
    }

    @Override
    public void showTicketDetail(SalePlan bean) {
        // The plan for the selected date replaces the specs in place, so specAdapter, which reads
        // specList, only needs a notify.
        this.saleInfo = bean;
        specList.clear();
        specList.addAll(bean.speandpclist);
        specAdapter.notifyDataSetChanged();

        // Created once and cleared afterwards, so the same list instance that was handed to
        // TicketSpecAdapter in updatePriceInfo stays in use.
        if(selectedSpecs == null){
            selectedSpecs = new ArrayList<ProductSpec2>();
        } else {
            selectedSpecs.clear();
        }
        // The total restarts at 0 for the new plan. recalculatePrice fills it in when a counter
        // changes.
        totalPrice = 0;

        updatePriceInfo();

        // The discount view is set up with the plan's sale code and the current total. The pay bar
        // listens for discount changes.
        mDiscountView.setDiscount(ModuleType.TICKET, bean.salecode, ticketDetail.getClassId(), totalPrice);
        mDiscountView.setDiscountChangedListener(mSovPay);
        mSovPay.enableSubmit();

        showPersonList();
    }

    /**
     * Plan loaded: the spec list is shown and the error and progress views are hidden.
     */
    public void showPersonList() {
        mLlvPersonCount.setVisibility(View.VISIBLE);
        mViewPersonError.setVisibility(View.GONE);
        mViewPersonProgress.setVisibility(View.GONE);
        mViewPersonErrorProgress.setVisibility(View.GONE);
    }

    /**
     * Plan failed: the error view with its reload button is shown, and submit is disabled because
     * there are no specs to book.
     */
    public void showPersonError() {
        mLlvPersonCount.setVisibility(View.GONE);
        mViewPersonError.setVisibility(View.VISIBLE);
        mViewPersonProgress.setVisibility(View.GONE);
        mViewPersonErrorProgress.setVisibility(View.GONE);
        mSovPay.disableSubmit();
    }

    /**
     * Plan reload in progress. Submit stays disabled until showTicketDetail enables it again.
     */
    public void showPersonErrorProgress() {
        mLlvPersonCount.setVisibility(View.GONE);
        mViewPersonError.setVisibility(View.GONE);
        mViewPersonProgress.setVisibility(View.GONE);
        mViewPersonErrorProgress.setVisibility(View.VISIBLE);
        mSovPay.disableSubmit();
    }

    @Override
    public void showPersonLoadError(String msg) {
        showToast(msg);
        showPersonError();
    }

    @Override
    public void showToast(String msg) {
        CommonUtils.showToast(getApplicationContext(), msg);
    }

    /**
     * Reloads the whole sale calendar, not just the plan for the selected date.
     */
    @Override
    public void onReload() {
        showPersonErrorProgress();
        presenter.loadSaleList();
    }

    /** The sale calendar loads first: its progress view until the days arrive. */
    private void initViews() {
        setToolbarTitle(ticketDetail.getProductName());
        showProgress4();
    }

    /** The sale calendar could not load: the error view, whose reload tap calls onReload. */
    private void showLoadingError() {
        showError2();
    }

    /**
     * 更新价格标题及弹窗信息
     */

    private void updatePriceInfo() {

        // If the sale name is empty or equals the product name, the title is the product name and
        // the travel date. Otherwise it is "product：saleName" followed by the travel date.
        String title = ticketDetail.getSaleList().get(saleListPosition).getSaleName();

        // The first call builds the popup list over selectedSpecs and hands it to the pay bar.
        // Later calls only update the price and title and refresh that popup.
        if (popupAdapter == null) {
            LinearListView llvPopupMsg = (LinearListView) View.inflate(this, R.layout.view_hotel_order_popup_msg,null);
            popupAdapter = new TicketSpecAdapter(this, selectedSpecs);
            llvPopupMsg.setAdapter(popupAdapter);
            mSovPay.setPriceTitleDetail(totalPrice,
                    TextUtils.isEmpty(title) || title.equals(ticketDetail.getProductName())?
                            ticketDetail.getProductName() + "\n" +
                                    getResources().getString(R.string.ticket_travel_date, selectedDate):
                            ticketDetail.getProductName() + "：" + title + "\n" +
                                    getResources().getString(R.string.ticket_travel_date, selectedDate),
                    llvPopupMsg);
        } else {
            mSovPay.setPriceTitle(totalPrice,
                    TextUtils.isEmpty(title) || title.equals(ticketDetail.getProductName())?
                            ticketDetail.getProductName() + "\n" +
                                    getResources().getString(R.string.ticket_travel_date, selectedDate):
                            ticketDetail.getProductName() + "：" + title + "\n" +
                                    getResources().getString(R.string.ticket_travel_date, selectedDate));
            popupAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 根据选择的规格数量，重新计算总价，并刷新用户界面
     */
    private void recalculatePrice() {
        // Each spec adds Float.parseFloat(netprice) times count. For example, netprice "45.5" with
        // count 2 adds 91.0. Specs with a positive count are collected for the popup.
        totalPrice = 0;
        selectedSpecs.clear();
        for(ProductSpec2 spec: specList){
            totalPrice += Float.parseFloat(spec.netprice) * spec.count;
            if (spec.count > 0) {
                selectedSpecs.add(spec);
            }
        }
        popupAdapter.notifyDataSetChanged();

        mSovPay.setPrice(totalPrice);
        // The discount view receives the amount the pay bar reports as discountable, not
        // totalPrice directly.
        mDiscountView.setOrderMoney(mSovPay.getCanDiscountPrice());

    }

    /**
     * Total of netprice times count over all specs, as set by recalculatePrice.
     */
    private float totalPrice = 0f;              //总价

    /**
     * Specs with a positive count. This is the list shown in the pay bar popup.
     */
    private List<ProductSpec2> selectedSpecs;
    /**
     * Plan for the selected date, set by showTicketDetail. canSubmit and produce read its limits
     * and sale code.
     */
    private SalePlan saleInfo;
    private TicketSpecAdapter popupAdapter;
    private SpecAdapter specAdapter;
    private int saleListPosition;
    private ArrayList<ProductSpec2> specList;

    /**
     * 刷新日历界面
     */
    private void refreshDateGrids() {
        // Each child of the month list holds one day grid. Notifying every grid repaints all cells
        // against the updated isSelected flags.
        int childCount = mLlvDatePrice.getChildCount();
        for (int i = 0; i < childCount; i++) {
            CustomGridView cgvSaleDate = (CustomGridView) mLlvDatePrice.getChildAt(i).findViewById(R.id.cgv_date);
            ((DateGridAdapter) cgvSaleDate.getAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When the sub-order screen started from submit returns OK, this screen closes as well.
        if (requestCode == 531 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public Object produce() {
        // One ProductInfo3 per spec is built, including specs with a count of 0, carrying count,
        // netprice, name and specode. Date and sale code come from the current selection.
        saleInfo.speandpclist = specList;
        OrderParams ticketOrderParams = new OrderParams();

        ticketOrderParams.setProductCode(ticketDetail.getProductCode());
        ticketOrderParams.setSaleCode(saleInfo.salecode);
        ticketOrderParams.setClassId(ticketDetail.getClassId());
        ticketOrderParams.setDate(selectedDate);

        List<ProductInfo3> subOrderSpecList = new ArrayList<ProductInfo3>();
        if (saleInfo != null && saleInfo.speandpclist != null && saleInfo.speandpclist.size() > 0) {
            for (ProductSpec2 subOrderSpecBean : saleInfo.speandpclist) {
                ProductInfo3 ticketSubOrderSpecBean = new ProductInfo3();
                ticketSubOrderSpecBean.num = subOrderSpecBean.count;
                ticketSubOrderSpecBean.price = subOrderSpecBean.netprice;
                ticketSubOrderSpecBean.name = subOrderSpecBean.name;
                ticketSubOrderSpecBean.specode = subOrderSpecBean.specode;
                subOrderSpecList.add(ticketSubOrderSpecBean);
            }
        }
        ticketOrderParams.setSpecList(subOrderSpecList);

        return ticketOrderParams;
    }

    /**
     * 判断出发日期是否有效
     *
     * @return true=有效，false=无效
     */
    public boolean selectDate(SimpleDate st) {
        // A date is accepted only if it appears in saleDateList with a non-empty price. Then the
        // flag moves to that entry alone, selectedDate is updated, and submit is disabled until
        // the new plan arrives. A refused date changes nothing and returns false, so the caller
        // skips the repaint.
        if (-1 < indexOfSaleDate(st.getDate()) && !TextUtils.isEmpty(saleDateList.get(indexOfSaleDate(st.getDate())).price)) {
            for (SaleDate saleInfo : saleDateList) {
                saleInfo.isSelected = false;
            }
            saleDateList.get(indexOfSaleDate(st.getDate())).isSelected = true;
            selectedDate = DateFormats.DATE_FORMAT.format(st.getDate());
            mSovPay.disableSubmit();
            presenter.loadAdDetail();
            return true;
        }
        return false;
    }

    /**
     * Scans in order, parsing each saledate and comparing it with Date.equals, so the first equal
     * entry wins. Entries that fail to parse are skipped. A null date or an empty or null list
     * gives -1.
     */
    private int indexOfSaleDate(Date st) {
        if (st != null && saleDateList != null && saleDateList.size() > 0) {
            for (int i = 0; i < saleDateList.size(); i++) {
                try {
                    Date date = DateFormats.DATE_FORMAT.parse(saleDateList.get(i).saledate);
                    if (st.equals(date)) {
                        return i;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        return -1;
    }

    /**
     * 男女老幼适配器
     */
    public class SpecAdapter extends BaseAdapter {

        @Override
        public Object getItem(int position) {
            return getSpecAt(position);
        }

        @Override
        public int getCount() {
            return specList.size();
        }

        public ProductSpec2 getSpecAt(int position) {
            return specList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View contentView = getLayoutInflater().inflate(R.layout.item_ticket_date_specification, parent, false);
            TextView name = (TextView) contentView.findViewById(R.id.tv_specification_name);
            TextView currentPrice = (TextView) contentView.findViewById(R.id.tv_specification_current_price);
            TextView originPrice = (TextView) contentView.findViewById(R.id.tv_specification_origin_price);
            CounterView countView = (CounterView) contentView.findViewById(R.id.count_view);
            final ProductSpec2 bean = getSpecAt(position);
            // The age description, when present, is added in full-width parentheses after the spec
            // name.
            name.setText(bean.name + (TextUtils.isEmpty(bean.agedes) ? "" : "（" + bean.agedes + "）"));
            currentPrice.setText(getString(R.string.price, bean.netprice));
            // retprice is shown struck through as the original price next to netprice.
            originPrice.setText(getString(R.string.price, CommonUtils.formatPrice(Float.parseFloat(bean.retprice))));
            originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            // Each bind starts the counter at 0 with a floor of 0. A positive minnum is passed to
            // setNoneOrMinCount, and the cap is maxnum.
            countView.setCurrentCount(0);
            countView.setMinCount(0);
            if(bean.minnum > 0){
                countView.setNoneOrMinCount(bean.minnum);
            }
            countView.setMaxCount(bean.maxnum);
            countView.setCountChangedListener(new CounterView.OnCountValueListener() {
                @Override
                public void onCountChanged(int count) {
                    // Writes into the ProductSpec2 held in specList, so the submit checks, produce
                    // and recalculatePrice all see the new count.
                    bean.count = count;
                    recalculatePrice();
                }
            });

            return contentView;

        }
    }

    /**
     * 月视图适配器
     */
    public class MonthAdapter extends BaseAdapter {

        private List<CalendarMonth> months;

        @Override
        public Object getItem(int position) {
            return getMonthAt(position);
        }

        public MonthAdapter(List<CalendarMonth> datas) {
            this.months = datas;
        }

        @Override
        public int getCount() {
            return months.size();
        }

        public CalendarMonth getMonthAt(int position) {
            return months.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Builds one month block: a "year年month月" heading over a grid of its CheckDay cells.
            View contentView = getLayoutInflater().inflate(R.layout.item_ticket_date, parent, false);
            TextView month = (TextView) contentView.findViewById(R.id.tv_month);
            CustomGridView sf = (CustomGridView) contentView.findViewById(R.id.cgv_date);
            final CalendarMonth date = getMonthAt(position);
            month.setText(date.getYear() + "年" + date.getMonth() + "月");
            DateGridAdapter gridAdapter = new DateGridAdapter(date.getGridViewDatas());
            sf.setAdapter(gridAdapter);
            sf.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    // Cells without a date are ignored. A refreshed grid only follows a date that
                    // selectDate accepted.
                    SimpleDate vDate = date.getGridViewDatas().get(arg2).getDate();
                    if (vDate == null) {
                        return;
                    }
                    if (selectDate(vDate)) {
                        refreshDateGrids();
                    }
                }
            });
            return contentView;

        }
    }

    /**
     * 日期网格适配器
     */
    public class DateGridAdapter extends BaseAdapter {

        private List<CheckDay> dayList;
        private SimpleDate today;

        public DateGridAdapter(List<CheckDay> dataList) {
            this.dayList = dataList;
            // The Date constructor counts years from 1900 and months from 0, hence the offsets
            // applied to the DateUtils3 values. today is the lower bound used in getView.
            Date date = new Date(DateUtils3.getYear() - 1900, DateUtils3.getMonth() - 1, DateUtils3.getDate());
            today = new SimpleDate(date);
        }

        @Override
        public int getCount() {
            return dayList.size();
        }

        @Override
        public Object getItem(int arg0) {
            return dayList.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int position, View view, ViewGroup arg2) {
            // The row view is stored as its own tag, and a reused view is read back from that tag.
            View convertView = view;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_ticket_date_grid_view, null);
                convertView.setTag(convertView);
            } else {
                convertView = (View) convertView.getTag();
            }
            LinearLayout llDate = (LinearLayout) convertView.findViewById(R.id.ll_date);
            TextView day = (TextView) convertView.findViewById(R.id.tv_date);
            TextView dayPrice = (TextView) convertView.findViewById(R.id.tv_price);
            TextView dayBase = (TextView) convertView.findViewById(R.id.tv_base);
            CheckDay f = dayList.get(position);
            // A cell is disabled when it has no date, is before today, is missing from
            // saleDateList, or has an empty price.
            if (f.getDate() == null || today.compareTo(f.getDate()) > 0 || -1 >= indexOfSaleDate(f.getDate().getDate()) ||
                    TextUtils.isEmpty(saleDateList.get(indexOfSaleDate(f.getDate().getDate())).price)) {
                llDate.setEnabled(false);
                day.setEnabled(false);
                // A disabled cell still shows its day number when getDay() is positive; otherwise
                // it stays blank.
                if (f.getDay() > 0) {
                    day.setTextColor(getResources().getColor(R.color.calendar_enable_text_color));
                    day.setText(f.getDay() + "");
                } else {
                    day.setTextColor(getResources().getColor(R.color.default_text_color));
                    day.setText("");
                }

                dayPrice.setEnabled(false);
                dayPrice.setText("");
                dayBase.setVisibility(View.GONE);
                llDate.setSelected(false);
                day.setSelected(false);
                dayPrice.setSelected(false);
                dayBase.setSelected(false);
            } else {
                // A sellable cell shows its day number and the price from the matching
                // saleDateList entry.
                llDate.setEnabled(true);
                day.setEnabled(true);

                day.setTextColor(getResources().getColor(R.color.default_text_color));
                day.setText(f.getDay() + "");
                dayPrice.setEnabled(true);
                dayPrice.setText(getResources().getString(R.string.price,
                        saleDateList.get(indexOfSaleDate(f.getDate().getDate())).price));
                dayBase.setVisibility(View.VISIBLE);

                llDate.setSelected(true);
                if (saleDateList.get(indexOfSaleDate(f.getDate().getDate())).isSelected) {
                    // The highlight is only drawn when the entry's saledate string equals the cell
                    // date in DATE_FORMAT. On a mismatch the flag is cleared and the cell is drawn
                    // unselected.
                    if (saleDateList.get(indexOfSaleDate(f.getDate().getDate())).saledate
                            .equals(DateFormats.DATE_FORMAT.format(f.getDate().getDate()))) {
                        llDate.setBackgroundResource(R.drawable.bg_sof32446_5);
                        day.setTextColor(getResources().getColor(android.R.color.white));
                        dayPrice.setTextColor(getResources().getColor(android.R.color.white));
                        dayBase.setTextColor(getResources().getColor(android.R.color.white));
                    } else {
                        saleDateList.get(indexOfSaleDate(f.getDate().getDate())).isSelected = false;
                        llDate.setBackgroundResource(R.drawable.bg_soffffff_5);
                        day.setTextColor(getResources().getColor(R.color.default_text_color));
                        dayPrice.setTextColor(getResources().getColor(R.color.red_color));
                        dayBase.setTextColor(getResources().getColor(R.color.light_text_color));
                    }
                } else {
                    llDate.setBackgroundResource(R.drawable.bg_soffffff_5);
                    day.setTextColor(getResources().getColor(R.color.default_text_color));
                    dayPrice.setTextColor(getResources().getColor(R.color.red_color));
                    dayBase.setTextColor(getResources().getColor(R.color.light_text_color));
                }
            }
            return convertView;
        }

    }
}
