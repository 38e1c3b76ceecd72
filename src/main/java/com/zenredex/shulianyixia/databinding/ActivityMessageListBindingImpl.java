/*
 * Concrete binding for the message list layout. A static table maps five view ids to slots in the
 * array that mapBindings fills, and slot 0 holds the root ChatView. The private constructor passes
 * those slots to the abstract parent in the order it expects. The dirty-flag word tracks pending
 * work, but executeBindings only reads and clears it without writing to any view. setViewModel
 * only stores the model.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cn.jiguang.imui.chatinput.ChatInputView;
import cn.jiguang.imui.messages.MessageList;

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.components.ChatView;
import com.zenredex.shulianyixia.components.TitlebarView;
import com.zenredex.shulianyixia.viewmodels.MessageListActivityModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityMessageListBindingImpl extends ActivityMessageListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its index in the bindings array. Index 0 is left for the root, which is
        // why mapBindings is told to expect 6 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_container, 1);
        sViewsWithIds.put(R.id.titlebarView, 2);
        sViewsWithIds.put(R.id.pull_to_refresh_layout, 3);
        sViewsWithIds.put(R.id.msg_list, 4);
        sViewsWithIds.put(R.id.chat_input, 5);
    }

    public ActivityMessageListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an array of six views, indexed as in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityMessageListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means no observable fields are registered.
        super(bindingComponent, root, 0
            , (ChatInputView) bindings[5]
            , (ChatView) bindings[0]
            , (MessageList) bindings[4]
            , (SmartRefreshLayout) bindings[3]
            , (LinearLayout) bindings[1]
            , (TitlebarView) bindings[2]
            );
        // Clears the tag the inflated root carried, then setRootTag attaches this binding to root
        // so a later lookup on that view finds it.
        this.chatView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, the entry mapped to null in the flag table, then schedules a
                // rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the view model variable. Any other id returns false so the caller knows the
        // variable was not accepted.
        if (2 == variableId) {
            setViewModel((MessageListActivityModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable MessageListActivityModel ViewModel) {
        // Only stores the model: no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and zeroes the flags under the lock. Nothing further is done with the
            // snapshot.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
