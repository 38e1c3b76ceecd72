/*
 * Exposes two click commands for the message tab: adding a friend only flips the addFriend
 * LiveData to true for an observer to act on, while the apply-record command navigates by route.
 */
package com.zenredex.shulianyixia.viewmodels;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;

import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.binding.command.BindingAction;
import com.zenredex.shulianyixia.binding.command.BindingCommand;

public class MessageFragmentViewModel extends BaseViewModel {

    //添加好友的点击事件
    public MutableLiveData<Boolean> addFriend = new MutableLiveData<>();
    public BindingCommand addFriendClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
           // The value is set to true on every click, and observers are notified of each set even
           // when the value was already true.
           addFriend.setValue(true);
        }
    });

    public BindingCommand applyRecordClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
          startActivity("/app/OfflineApplyRecordActivity");
        }
    });

    public MessageFragmentViewModel(Application application) {
        super(application);
    }

    public void initData(){

    }

}
