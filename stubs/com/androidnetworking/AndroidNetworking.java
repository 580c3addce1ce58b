// Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking, not served here):
// the entry points that OkHttpUtil calls, handing the work to OkHttp.
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

public class AndroidNetworking {
    public static ANRequest.Builder get(String url) {
        return new ANRequest.Builder("GET", url);
    }

    public static ANRequest.Builder post(String url) {
        return new ANRequest.Builder("POST", url);
    }
}
