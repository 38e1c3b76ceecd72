/*
 * Renders a personal timetable as busy and free slots, each with its own row layout. Busy rows
 * show start and end times. Free rows are 30dp tall with no time label, except the rows at the
 * very start and end of the list, which grow to 40dp and show a start time or a "......" marker.
 * Rows are recycled, so every free-row bind first restores the height and the add label's gravity
 * before applying the edge styling.
 */
package com.zenredex.shulianyixia.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.entities.DateEntity;
import com.zenredex.shulianyixia.utils.DateUtil;
import com.zenredex.shulianyixia.utils.DensityUtil;

import java.util.List;

public class PersonalTimetableAdapter extends BaseMultiItemQuickAdapter<DateEntity, BaseViewHolder> {

    /**
     * -1 means not yet captured. The first free row bound records its add label's layout gravity
     * here, and later binds reset the label to it.
     */
    private int defaultAddGravity = -1;

    public PersonalTimetableAdapter(List<DateEntity> data) {
        super(data);
        addItemType(DateEntity.BUSY_TYPE, R.layout.item_personal_timeable);
        addItemType(DateEntity.FREE_TYPE, R.layout.item_personal_timeable2);
    }

    @Override
    protected void convert(BaseViewHolder helper, DateEntity item) {
        switch (helper.getItemViewType()) {
            case DateEntity.BUSY_TYPE:
                TextView itemPersonalTimeableTopTime = helper.getView(R.id.item_personal_timeable_top_time);
                TextView itemPersonalTimeableBotoomTime = helper.getView(R.id.item_personal_timeable_botoom_time);
                // Both times use month-day hour:minute with no year, so slots in different years
                // can look alike.
                itemPersonalTimeableTopTime.setText(DateUtil.getFormatDateString(item.getStartTimeStamp(), "MM-dd HH:mm"));
                itemPersonalTimeableBotoomTime.setText(DateUtil.getFormatDateString(item.getEndTimeStamp(), "MM-dd HH:mm"));
                break;
            case DateEntity.FREE_TYPE:
                LinearLayout itemPersonalTimeable2Outll = helper.getView(R.id.item_personal_timeable2_outll);
                TextView itemPersonalTimeable2TopTime = helper.getView(R.id.item_personal_timeable2_top_time);
                TextView itemPersonalTimeable2Add = helper.getView(R.id.item_personal_timeable2_add);
                // Height and gravity are reset here because a recycled row may still carry the
                // 40dp height or the changed gravity from an end position.
                initFreeItemHeight(itemPersonalTimeable2Outll);
                if (defaultAddGravity == -1) {
                    defaultAddGravity = itemPersonalTimeable2Add.getGravity();
                }
                itemPersonalTimeable2Add.setGravity(defaultAddGravity);
                itemPersonalTimeable2TopTime.setVisibility(View.GONE);
                // Position comes from indexOf over the whole data list, which includes busy
                // entries. "First" and "last" therefore mean the list's ends, not the first or
                // last free slot, and a single-item list takes only the first branch.
                if (getData().indexOf(item) == 0){
                    setFreeItemHeight(itemPersonalTimeable2Outll);
                    itemPersonalTimeable2TopTime.setVisibility(View.VISIBLE);
                    itemPersonalTimeable2TopTime.setText(DateUtil.getFormatDateString(item.getStartTimeStamp(), "MM-dd HH:mm"));
                    itemPersonalTimeable2Add.setGravity(Gravity.END | Gravity.BOTTOM);
                }else if (getData().indexOf(item) == getData().size() - 1){
                    setFreeItemHeight(itemPersonalTimeable2Outll);
                    itemPersonalTimeable2Add.setGravity(Gravity.END | Gravity.TOP);
                    itemPersonalTimeable2TopTime.setVisibility(View.VISIBLE);
                    itemPersonalTimeable2TopTime.setGravity(Gravity.END | Gravity.BOTTOM);
                    itemPersonalTimeable2TopTime.setText("......");
                }

                break;
        }
    }
    /**
     * Sets the 40dp height used for free rows at either end of the list, converted to pixels for
     * the current screen density.
     */
    public void setFreeItemHeight(LinearLayout layout){
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        params.height = DensityUtil.convertDIP2PX(mContext,40);
        layout.setLayoutParams(params);
    }

    /**
     * Sets the 30dp base height that every free row starts from.
     */
    public void initFreeItemHeight(LinearLayout layout){
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        params.height = DensityUtil.convertDIP2PX(mContext,30);
        layout.setLayoutParams(params);
    }
}
