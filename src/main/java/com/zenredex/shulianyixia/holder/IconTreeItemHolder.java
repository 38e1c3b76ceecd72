/*
 * Builds a tree row for a NodeEntity and indents the title according to the node's depth. When
 * isShow is false, the row shows an arrow and handles clicks. If isFrom is non-empty, a click
 * routes to a schedule project detail screen with the entity in a bundle. Otherwise the click
 * posts the entity on the RxBus and finishes the activity stored in the item.
 */
package com.zenredex.shulianyixia.holder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.entities.NodeEntity;
import com.zenredex.shulianyixia.utils.LogUtil;
import com.zenredex.shulianyixia.utils.RxBusUtil;
import com.unnamed.b.atv.model.TreeNode;

import org.apache.commons.lang.StringUtils;

public class IconTreeItemHolder extends TreeNode.BaseNodeViewHolder<IconTreeItemHolder.IconTreeItem> {

    public IconTreeItemHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(final TreeNode node, final IconTreeItem value) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_node_first, null, false);
        TextView title = view.findViewById(R.id.title);
        ImageView hasNext = view.findViewById(R.id.hasNext);

        // With a null entity, the title stays empty and no click is handled, but the indentation
        // below still applies.
        if (value.nodeEntity != null) {
            LogUtil.Log("测试节点数据");
            title.setText(value.nodeEntity.getName());
            if (value.isShow) {
                hasNext.setVisibility(View.GONE);
            } else {
                hasNext.setVisibility(View.VISIBLE);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Empty or null isFrom takes the RxBus branch. The bundle's "isFrom" value
                        // is a fixed route, not value.isFrom.
                        if(StringUtils.isNotEmpty(value.isFrom)){
                            LogUtil.a("测试isFrom" + value.isFrom);
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("entity",value.nodeEntity);
                            bundle.putString("isFrom","/app/ProjectDetailActivity2");
                            ARouter.getInstance().build("/app/ScheduleBuileProjectDetailActivity")
                                    .withBundle("bundle",bundle)
                                    .navigation();
                        }else {
                            // Posting happens before finish, so subscribers receive the entity
                            // before the stored activity closes.
                            RxBusUtil.getDefault().post(value.nodeEntity);
                            value.activity.finish();
                        }

                    }
                });
            }
        }


        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(title.getLayoutParams());
        // The left margin is depth times 25 pixels; a level 2 node is indented 50 px.
        params.setMargins(node.getLevel() * 25, 0, 0, 0);
        title.setLayoutParams(params);

        return view;
    }


    @Override
    public void toggle(boolean active) {
    }

    public static class IconTreeItem {
        public NodeEntity nodeEntity;
        public Boolean isShow;
        public String isFrom;
        private Activity activity;

        public IconTreeItem(NodeEntity nodeEntity, Boolean isShow, String isFrom, Activity activity) {
            this.nodeEntity = nodeEntity;
            this.isShow = isShow;
            this.isFrom = isFrom;
            this.activity = activity;
        }
    }
}
