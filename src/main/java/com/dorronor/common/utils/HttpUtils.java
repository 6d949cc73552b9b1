/*
 * Builds each call in request and runs it on OkGo's shared OkHttp client. post enqueues the call
 * and hands both outcomes to the main thread, where the loading dialog closes and a cancelled
 * call's answer is dropped. postUrl and postUrlWithBaseResponse turn its Answer into their own
 * callbacks, and the latter parses the body with Gson. postWithObserver instead runs the call
 * synchronously inside an Observable.
 */
package com.dorronor.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.Observable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Requests to the app's server: a JSON body POSTed to Api.BASE_URL + the api path, tagged with the
 * calling Context (OkGo.cancelTag cancels them), answered on the main thread. With show true the
 * loading dialog stays up while the request runs.
 */
public class HttpUtils {
    /**
     * Sent as the Content-Type of every body.
     */
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /**
     * OkHttp's callbacks run on its own threads, so every answer and all dialog work are posted
     * through this shared handler.
     */
    private static final Handler main = new Handler(Looper.getMainLooper());

    private static Request request(Object tag, String api, String jsonBody) {
        // A null body is sent as an empty JSON body; the tag is what cancelTag matches.
        Request.Builder builder = new Request.Builder().url(Api.BASE_URL + api).tag(tag)
                .post(RequestBody.create(jsonBody == null ? "" : jsonBody, JSON));
        // Without a token the header is left off; Utils.exit clears the token for error code 101.
        if (Api.TOKEN != null) {
            builder.header("token", Api.TOKEN);
        }
        return builder.build();
    }

    private interface Answer {
        void success(String body);

        void failure(Exception e);
    }

    private static void post(Context ctx, String api, String jsonBody, boolean show, Answer answer) {
        if (show) {
            ProgressDialogUtil.show(ctx);
        }
        OkGo.getInstance().getOkHttpClient().newCall(request(ctx, api, jsonBody)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> {
                    ProgressDialogUtil.dismiss(ctx);
                    // Cancelling by tag ends the call in onFailure; the dialog still closes, but
                    // the caller hears nothing.
                    if (!call.isCanceled()) {
                        answer.failure(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, off the main thread; string() consumes it, so it can be
                // read only once.
                String body = response.body().string();
                boolean ok = response.isSuccessful();
                int code = response.code();
                main.post(() -> {
                    ProgressDialogUtil.dismiss(ctx);
                    if (call.isCanceled()) {
                        return;
                    }
                    if (ok) {
                        answer.success(body);
                    } else {
                        answer.failure(new IOException("HTTP " + code));
                    }
                });
            }
        });
    }

    public static void postUrl(Context ctx, String api, String jsonBody, boolean show, OnRequestSuccessCallback callback) {
        // Runs before the request is sent, on the caller's thread.
        callback.onBeforeAnimate();
        post(ctx, api, jsonBody, show, new Answer() {
            @Override
            public void success(String body) {
                callback.onSuccess(api, body);
            }

            @Override
            public void failure(Exception e) {
                // The exception is not passed on, so the caller only learns that the request
                // failed.
                callback.onErrorAnimate();
            }
        });
    }

    /** Parses the answer to the callback's type argument; an error envelope reaches onFailure with its message. */
    public static <T> void postUrlWithBaseResponse(Context ctx, String api, String jsonBody, boolean show,
                                                   OnRequestSuccess<BaseResponse<T>> callback) {
        // Works only when callback is an instance of a subclass that names the type, such as
        // MallShopListActivity's new OnRequestSuccess<BaseResponse<List<BusinessBean>>>() {}.
        // There the type argument is BaseResponse<List<BusinessBean>>, which Gson needs because T
        // is erased at run time.
        Type type = ((ParameterizedType) callback.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        post(ctx, api, jsonBody, show, new Answer() {
            @Override
            public void success(String body) {
                BaseResponse<T> response;
                try {
                    // Malformed JSON reaches onFailure as Gson's runtime exception instead of
                    // being thrown on the main thread.
                    response = new Gson().fromJson(body, type);
                } catch (RuntimeException e) {
                    callback.onFailure(e);
                    return;
                }
                // Only error "0" counts as success; any other value, such as 101, hands the
                // server's message to onFailure.
                if ("0".equals(response.error)) {
                    callback.onSuccess(api, response);
                } else {
                    callback.onFailure(new Exception(response.message));
                }
            }

            @Override
            public void failure(Exception e) {
                callback.onFailure(e);
            }
        });
    }

    /** The raw answer, emitted on the thread the caller subscribes on. */
    public static Observable<String> postWithObserver(String api, String jsonBody) {
        return Observable.fromCallable(() -> {
            // Tagged with the api path rather than a context; try-with-resources closes the
            // response on every path.
            try (Response response = OkGo.getInstance().getOkHttpClient().newCall(request(api, api, jsonBody)).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                return response.body().string();
            }
        });
    }
}
