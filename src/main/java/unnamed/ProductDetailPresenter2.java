/*
 * Presenter for a product detail screen keyed by skuid and an optional preselected speid.
 * onShareCancel fetches the detail for the current city and location, and bindDetail caches it in
 * detailBean and pushes images, price text, specs, coupons and promotions to the view. Most later
 * actions read that cached detail. onShareError adds the current selection to the cart,
 * onShareStart refreshes the cart count, onShareSuccess builds a one-item order for checkout, and
 * share opens a share dialog. Each asynchronous callback rechecks that the view is still attached
 * before touching it.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.valtelin.huifenxiang.App;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.converter.gson.ServerException;

public class ProductDetailPresenter2 extends BaseErrorPresenter {

    private EventReporter detailModel;
    private MovieSubscriptionApi cartModel;

    /**
     * Set by bindDetail after a successful load. While it is null, getShareType falls back to 0
     * and onShareError does nothing, and the order, URL and share methods expect it to be loaded.
     */
    private SkuInfo3 detailBean;

    private String skuid;

    /**
     * Spec id given on entry; the view's spec list uses it as the preselection, and share uses it
     * when no item is currently selected.
     */
    private String speid;


    public ProductDetailPresenter2(String skuid, String speid) {
        this.skuid = skuid;
        this.speid = speid;
        detailModel = new BrandRefundRepository();
        cartModel = new CartDataSource();
    }

    @Override
    public int getShareType() {
        return detailBean == null ? 0 : detailBean.getCommSize();
    }

    @Override
    public String getShareTitle() {
        return skuid;
    }

    @Override
    public ModuleType getShareChannel() {
        return ModuleType.BRAND;
    }

    @Override
    public ModuleType getPlatform() {
        return ModuleType.SKU_MERGE;
    }

    @Override
    public void onShareStart() {
        // The count is requested only for a logged-in user with an attached view; otherwise
        // nothing changes.
        if (isViewAttached() && App.isLogin()) {
            cartModel.getCartNum(App.getToken(),
                    new ResultObserver() {
                        @Override
                        public void onNext(Object o) {
                            // The result arrives untyped and is cast to Integer, so any other type
                            // would throw ClassCastException here.
                            handleStatus((Integer) o);
                        }

                        public void handleStatus(final Integer size) {
                            if (isViewAttached()) {
                                ((ProductDetailContract.View) mvpView).setStatus2(size);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (isViewAttached()) {
                                ((ProductDetailContract.View) mvpView).showError(e.getMessage());
                            }
                        }
                    });

        }
    }

    @Override
    public void onShareError() {
        // isValid runs only after the view check and may hide loading and return false for a
        // logged-out user, so that case sends no request and shows no loading indicator.
        if (isViewAttached() && isValid() && detailBean != null) {
            mvpView.showLoading();
            // The quantity is captured before the request, so showResult reports the count that
            // was actually sent.
            final int num = mvpView.getItemCount();
            // The spec id is null when no item is selected, and the channel is sent as its string
            // value.
            cartModel.addCart(new ProductSkuRequest(detailBean.getBrandId(),
                            getShareChannel().stringValue(),
                            detailBean.getSkuId(),
                            mvpView.getCurrentItem() == null ? null : mvpView.getCurrentItem().getSpeid(),
                            num),
                    new ResultObserver() {
                        @Override
                        public void onNext(Object o) {
                            handleResponse((BaseResponse) o);
                        }

                        public void handleResponse(BaseResponse response) {
                            // Both the success and error paths call hideLoading to clear the
                            // indicator shown above.
                            if (isViewAttached()) {
                                ((ProductDetailContract.View) mvpView).hideLoading();
                                ((ProductDetailContract.View) mvpView).showResult(response, num);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (isViewAttached()) {
                                ((ProductDetailContract.View) mvpView).hideLoading();
                                ((ProductDetailContract.View) mvpView).showError(e.getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * Acts as a login gate with a side effect: for a logged-out user it calls hideLoading7 on the
     * view before returning false.
     */
    public boolean isValid() {
        if (!App.isLogin()) {
            mvpView.hideLoading7();
            return false;
        }
        return true;
    }

    @Override
    public void onShareSuccess() {
        if (isValid()) {
            // Builds a single checkout entry from the loaded detail and the current selection,
            // with no server call.
            OrderDetail cartBean = new OrderDetail();
            cartBean.setDelirange(detailBean.getDeliRange());
            cartBean.setRemark(detailBean.getRemark());

            List<CartItemBean> para = new ArrayList<>();
            CartItemBean itemBean = new CartItemBean();
            itemBean.setModuleType(getShareChannel().ordinal());
            // The cart item count stays 1; the selected quantity is carried by the sku entry from
            // buildOrderItems.
            itemBean.setCount(1);
            itemBean.setFreight(detailBean.getFreight());
            ArrayList<CartSkuBean> orderItems = buildOrderItems();
            // buildOrderItems always returns exactly one entry, so index 0 gives its unit price.
            itemBean.setPrice(orderItems.get(0).getPrice());
            itemBean.setLabel("好物坊自营");
            itemBean.setSkuList(orderItems);
            para.add(itemBean);

            cartBean.setParas(para);
            mvpView.showCart(cartBean);
        }
    }

    public ArrayList<CartSkuBean> buildOrderItems() {
        ArrayList<CartSkuBean> list = new ArrayList<>();
        CartSkuBean bean = new CartSkuBean();
        bean.setCount(mvpView.getItemCount());
        bean.setSkuName(detailBean.getSkuName());
        bean.setStatus(RefundStatus.intToStatus(0));
        // The unit price comes from the selected spec if there is one, else from the detail's
        // minimum price. A null string becomes 0, and other text goes through Double.parseDouble,
        // which throws NumberFormatException on non-numeric input.
        bean.setPrice(mvpView.getCurrentItem() == null ?
                (detailBean.getMinPrice() == null ? 0: Double.parseDouble(detailBean.getMinPrice())) :
                (mvpView.getCurrentItem().getPrice() == null ? 0: Double.parseDouble(mvpView.getCurrentItem().getPrice())));
        bean.setPicUrl(detailBean.getMainPic());
        bean.setSkuId(detailBean.getSkuId());
        if (mvpView.getCurrentItem() != null) {
            bean.setSpeId(mvpView.getCurrentItem().getSpeid());
            bean.setSpeName(mvpView.getCurrentItem().getSpename());
        }

        bean.setSkuCode("0000");
        bean.setClsId(detailBean.getClsId());

        bean.setSubType(1);
        bean.setModuleType(getShareChannel().ordinal());
        // Example: a selected spec priced "12.5" with a quantity of 3 gives a total of 37.5.
        bean.setTotalPrice(bean.getPrice() * bean.getCount());

        // Only promotions whose type is "2" are attached to the sku entry; all others are ignored.
        if (detailBean.getPromotionlist() != null && detailBean.getPromotionlist().size() > 0) {
            for (int i = 0; i < detailBean.getPromotionlist().size(); i++) {
                PromotionBean promotionBean = detailBean.getPromotionlist().get(i);
                if ("2".equals(promotionBean.getType())) {
                    bean.addPromotionId(promotionBean.getPromotionId());
                }
            }
        }
        list.add(bean);
        return list;
    }

    @Override
    public boolean isShareEnabled() {
        return true;
    }

    @Override
    public boolean isShareVisible() {
        return true;
    }

    @Override
    public void onShareCancel() {
        if (isViewAttached()) {
            // Loads the detail for skuid using the app's current city id and coordinates.
            detailModel.getBrandDetail(skuid, App.getCityId(), App.getLat(), App.getLon(),
                    new ResultObserver() {
                        @Override
                        public void onNext(Object o) {
                            onDetailLoaded((SkuInfo3) o);
                        }

                        public void onDetailLoaded(SkuInfo3 detailInfo) {
                            if (isViewAttached()) {
                                bindDetail(detailInfo);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (isViewAttached()) {
                                // A ServerException with return code 5 goes to showError5; every
                                // other error, from the server or not, is shown as a toast.
                                if (e instanceof ServerException) {
                                    if (((ServerException) e).getRetCode() == 5) {
                                        ((ProductDetailContract.View) mvpView).showError5(e.getMessage());
                                    } else {
                                        ((ProductDetailContract.View) mvpView).showToast(e.getMessage());
                                    }
                                } else {
                                    ((ProductDetailContract.View) mvpView).showToast(e.getMessage());
                                }
                            }
                        }
                    });

        }
    }

    /**
     * The cached detail is replaced before the view is updated, so later cart, order and share
     * actions use this load.
     */
    private void bindDetail(SkuInfo3 detailBean) {
        this.detailBean = detailBean;
        List<PictureInfo> images = detailBean.getPicList();
        // A null or empty picture list reaches the view as null rather than as an empty list.
        if (images != null && images.size() > 0) {
            List<String> urls = new ArrayList<>();
            for (PictureInfo imageBean : images) {
                urls.add(imageBean.getImageUrl());
            }
            ((ProductDetailContract.View) mvpView).showImages(urls);
        } else {
            ((ProductDetailContract.View) mvpView).showImages(null);
        }
        // The minimum price goes through buildHighlightText, while the market price and bookCancel
        // value are passed as they are.
        mvpView.showSpannableText(detailBean.getSkuName(), buildHighlightText(detailBean.getMinPrice()),
                detailBean.getMkPrice(), detailBean.getBookCancel());

        ((ProductDetailContract.View) mvpView).showList(detailBean.getSpeList(), speid);
        mvpView.showMessage(detailBean.getSkuSts());
        ((ProductDetailContract.View) mvpView).showCouponList(skuid, detailBean.getAvailableCoupon());

        ((ProductDetailContract.View) mvpView).showSkus(detailBean.getPromotionlist());

        // The detail's commSize picks the current tab, the same value getShareType returns.
        mvpView.setCurrentTab(detailBean.getCommSize());
        mvpView.showDetail();
    }

    @Override
    public SpannableStringBuilder buildHighlightText(String price) {
        // Example: price "99" gives "¥ 99", and the span covers indexes 2 to 4, so only the digits
        // are scaled by about 1.67 while the sign and space keep the base size.
        String resultPrice = "¥ " + price;
        SpannableStringBuilder builder = new SpannableStringBuilder(resultPrice);
        builder.setSpan(new RelativeSizeSpan(1.6666666f), "¥ ".length(), resultPrice.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    @Override
    public String getShareUrl() {
        return detailBean.getSkuDes();
    }

    @Override
    public void share() {
        Map<String, String> map = new HashMap<>();
        // The share parameters carry the selected spec id and fall back to the speid the presenter
        // was created with.
        map.put("speid", mvpView.getCurrentItem() == null ? speid : mvpView.getCurrentItem().getSpeid());
        OnekeyShare oks = ShareHelper.createShare(detailBean.getSkuName(),
                "我正在看《" + detailBean.getSkuName() + "》，分享给你，快来看看吧!",
                detailBean.getMainPic(), getShareChannel(), detailBean.getSkuId(), map);
        mvpView.showShareDialog(oks);
    }
}
