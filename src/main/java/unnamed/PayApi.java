package unnamed;

import java.util.Map;
import rx.Subscriber;

/**
 * 账号与支付密码相关Api
 */
public interface PayApi {
    /**
     * 查询支付密码的密保问题
     */
    void getUserPayPwdQuestions(Subscriber subscriber);

    /**
     * 重置登录密码
     */
    void resetPasswd(String account, String newPassword, String checkCode, Subscriber subscriber);

    /**
     * 提交新的支付密码
     */
    void commitNewPayPwd(String paymentpwd, String cfpass, String sign, Subscriber subscriber);

    /**
     * 校验短信验证码
     */
    void checkVerifyCode(String telcode, Subscriber subscriber);

    /**
     * 登录
     */
    void login(String phone, String passwd, Subscriber subscriber);

    /**
     * 校验密保问题
     */
    void checkPayPwdQuestions(GoldBeanRequest goldBeanRequest, Subscriber subscriber);

    /**
     * 设置支付密码
     */
    void setPayPassword(GoldBeanRequest goldBeanRequest, Subscriber subscriber);

    /**
     * 获取短信验证码
     */
    void getVerifyCode(String phone, int posttype, Subscriber subscriber);

    /**
     * 更换手机号
     */
    void changePhone(Map<String, String> params, Subscriber subscriber);



    /**
     * 修改登录密码
     */
    void changePwd(Map<String, String> params, Subscriber subscriber);

    /**
     * 注册
     */
    void signUp(String phone, String passwd, String verifyCode, String inviteCode, String nickname, Subscriber subscriber);

    /**
     * Checks the entered pay password. Callers pass the code from their arguments as telcode, and the
     * response carries a new sign.
     */
    void checkPayPwd(String oldpaymentpwd, String telcode, Subscriber subscriber);

    /**
     * The account last logged in with; takes no input besides the subscriber.
     */
    void getLastLogAccount(Subscriber subscriber);
}
