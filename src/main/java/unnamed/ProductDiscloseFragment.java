/*
 * Builds the form from the DiscloseBean in its arguments. onViewCreated attaches the presenter,
 * fills each input from the bean's product, and keeps the link and the product's picture list for
 * the submission. It also wires the category picker, the picture count and the submit button.
 * submit reads every field, trimmed, and passes them with both picture lists to the presenter. The
 * presenter answers through the view methods: a sign-in request, an error toast, or a success
 * toast that closes the form.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.fragment.ImageAddFragment;
import com.valtelin.huifenxiang.user.account.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The disclose form DiscloseCreateFragment hands its result to: the product's name, shops,
 * category, brand, prices, number, pictures (those the link gave, and those added with its
 * ImageAddFragment) and remark, submitted through ProductDisclosePresenter.
 */
public class ProductDiscloseFragment extends BaseToolbarFragment implements ProductDiscloseContract.ResourceView {

    /**
     * The bean goes into the arguments as a Parcelable under "bean", the key onViewCreated reads
     * back. The form needs it, since onViewCreated dereferences the bean and its product.
     */
    public static ProductDiscloseFragment newInstance(DiscloseBean bean) {
        Bundle args = new Bundle();
        args.putParcelable("bean", bean);
        ProductDiscloseFragment fragment = new ProductDiscloseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private final ProductDisclosePresenter presenter = new ProductDisclosePresenter();
    private String url;
    /**
     * The pictures the link gave. showPictureCount prefers them over the added ones when the list
     * holds at least one.
     */
    private List<PictureInfo> pictures;
    private EditText nameInput, shopsInput, brandInput, payPriceInput, discountPriceInput, numberInput,
            voucherInput, otherProductInput, remarkInput;
    private TextView categoryView;

    @Override
    protected int getTitleRes() {
        return R.string.disclose_form_title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_disclose;
    }

    @Override
    protected void onRetry2() {
    }

    @Override
    protected void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        presenter.attachView(this);
        nameInput = findView(R.id.et_name);
        shopsInput = findView(R.id.et_shops);
        categoryView = findView(R.id.tv_category);
        brandInput = findView(R.id.et_brand);
        payPriceInput = findView(R.id.et_pay_price);
        discountPriceInput = findView(R.id.et_discount_price);
        numberInput = findView(R.id.et_number);
        voucherInput = findView(R.id.et_voucher);
        otherProductInput = findView(R.id.et_other_product);
        remarkInput = findView(R.id.et_remark);
        DiscloseBean bean = getArguments().getParcelable("bean");
        url = bean.getUrl();
        Product5 product = bean.getProduct();
        nameInput.setText(product.getName());
        shopsInput.setText(product.getCommerceName());
        categoryView.setText(product.getClassName());
        brandInput.setText(product.getBrandName());
        payPriceInput.setText(product.getPayPrice());
        discountPriceInput.setText(product.getDiscountPrice());
        numberInput.setText(product.getNumber());
        pictures = product.getPictureList();
        categoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is read when the picker opens and kept final, so the item click maps
                // its index back to the same list the dialog shows.
                final List<String> categories = presenter.getCategories();
                new AlertDialog.Builder(activity).setItems(categories.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        categoryView.setText(categories.get(which));
                    }
                }).show();
            }
        });
        // the ImageAddFragment's row (its view takes the tag's id); 删除 takes a view out before its item: count after
        ((ViewGroup) findView(R.id.fragment_images)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                // Runs on a later pass of the view's message queue, after the removal that
                // triggered it.
                parent.post(new Runnable() {
                    @Override
                    public void run() {
                        showPictureCount();
                    }
                });
            }
        });
        findView(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only removals are watched by the hierarchy listener, so the count is refreshed each time
        // the form comes back to the front.
        showPictureCount();
    }

    /** The pictures submit sends (see ExposeDataSource): the link's when it has any, else the added ones. */
    private void showPictureCount() {
        // A null path list counts as zero. Example: 2 pictures from the link and 3 added show 2;
        // no pictures from the link and 3 added show 3.
        List<String> added = ((ImageAddFragment) getChildFragmentManager().findFragmentById(R.id.fragment_images)).getImagePaths();
        ((TextView) findView(R.id.tv_pictures)).setText(getString(R.string.disclose_product_pic) + " "
                + (pictures != null && pictures.size() != 0 ? pictures.size() : added == null ? 0 : added.size()));
    }

    private void submit() {
        int number;
        try {
            // An empty or non-numeric number field, such as "" or "abc", becomes 0 instead of
            // stopping the submit.
            number = Integer.parseInt(text(numberInput));
        } catch (NumberFormatException e) {
            number = 0;
        }
        // The arguments follow the presenter's order, not the form's: the shops text comes after
        // the remark, then the added paths, then the link's pictures, then an empty list.
        presenter.submitProduct(url, text(nameInput), text(categoryView), text(brandInput), text(payPriceInput),
                text(discountPriceInput), number, text(voucherInput), text(otherProductInput), text(remarkInput),
                text(shopsInput), ((ImageAddFragment) getChildFragmentManager().findFragmentById(R.id.fragment_images))
                        .getImagePaths(), pictures, new ArrayList<String>());
    }

    /**
     * Trimming makes whitespace-only input reach the presenter as an empty string.
     */
    private static String text(TextView view) {
        return view.getText().toString().trim();
    }

    @Override
    public void hideLoading11() {
        // The presenter calls this when no one is signed in. It opens the sign-in screen and
        // submits nothing.
        LoginActivity.startFromFragment(this);
    }

    @Override
    public void showError(String msg) {
        CommonUtils.showToast(getContext(), msg);
    }

    @Override
    public void showMessage(BaseResponse response) {
        CommonUtils.showToast(getContext(), R.string.disclose_success);
        // The form closes only here, on success. An error shows a toast and leaves the form open
        // with its input.
        finish();
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }
}
