/*
 * Carries a CityBean through the shared EventBus2 instance: post wraps the bean in a fresh event
 * and publishes it, and subscribe filters the bus to BeanEvent items and hands each one to the
 * action.
 */
package unnamed;

import rx.Subscription;
import rx.functions.Action1;

public class BeanEvent {
    private CityBean bean;

    public CityBean getBean(){
        return this.bean;
    }

    public void setBean(CityBean bean) {
        this.bean = bean;
    }

    public static void post(CityBean bean){
        BeanEvent event=new BeanEvent();
        event.setBean(bean);
        EventBus2.getDefault().post(event);
    }

    public static Subscription subscribe(final Action1<BeanEvent> action1){

        // The caller must unsubscribe the returned Subscription to stop delivery; stream errors
        // are only printed.
        return EventBus2.getDefault().ofType(BeanEvent.class).subscribe(action1, new Action1() {
            @Override
            public void call(Object o) {
                onError((Throwable) o);
            }

            public void onError(Throwable throwable) {
                throwable.printStackTrace();
            }

        });
    }
}
