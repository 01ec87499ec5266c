/*
 * Builds Retrofit call adapters that delegate to RxJava's adapter and then rewrite certain network
 * failures in the resulting Observable's error stream. get asks the inner RxJava factory for the
 * adapter that matches the return type and wraps it. adapt attaches onErrorResumeNext so that
 * unknown-host, connection and timeout exceptions reach subscribers as NetworkErrorException with
 * user-facing messages; any other error passes through unchanged. Instances are made only through
 * create, since the constructor is private.
 */
package unnamed;

import android.accounts.NetworkErrorException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.Observable;
import rx.functions.Func1;

/*
* response => Observable<T> => Observable<T>':
*             RxJavaCallAdapterFactory       |
*                                     Intercept error
* */

public class NetworkErrorCallAdapterFactory extends CallAdapter.Factory {
    /**
     * One RxJava factory serves every adapter this factory hands out.
     */
    private final RxJavaCallAdapterFactory rxAdapterFactory ;
    
    private NetworkErrorCallAdapterFactory(){
        this.rxAdapterFactory = RxJavaCallAdapterFactory.create();
    }
    
    public static CallAdapter.Factory create() {
        return new NetworkErrorCallAdapterFactory();
    }
    
    @Override
    public CallAdapter<?, ?> get(final Type returnType, final Annotation[] annotations, final Retrofit retrofit) {
        // A new wrapper is built for each service method's return type, around whatever adapter
        // the RxJava factory chose for it.
        return new ErrorMappingCallAdapter(retrofit, rxAdapterFactory.get(returnType, annotations, retrofit));
    }
    
    static class ErrorMappingCallAdapter implements CallAdapter<Object, Observable<?>> {
        
        private final Retrofit retrofit;
        private final CallAdapter<Object, ?> wrapped;
        
        @SuppressWarnings("unchecked")
        public ErrorMappingCallAdapter(Retrofit retrofit, CallAdapter<?, ?> wrapped) {
            this.retrofit = retrofit;
            // The unchecked cast lets adapt hand the wrapped adapter a Call<Object>.
            this.wrapped = (CallAdapter<Object, ?>) wrapped;
        }
    
        @Override
        public Type responseType() {
            // The body type is reported from the wrapped adapter, so Retrofit converts responses
            // exactly as it would without the wrapper.
            return wrapped.responseType();
        }
    
        @SuppressWarnings("unchecked")
        @Override
        public Observable<?> adapt(Call<Object> call) {
            // The raw Observable cast is needed because the wrapped adapter's output type is a
            // wildcard; failures are re-emitted with Observable.error rather than swallowed, so
            // subscribers still get onError.
            return ((Observable)wrapped.adapt(call)).onErrorResumeNext(new Func1<Throwable, Observable>() {
                @Override
                public Observable call(Throwable o) {
                    return mapErrorResult(o);
                }
            
                @SuppressWarnings("unchecked")
                public Observable mapErrorResult (Throwable throwable) {
                    return Observable.error(mapError(throwable));
                }
            });
        }
        
        /**
         * Each branch matches exactly one exception class by instanceof. For example, a
         * SocketTimeoutException comes back as a NetworkErrorException carrying the timeout
         * message, while a plain IOException is returned as the same object.
         */
        private Throwable mapError (Throwable throwable) {
            //判断网络异常类型
            if (throwable instanceof UnknownHostException) {
                // 域名解析出错，请求过程出错
                throwable = new NetworkErrorException("没有网络连接，请检查网络连接");
            } else if (throwable instanceof ConnectException) {
                // 无法连接网络异常
                throwable = new NetworkErrorException("网络异常，请检查你的网络连接");
            } else if (throwable instanceof SocketTimeoutException) {
                // 连接超时错误
                throwable = new NetworkErrorException("连接超时，请检查你的网络连接");
            }
            
            return throwable;
        }
    }
}
