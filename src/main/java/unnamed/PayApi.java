package unnamed;

import java.util.Map;
import rx.Subscriber;

/**
 * 支付相关Api
 */
public interface PayApi {
    /**
     * 查询支付密码的状态
     */
    void queryPasswordStatus(Subscriber subscriber);

    /**
     * 提交支付密码设置
     */
    void submitPasswordSetting(String action, String phone, String payPasswd, Subscriber subscriber);

    /**
     * 提交支付密码修改
     */
    void resetPassword(String action, String phone, String payPasswd, Subscriber subscriber);

    /**
     * 发送短信验证码
     */
    void sendSmsCode(String phone, Subscriber subscriber);

    /**
     * 校验短信验证码
     */
    void checkSmsCode(String phone, String code, Subscriber subscriber);

    /**
     * 查询金豆流水明细
     */
    void queryGoldBeans(GoldBeanRequest goldBeanRequest, Subscriber subscriber);

    /**
     * 查询金豆流水详情
     */
    void queryGoldBeanDetail(GoldBeanRequest goldBeanRequest, Subscriber subscriber);

    /**
     * 根据页码索引查询数据
     */
    void queryPage(String url, int pageIndex, Subscriber subscriber);

    /**
     * 查询优惠券流水明细
     */
    void queryCouponDetail(Map<String, String> params, Subscriber subscriber);



    /**
     * 确认订单
     */
    void postForm(Map<String, String> params, Subscriber subscriber);

    /**
     * 提交订单
     */
    void submitOrder(String skuid, String speid, String paywayid, String count, String rcvtid, Subscriber subscriber);

    /**
     * Checks the entered pay password. Callers pass the code from their arguments as sign, and the
     * response carries a new sign.
     */
    void verifyPayCode(String verifyCode, String sign, Subscriber subscriber);

    /**
     * Takes no input besides the subscriber.
     */
    void fetchVerifyInfo(Subscriber subscriber);
}
