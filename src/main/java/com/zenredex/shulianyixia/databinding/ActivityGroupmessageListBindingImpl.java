/*
 * Binds the activity_groupmessage_list hierarchy, which has no bound expressions. Construction
 * looks up the root ChatView and 29 views by id into a 30-slot array and hands them to the
 * abstract parent; nothing is ever observed. setViewModel only stores the reference, onFieldChange
 * never asks for a rebind, and executeBindings only clears the dirty bits. The single bit 0x2 set
 * by invalidateAll therefore only makes hasPendingBindings report work until the next pass.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.viewmodels.MessageGroupListActivityModel;

public class ActivityGroupmessageListBindingImpl extends ActivityGroupmessageListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 29 come from these ids; slot 0 is left for the root ChatView.
        sViewsWithIds.put(R.id.title_container, 1);
        sViewsWithIds.put(R.id.titlebarView, 2);
        sViewsWithIds.put(R.id.eventDetailSpread, 3);
        sViewsWithIds.put(R.id.timeicon, 4);
        sViewsWithIds.put(R.id.time, 5);
        sViewsWithIds.put(R.id.finishStateExpand, 6);
        sViewsWithIds.put(R.id.item_second_event_tree_delay_time, 7);
        sViewsWithIds.put(R.id.eventState, 8);
        sViewsWithIds.put(R.id.titles, 9);
        sViewsWithIds.put(R.id.addressicon, 10);
        sViewsWithIds.put(R.id.address, 11);
        sViewsWithIds.put(R.id.createByicon, 12);
        sViewsWithIds.put(R.id.myRecycleView, 13);
        sViewsWithIds.put(R.id.totalMember, 14);
        sViewsWithIds.put(R.id.createBy, 15);
        sViewsWithIds.put(R.id.divide, 16);
        sViewsWithIds.put(R.id.stateLayout, 17);
        sViewsWithIds.put(R.id.markState, 18);
        sViewsWithIds.put(R.id.checkConstructionRequirement, 19);
        sViewsWithIds.put(R.id.expandUp, 20);
        sViewsWithIds.put(R.id.eventDetailShrink, 21);
        sViewsWithIds.put(R.id.timeShrink, 22);
        sViewsWithIds.put(R.id.finishStateShrink, 23);
        sViewsWithIds.put(R.id.titleShrink, 24);
        sViewsWithIds.put(R.id.expandDown, 25);
        sViewsWithIds.put(R.id.divide2, 26);
        sViewsWithIds.put(R.id.pull_to_refresh_layout, 27);
        sViewsWithIds.put(R.id.msg_list, 28);
        sViewsWithIds.put(R.id.chat_input, 29);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true at once; invalidateAll in the
     * constructor replaces this with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityGroupmessageListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 30 slots: the root plus the 29 ids above. Example: R.id.msg_list maps to slot 28,
        // which the private constructor casts to MessageList and passes as msgList.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityGroupmessageListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing in this layout is observed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (cn.jiguang.imui.chatinput.ChatInputView) bindings[29]
            , (com.zenredex.shulianyixia.components.ChatView) bindings[0]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[26]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.coorchice.library.SuperTextView) bindings[8]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (cn.jiguang.imui.messages.MessageList) bindings[28]
            , (android.support.v7.widget.RecyclerView) bindings[13]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[24]
            , (com.zenredex.shulianyixia.components.TitlebarView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            );
        this.chatView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class sets, and executeBindings clears it without
                // applying anything.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until the next executeBindings clears the
            // flags; setViewModel never makes it true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the viewModel variable
        if (2 == variableId) {
            setViewModel((com.zenredex.shulianyixia.viewmodels.MessageGroupListActivityModel) variable);
        }
        else {
            // Any other id returns false, which tells the caller the variable is not part of this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable MessageGroupListActivityModel ViewModel) {
        // Only stores the reference. No dirty bit, property notification or rebind follows, unlike
        // setters that refresh views.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with 0 local fields no observable is registered, so no change can arrive
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags is the whole pass, since there is no expression to apply. After this,
        // hasPendingBindings returns false until invalidateAll runs again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
