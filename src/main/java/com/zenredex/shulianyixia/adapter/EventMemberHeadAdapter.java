package com.zenredex.shulianyixia.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.entities.PersonEntity;
import com.zenredex.shulianyixia.utils.ImageLoaderUtils;

/**
 * 节点事件负责人适配器
 */
public class EventMemberHeadAdapter extends BaseQuickAdapter<PersonEntity, BaseViewHolder> {
    private Context mContext;

    public EventMemberHeadAdapter(Context context) {
        super(R.layout.item_programme_head);
        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, PersonEntity item) {
        if (getData().indexOf(item) == 0) {
            ImageView productIV = helper.getView(R.id.productIv);
            ViewGroup.LayoutParams params = productIV.getLayoutParams();
            params.width = (int) (params.width * 1.2);
            params.height = (int) (params.height * 1.2);
            productIV.setLayoutParams(params);
        }
        RequestOptions options = new RequestOptions();
        options.circleCrop();
        ImageLoaderUtils.loadImage(mContext, (ImageView) helper.getView(R.id.productIv), item.getAvater(), options);
    }
}
