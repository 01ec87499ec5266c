/*
 * Wraps a source so that a side observer sees each value, completion and error before the
 * downstream subscriber does. DoOnEachSubscriber keeps a done flag so nothing is forwarded after a
 * terminal event. A failure in the side observer becomes an error downstream in place of the
 * original event.
 */
package unnamed;

import java.util.Arrays;

public class DoOnEachOperator<T> implements Observable.OnSubscribe<T> {
  
  private final Observable<T> source;
  private final ResultObserver2<? super T> observer ;
  
  
  public DoOnEachOperator(Observable<T> source,
		  ResultObserver2<? super T> doOnEachObserver){
	  this.source = source;
	  this.observer = doOnEachObserver;
  }
		  
  @Override
  public void call(final Subscriber<? super T> subscriber) {

	  source.subscribe(new DoOnEachSubscriber<T>(subscriber,observer));
  }

  static final class DoOnEachSubscriber<T> extends Subscriber<T> {
    
    private final Subscriber<? super T> subscriber;
    private final ResultObserver2<? super T> observer;
    private boolean done ;
    
    DoOnEachSubscriber(Subscriber<? super T> subscriber,
    		ResultObserver2<? super T> doOnEachObserver){
    	// Passing the downstream subscriber to super shares its subscription list and backpressure
    	// with this one.
    	super(subscriber);
    	this.subscriber = subscriber; 
    	this.observer = doOnEachObserver;
    }
    
    @Override
    public void onCompleted() {
      if (done) {
        return;
      }
	  try {
		  observer.onCompleted();
	  } catch (Throwable e) {
	        Exceptions.throwOrReport(e, this);
	        return;
	  }
      // done is set only after the observer succeeds, because if it throws, throwOrReport routes
      // the failure to onError, which must still see done as false to deliver it.
      done = true;
      subscriber.onCompleted();
    }
    
    @Override
    public void onError(Throwable e) {
      if (done) {
        RxJavaHooks.onError(e);
        return;
      }
      done = true;
   
      try {
    	  observer.onError(e);
	  } catch (Throwable e2) {
        Exceptions.throwIfFatal(e2);
        // Both the source error and the observer's failure reach downstream together.
        subscriber.onError(new CompositeException(Arrays.asList(e,e2)));
        return;
      }      
      subscriber.onError(e);
    }  
    @Override
    public void onNext(T value) {
      if (done) {
        return;
      }
	  try {
		  observer.onNext(value);
	  } catch (Throwable e) {
        Exceptions.throwOrReport(e, this, value);
        return;
      }
      subscriber.onNext(value);
    }
  }
}
