/*
 * Carries a selection event: a cvid string, an int type and the chosen Voucher list, which
 * setSelected stores as given. subscribeSelection listens on EventBus2 for SelectionModel objects
 * and passes each one to the given action. Errors are only printed, and listening continues until
 * the caller unsubscribes the returned Subscription.
 */
package unnamed;

import java.util.List;
import rx.Subscription;
import rx.functions.Action1;

public class SelectionModel {
    private String cvid;
    private int type;

    private List<Voucher> selected;

    public String getCvid() {
        return cvid;
    }

    public int getType() {
        return type;
    }

    public List<Voucher> getSelected() {
        return selected;
    }

    public void setCvid(String cvid) {
        this.cvid = cvid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSelected(List<Voucher> selected) {
        this.selected = selected;
    }

    public static Subscription subscribeSelection(Action1<SelectionModel> action1) {
        return EventBus2.get().toObservable(SelectionModel.class)
                .subscribe(action1, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }
}
