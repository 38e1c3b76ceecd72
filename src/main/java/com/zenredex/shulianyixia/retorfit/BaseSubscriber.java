/*
 * Base RxJava observer for network calls that turns failures into short toast messages. onError
 * does nothing while the app is in the background, then branches on the exception type:
 * ApiException, Retrofit HttpException with a JSON error body, IOException, or anything else.
 * onNext only inspects raw Retrofit Response values with status 400, parsing the error body with
 * fastjson and toasting its message field. onComplete is empty.
 */
package com.zenredex.shulianyixia.retorfit;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.zenredex.shulianyixia.utils.LogUtil;
import com.zenredex.shulianyixia.utils.ToastUtil;
import com.zenredex.shulianyixia.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.apache.commons.lang.StringUtils;

import retrofit2.Response;

public class BaseSubscriber<T> extends DisposableObserver<T>
{


    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        // Returning here suppresses every error toast while the app is not in the foreground.
        if(!Utils.isAppForeground())
        {
            return;
        }

            LogUtil.Log("异常判断"+e.toString());
            if ( e instanceof ApiException) {
                LogUtil.Log("异常判断----");
                // An ApiException with code 200 produces no toast, so 200 is treated as success.
                if(((ApiException)e) .code!=200)
                {
                    // The empty-string prefix turns a null msg into the text "null" rather than
                    // throwing.
                    ToastUtil.showToast(""+((ApiException)e) .msg,1000);
                }

            } else if (e instanceof HttpException) {//HTTP错误
                HttpException httpException = (HttpException) e;
                ResponseBody body = httpException.response().errorBody();
                try {
                    if (body == null && !TextUtils.isEmpty(body.string())) {
                        ToastUtil.showToast( "内部服务器错误",1000);
                        return;
                    }else {
                        // The error body is parsed as a BaseResponse, and its getMsg value becomes
                        // the toast text.
                        String jsonStr = body.string();
                          BaseResponse errorBody = new Gson().fromJson(jsonStr, new TypeToken<BaseResponse<Object>>(){}.getType());
                          ToastUtil.showToast(""+errorBody.getMsg(),1000);
                    }

                } catch (Exception e1) {
                    // Any failure while reading or parsing the body falls back to the generic
                    // server-error toast.
                    e1.printStackTrace();
                    ToastUtil.showToast( "内部服务器错误",1000);
                    return;
                }

            } else if (e instanceof IOException) {

                ToastUtil.showToast( "网络发生错误",1000);
            } else {

                ToastUtil.showToast(""+e.getMessage(),1000);
            }

    }

    @Override
    public void onNext(T t) {
        if (t instanceof Response) {
            Response response = (Response) t;
            // Only status 400 is handled; a response with any other code passes with no action.
            if (response.code() == 400) {
                try {
                    String errorString = response.errorBody().string();
                    if (StringUtils.isNotEmpty(errorString)) {
                        JSONObject err = (JSONObject) JSONObject.parse(errorString);
                        ToastUtil.showShort(err.getString("message"));
                    }
                } catch (Exception e) {
                    // Parse failures are only printed, so no toast appears for a malformed 400
                    // body.
                    e.printStackTrace();
                }
            }
        }
    }
}
