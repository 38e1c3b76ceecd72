/*
 * Builds the row for a project node. The row shows the node name, a status label with a coloured
 * dot, an optional time range with the overdue duration, and an add button. The status is chosen
 * in priority order: delay flag, then no events, then success flag, and otherwise scheduled. The
 * add button appears only for the "owner" and "administrators" roles and opens
 * BuildNewEventActivity for the node. The separator is kept in mSplite so that setSpliteGone can
 * change it after creation; it is hidden while building when the node is last or isSpliteGone is
 * already set.
 */
package com.zenredex.shulianyixia.holder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.activitys.BuildNewEventActivity;
import com.zenredex.shulianyixia.entities.NodeEntity;
import com.zenredex.shulianyixia.enums.EventStatus;
import com.zenredex.shulianyixia.utils.TimeUtils;
import com.unnamed.b.atv.model.TreeNode;

public class ProjectNodeTreeItemHolder extends TreeNode.BaseNodeViewHolder<ProjectNodeTreeItemHolder.NodeTreeItem> {
    private boolean isLastNode;
    private String role;
    /**
     * Assigned in createNodeView; setSpliteGone changes this view directly, so createNodeView must
     * run first.
     */
    private View mSplite;
    /**
     * If this is set before building, the separator is made INVISIBLE and keeps its space. The
     * setter instead uses GONE.
     */
    private boolean isSpliteGone = false;

    public ProjectNodeTreeItemHolder(Context context, String role) {
        super(context);
        this.role = role;
    }

    public ProjectNodeTreeItemHolder(Context context, String role, boolean isLastNode) {
        super(context);
        this.role = role;
        this.isLastNode = isLastNode;
    }

    @Override
    public View createNodeView(TreeNode node, NodeTreeItem value) {
        final NodeEntity nodeEntity = value.getNodeEntity();
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View layout = LayoutInflater.from(context).inflate(R.layout.item_second_event_tree, null);
        layout.setLayoutParams(params);
        TextView title = layout.findViewById(R.id.item_second_event_tree_title);
        TextView status = layout.findViewById(R.id.item_second_event_tree_state);
        ImageView add = layout.findViewById(R.id.item_second_event_tree_add);
        TextView time = layout.findViewById(R.id.item_second_event_tree_time);
        TextView delayTime = layout.findViewById(R.id.item_second_event_tree_delay_time);
        SuperTextView point = layout.findViewById(R.id.item_second_event_tree_point);
        mSplite = layout.findViewById(R.id.item_second_event_tree_split);

        // Time is hidden by default; only the delayed and scheduled branches show it again.
        time.setVisibility(View.GONE);
        title.setText(nodeEntity.getName());

        if (isHavePermissionBuild()) {
            add.setVisibility(View.VISIBLE);
            View addView = layout.findViewById(R.id.item_second_event_tree_add);
            addView.setOnClickListener(v -> {
                skipBuildNewEvent(value.getNodeEntity());
            });
        } else {
            add.setVisibility(View.GONE);
        }

        // The order matters. A node flagged as delayed shows as delayed even with zero events or a
        // success flag.
        if (nodeEntity.isEventDelayFlag()) {
            //已延时：显示时间区间和延时时长
            status.setText("已延时");
            status.setTextColor(ContextCompat.getColor(context, R.color.event_delayed));
            point.setSolid(ContextCompat.getColor(context, R.color.event_delayed));
            time.setVisibility(View.VISIBLE);
            delayTime.setVisibility(View.VISIBLE);
            time.setText(TimeUtils.getDifferentTimeFormat(nodeEntity.getStartTimeStamp(), nodeEntity.getEndTimeStamp()));
            time.setTextColor(ContextCompat.getColor(context, EventStatus.getEventColor(EventStatus.DELAYED.getStatue())));
            delayTime.setText(TimeUtils.getDalayTimeFormat(nodeEntity.getEndTimeStamp()));
        } else if (nodeEntity.getEventCount() <= 0) {
            status.setText("未安排");
            status.setTextColor(ContextCompat.getColor(context, R.color.font_regular));
            point.setSolid(ContextCompat.getColor(context, R.color.font_regular));
            time.setVisibility(View.GONE);
            delayTime.setVisibility(View.GONE);
        } else if (nodeEntity.getEventSuccessFlag()) {
            status.setText("已完成");
            status.setTextColor(ContextCompat.getColor(context, R.color.event_finish));
            point.setSolid(ContextCompat.getColor(context, R.color.event_finish));
            time.setVisibility(View.GONE);
            delayTime.setVisibility(View.GONE);
        } else {
            status.setText("已安排");
            time.setVisibility(View.VISIBLE);
            time.setText(TimeUtils.getDifferentTimeFormat(nodeEntity.getStartTimeStamp(), nodeEntity.getEndTimeStamp()));
            time.setTextColor(ContextCompat.getColor(context, EventStatus.getEventColor(EventStatus.UNFINISH.getStatue())));
            status.setTextColor(ContextCompat.getColor(context, R.color.event_unfinish));
            point.setSolid(ContextCompat.getColor(context, R.color.event_unfinish));
        }

        if (isLastNode() || isSpliteGone) {
            mSplite.setVisibility(View.INVISIBLE);
        }

        return layout;
    }

    /**
     * The role must be non-null, because equals is called on it.
     */
    private boolean isHavePermissionBuild() {
        return role.equals("owner") || role.equals("administrators");
    }

    /**
     * Passes the node as "entity" inside a bundle stored under "bundle", and starts the activity
     * from the holder's context.
     */
    private void skipBuildNewEvent(NodeEntity nodeEntity) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("entity", nodeEntity);
        Intent intent = new Intent(context, BuildNewEventActivity.class);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    @Override
    public void toggle(boolean active) {
    }

    public boolean isLastNode() {
        return isLastNode;
    }

    public void setLastNode(boolean lastNode) {
        isLastNode = lastNode;
    }

    /**
     * Updates the existing separator at once; unlike building, this can also make it visible
     * again.
     */
    public void setSpliteGone(boolean spliteGone) {
        isSpliteGone = spliteGone;
        mSplite.setVisibility(isSpliteGone ? View.GONE : View.VISIBLE);
    }


    /**
     * Payload that the tree passes to createNodeView as its value argument.
     */
    public static class NodeTreeItem {
        private NodeEntity mNodeEntity;

        public NodeTreeItem(NodeEntity mNodeEntity) {
            this.mNodeEntity = mNodeEntity;
        }

        public NodeEntity getNodeEntity() {
            return mNodeEntity;
        }

        public void setNodeEntity(NodeEntity mNodeEntity) {
            this.mNodeEntity = mNodeEntity;
        }
    }
}
