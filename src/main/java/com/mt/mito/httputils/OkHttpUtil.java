/*
 * Sends HTTP requests to the API and unwraps its reply envelope, where code 200 marks success and
 * the data field holds the payload. syncGetData, syncPostOneOrPage and syncPostFile lift the
 * calling thread's StrictMode policy, then block on a fresh OkHttpClient. getData and postData go
 * through the AndroidNetworking queue instead and report to a ParsedRequestCallBack: onSuccess
 * with the data as text for code 200, onError with the server message for other codes, and
 * onFailure when the library reports an ANError. postFile enqueues on OkHttp directly, and
 * customOkHttp lazily builds the one client that getData reuses on each instance.
 */
package com.mt.mito.httputils;

import android.os.StrictMode;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interceptors.GzipRequestInterceptor;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.obratix.model.common.CommonResult;
import com.mt.mito.activity.frontPage.adapter.HorizontalAdapter;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class OkHttpUtil {
    public String syncGetData(String url, HashMap<String, String> queryParameterMap) throws Exception {
        // permitAll stays in force for this thread after the call returns; it lets the blocking
        // execute below run even on the main thread without NetworkOnMainThreadException.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        OkHttpClient client =new OkHttpClient();
        // A null map leaves the URL as given, while an empty non-null map still appends a bare
        // '?'.
        if (queryParameterMap != null) {
            // Keys and values are URL encoded, so values holding '&', '=' or spaces arrive whole.
            url+="?";
            int size=queryParameterMap.entrySet().size();
            int nextPair=1;
            // HashMap iteration order is unspecified, so the pairs may appear in any order, not
            // the order they were put in.
            for(Map.Entry<String, String> item : queryParameterMap.entrySet()){
                url+=URLEncoder.encode(item.getKey(), "UTF-8")+"=";
                url+=URLEncoder.encode(item.getValue(), "UTF-8");
                nextPair++;
                // nextPair runs one ahead of the entries seen, so '&' goes after every pair except the
                // last: three entries give "a=1&b=2&c=3".
                if(nextPair<=size){
                    url+="&";
                }
            }
        }
        Request request = new Request.Builder().url(url).get().build();
        Response response = client.newCall(request).execute();
        // The reply code is not checked here: whatever the code, null data gives null and any
        // other data gives its toString.
        CommonResult commonResult = JSON.parseObject(response.body().string(), CommonResult.class);
        return commonResult.getData()!=null?commonResult.getData().toString():null;
    }
    public  void  getData(String url, HashMap<String, String> queryParameterMap ,final ParsedRequestCallBack callback){
        Log.e("jhl", "request url :"+url);
        // The map is handed to the library, which encodes the parameters and appends them itself,
        // unlike syncGetData.
        AndroidNetworking.get(url)
                .addQueryParameter(queryParameterMap)
                .setPriority(Priority.HIGH)
                .setOkHttpClient(customOkHttp())
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject resp) {
                        // The org.json reply is written back to text so that fastjson can parse it
                        // into the envelope class.
                        CommonResult commonResult = JSON.parseObject(resp.toString(), CommonResult.class);
                        if (commonResult.getCode() == 200) {
                            // Both branches pass a non-null string, so onSuccess never gets a null
                            // reference.
                            if(commonResult.getData() != null){
                                callback.onSuccess(commonResult.getData().toString());
                            }else {
                                callback.onSuccess("" + commonResult.getData());
                            }
                        }else {
                            callback.onError(commonResult.getMessage());
                        }
                    }
                    @Override
                    public void onError(ANError anError) {
                        callback.onFailure(anError);
                        Log.e("jhl", anError.toString()  + "");
                    }
                });

    }
        /**
         * Unlike getData this uses the library's default client, not the 90 second client.
         */
        public  void  postData(String url, JSONObject bodyParameterMap ,final ParsedRequestCallBack callback){
            AndroidNetworking.post(url)
                    .addJSONObjectBody(bodyParameterMap)

                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject resp) {
                            CommonResult commonResult = JSON.parseObject(resp.toString(), CommonResult.class);
                            if (commonResult.getCode() == 200) {
                                // Exceptions thrown by the caller's onSuccess are caught and
                                // printed here and never reach the library; getData has no such
                                // guard.
                                try {
                                    // As in getData, null data reaches onSuccess as the text "null".
                                    callback.onSuccess("" + commonResult.getData());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }else {
                                callback.onError(commonResult.getMessage());
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            Log.e("onError==", anError.toString()  + "");
                            callback.onFailure(anError);
                        }
                    });
        }


    /**
     * Shared by every postRequest call; with no charset named, OkHttp encodes the body string as
     * UTF-8.
     */
    private static MediaType mediaType =   MediaType.parse("application/json");

    /**
     * Only builds the request, serializing params as the JSON body; nothing is sent until a client
     * executes it.
     */
    public static Request postRequest(String url, com.alibaba.fastjson.JSONObject params){
        Request.Builder builder = new Request.Builder();
        RequestBody requestBody = RequestBody.create(mediaType,params.toJSONString());
        builder.url(url).post(requestBody);
        Log.e(HorizontalAdapter.TAG, "getRequest: " + url);
        Request request = builder.build();
        return  request;
    }
    /**
     * Returns the data object of a code-200 reply, and null for any other code or after an
     * IOException. Only IOException is caught, so a body that fastjson cannot parse as an object
     * throws to the caller.
     */
    public static com.alibaba.fastjson.JSONObject syncPostOneOrPage(String url, com.alibaba.fastjson.JSONObject params){
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        OkHttpClient client = new  OkHttpClient();
        Request request =postRequest(url,params);
        Call call =client.newCall(request);
        try {
            Response response =call.execute();
            com.alibaba.fastjson.JSONObject jsonBack = com.alibaba.fastjson.JSONObject.parseObject(response.body().string());
            // An empty body (no object) or a reply with no code field gives null.
            Integer code = jsonBack == null ? null : jsonBack.getInteger("code");
            // The null test must come first, because comparing a null Integer with 200 unboxes it
            // and throws NullPointerException.
            if(code!=null && code==200){
                return jsonBack.getJSONObject("data");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return  null;
    }

    /**
     * Builds a new client on each call; enqueue returns at once, and OkHttp runs the callback on
     * its own background thread, not the main thread.
     */
    public static void postFile(String url, RequestBody requestBody, Callback callback){
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();

        client.newCall(request).enqueue(callback);
    }
    /**
     * Returns the raw body text without parsing the envelope, and IOException from the call goes
     * to the caller.
     */
    public static String syncPostFile(String url, RequestBody requestBody) throws IOException {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        Response response =client.newCall(request).execute();
        return  response.body().string();
    }

    /**
     * A per-instance field filled once by customOkHttp, so each OkHttpUtil object builds and keeps
     * its own client.
     */
    OkHttpClient okHttpClient;
    public  OkHttpClient customOkHttp(){
        //使用单例模式
        if(okHttpClient == null){
            synchronized (OkHttpUtil.class){
                // The second null test inside the lock keeps two threads that both saw null from
                // each building a client.
                if(okHttpClient == null){
                    // The gzip interceptor compresses request bodies, and all three timeouts are
                    // 90 seconds.
                    okHttpClient = new OkHttpClient()
                            .newBuilder()
                            .addInterceptor(new GzipRequestInterceptor())
                            .readTimeout(90, TimeUnit.SECONDS)//设置读取超时时间
                            .writeTimeout(90, TimeUnit.SECONDS)//设置写的超时时间
                            .connectTimeout(90, TimeUnit.SECONDS)//设置连接超时时间
                            .build();
                }
            }
        }
        return okHttpClient;
    }
}
