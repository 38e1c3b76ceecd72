/*
 * Shows round avatars of project members. The first member is drawn at a fixed 36dp square and the
 * others at the layout's own size. The layout size is stored in the image view's tag on its first
 * bind, so later binds can restore it after the view has been resized. Members without an avatar
 * URL get a default head icon.
 */
package com.zenredex.shulianyixia.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.entities.MemberEntity;
import com.zenredex.shulianyixia.utils.DensityUtil;
import com.zenredex.shulianyixia.utils.ImageLoaderUtils;

import org.apache.commons.lang.StringUtils;

/**
 * 项目负责人适配器
 */
public class ProjectMemberHeadAdapter extends BaseQuickAdapter<MemberEntity, BaseViewHolder> {
    private Context mContext;

    public ProjectMemberHeadAdapter(Context context) {
        super(R.layout.item_project_detail_memeber);
        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, MemberEntity item) {
        // Rows whose member has no user are left untouched.
        if (item.getUser() != null) {
            ImageView productIV = helper.getView(R.id.productIv);
            // The tag, keyed by the view's id, holds the width and height the view had when first
            // bound, captured before any resize.
            if (productIV.getTag(R.id.productIv) == null) {
                productIV.setTag(R.id.productIv, new int[]{productIV.getLayoutParams().width, productIV.getLayoutParams().height});
            }
            // indexOf returns the first equal entry, so only position 0 and items equal to it get
            // 36dp. At a density of 2.0, for example, that is 72x72 pixels.
            if (getData().indexOf(item) == 0) {
                ViewGroup.LayoutParams params = productIV.getLayoutParams();
                params.width = DensityUtil.convertDIP2PX(mContext, 36);
                params.height = DensityUtil.convertDIP2PX(mContext, 36);
                productIV.setLayoutParams(params);
            } else {
                // Restores the saved size, undoing the 36dp override that a recycled view may
                // still carry.
                int[] size = (int[]) productIV.getTag(R.id.productIv);
                ViewGroup.LayoutParams params = productIV.getLayoutParams();
                params.width = size[0];
                params.height = size[1];
                productIV.setLayoutParams(params);
            }
            if (StringUtils.isNotEmpty(item.getUser().getAvatar())) {
                ImageLoaderUtils.loadCirlceImage(mContext, productIV, item.getUser().getAvatar());
            } else {
                // Clearing cancels any pending Glide load into this view, which could otherwise
                // replace the default icon when it finished.
                Glide.with(mContext).clear(productIV);
                productIV.setImageResource(R.drawable.aurora_headicon_default);
            }
        }
    }
}
