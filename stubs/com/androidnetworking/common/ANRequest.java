// Stand-in for Fast Android Networking's request and its builder (not served here): the request
// runs on OkHttp's dispatcher and the listener is called on the main thread, as the library does.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ANRequest {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static OkHttpClient defaultClient;
    private final OkHttpClient client;
    private final Request request;

    private ANRequest(OkHttpClient client, Request request) {
        this.client = client;
        this.request = request;
    }

    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(new ANError(e));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body = null;
                JSONObject json = null;
                Exception failure = null;
                try {
                    body = response.body().string();
                    json = new JSONObject(body);
                } catch (Exception e) {
                    failure = e;
                } finally {
                    response.close();
                }
                final JSONObject result = json;
                // Only a failed read or a body that is not a JSON object becomes an error here, so
                // any reply that parses as a JSON object reaches onResponse whatever its status.
                // Fast Android Networking instead reports HTTP error statuses such as 404 through
                // onError.
                final ANError error = failure == null ? null
                        : new ANError("HTTP " + response.code() + ": " + body, failure);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (error != null) {
                            listener.onError(error);
                        } else {
                            listener.onResponse(result);
                        }
                    }
                });
            }
        });
    }

    public static class Builder {
        private final String method;
        private final HttpUrl.Builder url;
        private OkHttpClient client;
        private RequestBody body;

        public Builder(String method, String url) {
            this.method = method;
            this.url = HttpUrl.get(url).newBuilder();
        }

        public Builder addQueryParameter(Map<String, String> queryParameterMap) {
            if (queryParameterMap != null) {
                for (Map.Entry<String, String> entry : queryParameterMap.entrySet()) {
                    url.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            return this;
        }

        public Builder addJSONObjectBody(JSONObject jsonObject) {
            if (jsonObject != null) {
                body = RequestBody.create(JSON, jsonObject.toString());
            }
            return this;
        }

        /**
         * The priority argument is ignored in this stub, unlike Fast Android Networking, which
         * uses it to order requests waiting on its executor.
         */
        public Builder setPriority(Priority priority) {
            return this;
        }

        public Builder setOkHttpClient(OkHttpClient okHttpClient) {
            client = okHttpClient;
            return this;
        }

        public ANRequest build() {
            if (client == null) {
                synchronized (ANRequest.class) {
                    if (defaultClient == null) {
                        defaultClient = new OkHttpClient();
                    }
                }
                client = defaultClient;
            }
            RequestBody requestBody = body;
            if (requestBody == null && "POST".equals(method)) {
                requestBody = RequestBody.create(JSON, "");
            }
            return new ANRequest(client, new Request.Builder().url(url.build()).method(method, requestBody).build());
        }
    }
}
