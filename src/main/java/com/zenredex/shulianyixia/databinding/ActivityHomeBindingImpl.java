/*
 * Drives a home screen's bottom navigation from a HomeViewModel: four LiveData<Boolean> values
 * pick a selected or unselected drawable for four image views, and five click commands go to the
 * tab containers and the center image. All pending work lives in one bitmask, mDirtyFlags, guarded
 * by synchronized(this). setViewModel, invalidateAll and the LiveData change callbacks set bits in
 * it and request a rebind. executeBindings then takes a snapshot of the mask and clears it,
 * re-reads only the groups whose bits are set, re-registers the LiveData observers under local ids
 * 0 to 3, and writes the results into the views.
 */
package com.zenredex.shulianyixia.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.binding.command.BindingCommand;
import com.zenredex.shulianyixia.binding.viewadapter.view.ViewAdapter;
import com.zenredex.shulianyixia.components.MyViewPager;
import com.zenredex.shulianyixia.viewmodels.HomeViewModel;

public class ActivityHomeBindingImpl extends ActivityHomeBinding {

    /**
     * Null because this layout has no included sub-layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Views that carry expressions take slots 0 to 9
     * and are found by their tags; the nine views listed here have ids but no expressions and take
     * slots 10 to 18.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.myViewPager, 10);
        sViewsWithIds.put(R.id.bottom_ly, 11);
        sViewsWithIds.put(R.id.schedule_title, 12);
        sViewsWithIds.put(R.id.message_ly_ll, 13);
        sViewsWithIds.put(R.id.message_title, 14);
        sViewsWithIds.put(R.id.unread, 15);
        sViewsWithIds.put(R.id.create_ll, 16);
        sViewsWithIds.put(R.id.find_title, 17);
        sViewsWithIds.put(R.id.mine_title, 18);
    }
    /**
     * The root and the center image are held only here, not in the base class; centerIv's only
     * binding is the center click command.
     */
    private final ConstraintLayout rootLayout;
    private final ImageView centerIv;

    public ActivityHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 19 is the array size: ten tagged slots (0 to 9) plus the nine id-mapped slots (10 to
        // 18), so the largest index used, 18, still fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observable local fields, one per LiveData registered at ids 0 to 3
        // in executeBindings. The casts must follow the base constructor's parameter order.
        super(bindingComponent, root, 4
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[16]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[17]
            , (ImageView) bindings[4]
            , (RelativeLayout) bindings[3]
            , (LinearLayout) bindings[13]
            , (TextView) bindings[14]
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[18]
            , (MyViewPager) bindings[10]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[12]
            , (ImageView) bindings[2]
            , (SuperTextView) bindings[15]
            );
        // mapBindings found these views through their tags, so the tags are cleared once the views
        // are captured.
        this.findIv.setTag(null);
        this.findLy.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.centerIv = (ImageView) bindings[5];
        this.centerIv.setTag(null);
        this.messageIv.setTag(null);
        this.messageLy.setTag(null);
        this.mineIv.setTag(null);
        this.mineLy.setTag(null);
        this.scheduleLy.setTag(null);
        this.scheduleTv.setTag(null);
        // Links this binding to the root view so the root can be resolved back to it later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view and registers every
        // observer.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x20 rather than OR-ing it is enough, because every test mask in
                // executeBindings (0x31, 0x30, 0x32, 0x34, 0x38) contains 0x20, so this one bit
                // refreshes every group.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any id other than 2, so a caller can tell the variable does not belong
        // to this layout.
        boolean variableSet = true;
        // 2 is the id of the viewModel variable
        if (2 == variableId) {
            setViewModel((HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(HomeViewModel viewModel) {
        // Bit 0x10 is also in every group mask, so a new model, or null, causes every value and
        // command to be re-read.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of this binding that bindable property 2 (the viewModel variable)
        // changed; the rebind is requested separately just after.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateLiveDataRegistration: 0 scheduleFlag, 1 findPage,
        // 2 messageFlag, 3 minePage. A true return asks for a rebind; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelScheduleFlag((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelFindPage((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelMessageFlag((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelMinePage((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelScheduleFlag(MutableLiveData<Boolean> viewModelScheduleFlag, int fieldId) {
        // Only fieldId 0, the whole LiveData value, sets a bit; any other fieldId returns false
        // and causes no rebind. The same holds for the three handlers below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFindPage(MutableLiveData<Boolean> viewModelFindPage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessageFlag(MutableLiveData<Boolean> viewModelMessageFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMinePage(MutableLiveData<Boolean> viewModelMinePage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so a change that arrives while views are
        // being written sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeViewModel viewModel = mViewModel;
        MutableLiveData<Boolean> viewModelScheduleFlag = null;
        MutableLiveData<Boolean> viewModelFindPage = null;
        MutableLiveData<Boolean> viewModelMessageFlag = null;
        MutableLiveData<Boolean> viewModelMinePage = null;
        Boolean viewModelScheduleFlagGetValue = null;
        Boolean viewModelFindPageGetValue = null;
        Boolean viewModelMessageFlagGetValue = null;
        Boolean viewModelMinePageGetValue = null;
        BindingCommand viewModelFindClickCommand = null;
        BindingCommand viewModelCenterClickCommand = null;
        BindingCommand viewModelMessageClickCommand = null;
        BindingCommand viewModelMineClickCommand = null;
        BindingCommand viewModelScheduleClickCommand = null;
        Drawable viewModelMineGetDrawableMinePageGetValue1 = null;
        Drawable viewModelMessageGetDrawableMessageFlagGetValue2 = null;
        Drawable viewModelFindGetDrawableFindPageGetValue3 = null;
        Drawable viewModelScheduleGetDrawableScheduleFlagGetValue = null;

        // 0x3f covers all six flag bits, 0x1 through 0x20.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 is scheduleFlag, viewModel and invalidateAll. If only findPage changed, the
            // mask is 0x2 and 0x31 & 0x2 is 0, so the schedule icon is skipped.
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.scheduleFlag
                    viewModelScheduleFlag = viewModel.scheduleFlag;
                }
                // Runs even when the LiveData is null, so a replaced or cleared model drops the
                // old observer at id 0.
                updateLiveDataRegistration(0, viewModelScheduleFlag);

                if (viewModelScheduleFlag != null) {
                    // read viewModel.scheduleFlag.getValue()
                    viewModelScheduleFlagGetValue = viewModelScheduleFlag.getValue();
                }
                // safeUnbox turns null into false, so a missing model or an unset value shows the
                // unselected drawable.
                boolean safeUnboxViewModelScheduleFlagGetValue = ViewDataBinding.safeUnbox(viewModelScheduleFlagGetValue);
                if ((dirtyFlags & 0x31L) != 0) {
                    if (safeUnboxViewModelScheduleFlagGetValue) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                // read viewModel.scheduleFlag.getValue() ? selected_schedule : unselected_schedule
                viewModelScheduleGetDrawableScheduleFlagGetValue = safeUnboxViewModelScheduleFlagGetValue
                        ? getDrawableFromResource(scheduleTv, R.drawable.selected_schedule)
                        : getDrawableFromResource(scheduleTv, R.drawable.unselected_schedule);
            }
            // The commands are plain fields with no observer, so they are re-read only when the
            // model itself changes (0x10) or everything is invalidated (0x20).
            if ((dirtyFlags & 0x30L) != 0) {
                if (viewModel != null) {
                    // read viewModel.centerClickCommand
                    viewModelCenterClickCommand = viewModel.centerClickCommand;
                    // read viewModel.scheduleClickCommand
                    viewModelScheduleClickCommand = viewModel.scheduleClickCommand;
                    // read viewModel.mineClickCommand
                    viewModelMineClickCommand = viewModel.mineClickCommand;
                    // read viewModel.findClickCommand
                    viewModelFindClickCommand = viewModel.findClickCommand;
                    // read viewModel.messageClickCommand
                    viewModelMessageClickCommand = viewModel.messageClickCommand;
                }
            }
            // 0x32 is findPage, viewModel and invalidateAll; this is the same read, register,
            // unbox and pick sequence as the schedule group, at id 1.
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.findPage
                    viewModelFindPage = viewModel.findPage;
                }
                updateLiveDataRegistration(1, viewModelFindPage);

                if (viewModelFindPage != null) {
                    // read viewModel.findPage.getValue()
                    viewModelFindPageGetValue = viewModelFindPage.getValue();
                }
                boolean safeUnboxViewModelFindPageGetValue = ViewDataBinding.safeUnbox(viewModelFindPageGetValue);
                if ((dirtyFlags & 0x32L) != 0) {
                    if (safeUnboxViewModelFindPageGetValue) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // read viewModel.findPage.getValue() ? selected_find : unselected_find
                viewModelFindGetDrawableFindPageGetValue3 = safeUnboxViewModelFindPageGetValue
                        ? getDrawableFromResource(findIv, R.drawable.selected_find)
                        : getDrawableFromResource(findIv, R.drawable.unselected_find);
            }
            // 0x34 covers messageFlag, registered at id 2.
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.messageFlag
                    viewModelMessageFlag = viewModel.messageFlag;
                }
                updateLiveDataRegistration(2, viewModelMessageFlag);

                if (viewModelMessageFlag != null) {
                    // read viewModel.messageFlag.getValue()
                    viewModelMessageFlagGetValue = viewModelMessageFlag.getValue();
                }
                boolean safeUnboxViewModelMessageFlagGetValue = ViewDataBinding.safeUnbox(viewModelMessageFlagGetValue);
                if ((dirtyFlags & 0x34L) != 0) {
                    if (safeUnboxViewModelMessageFlagGetValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                // read viewModel.messageFlag.getValue() ? selected_message : unselected_message
                viewModelMessageGetDrawableMessageFlagGetValue2 = safeUnboxViewModelMessageFlagGetValue
                        ? getDrawableFromResource(messageIv, R.drawable.selected_message)
                        : getDrawableFromResource(messageIv, R.drawable.unselected_message);
            }
            // 0x38 covers minePage, registered at id 3.
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.minePage
                    viewModelMinePage = viewModel.minePage;
                }
                updateLiveDataRegistration(3, viewModelMinePage);

                if (viewModelMinePage != null) {
                    // read viewModel.minePage.getValue()
                    viewModelMinePageGetValue = viewModelMinePage.getValue();
                }
                boolean safeUnboxViewModelMinePageGetValue = ViewDataBinding.safeUnbox(viewModelMinePageGetValue);
                if ((dirtyFlags & 0x38L) != 0) {
                    if (safeUnboxViewModelMinePageGetValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                // read viewModel.minePage.getValue() ? selected_mine : unselected_mine
                viewModelMineGetDrawableMinePageGetValue1 = safeUnboxViewModelMinePageGetValue
                        ? getDrawableFromResource(mineIv, R.drawable.selected_mine)
                        : getDrawableFromResource(mineIv, R.drawable.unselected_mine);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x32L) != 0) {
            // Each write uses the same mask as the read that produced its value, so a view changes
            // only when its inputs were recomputed in this pass.
            ImageViewBindingAdapter.setImageDrawable(this.findIv, viewModelFindGetDrawableFindPageGetValue3);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // When viewModel is null, all five commands are passed as null here.
            ViewAdapter.onClickCommand(this.findLy, viewModelFindClickCommand, false);
            ViewAdapter.onClickCommand(this.centerIv, viewModelCenterClickCommand, false);
            ViewAdapter.onClickCommand(this.messageLy, viewModelMessageClickCommand, false);
            ViewAdapter.onClickCommand(this.mineLy, viewModelMineClickCommand, false);
            ViewAdapter.onClickCommand(this.scheduleLy, viewModelScheduleClickCommand, false);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.messageIv, viewModelMessageGetDrawableMessageFlagGetValue2);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mineIv, viewModelMineGetDrawableMinePageGetValue1);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The schedule drawable goes to scheduleTv, which is typed as an ImageView, as
            // setImageDrawable requires.
            ImageViewBindingAdapter.setImageDrawable(this.scheduleTv, viewModelScheduleGetDrawableScheduleFlagGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.scheduleFlag
        0x2L: viewModel.findPage
        0x4L: viewModel.messageFlag
        0x8L: viewModel.minePage
        0x10L: viewModel
        0x20L: invalidateAll
    */
}
