/*
 * A ViewModel with no fields or commands of its own; its constructor only hands the Application to
 * BaseViewModel, which the two list pages bind against.
 */
package com.zenredex.shulianyixia.viewmodels;

import android.app.Application;
import android.support.annotation.NonNull;

import com.zenredex.shulianyixia.base.BaseViewModel;

/**
 * 选择项目（ChooseProjectListActivity）和新建项目列表（CreateProjectListActivity）两个页面共用的 ViewModel。
 * 两个页面只是承载项目列表 Fragment，列表的数据和操作由 Fragment 自己的 ViewModel 负责。
 */
public class ScheduleBuildProjectViewModel extends BaseViewModel {

    public ScheduleBuildProjectViewModel(@NonNull Application application) {
        super(application);
    }
}
