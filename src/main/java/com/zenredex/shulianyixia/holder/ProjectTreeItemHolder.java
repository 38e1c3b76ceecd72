/*
 * Builds a tree row showing a node's name, indented by depth. When isShow is false, the row shows
 * an arrow, and a click opens the web view screen with a form preview titled "节点预览". The preview
 * address is built from the node's template form id and the current user's token.
 */
package com.zenredex.shulianyixia.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.api.Constant;
import com.zenredex.shulianyixia.entities.NodeEntity;
import com.unnamed.b.atv.model.TreeNode;

public class ProjectTreeItemHolder extends TreeNode.BaseNodeViewHolder<ProjectTreeItemHolder.IconTreeItem> {

    public ProjectTreeItemHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(final TreeNode node, final IconTreeItem value) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_node_first, null, false);
        TextView title = view.findViewById(R.id.title);
        ImageView hasNext = view.findViewById(R.id.hasNext);

        // With a null entity, the title stays empty and no click is handled, but indentation still
        // applies.
        if (value.nodeEntity != null) {
            title.setText(value.nodeEntity.getName());
            if (value.isShow) {
                hasNext.setVisibility(View.GONE);
            } else {
                hasNext.setVisibility(View.VISIBLE);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // The token is read from Constant.userVO when the click happens, not when
                        // the row is built. The type and enable parameters are fixed.
                        bundle.putString("url","http://slyx.example/formMaking.html?formId=" + value.nodeEntity.getTemplateProcedureFormGlobalId() + "&type=3&token=" + Constant.userVO.getToken() + "&isEnable=false");
                        bundle.putString("title","节点预览");
                        ARouter.getInstance().build("/app/WebViewActivity")
                                .withBundle("bundle",bundle)
                                .navigation();
                    }
                });
            }
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(title.getLayoutParams());
        // The left margin is depth times 25 pixels; a level 3 node is indented 75 px.
        params.setMargins(node.getLevel() * 25, 0, 0, 0);
        title.setLayoutParams(params);

        return view;
    }


    @Override
    public void toggle(boolean active) {
    }

    /**
     * When isShow is true, the arrow is hidden and the row ignores clicks.
     */
    public static class IconTreeItem {
        public NodeEntity nodeEntity;
        public Boolean isShow;

        public IconTreeItem(NodeEntity nodeEntity, Boolean isShow) {
            this.nodeEntity = nodeEntity;
            this.isShow = isShow;
        }
    }
}
