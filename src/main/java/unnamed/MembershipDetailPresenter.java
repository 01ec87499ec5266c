/*
 * Drives a membership product detail screen. onShareCancel fetches the SKU detail through
 * ProductDataSource, and on success bindDetail stores it and pushes pictures, the priced title,
 * specs, coupons, promotions and state to the view. onShareSuccess first checks login, then builds
 * an OrderDetail holding one CartItemBean with one CartSkuBean and passes it to showCart.
 * detailBean is state shared by these paths: getShareUrl, onShareSuccess and buildOrderItems read
 * it, so they rely on a fetch having completed first.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import com.valtelin.huifenxiang.App;

import java.util.ArrayList;
import java.util.List;

import retrofit2.converter.gson.ServerException;

public class MembershipDetailPresenter extends BaseErrorPresenter {
    /**
     * Assigned only in bindDetail, so it stays null until the first successful fetch.
     */
    private SkuInfo3 detailBean;
    private String skuId;

    @Override
    public void onShareCancel() {
        if (isViewAttached()) {
            // The view is checked again inside each callback because it may detach while the
            // request is still running.
            model.fetchSkuDetail(skuId, new ResultObserver() {

                @Override
                public void onNext(Object obj) {
                    handleDetail((SkuInfo3) obj);
                }

                @Override
                public void onError(Throwable throwable) {
                    if (isViewAttached()) {
                        if (throwable instanceof ServerException) {
                            // A ServerException with return code 5 goes to showError5; any other
                            // server code, and any other error, only shows its message as a toast.
                            if (((ServerException) throwable).getRetCode() == 5) {
                                ((ProductDetailContract.View) mvpView).showError5(throwable.getMessage());
                            } else {
                                ((ProductDetailContract.View) mvpView).showToast(throwable.getMessage());
                            }
                        } else {
                            ((ProductDetailContract.View) mvpView).showToast(throwable.getMessage());
                        }
                    }
                }

                public void handleDetail(SkuInfo3 detailBean) {
                    if (isViewAttached())
                        bindDetail(detailBean);
                }

            });
        }
    }

    @Override
    public void onShareError() {

    }

    @Override
    public ModuleType getShareChannel() {
        return ModuleType.MEMBERSHIP;
    }


    private void bindDetail(SkuInfo3 detailBean) {
        this.detailBean = detailBean;
        List<PictureInfo> images = detailBean.getPicList();
        // A null or empty picture list passes null to showImages rather than an empty list.
        if (images != null && images.size() > 0) {
            List<String> urls = new ArrayList<>();
            for (PictureInfo imageBean : images) {
                urls.add(imageBean.getImageUrl());
            }
            ((ProductDetailContract.View) mvpView).showImages(urls);
        } else {
            ((ProductDetailContract.View) mvpView).showImages(null);
        }

        // The minimum price is shown through buildHighlightText so that only the price part is
        // enlarged.
        mvpView.showSpannableText(detailBean.getSkuName(), buildHighlightText(detailBean.getMinPrice()), detailBean.getMkPrice(), detailBean.getBookCancel());

        ((ProductDetailContract.View) mvpView).showList(detailBean.getSpeList(), null);
        mvpView.showMessage(detailBean.getSkuSts());
        ((ProductDetailContract.View) mvpView).showCouponList(skuId, detailBean.getAvailableCoupon());
        ((ProductDetailContract.View) mvpView).showSkus(detailBean.getPromotionlist());
        mvpView.setCurrentTab(detailBean.getCommSize());
        mvpView.showDetail();
    }

    public boolean isValid() {
        boolean result = true;
        // If the user is not logged in, this calls hideLoading7 on the view and returns false, and
        // onShareSuccess then builds nothing.
        if (!App.isLogin()) {
            result = false;
            mvpView.hideLoading7();
        }
        return result;
    }

    @Override
    public ModuleType getPlatform() {
        return ModuleType.MEMBERSHIP;
    }

    public MembershipDetailPresenter(String skuId) {
        super();
        this.skuId = skuId;
        model = new ProductDataSource();
    }

    @Override
    public boolean isShareVisible() {
        return false;
    }

    @Override
    public boolean isShareEnabled() {
        return false;
    }

    private DetailModel model;

    @Override
    public int getShareType() {
        // Reports the comment size of the loaded detail, or 0 before any detail has been bound.
        return detailBean == null ? 0 : detailBean.getCommSize();
    }

    @Override
    public void onShareSuccess() {
        if (isValid()) {
            // This reads detailBean without a null check, so it relies on bindDetail having run.
            OrderDetail cartBean = new OrderDetail();
            cartBean.setDelirange(detailBean.getDeliRange());
            cartBean.setRemark(detailBean.getRemark());
            List<CartItemBean> para = new ArrayList<>();
            CartItemBean itemBean = new CartItemBean();
            // The module type is stored as the ordinal of MEMBERSHIP, the same value
            // buildOrderItems sets on the SKU.
            itemBean.setModuleType(getShareChannel().ordinal());
            itemBean.setNum(1);
            itemBean.setFreight(detailBean.getFreight());
            itemBean.setMarketPrice(detailBean.getMkPrice());
            itemBean.setShopName("示例商城自营");
            itemBean.setSkuList(buildOrderItems());
            para.add(itemBean);
            cartBean.setParas(para);
            mvpView.showCart(cartBean);
        }
    }

    public ArrayList<CartSkuBean> buildOrderItems() {
        ArrayList<CartSkuBean> list = new ArrayList<>();
        CartSkuBean bean = new CartSkuBean();
        // Quantity (the count of pieces) comes from the view.
        bean.setQuantity(mvpView.getItemCount());
        bean.setSkuName(detailBean.getSkuName());
        bean.setStatus(RefundStatus.intToStatus(0));
        // A selected item's price wins, otherwise the detail's minimum price is used, and a null
        // string becomes 0. For example, with no selection and a minimum price of "12.5" the price
        // is 12.5. A non-numeric string makes parseDouble throw NumberFormatException.
        bean.setPrice(mvpView.getCurrentItem() == null ? detailBean
                .getMinPrice() == null ? 0 : Double.parseDouble(detailBean.getMinPrice())
                : (mvpView.getCurrentItem().getPrice() == null ? 0 : Double
                .parseDouble(mvpView.getCurrentItem().getPrice())));
        bean.setMainPic(detailBean.getMainPic());
        bean.setSkuId(detailBean.getSkuId());
        if (mvpView.getCurrentItem() != null) {
            // Spec id and name are set only when the view has a selected item, and are otherwise
            // left unset.
            bean.setSpeId(mvpView.getCurrentItem().getSpeid());
            bean.setSpeName(mvpView.getCurrentItem().getSpename());
        }
        bean.setSkuCode("0000");
        bean.setClsId(detailBean.getClsId());
        bean.setModuleType(getShareChannel().ordinal());
        // A price of 12.5 with a count of 2 gives a total of 25.
        bean.setTotalPrice(bean.getPrice() * bean.getCount());

        if (detailBean.getPromotionlist() != null && detailBean.getPromotionlist().size() > 0) {
            for (int i = 0; i < detailBean.getPromotionlist().size(); i++) {
                PromotionBean promotionBean = detailBean.getPromotionlist().get(i);
                // Only promotions whose type is the string "2" are attached, and writing the
                // constant first also handles a null type without throwing.
                if ("2".equals(promotionBean.getType())) {
                    bean.addPromotionId(promotionBean.getPromotionId());
                }
            }
        }

        list.add(bean);
        return list;
    }

    @Override
    public String getShareTitle() {
        return skuId;
    }

    @Override
    public void onShareStart() {

    }

    @Override
    public String getShareUrl() {
        // Also reads detailBean, so it needs a completed fetch first.
        return detailBean.getSkuDes();
    }

    @Override
    public void share() {

    }

    @Override
    public SpannableStringBuilder buildHighlightText(String resultPrice) {
        // The prefix is 6 characters long, so for a price of "99" the text is 8 characters and the
        // size span covers positions 6 to 8, scaling only the price by about 5/3.
        String start = "会员价 ¥ ";
        String text = start + resultPrice;
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ssb.setSpan(new RelativeSizeSpan(1.6666666f), start.length(), text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }
}
