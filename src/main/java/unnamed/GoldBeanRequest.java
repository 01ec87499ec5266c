package unnamed;

import java.util.List;

/**
 * The pay-password request the steps fill in: the SMS code, the security answers and the new
 * password. Without a command it sets the pay password (cmd 376, sent to the bare server.do).
 */
public class GoldBeanRequest extends BaseRequest {
    private String telcode;
    private List<QuestionAnswer> questions;
    private String paymentpwd;
    private String cfpass;

    public GoldBeanRequest() {
        super("376");
    }

    public GoldBeanRequest(int cmd) {
        super(String.valueOf(cmd));
    }

    /** The SMS code (the same field as setVerifyCode). */
    public void setCode(String code) {
        this.telcode = code;
    }

    public void setVerifyCode(String verifyCode) {
        this.telcode = verifyCode;
    }

    public String getVerifyCode() {
        return telcode;
    }

    public void setQuestions(List<QuestionAnswer> questions) {
        this.questions = questions;
    }

    public void setPassword(String password) {
        this.paymentpwd = password;
    }

    public void setRepeatPassword(String repeatPassword) {
        this.cfpass = repeatPassword;
    }
}
