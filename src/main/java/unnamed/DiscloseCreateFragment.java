/*
 * Collects a product link, typed or pasted from the clipboard, checks that it is non-empty and
 * starts with "http", then asks ExposeDataSource for that link's product. Whether the request
 * succeeds or fails, a DiscloseBean is built through DiscloseBeanFactory, flagged true or false,
 * and ProductDiscloseFragment is opened with it, so the disclose form opens either way. onClick
 * depends on the views that onViewCreated looks up through initViews.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;

public class DiscloseCreateFragment extends BaseToolbarFragment implements View.OnClickListener {

    @Override
    protected int getTitleRes() {
        return R.string.disclose_create_title;
    }

    @Override
    protected void onRetry2() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_disclose_create;
    }

    EditText linkInput;
    TextView pasteButton;
    TextView getInfoButton;

    @Override
    protected void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        initViews();
    }

    private void initViews() {
        linkInput = (EditText) findView(R.id.et_link);
        pasteButton = (TextView) findView(R.id.tv_paste);
        getInfoButton = (TextView) findView(R.id.tv_get_info);
        getInfoButton.setOnClickListener(this);
        pasteButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_paste:
                // The clipboard service is fetched from the host activity on every paste and
                // stored in the field.
                clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = clipboardManager.getPrimaryClip();
                if(mClipData!=null){
                    // Only the clip's first item is read, so a clip holding several items pastes
                    // just the first.
                    ClipData.Item item = mClipData.getItemAt(0);
                    // Non-text clips (e.g. images or URIs) have no text to paste
                    if (item.getText() != null) {
                        String text=item.getText().toString();
                        linkInput.setText(text);
                    }
                }
                break;
            case R.id.tv_get_info:
                if(TextUtils.isEmpty(linkInput.getText().toString().trim())){
                    CommonUtils.showToast(getContext(), "请输入"+getResources().getString(R.string.disclose_product_link));
                } else if (!linkInput.getText().toString().trim().startsWith("http")){
                    CommonUtils.showToast(getContext(), "请输入有效的"+getResources().getString(R.string.disclose_product_link));
                }else {
                    showLoading();
                    // Created on the first request and reused for later ones.
                    if (dataSource == null) {
                        dataSource = new ExposeDataSource();
                    }
                    dataSource.getDiscloseInfo(linkInput.getText().toString().trim(), new ResultObserver() {
                        @Override
                        public void onNext(Object o) {
                            // The result is cast to Product5, so any other result type throws
                            // ClassCastException here.
                            showBean((Product5) o);
                        }

                        @Override
                        public void onError(Throwable e) {
                           hideLoading();
                            if (isAdded()) {
                                CommonUtils.showToast(getContext(), e.getMessage());
                                // On failure the form still opens, with an empty Product5, the
                                // typed link and the flag false.
                                showResult(DiscloseBeanFactory.create(new Product5(),linkInput.getText().toString().trim(),false));
                            }
                        }

                        public void showBean(Product5 discloseBean) {
                            hideLoading();
                            // The fragment may be detached by the time the result arrives, and
                            // startFragment and the factory call below are skipped in that case.
                            if (!isAdded()){
                                return;
                            }
                            // The link is read from the input again when the result arrives, so
                            // text edited during loading is what goes into the bean.
                            showResult(DiscloseBeanFactory.create(discloseBean,linkInput.getText().toString().trim(),true));
                        }
                    });
                }
                break;
        }
    }

    private ClipboardManager clipboardManager;

    /** Hands the link's product (or just the link) to the disclose form. */
    private void showResult(DiscloseBean bean) {
        startFragment(ProductDiscloseFragment.newInstance(bean));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the soft keyboard when the view is torn down, since linkInput may still hold
        // focus.
        CommonUtils.hideKeyboard(activity);
    }

    private ExposeDataSource dataSource;
}
