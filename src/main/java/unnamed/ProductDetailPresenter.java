/*
 * Loads a product's detail by id through detailModel, keeps it in productDetail and pushes its
 * parts to the attached view. Cart and order requests are then built from that stored detail.
 * Every asynchronous callback checks isViewAttached() again before it touches mvpView, because the
 * view may detach while a request is in flight. bindDetail is the one place that sets
 * productDetail, and it replaces skuId with the id the server returned, so later actions read
 * whichever detail was bound last. Actions that need a user go through isValid(), which sends the
 * view to login when App reports no session.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.valtelin.huifenxiang.App;

import java.util.ArrayList;
import java.util.List;

/**
 * 京东商品详情
 */

public class ProductDetailPresenter extends BasePresenter<JDDetailContract.DetailView> {
    /**
     * Starts as the id passed to the constructor and is overwritten by bindDetail on each load;
     * loadDetail and addToCart send its current value.
     */
    private String skuId;
    private DetailModel2 detailModel;
    private MovieSubscriptionApi cartModel;
    /**
     * Null until the first successful load; while it is null, getQuantity returns 0 and addToCart
     * does nothing.
     */
    private SkuInfo2 productDetail;

    public ProductDetailPresenter(String skuid) {
        this.skuId = skuid;
        cartModel = new CartDataSource();
        detailModel = new JdRemoteDataSource();
    }

    /**
     * 加载详情
     */
    public void loadDetail() {
        // The request starts only while a view is attached. Unlike loadDetailBySpeid, no loading
        // indicator is shown, and an error goes to showTitle.
        if (isViewAttached())
            detailModel.queryJdDetail(skuId, new ResultObserver<SkuInfo2>() {
                @Override
                public void onNext(SkuInfo2 detailBean) {
                    onDetailLoaded(detailBean);
                }

                @Override
                public void onError(Throwable exception) {
                    if (isViewAttached())
                        mvpView.showTitle(exception.getMessage());
                }

                // The response may arrive after the view has detached, so attachment is checked
                // again here.
                public void onDetailLoaded(SkuInfo2 detailBean) {
                    if (isViewAttached()) {
                        bindDetail(detailBean);
                    }
                }
            });
    }

    /**
     * 加载详情
     */
    public void loadDetailBySpeid(String speId) {
        if (isViewAttached()) {
            mvpView.showLoading();
            // Queries by the given id rather than skuId; bindDetail then adopts the id in the
            // response, so later cart and share calls use it.
            detailModel.queryJdDetail(speId, new ResultObserver<SkuInfo2>() {
                @Override
                public void onNext(SkuInfo2 detailBean) {
                    onDetailLoaded(detailBean);
                }

                @Override
                public void onError(Throwable exception) {
                    if (isViewAttached()) {
                        // The loading shown at the start is hidden on both the error and success
                        // paths.
                        mvpView.hideLoading();
                        mvpView.showError(exception.getMessage());
                    }
                }

                public void onDetailLoaded(SkuInfo2 detailBean) {
                    if (isViewAttached()) {
                        mvpView.hideLoading();
                        bindDetail(detailBean);
                    }
                }
            });
        }
    }

    /**
     * 绑定数据
     */
    private void bindDetail(SkuInfo2 detailBean) {
        this.productDetail = detailBean;
        skuId = detailBean.getSkuId();
        //显示图片
        List<PictureInfo> images = detailBean.getPicList();
        // A null or empty picture list reaches the view as null, not as an empty list.
        if (images != null && images.size() > 0) {
            List<String> urls = new ArrayList<>();
            for (PictureInfo imageBean : images) {
                urls.add(imageBean.getImageUrl());
            }
            mvpView.showTags(urls);
        } else
            mvpView.showTags(null);
        //显示标题和价格
        String str = "¥ " + detailBean.getSalePrice();
        SpannableStringBuilder span = new SpannableStringBuilder(str);
        // The span begins after the two-character prefix, so only the price is scaled, by 2f * 5 /
        // 6 ≈ 1.67. For a sale price of 99.0 the text is "¥ 99.0", and the span covers indices 2
        // to 6, the "99.0".
        span.setSpan(new RelativeSizeSpan(2f * 5 / 6), "¥ ".length(), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mvpView.showText(detailBean.getSkuName(), span, 0, detailBean.getSkuRule());
        //显示商品的规格
        mvpView.showItems(detailBean.getSpeList(), skuId);
        //显示优惠信息
        mvpView.showComments(detailBean.getPromotionList());
        //显示配送信息
        mvpView.showMessage(detailBean.getSkuStatus());
        // Passes commSize, the same value getQuantity returns.
        mvpView.setMode(detailBean.getCommSize());
        mvpView.showDetail();
    }

    /**
     * 京东商品加入购物车
     */
    public void addToCart() {
        if (isViewAttached()) {
            // Login is checked before productDetail, so a user with no session is routed to login
            // even before the detail has loaded.
            if (isValid() && productDetail != null) {
                mvpView.showLoading();
                // The view's selected index is the quantity sent to the cart, and it is passed
                // back to showResult with the response.
                int num = mvpView.getSelectedIndex();
                cartModel.addCart(new ProductSkuRequest(ModuleType.JD.stringValue(), skuId, num), new ResultObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        onCartResponse(response);
                    }

                    @Override
                    public void onError(Throwable exception) {
                        if (isViewAttached()) {
                            mvpView.hideLoading();
                            mvpView.showError(exception.getMessage());
                        }
                    }

                    public void onCartResponse(BaseResponse response) {
                        if (isViewAttached()) {
                            mvpView.hideLoading();
                            mvpView.showResult(response, num);
                        }
                    }
                });
            }
        }
    }

    /**
     * 验证是否已登录，未登录时通知界面
     */
    public boolean isValid() {
        // Calling this also sends the view to login when no session exists, so it is more than a
        // query.
        if (!App.isLogin()) {
            mvpView.toLogin();
            return false;
        }
        return true;
    }

    /**
     * 获取商品数量
     */
    public int getQuantity() {
        if (productDetail == null)
            return 0;
        return productDetail.getCommSize();
    }

    /**
     * 获取商品的id
     */
    public String getSkuId() {
        return skuId;
    }

    public ModuleType getBrand() {
        return ModuleType.BRAND;
    }


    /**
     * Builds an order for the single bound item and hands it to showUser without calling the
     * server. It reads productDetail directly, so the detail must already be loaded.
     */
    public void buyNow() {
        if (isValid()) {
            OrderDetail cartBean = new OrderDetail();
            cartBean.setDelirange(productDetail.getDeliveryRange());
            cartBean.setRemark(productDetail.getRemark());
            List<CartItemBean> para = new ArrayList<CartItemBean>();
            CartItemBean itemBean = new CartItemBean();
            itemBean.setType(ModuleType.JD.ordinal());
            // The outer item's count stays 1; the quantity the user picked is set on the sku
            // inside buildCartItems.
            itemBean.setCount(1);
            itemBean.setPrice(productDetail.getSalePrice());
            itemBean.setShopName("示例店铺");
            itemBean.setSkuList(buildCartItems());
            para.add(itemBean);
            cartBean.setParas(para);
            mvpView.showUser(cartBean);
        }
    }

    /**
     * Returns a one-element list describing the bound item at the quantity selected in the view.
     */
    public ArrayList<CartSkuBean> buildCartItems() {
        ArrayList<CartSkuBean> list = new ArrayList<>();
        CartSkuBean bean = new CartSkuBean();
        bean.setNum(mvpView.getSelectedIndex());
        bean.setSkuName(productDetail.getSkuName());
        bean.setStatus(RefundStatus.intToStatus(0));
        bean.setPrice(productDetail.getSalePrice());
        bean.setMainPic(productDetail.getMainPic());
        bean.setSkuId(productDetail.getSkuId());
        bean.setStoreId("0000");
        bean.setClsId(productDetail.getClsId());
        bean.setType(ModuleType.BRAND.ordinal());
        // The total is computed after price and num are both set; for example, a price of 20 and
        // num 3 give 60.
        bean.setTotalPrice(bean.getPrice() * bean.getNum());
        bean.setJdId(productDetail.getJdId());
        if (productDetail.getPromotionList() != null && productDetail.getPromotionList().size() > 0) {
            for (int i = 0; i < productDetail.getPromotionList().size(); i++) {
                PromotionBean promotionBean = productDetail.getPromotionList().get(i);
                // Only promotions of type "2" are attached, by id. Calling equals on the
                // constant keeps a null type from throwing.
                if ("2".equals(promotionBean.getType())) {
                    bean.addPromotionId(promotionBean.getPromotionId());
                }
            }
        }
        list.add(bean);
        return list;
    }

    /**
     * 获取cart数量
     */
    public void loadCartCount() {
        // Skipped entirely when there is no login, so no login prompt appears here, unlike in
        // isValid.
        if (isViewAttached() && App.isLogin()) {
            cartModel.getCartNum(App.getToken(), new ResultObserver<Integer>() {
                @Override
                public void onNext(Integer integer) {
                    onCartCount(integer);
                }

                @Override
                public void onError(Throwable exception) {
                    if (isViewAttached())
                        mvpView.showError(exception.getMessage());
                }

                public void onCartCount(Integer number) {
                    // The cart count reaches the view through setColor.
                    if (isViewAttached())
                        mvpView.setColor(number);
                }
            });
        }
    }

    /**
     * Reads the bound detail, so a load must have completed first.
     */
    public String getSubtitle() {
        return productDetail.getSkuDesc();
    }

    public void share() {
        // The product name is the share title and is also embedded in the message between 《 and 》.
        OnekeyShare oks = ShareHelper.createShare(productDetail.getSkuName(), "我正在看《" + productDetail.getSkuName() + "》，分享给你，快来看看吧!", productDetail.getMainPic(), ModuleType.JD, productDetail.getSkuId(), null);
        mvpView.showShareDialog(oks);
    }
}
