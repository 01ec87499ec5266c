/*
 * Callback-style data contract: each method starts a request and delivers the outcome to the given
 * RxJava Subscriber instead of returning it, for withdrawals, brokerage records and invite lists.
 */
package unnamed;

import rx.Subscriber;

public interface SelectionDataSource {

    void commitWithdrawal(String passwd, String brokerage, String accountmessage, String withdrawtype, String accountname, Subscriber subscriber);


    void getBrokerageList(String token, String pageno, Subscriber subscriber);


    void getInviteList(String token, String pageno, Subscriber subscriber);
}
