/*
 * Defines the view side of a welfare screen's MVP contract. WelfareView extends BaseView with the
 * calls a presenter uses to push state: loading, progress, messages, item and order details, paged
 * data and cart count. It also has a few getters the presenter reads back, namely isRefreshing,
 * hasNetwork, getInputText and getToken. The interface holds no behavior; each implementing view
 * decides how every call is rendered.
 */
package unnamed;

import java.util.List;

/**
 * mvp接口定义
 */

public interface WelfareContract {

    interface WelfareView extends BaseView {
        /**
         * One of the getters that a presenter queries; most other members push state into the
         * view.
         */
        boolean isRefreshing();

        /**
         * 加载等待框
         */
        void showLoading4();

        /**
         * 隐藏等待框
         */
        void hideLoading5();

        void showEmpty();

        /**
         * 设置进度条
         */
        void setProgress(int position, float couponLeft);

        /**
         * The connectivity check is routed through the view, so its result depends on the
         * implementing screen.
         */
        boolean hasNetwork();

        /**
         * 显示消息
         */
        void showMessage(String message);

        /**
         * 显示子项目的数据
         */
        void showItemDetail(String title, String imgUrl, int couponleft, float point, float cash, VoucherBean voucherBean, String startTime);

        /**
         * 支付详情
         */
        void showOrderInfo(String tradeNo, String orderNo, String orderTime, String payType, String payFee);

        /**
         * 关闭dialog
         */
        void dismissDialog();

        /**
         * 通知用户重新登录
         */
        void notifyLogin();

        /**
         * 显示返回的值
         */
        void showStatus(int id, String msg);

        /**
         * 显示提示
         */
        void showResponse(BaseResponse response);

        /**
         * 取消进度条
         */
        void dismissProgress();

        /**
         * 获取输入框的文字
         */
        String getInputText();

        /**
         * 显示提示
         */
        void showError4(String msg);

        /**
         * 通知更新完成
         */
        void onRefreshComplete();

        /**
         * 设置购物车的数量
         */
        void setCartCount(int number);

        /**
         * 显示数据
         */
        void showPageData(List<NamedItem> data, String product, String module, InvoiceInfo payInfo);

        /**
         * 显示数据
         */
        void showPageCount(int total);

        /**
         * 加载完毕
         */
        void onLoadFinished();

        /**
         * 获取令牌
         */
        String getToken();

        /**
         * 显示详情
         */
        void showDetail();
    }
}
