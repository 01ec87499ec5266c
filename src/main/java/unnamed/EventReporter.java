package unnamed;

import rx.Subscriber;

public interface EventReporter {
    void trackPage(String category, String label, Subscriber subscriber);

    void trackEvent(String category, String label, Subscriber subscriber);

    void trackItem(SearchBody body, Subscriber subscriber);

    void trackTimedEvent(String category, String action, String label, String value, Subscriber subscriber);

    void trackError(String category, String label, Subscriber subscriber);

    void trackRequest(RefundRequest request, Subscriber subscriber);
}
