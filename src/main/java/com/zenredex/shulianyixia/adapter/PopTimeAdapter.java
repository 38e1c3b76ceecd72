/*
 * Lists selectable time options for a popup. The chosen option gets a blue rounded background and
 * white text, and the rest get the default background and medium text colour.
 */
package com.zenredex.shulianyixia.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.entities.PopTimeBean;

public class PopTimeAdapter extends BaseQuickAdapter<PopTimeBean, BaseViewHolder> {

    private Context mContext;

    public PopTimeAdapter(Context context) {
        super(R.layout.item_pop_choose_time);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PopTimeBean item) {
        TextView itemPopChooseTimeText = helper.getView(R.id.item_pop_choose_time_text);
        itemPopChooseTimeText.setText(item.getTime());
        // Both branches set background and colour, so a recycled row never keeps the other state's
        // style. Selection is read only from each bean's choose flag, so callers must change the
        // flag and rebind to move it.
        if(item.isChoose()){
            itemPopChooseTimeText.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_blue_corn));
            itemPopChooseTimeText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        }else {
            itemPopChooseTimeText.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_defalutbg_corn));
            itemPopChooseTimeText.setTextColor(ContextCompat.getColor(mContext, R.color.font_medium));
        }
    }
}
