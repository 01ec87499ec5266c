/*
 * Presenter for a goods detail screen that is paid in gold coins plus cash. onShareCancel fetches
 * the detail for the stored SKU id, and bindDetail caches it in detail and pushes pictures, a
 * price line, specs, tips and promotions to the view. The cached detail is shared state that the
 * coin check, the share getters and order building all read, so they rely on a load having
 * finished first. onShareSuccess turns the cached detail and the view's current selection into a
 * one-line order, and onEmpty reloads the screen.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import com.valtelin.huifenxiang.App;

import java.util.ArrayList;
import java.util.List;

import retrofit2.converter.gson.ServerException;

public class GoodsDetailPresenter extends BaseErrorPresenter{
    /**
     * SKU whose detail is fetched; getShareTitle also returns it.
     */
    private String skuId;
    /**
     * Null until the first successful load; later loads overwrite it.
     */
    private GoodsDetailBean detail;
    private GoldShoppingApi productModel;
    /**
     * Preselected spec id, used until the view reports a current item.
     */
    private String speId;

    public GoodsDetailPresenter(String skuid, String speid){
        this.skuId = skuid;
        this.speId = speid;
        productModel = new GoldShoppingDataSource();
    }

    @Override
    public void onShareCancel(){
        // No request is sent once the view has detached.
        if(!isViewAttached())return;
        productModel.fetchDetail(skuId, new ResultObserver<GoodsDetailBean>(){
            @Override
            public void onNext(GoodsDetailBean detailBean){
                onDetailLoaded(detailBean);
            }

            @Override
            public void onError(Throwable e){
                if(isViewAttached()){
                    if(e instanceof ServerException){
                        // Only server return code 5 gets its own error display; every other
                        // failure, server or not, becomes a toast with the message.
                        if(((ServerException) e).getRetCode() == 5){
                            mvpView.showError5(e.getMessage());
                        }else{
                            mvpView.showToast(e.getMessage());
                        }
                    }else {
                        mvpView.showToast(e.getMessage());
                    }
                }
            }

            public void onDetailLoaded(GoodsDetailBean detailBean){
                if(!isViewAttached())return;
                bindDetail(detailBean);
            }
        });
    }

    /**
     * Must run before any method that reads detail, because it is the only place detail is
     * assigned.
     */
    private void bindDetail(GoodsDetailBean detailBean){
        detail = detailBean;
        List<PictureInfo> images = detailBean.getPictures();
        if(images != null && images.size() > 0){
            List<String> urls = new ArrayList<>();
            for(PictureInfo imageBean : images){
                urls.add(imageBean.getImageUrl());
            }
            mvpView.showImages(urls);
        }else{
            // A null or empty picture list passes null, not an empty list.
            mvpView.showImages(null);
        }
        mvpView.showSpannableText(detailBean.getTitle(), buildHighlightText(detailBean.getPriceText()),
                detailBean.getPrice(), detailBean.getUnit());
        // The view's current selection wins over the constructor's speId, so a reload keeps what
        // the user picked.
        mvpView.showItems(detailBean.getSpecs(), mvpView.getCurrentItem() == null ?
                speId : mvpView.getCurrentItem().getSpeid());
        mvpView.showMessage(detailBean.getTip());
        // Rechecks the coin limit for the count already in the view.
        onUnreadCount(mvpView.getItemCount());
        mvpView.showList(skuId, detailBean.getSkus());
        mvpView.showSkus(detailBean.getPromotions());
        mvpView.setCurrentTab(detailBean.getType());
        mvpView.showDetail();
    }

    @Override
    public void onUnreadCount(int unreadCount){
        if(detail.getSaleMode() != 2) {
            if ((detail.getCoinPrice() * unreadCount) > detail.getCoinLimit()) {
                mvpView.setTitle("金币不足");
            } else {
                mvpView.clearAll();
            }
        }else{
            mvpView.clearAll();
        }
    }

    public boolean isValid(){
        // When not logged in, hides the loading state and blocks the order.
        if(!App.isLogin()){
            mvpView.hideLoading7();
            return false;
        }
        return true;
    }

    @Override
    public boolean isShareEnabled(){
        return false;
    }

    @Override
    public boolean isShareVisible(){
        return false;
    }

    @Override
    public int getShareType(){
        // Falls back to type 0 before any detail has loaded.
        return detail == null ? 0 : detail.getType();
    }

    @Override
    public String getShareUrl(){
        return detail.getUrl();
    }

    @Override
    public String getShareTitle(){
        return skuId;
    }

    @Override
    public ModuleType getShareChannel(){
        return ModuleType.GOLD;
    }

    @Override
    public ModuleType getPlatform() {
        return ModuleType.GOLD;
    }

    @Override
    public void share(){}

    @Override
    public void onShareStart(){}

    @Override
    public void onShareError(){}

    @Override
    public void onShareSuccess(){
        if(isValid()){
            OrderDetail orderDetail = new OrderDetail();
            orderDetail.setDelirange(detail.getDeliRange());
            orderDetail.setRemark(detail.getRemark());

            List<CartItemBean> para = new ArrayList<>();
            CartItemBean itemBean = new CartItemBean();
            itemBean.setChannel(getShareChannel().ordinal());
            itemBean.setNum(1);
            itemBean.setSkuId(detail.getSkuId());
            ArrayList<CartSkuBean> orderItems = buildOrderItems();
            itemBean.setPrice(orderItems.get(0).getPrice());
            itemBean.setLabel("优品汇自营");
            itemBean.setItems(orderItems);
            para.add(itemBean);
            orderDetail.setParas(para);
            mvpView.showOrder(orderDetail);
        }
    }

    /**
     * Always returns a list of exactly one item built from the cached detail and the view's
     * current selection.
     */
    public ArrayList<CartSkuBean> buildOrderItems(){
        ArrayList<CartSkuBean> list = new ArrayList<>();
        CartSkuBean bean = new CartSkuBean();
        bean.setItemCount(mvpView.getItemCount());
        bean.setTitle(detail.getTitle());
        bean.setStatus(RefundStatus.intToStatus(0));
        double price = 0;
        // Sale mode 1 parses a price string and leaves 0 when it is null, e.g. no selection with
        // price text "12.50" gives 12.5; other modes use the numeric detail price or parse the
        // selection's price string.
        if(detail.getSaleMode() == 1){
            if(mvpView.getCurrentItem() == null){
                if(detail.getPriceText() != null){
                    price = Double.parseDouble(detail.getPriceText());
                }
            }else{
                if(mvpView.getCurrentItem().getPrice() != null){
                    price = Double.parseDouble(mvpView.getCurrentItem().getPrice());
                }
            }
        }else {
            if(mvpView.getCurrentItem() == null){
                price = detail.getPrice();
            }else{
                price = Double.parseDouble(mvpView.getCurrentItem().getPrice());
            }
        }

        bean.setPrice(price);
        bean.setCoinPrice(detail.getCoinPrice());
        bean.setSpuId(detail.getSpuId());
        bean.setSkuName(detail.getName());
        if(mvpView.getCurrentItem() != null) {
            bean.setSpeId(mvpView.getCurrentItem().getSpeid());
            bean.setImage(mvpView.getCurrentItem().getImage());
        }
        bean.setCode("0000");
        bean.setCover(detail.getCover());
        bean.setChannel(getShareChannel().ordinal());
        bean.setTotalPrice(bean.getPrice()*bean.getNum());
        // Scans every promotion, so when several have type "2" the last one sets the id.
        if(detail.getPromotions() != null && detail.getPromotions().size() > 0){
            for(int i = 0; i < detail.getPromotions().size(); i++){
                PromotionBean promotionBean = detail.getPromotions().get(i);
                if("2".equals(promotionBean.getType())){
                    bean.setPromotionId(promotionBean.getPromotionId());
                }
            }
        }
        list.add(bean);
        return list;
    }

    @Override
    public void onEmpty(){
        mvpView.dismissLoading();
        onShareCancel();
    }

    @Override
    public SpannableStringBuilder buildHighlightText(String resultPrice){
        String builder = detail.getCoinPrice() + " 金币 + \u00A5" + resultPrice;
        SpannableStringBuilder tipSpan = new SpannableStringBuilder(builder);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.6666666f);
        tipSpan.setSpan(sizeSpan, 0, String.valueOf(detail.getCoinPrice()).length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return tipSpan;
    }
}
