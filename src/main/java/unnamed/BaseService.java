/*
 * Builds one shared Retrofit instance and hands out service proxies from it through ApiClient and
 * its same-behaving subclasses. On each call, ServerSetting first points the URL at the configured
 * server and Gson writes the body as JSON. EnvelopeConverterFactory then unwraps the reply: a
 * failing retcode becomes an exception, and otherwise one field or the whole envelope is
 * converted. Last, ObservableNames wraps the resulting Observable as ApiObservable or
 * ResponseObservable when the method declares one of those.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.Bool;
import retrofit2.converter.gson.Data;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.gson.ServerException;
import retrofit2.converter.gson.Str;
import rx.Observable;

/**
 * The app's API client: every Service's Retrofit interface is created on {@link #retrofit}. Calls POST JSON to
 * the app's server, whose answer is an envelope {"retcode":0,"msg":...,fields}; a retcode other than 0 becomes a
 * {@link ServerException}, {@link Data}/{@link Str}/{@link Bool} pick one field of it.
 */
public class BaseService {

    /** The app's server. The Java system property hfx.server, read on each request, replaces it. */
    static final String HOST = "https://app.example/appserver/";

    /** The retcode the server answers when the session token is no longer valid. */
    static final int TOKEN_EXPIRED = 11;

    static final Gson GSON = new Gson();

    /**
     * Call adapter factories are consulted in the order added, so ObservableNames sees each return
     * type first and passes plain Observable types on to NetworkErrorCallAdapterFactory.
     */
    protected static Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(HOST)
            .client(new OkHttpClient.Builder().addInterceptor(new ServerSetting()).build())
            .addConverterFactory(new EnvelopeConverterFactory())
            .addCallAdapterFactory(new ObservableNames())
            .addCallAdapterFactory(NetworkErrorCallAdapterFactory.create())
            .build();

    /**
     * Each alias class below inherits create, so all of them return proxies backed by the same
     * retrofit instance.
     */
    public static class ApiClient {
        public static <T> T create(Class<T> service) {
            return retrofit.create(service);
        }
    }

    public static class RetrofitClient extends ApiClient {
    }

    public static class ServiceFactory extends ApiClient {
    }

    public static class ApiFactory extends ApiClient {
    }

    /** Sends each request to the server the hfx.server setting names, the app's own one when unset. */
    static class ServerSetting implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String server = System.getProperty("hfx.server", HOST);
            // Strips the HOST prefix so the remaining path and query can be placed on another
            // server: HOST + "user/info?id=3" leaves "user/info?id=3". When the property is unset,
            // server equals HOST and the URL comes out unchanged.
            String path = request.url().toString().substring(HOST.length());
            HttpUrl url = HttpUrl.get(server).resolve(path);
            return chain.proceed(request.newBuilder().url(url).build());
        }
    }

    /** Reads the server's envelope; request bodies are written by Gson. */
    static class EnvelopeConverterFactory extends Converter.Factory {
        private final GsonConverterFactory gson = GsonConverterFactory.create(GSON);

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            return gson.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations,
                                                                Retrofit retrofit) {
            // The last Data, Str or Bool among the method's annotations decides the field. With
            // none of them, field stays null and the whole envelope is converted. Str and Bool
            // force the target type to String or Boolean, whatever the method declares.
            String field = null;
            Type fieldType = type;
            for (Annotation annotation : annotations) {
                if (annotation instanceof Data) {
                    field = ((Data) annotation).value();
                } else if (annotation instanceof Str) {
                    field = ((Str) annotation).value();
                    fieldType = String.class;
                } else if (annotation instanceof Bool) {
                    field = ((Bool) annotation).value();
                    fieldType = Boolean.class;
                }
            }
            final String name = field;
            final Type valueType = fieldType;
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody body) throws IOException {
                    try {
                        JsonObject envelope = new JsonParser().parse(body.charStream()).getAsJsonObject();
                        JsonElement retcode = envelope.get("retcode");
                        // A missing or JSON-null retcode counts as success (0).
                        int code = retcode == null || retcode.isJsonNull() ? 0 : retcode.getAsInt();
                        if (code != 0) {
                            if (code == TOKEN_EXPIRED) {
                                // The re-login event is posted before the exception is thrown, so
                                // listeners get both the event and the error.
                                EventBus2.getDefault().post(new ReLoginEvent());
                            }
                            JsonElement msg = envelope.get("msg");
                            throw new ServerException(code, msg == null || msg.isJsonNull() ? "" : msg.getAsString());
                        }
                        // For {"retcode":0,"token":"abc"} with @Str("token"), this picks "abc".
                        // With no annotation it picks the whole object, retcode and msg included.
                        JsonElement value = name == null ? envelope : envelope.get(name);
                        if (valueType == String.class && value != null && !value.isJsonNull()) {
                            // A String target gets a primitive's text as it is, and an object or
                            // array as its JSON text, so {"id":1} becomes the string {"id":1}.
                            return value.isJsonPrimitive() ? value.getAsString() : value.toString();
                        }
                        // A field absent from the envelope gives a null value, which Gson turns
                        // into a null result rather than an error.
                        return GSON.fromJson(value, valueType);
                    } finally {
                        // Closes the body both on success and when any exception is thrown,
                        // including ServerException.
                        body.close();
                    }
                }
            };
        }
    }

    /** The app's other names of rx.Observable: the answer of the Rx adapter, under the name the method returns. */
    static class ObservableNames extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            final Class<?> raw = getRawType(returnType);
            // Returning null tells Retrofit this factory does not handle the type, so the next
            // factory is tried.
            if (raw != ApiObservable.class && raw != ResponseObservable.class) {
                return null;
            }
            // The cast needs the return type to carry its type argument; that item type is then
            // used to ask the next adapter for Observable<item>.
            Type item = getParameterUpperBound(0, (ParameterizedType) returnType);
            @SuppressWarnings("unchecked")
            final CallAdapter<Object, Observable<Object>> rx = (CallAdapter<Object, Observable<Object>>)
                    retrofit.nextCallAdapter(this, TypeToken.getParameterized(Observable.class, item).getType(),
                            annotations);
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    return rx.responseType();
                }

                @Override
                public Object adapt(Call<Object> call) {
                    final Observable<Object> observable = rx.adapt(call);
                    Observable.OnSubscribe<Object> source = new Observable.OnSubscribe<Object>() {
                        @Override
                        public void call(rx.Subscriber<? super Object> subscriber) {
                            // The outer observable's subscribe already wraps the subscriber, so
                            // the inner Rx observable is subscribed with unsafeSubscribe to avoid
                            // wrapping it a second time.
                            observable.unsafeSubscribe(subscriber);
                        }
                    };
                    return raw == ApiObservable.class ? new ApiObservable<>(source) : new ResponseObservable<>(source);
                }
            };
        }
    }
}
