/*
 * Decides whether the discover button is shown. checkDiscover fetches the raw response body,
 * parses it with Gson and posts to isShow the button flag of the first entry whose type is
 * android. A body whose parsed list is null posts true; a blank body, a list with no android entry
 * or a failed read posts nothing.
 */
package com.zenredex.shulianyixia.viewmodels;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;

import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.entities.CheckDiscoverEntity;
import com.zenredex.shulianyixia.retorfit.BaseSubscriber;
import com.zenredex.shulianyixia.retorfit.RetrofitUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.apache.commons.lang.StringUtils;

import retrofit2.Response;

public class FindFragmentViewModel extends BaseViewModel {
    public MutableLiveData<Boolean> isShow = new MutableLiveData<>();

    public FindFragmentViewModel(Application application) {
        super(application);
    }

    public void checkDiscover() {
        RetrofitUtil.getInstance().checkDiscover(new BaseSubscriber<Response<ResponseBody>>() {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                if (responseBodyResponse.body() != null) {
                    try {
                        // An OkHttp response body can be read only once, so it is read into a
                        // local string before parsing.
                        String body = responseBodyResponse.body().string();
                        if (StringUtils.isNotBlank(body)) {
                            CheckDiscoverEntity checkDiscoverEntity = new Gson().fromJson(body, CheckDiscoverEntity.class);
                            if (checkDiscoverEntity.getList() != null) {
                                List<CheckDiscoverEntity.ListBean> listBean = checkDiscoverEntity.getList();
                                for (CheckDiscoverEntity.ListBean b : listBean) {
                                    // Returns at the first android entry, so any later android
                                    // entries are ignored.
                                    if (b.getType().equals("android")) {
                                        isShow.postValue(b.isButtonShow());
                                        return;
                                    }
                                }
                            } else {
                                isShow.postValue(true);

                            }

                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }
}
