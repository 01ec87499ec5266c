package unnamed;

import java.io.Serializable;

/**
 * What the withdrawal page starts from: the balance that may be withdrawn and the fee.
 */
public class WithdrawalParams implements Serializable {
    private final double balance;
    private final double fee;

    private WithdrawalParams(double balance, double fee) {
        this.balance = balance;
        this.fee = fee;
    }

    public static WithdrawalParams of(double balance, double fee) {
        return new WithdrawalParams(balance, fee);
    }

    public double getBalance() {
        return balance;
    }

    public double getFee() {
        return fee;
    }
}
