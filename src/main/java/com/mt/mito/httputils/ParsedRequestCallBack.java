/*
 * Receives getData and postData outcomes: transport failure, server message, or data text.
 */
package com.mt.mito.httputils;

import com.androidnetworking.error.ANError;

public  interface ParsedRequestCallBack{
    void onFailure(ANError anError);
    void onError(String msg);
    void onSuccess(String result);
}
