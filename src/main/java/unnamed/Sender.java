/*
 * Declares two category lookups, each reporting to an rx Subscriber.
 */
package unnamed;

import rx.Subscriber;

public interface Sender {
    void getFirstCategory(int firstCmd,Subscriber subscriber);

    void getSecondCategory(int secondCmd, String categoryId,Subscriber subscriber);
}
