/*
 * Drives a list of agenda rows without any network request. loadData fills observableList with a
 * fixed number of item models and posts it through totalData, and QuickAdapter binds each one to
 * its layout through data binding. currentCount echoes the requested page, and totalCount keeps
 * its starting value.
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
import com.zenredex.shulianyixia.databinding.ItemAgendaBinding;

import java.util.ArrayList;
import java.util.Objects;

public class AgendaFragmentViewModel extends BaseViewModel {

    public MutableLiveData<Integer> totalCount = new MutableLiveData<>();
    public MutableLiveData<Integer> currentCount = new MutableLiveData<>();
    public int page = 1;//初始化页数
    public MutableLiveData<ArrayList<AgendaFragmentItemViewModel>> totalData = new MutableLiveData<>();
    public ArrayList<AgendaFragmentItemViewModel> observableList = new ArrayList<>();
    public LinearLayoutManager layoutManager;
    public QuickAdapter adapter;

    public AgendaFragmentViewModel(Application application) {
        super(application);
        // Both counters start at 1, taken from page.
        totalCount.setValue(page);
        currentCount.setValue(page);
        adapter = new QuickAdapter();
        layoutManager = new LinearLayoutManager(getApplication());
    }


    /**
     * Always builds exactly 30 rows, whatever page is. Each index is passed to the item
     * constructor, which does not keep it.
     */
    public void loadData(int page) {
        // Cleared first so that repeated loads keep the list at 30 rows instead of growing it.
        observableList.clear();
        for (int index = 0; index < 30; index++) {
            AgendaFragmentItemViewModel viewModel = new AgendaFragmentItemViewModel(this, index);
            observableList.add(viewModel);
        }
        currentCount.postValue(page);
        // postValue lets this run off the main thread; the value posted is observableList itself.
        totalData.postValue(observableList);

    }

    /**
     * Sets each row's viewModel binding variable and applies it at once; nothing else in the row
     * is set here.
     */
    public class QuickAdapter extends BaseQuickAdapter<AgendaFragmentItemViewModel, BaseViewHolder> {

        QuickAdapter() {
            super(R.layout.item_agenda);
        }

        @Override
        protected void convert(BaseViewHolder helper, AgendaFragmentItemViewModel item) {
            ItemAgendaBinding itemBinding = DataBindingUtil.bind(helper.itemView);
            Objects.requireNonNull(itemBinding).setVariable(BR.viewModel, item);
            Objects.requireNonNull(itemBinding).executePendingBindings();//防止dataBinding闪烁

        }
    }

    public BindingCommand<Integer> onItemClickCommand = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer position) {

        }
    });
}
