/*
 * Turns builder state into an OkHttp call and drives the callback through it. execute resolves the
 * url and lets build, which BaseBodyRequest overrides, set the method and body. It then adds the
 * common headers, runs the blocking call on an RxJava IO thread, and emits either an HTTP error
 * status or the body text. deliver and fail run on the main looper and parse the body into an
 * ApiResult whose data type is read from the callback's generic superclass.
 */
package com.elderix.libbase.http.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.http.callback.HttpCallBack;
import com.elderix.libbase.http.config.GlobalConfig;
import com.elderix.libbase.http.exception.HttpException;
import com.elderix.libbase.http.json.JsonUtil;
import com.elderix.libbase.http.model.ApiResult;
import com.elderix.project.common.httputil.EduHttpResponseCallBack;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Response;

/**
 * A PPHttp GET request: the params go in the query string. The answer is read on an IO thread
 * and handed to the callbacks on the main thread; a lifeCycle transformer drops it (and cancels
 * the call) once the page it is bound to ends.
 */
public class Request {

    private static final String TAG = "PPHttp";
    /** Code of the HttpException for a request that got no parsable answer. */
    private static final String LOCAL_ERROR_CODE = "-1";

    protected final String url;
    protected final String method;
    protected final Map<String, String> params = new LinkedHashMap<>();
    private LifecycleTransformer lifecycle;
    private EduHttpResponseCallBack responseCallBack;

    public Request(String url, String method) {
        this.url = url;
        this.method = method;
    }

    public Request params(Map<String, ?> map) {
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            // A null value becomes "" and any other value its String.valueOf text, so 3 is sent as
            // "3". A repeated key keeps its last value.
            params.put(entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
        }
        return this;
    }

    /** Some callers hand their param map over as an Object. */
    public Request params(Object map) {
        return params((Map<String, ?>) map);
    }

    public Request lifeCycle(LifecycleTransformer transformer) {
        this.lifecycle = transformer;
        return this;
    }

    /**
     * Receives the raw answer text, before and apart from any parsing.
     */
    public Request httpResponseCallBack(EduHttpResponseCallBack callBack) {
        this.responseCallBack = callBack;
        return this;
    }

    public void execute() {
        execute(null);
    }

    @SuppressWarnings("unchecked")
    public <T> void execute(final HttpCallBack<T> callBack) {
        final GlobalConfig config = PPHttp.getInstance().getConfig();
        // PPHttp must be initialised first, since the config is used without a null check.
        okhttp3.Request.Builder builder = build(resolveUrl(config.getBaseUrl()));
        for (Map.Entry<String, String> header : config.getCommonHeaders().getHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        final okhttp3.Request request = builder.build();
        final Handler main = new Handler(Looper.getMainLooper());
        // The data type is worked out on the calling thread, where onStart also runs
        // synchronously, before anything is sent.
        final Type dataType = callBack == null ? Object.class : dataType(callBack.getClass());
        if (callBack != null) {
            callBack.onStart();
        }
        Observable<String[]> observable = Observable.<String[]>create(emitter -> {
            Call call = config.getClient().newCall(request);
            // Disposing the stream, as the lifecycle transformer does at its event, cancels the
            // call in flight.
            emitter.setCancellable(call::cancel);
            try (Response response = call.execute()) {
                // The body can be read only once, so it is kept as text for logging, the raw
                // callback and parsing.
                String body = response.body() == null ? "" : response.body().string();
                if (PPHttp.getInstance().isDebug()) {
                    Log.d(TAG, request.url() + " -> " + response.code() + " " + body);
                }
                if (responseCallBack != null) {
                    final Response answered = response;
                    // Posted before the answer itself to the same main looper, so the raw callback
                    // runs first, for error statuses as well.
                    main.post(() -> responseCallBack.onHttpResponse(request, answered, body));
                }
                // A non-2xx status travels as {code, reason}, so a 404 reaches onError with code
                // "404". A 2xx travels as {null, body}.
                if (!response.isSuccessful()) {
                    emitter.onNext(new String[]{String.valueOf(response.code()), response.message()});
                } else {
                    emitter.onNext(new String[]{null, body});
                }
                emitter.onComplete();
            } catch (IOException e) {
                // tryOnError drops the error when the stream is already disposed, as it is after a
                // cancel.
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io());
        if (lifecycle != null) {
            // The transformer ends the stream at its lifecycle event, so nothing is posted after
            // that, neither answer nor error.
            observable = observable.compose((ObservableTransformer<String[], String[]>) lifecycle);
        }
        // An IOException such as a timeout becomes code "-1" with its message, or with its
        // toString when it has no message.
        observable.subscribe(answer -> main.post(() -> deliver(callBack, dataType, answer)),
                error -> main.post(() -> fail(callBack, new HttpException(LOCAL_ERROR_CODE,
                        error.getMessage() == null ? error.toString() : error.getMessage()))));
    }

    /**
     * answer[0] is an HTTP error status (null when the server answered 2xx), answer[1] the text.
     */
    private <T> void deliver(HttpCallBack<T> callBack, Type dataType, String[] answer) {
        if (callBack == null) {
            return;
        }
        if (answer[0] != null) {
            fail(callBack, new HttpException(answer[0], answer[1]));
            return;
        }
        ApiResult<T> result;
        // Malformed JSON, a body that is not an object, or data that does not fit the type all
        // throw here and become code "-1".
        try {
            result = parse(answer[1], dataType);
        } catch (RuntimeException e) {
            fail(callBack, new HttpException(LOCAL_ERROR_CODE, e.getMessage() == null ? e.toString() : e.getMessage()));
            return;
        }
        callBack.onSuccess(result);
        callBack.onComplete();
    }

    private static <T> void fail(HttpCallBack<T> callBack, HttpException e) {
        if (callBack == null) {
            return;
        }
        callBack.onError(e);
        callBack.onComplete();
    }

    /**
     * Reads {"code":..,"msg":..,"data":..}; data is parsed into the callback's type only on
     * code "200".
     */
    @SuppressWarnings("unchecked")
    private static <T> ApiResult<T> parse(String body, Type dataType) {
        JsonObject json = JsonParser.parseString(body).getAsJsonObject();
        String code = text(json.get("code"));
        String msg = text(json.get("msg"));
        JsonElement data = json.get("data");
        T value = null;
        // Data is parsed only for code "200", so differently shaped data in an error answer cannot
        // break parsing.
        if (ApiResult.SUCCESS_CODE.equals(code) && data != null && !data.isJsonNull()) {
            // A String callback gets object or array data as raw JSON text, which Gson would
            // reject: {"data":{"id":1}} gives "{\"id\":1}".
            if (dataType == String.class && !data.isJsonPrimitive()) {
                value = (T) data.toString();
            } else {
                value = JsonUtil.getGson().fromJson(data, dataType);
            }
        }
        return new ApiResult<>(code, msg, value);
    }

    private static String text(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        // Numbers come back as text, so a code of 200 and a code of "200" both read as "200".
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    private HttpUrl resolveUrl(String baseUrl) {
        // An absolute url is used as is. A relative one resolves against the base: "user/info" is
        // appended to a base ending in "/", but replaces the last segment of a base that does not
        // end in "/".
        HttpUrl absolute = HttpUrl.parse(url);
        if (absolute != null) {
            return absolute;
        }
        return HttpUrl.get(baseUrl).resolve(url);
    }

    /**
     * Builds the request for this method; a GET carries the params in the query string.
     */
    protected okhttp3.Request.Builder build(HttpUrl httpUrl) {
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            urlBuilder.addQueryParameter(param.getKey(), param.getValue());
        }
        return new okhttp3.Request.Builder().url(urlBuilder.build()).get();
    }

    /**
     * The T of HttpCallBack&lt;T&gt; as the callback's class fills it in.
     */
    private static Type dataType(Class<?> callBackClass) {
        // Walks up from the callback's class, recording what each parameterized superclass binds
        // its type variables to, until it reaches HttpCallBack. For class A<X> extends
        // HttpCallBack<List<X>> and new A<User>(){}, the anonymous class's superclass A<User>
        // binds X to User. Then HttpCallBack<List<X>> binds T to List<User>, which is returned.
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        Type type = callBackClass;
        while (type != null) {
            Class<?> raw = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                TypeVariable<?>[] vars = raw.getTypeParameters();
                for (int i = 0; i < vars.length; i++) {
                    bound.put(vars[i], substitute(args[i], bound));
                }
            }
            if (raw == HttpCallBack.class) {
                // A raw HttpCallBack gives Object. So does a variable left unbound, such as T in a
                // non-anonymous generic subclass, and Gson then builds plain maps, lists and
                // primitives.
                return type instanceof ParameterizedType ? bound.get(raw.getTypeParameters()[0]) : Object.class;
            }
            type = raw.getGenericSuperclass();
        }
        return Object.class;
    }

    /**
     * Replaces variables bound lower in the chain, recursing into type arguments and rebuilding
     * the type through TypeToken. Anything else, such as a plain class or a wildcard, comes back
     * unchanged.
     */
    private static Type substitute(Type type, Map<TypeVariable<?>, Type> bound) {
        if (type instanceof TypeVariable) {
            Type value = bound.get(type);
            return value == null ? Object.class : value;
        }
        if (type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            Type[] resolved = new Type[args.length];
            for (int i = 0; i < args.length; i++) {
                resolved[i] = substitute(args[i], bound);
            }
            return TypeToken.getParameterized(((ParameterizedType) type).getRawType(), resolved).getType();
        }
        return type;
    }
}
