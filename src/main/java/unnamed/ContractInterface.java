package unnamed;

/**
 * 契约类，他规定了同一个功能下的 view 应该完成的 "事情"！！
 */
public interface ContractInterface {

    /*********************** View 层 ***********************/
    interface View2 extends BaseView {

        // 显示支付结果
        public void showResult(OrderResult result);

        // 显示提示信息
        public void showMessage(String message);

        // 给Presenter提供获取 PayRequest 的接口。
        public PayRequest getData();

        // 给Presenter提供判断输入有效性的接口。
        public boolean isComplete();
    }
}
