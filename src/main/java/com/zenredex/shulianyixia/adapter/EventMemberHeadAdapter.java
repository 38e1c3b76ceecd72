/*
 * Shows round avatars for the people responsible for a node event and enlarges the first person's
 * avatar by 20 percent. The image view's original layout size is cached in its own tag, so every
 * bind scales from that size and not from a size left by an earlier bind.
 */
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
        ImageView productIV = helper.getView(R.id.productIv);
        ViewGroup.LayoutParams params = productIV.getLayoutParams();
        int[] baseSize = (int[]) productIV.getTag(R.id.productIv);
        // The first bind of this view records its layout size, and recycled views reuse that
        // record, so sizes never compound. For example, a 100x100 view becomes 120x120 at position
        // 0 and returns to 100x100 elsewhere.
        if (baseSize == null) {
            baseSize = new int[]{params.width, params.height};
            productIV.setTag(R.id.productIv, baseSize);
        }
        // indexOf uses equals and returns the first match, so an item equal to the first entry is
        // also enlarged. An item not found (-1) stays at 1x.
        float scale = getData().indexOf(item) == 0 ? 1.2f : 1f;
        params.width = (int) (baseSize[0] * scale);
        params.height = (int) (baseSize[1] * scale);
        productIV.setLayoutParams(params);
        RequestOptions options = new RequestOptions();
        // The return value of circleCrop is not used because the call modifies these options
        // themselves, so the loaded image is cropped to a circle.
        options.circleCrop();
        ImageLoaderUtils.loadImage(mContext, helper.getView(R.id.productIv), item.getAvater(), options);
    }
}
