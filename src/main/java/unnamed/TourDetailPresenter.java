/*
 * Drives an order detail screen. It fetches one order keyed by the view's input text, stores it in
 * tourDetail, and then pushes status, countdown, description, guest and price data to the attached
 * view. loadPayment depends on that stored order: it reads the order number from it and calls the
 * repository's cancelOrder. Every network callback updates the view only if it is still attached.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TourDetailPresenter extends BasePresenter<WelfareContract.WelfareView>{
    private Context mContext;
    private HotelApi hotelApi;
    private TourOrder tourDetail;

    protected FilmApi paymentRepository;

    public TourDetailPresenter(Context context) {
        this.mContext = context;
        this.hotelApi = new HotelRepository();
        paymentRepository = new OrderApiImpl();
    }

    /**
     * With empty input it only shows the loading-4 state. With input it fetches only while the
     * view reports refreshing, first showing a message whose resource depends on network
     * availability.
     */
    public void init() {
        if (TextUtils.isEmpty(mvpView.getInputText())) {
            mvpView.showLoading4();
        } else {
            if (mvpView.isRefreshing()) {
                final int msg = mvpView.hasNetwork() ? R.string.buy_success
                        : R.string.order_detail;
                mvpView.showMessage(mContext.getResources().getString(msg));
                loadTourDetail();
            } else {
                mvpView.showLoading4();
            }
        }
    }

    public void loadTourDetail() {
        mvpView.showEmpty();
        // The result arrives through ResultObserver. onNext casts the payload to TourOrder, so any
        // other payload type throws ClassCastException.
        hotelApi.getTourDetail(mvpView.getInputText(), App.getToken(), new ResultObserver() {
            @Override
            public void onNext(Object o) {
                onTourDetail((TourOrder)o);
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    mvpView.showError4(e.getMessage());
                }
            }

            public void onTourDetail(TourOrder tourDetailBean) {
                if (isViewAttached()) {
                    // Stored before showDetail runs because showDetail and getTourDetail read this
                    // field, not the parameter.
                    tourDetail = tourDetailBean;
                    // Only unsubmitted or pending-payment orders with a positive countdown pass it
                    // on. For example, PENDING_PAY with countdown 300 gives setProgress(300,
                    // amount), while a countdown of 0 or any other status gives -1.
                    if (tourDetailBean.getStatus() == OrderStatus.UNDEFINE_UNCOMMITTED ||
                            tourDetailBean.getStatus() == OrderStatus.PENDING_PAY){
                        if (tourDetailBean.getCountdown() > 0){
                            mvpView.setProgress(tourDetailBean.getCountdown(), (float) tourDetail.getPayAmount());
                        } else{
                            mvpView.setProgress(-1, (float) tourDetailBean.getPayAmount());
                        }
                    } else{
                        mvpView.setProgress(-1, (float) tourDetailBean.getPayAmount());
                    }
                    showDetail();
                    mvpView.showDetail();
                }
            }
        });
    }

    private void showDetail() {
        // The visibility of the cart count and page count, and the closed-order login prompt,
        // depend on whether the view reports a network.
        if (mvpView.hasNetwork()) {
            if (tourDetail.getStatus().isClosed()) {
                mvpView.notifyLogin();
                mvpView.showMessage(mContext.getResources().getString(R.string.order_detail));
            } else {
                mvpView.onRefreshComplete();
            }
            mvpView.setCartCount(0);
            mvpView.showPageCount(View.GONE);
        } else {
            mvpView.setCartCount(View.GONE);
            mvpView.showPageCount(View.VISIBLE);
        }

        /**
         * 订单状态
         */
        mvpView.showStatus(tourDetail.getStatus().getIconResourceId(), tourDetail.getStatus()
                .toString());

        // These three states are the ones where the progress indicator is dismissed before the
        // order data is shown.
        if (tourDetail.getStatus() == OrderStatus.CLOSED_NOT_PAID
                || tourDetail.getStatus() == OrderStatus.UNDEFINE_UNCOMMITTED
                || tourDetail.getStatus() == OrderStatus.PENDING_PAY) {
            mvpView.dismissProgress();
        }

        /**
         * 订单信息
         */
        String description = formatDescription(tourDetail.roomname, tourDetail.begindate, tourDetail.enddate,
                tourDetail.qty, tourDetail.bedtypename, tourDetail.includebreak);
        mvpView.showOrderInfo(tourDetail.tourtitle, tourDetail.unitprice, description, tourDetail.touraddr,
                tourDetail.shopphone);

        mvpView.showPageData(tourDetail.peoplelist, tourDetail.phone, tourDetail.remark, tourDetail.invoiceobj);
        mvpView.showItemDetail(tourDetail.getOrderNo(), tourDetail.getCreateTime(), tourDetail.qty, (float) tourDetail.getTotalPrice(),
                (float) tourDetail.getPayAmount(), tourDetail.getVoucher(), tourDetail.redpacket);

        // Negation of "unsubmitted, or pending with countdown above 0". Those orders get the
        // countdown again and hide loading-5, and the rest dismiss the dialog and finish loading.
        // Unlike the check in onTourDetail, UNDEFINE_UNCOMMITTED takes the countdown branch even
        // with countdown 0.
        if (tourDetail.getStatus() != OrderStatus.UNDEFINE_UNCOMMITTED &&
                (tourDetail.getStatus() != OrderStatus.PENDING_PAY ||
                        tourDetail.getCountdown() <= 0)){
            mvpView.dismissDialog();
            mvpView.onLoadFinished();
        } else{
            mvpView.setProgress(tourDetail.getCountdown(), (float) tourDetail.getPayAmount());
            mvpView.hideLoading5();
        }
    }

    /**
     * Builds three lines from string resources: room type, stay dates with night count and
     * quantity, and bed type with breakfast. If either date fails to parse, the exception is
     * swallowed, the raw strings are used and days stays at 1.
     */
    private String formatDescription(String roomName, String startTime, String endTime,
                                            int quantity, String bedType, String breakfast) {
        long days = 1;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date beginDate = simpleDateFormat.parse(startTime);
            Date endDate = simpleDateFormat.parse(endTime);
            // Dates are reassigned only after both parsed, so one bad date leaves both strings in
            // their original yyyy-MM-dd form.
            simpleDateFormat = new SimpleDateFormat("MM月dd日");

            startTime = simpleDateFormat.format(beginDate);
            endTime = simpleDateFormat.format(endDate);

            days = DateFormatter.daysBetween(beginDate, endDate);
        } catch (ParseException e) {

        }

        return mContext.getResources().getString(R.string.room_type, roomName)+"\n"
                +
                mContext.getResources().getString(R.string.hotel_order_desc, startTime, endTime,
                        days, quantity)+"\n"
                +
                mContext.getResources().getString(R.string.room_order_desc, bedType, breakfast);
    }

    public void loadPayment() {
        mvpView.showLoading();
        // Precondition: a loadTourDetail call must have succeeded first. Before that,
        // getTourDetail returns null and this line throws NullPointerException.
        paymentRepository.cancelOrder(getTourDetail().getOrderNo(), mvpView.getToken(), new ResultObserver() {
            @Override
            public void onNext(Object o) {
                onPaymentResult((BaseResponse)o);
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    mvpView.hideLoading();
                    mvpView.showError(e.getMessage());
                }
            }

            // hideLoading balances the showLoading above on both success and error, but only while
            // the view is attached.
            public void onPaymentResult(BaseResponse httpResult) {
                if (isViewAttached()) {
                    mvpView.hideLoading();
                    mvpView.showResponse(httpResult);
                }
            }
        });
    }

    public TourOrder getTourDetail() {
        return tourDetail;
    }
}
