/*
 * Feeds a message list whose rows are built locally, with no network request. On every call,
 * loadData replaces the whole list with ten NewMessageItemViewModel rows and posts it through
 * totalData. QuickAdapter binds each row to item_newmessage. Taps reach onItemClickCommand, whose
 * body is empty, so they have no effect.
 */
package com.zenredex.shulianyixia.viewmodels;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.binding.command.BindingCommand;
import com.zenredex.shulianyixia.binding.command.BindingConsumer;
import com.zenredex.shulianyixia.databinding.ItemNewmessageBinding;

import java.util.ArrayList;
import java.util.Objects;

public class NewMessageViewModel extends BaseViewModel {
    public MutableLiveData<Integer> totalCount = new MutableLiveData<>();
    public MutableLiveData<Integer> currentCount = new MutableLiveData<>();
    public QuickAdapter adapter;
    public int page = 1;
    public MutableLiveData<ArrayList<NewMessageItemViewModel>> totalData = new MutableLiveData<>();
    /**
     * Posted as the same instance on every load, so observers see it cleared and refilled in
     * place.
     */
    public ArrayList<NewMessageItemViewModel> observableList = new ArrayList<>();

    public BindingCommand<Integer> onItemClickCommand = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer pos) {

        }
    });
    public LinearLayoutManager layoutManager;

    public NewMessageViewModel(Application application) {
        super(application);
        // totalCount is set to 1 here, and loadData never changes it.
        totalCount.setValue(page);
        currentCount.setValue(page);
        adapter = new QuickAdapter();
        layoutManager = new LinearLayoutManager(getApplication());
    }

    /**
     * The page argument only sets currentCount. The list is cleared and refilled whatever page is
     * asked for, so page 2 still yields ten rows, not twenty.
     */
    public void loadData(final int page) {
        observableList.clear();
        for (int i = 0; i < 10; i++) {
            // The loop index goes to the row constructor, which does not keep it, so all ten rows
            // carry the same data.
            NewMessageItemViewModel itemViewModel = new NewMessageItemViewModel(NewMessageViewModel.this, i);
            observableList.add(itemViewModel);
        }
        currentCount.postValue(page);
        totalData.postValue(observableList);
    }

    public class QuickAdapter extends BaseQuickAdapter<NewMessageItemViewModel, BaseViewHolder> {

        QuickAdapter() {
            super(R.layout.item_newmessage);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewMessageItemViewModel item) {
            ItemNewmessageBinding binding = DataBindingUtil.bind(helper.itemView);
            // BR.viewModel must match the row variable declared in item_newmessage.
            Objects.requireNonNull(binding).setVariable(BR.viewModel, item);
            // Pending bindings are applied at once so a recycled row does not show the previous
            // item's values for a frame.
            Objects.requireNonNull(binding).executePendingBindings();
        }
    }
}
