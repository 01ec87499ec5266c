/*
 * Validates a product disclosure form, submits it through the data source, and reports the result
 * to the view; it also supplies the fixed category list for the form. Submission requires a
 * logged-in user; otherwise the view is told to hide its loading state and nothing is sent. Checks
 * run in order and stop at the first failure, so the user sees one error message at a time.
 * Loading is shown just before the request and hidden in both callbacks while the view is
 * attached.
 */
package unnamed;

import android.text.TextUtils;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;

import java.util.ArrayList;
import java.util.List;

public class ProductDisclosePresenter extends BasePresenter<ProductDiscloseContract.ResourceView> {
    private ResponseCallback dataSource = new ExposeDataSource();
    public void submitProduct(String url, String name, String classname, String brandname, String payprice, String discountprice, int number, String voucher, String otherproduct, String remark, String shops, List<String> localPictureList, List<PictureInfo> onLinePictureList, List<String> localOrderpictureList) {
        // The login check comes before any field check, so a logged-out user gets no validation
        // messages.
        if (!App.isLogin()){
            mvpView.hideLoading11();
        }else {
            // Each error message joins a fixed prefix with the field's label string resource, so
            // the text follows the app's localized labels.
            if (TextUtils.isEmpty(name)){
                mvpView.showError("请输入" + mvpView.getString(R.string.disclose_product_name));
                return;
            }
            if (TextUtils.isEmpty(shops)){
                mvpView.showError("请输入" + mvpView.getString(R.string.disclose_product_shops));
                return;
            }

            if (TextUtils.isEmpty(classname)){
                mvpView.showError("请选择" + mvpView.getString(R.string.disclose_product_category));
                return;
            }
            if (TextUtils.isEmpty(brandname)){
                mvpView.showError("请输入" + mvpView.getString(R.string.disclose_product_brand));
                return;
            }
            if (TextUtils.isEmpty(payprice)){
                mvpView.showError("请输入" + mvpView.getString(R.string.disclose_product_pay_price));
                return;
            }
            if (TextUtils.isEmpty(discountprice)){
                mvpView.showError("请输入" + mvpView.getString(R.string.disclose_product_discount_price));
                return;
            }
            // Zero or negative quantities are rejected, and 1 passes.
            if (number<=0){
                mvpView.showError("数量必须大于1");
                return;
            }
            // Either picture list can satisfy this check; validation fails only when both are null
            // or empty, and the order picture list is not checked here.
            if ((onLinePictureList==null || onLinePictureList.size() == 0) && (localPictureList==null || localPictureList.size() == 0)) {
                mvpView.showError("请上传" + mvpView.getString(R.string.disclose_product_pic));
                return;
            }
            if (TextUtils.isEmpty(remark)){
                mvpView.showError("请输入" + mvpView.getString(R.string.disclose_reason));
                return;
            }
            // The quantity travels as a decimal string, and the picture lists are passed to
            // Product as given.
            Product body = new Product(
                    url,
                    name,
                    classname,
                    brandname,
                    payprice,
                    discountprice,
                    String.valueOf(number),
                    voucher,
                    otherproduct,
                    remark,
                    shops,
                    localPictureList,
                    onLinePictureList,
                    localOrderpictureList
            );
            mvpView.showLoading();
            dataSource.commitDisclose(body, new ResultObserver() {
                @Override
                public void onNext(Object o) {
                    handleResponse((BaseResponse) o);
                }

                @Override
                public void onError(Throwable e) {
                    if (isViewAttached()){
                        mvpView.hideLoading();
                        mvpView.showError(e.getMessage());
                    }
                }

                public void handleResponse(BaseResponse baseResponse) {
                    if (isViewAttached()){
                        mvpView.hideLoading();
                        mvpView.showMessage(baseResponse);
                    }
                }
            });
        }
    }

    /**
     * Builds a new mutable list on every call, so callers may modify it; the 13 labels keep the
     * order shown.
     */
    public List<String> getCategories() {
        List<String> list = new ArrayList<>();
        list.add("母婴童装");
        list.add("家居日用");
        list.add("家具家装");
        list.add("数码家电");
        list.add("电脑办公");
        list.add("服饰内衣");
        list.add("箱包鞋靴");
        list.add("个护化妆");
        list.add("汽车用品");
        list.add("户外运动");
        list.add("食品饮品");
        list.add("医药保健");
        list.add("计生情趣");
        return list;
    }
}
