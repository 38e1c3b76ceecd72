/*
 * Lists a project's top-level nodes, each row showing the node name with its child count and a
 * tree of its second-level nodes built with AndroidTreeView. Every bind stamps the project id and
 * name onto the entity and its direct children, then rebuilds the tree from scratch. Clicks on
 * tree leaves go to a listener set by the caller, which receives the tree and the clicked node
 * along with ids.
 */
package com.zenredex.shulianyixia.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.databinding.ItemProjectAllNodeEventBinding;
import com.zenredex.shulianyixia.entities.NodeEntity;
import com.zenredex.shulianyixia.entities.ProjectEventEntity;
import com.zenredex.shulianyixia.holder.EventTreeItemHolder;
import com.zenredex.shulianyixia.holder.ProjectNodeTreeItemHolder;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;

/**
 * 项目全部节点事件适配器
 */
public class ProjectAllEventNodeAdapter extends BaseQuickAdapter<NodeEntity, BaseViewHolder> {
    private Context mContext;
    private long mProjectId;
    private String mProjectName;

    /**
     * Passed unchanged to each second-level holder.
     */
    private String role;

    public ProjectAllEventNodeAdapter(Context context, long projectId, String projectName,String role) {
        super(R.layout.item_project_all_node_event);
        mProjectId = projectId;
        mProjectName = projectName;
        this.role = role;
        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, NodeEntity item) {
        // Binds to the row's existing view, and the view model variable is the node itself.
        ItemProjectAllNodeEventBinding binding = DataBindingUtil.bind(helper.itemView);
        Objects.requireNonNull(binding).setVariable(BR.viewModel, item);
        Objects.requireNonNull(binding).executePendingBindings();
        //一些额外数据
        item.setProjectId(mProjectId);
        // These writes change the caller's entity objects in place.
        item.setProjectName(mProjectName);
        // The header reads name, " | ", child count and 项. For example, a node named A with three
        // children gives "A | 3项", and a null child list counts as 0.
        binding.itemPorjectAllNodeEventFirst.setText(item.getName() + " | " + (item.getChildren() == null ? 0 : item.getChildren().size()) + "项");
        //获取项目树结构视图
        binding.itemPorjectAllNodeEventContainer.removeAllViews();
        if (item.getChildren() != null && item.getChildren().size() > 0) {
            setSecondNode(binding.itemPorjectAllNodeEventContainer, item.getChildren(), mProjectId);
        }
    }


    /**
     * Each entity becomes a direct child of a fresh root, and its holder is told whether it is the
     * last sibling. The tree's view is appended to viewGroup, and the tree is returned to the
     * caller.
     */
    public AndroidTreeView setSecondNode(ViewGroup viewGroup, List<NodeEntity> entityList, long projectId) {
        TreeNode rootNode = TreeNode.root();
        final AndroidTreeView nodeTree = new AndroidTreeView(mContext, rootNode);
        //二级事件
        for (int i = 0; i < entityList.size(); i++) {
            entityList.get(i).setProjectId(projectId);
            entityList.get(i).setProjectName(mProjectName);
            ProjectNodeTreeItemHolder.NodeTreeItem record = new ProjectNodeTreeItemHolder.NodeTreeItem(entityList.get(i));
            // The last-sibling flag is true only for index size-1. With three children, only the
            // third gets true.
            TreeNode nodeRecord = new TreeNode(record).setViewHolder(new ProjectNodeTreeItemHolder(mContext, role, i == entityList.size() - 1));
            nodeTree.addNode(rootNode, nodeRecord);
        }

        nodeTree.setDefaultNodeClickListener(new TreeNode.TreeNodeClickListener() {
            @Override
            public void onClick(TreeNode node, Object value) {
                // Only nodes without children fire the listener, so once a second-level node has
                // children attached, its clicks no longer reach onSecondNodeClicker.
                if (CollectionUtils.isEmpty(node.getChildren())) {
                    // Second-level values pass the node's id and event count, and event values
                    // pass their event entity.
                    if (value instanceof ProjectNodeTreeItemHolder.NodeTreeItem) {
                        ProjectNodeTreeItemHolder.NodeTreeItem nodeItem = (ProjectNodeTreeItemHolder.NodeTreeItem) value;
                        NodeEntity nodeEntity = nodeItem.getNodeEntity();
                        // The listener is read at click time, so it may be set after binding.
                        // While it is null, clicks do nothing.
                        if (mListener != null) {
                            mListener.onSecondNodeClicker(nodeTree, node, projectId, nodeEntity.getId(), nodeEntity.getEventCount());
                        }
                    } else if (value instanceof EventTreeItemHolder.EventTreeItem) {
                        if (mListener != null) {
                            EventTreeItemHolder.EventTreeItem nodeItem = (EventTreeItemHolder.EventTreeItem) value;
                            mListener.onEventClicker(nodeItem.getNodeEntity());
                        }
                    }
                }
            }
        });

        viewGroup.addView(nodeTree.getView());
        return nodeTree;
    }

    /**
     * One listener receives leaf clicks from every tree this adapter builds.
     */
    private ProjectAllEventNodeAdapterListener mListener;

    public ProjectAllEventNodeAdapterListener getListener() {
        return mListener;
    }

    public void setListener(ProjectAllEventNodeAdapterListener listener) {
        mListener = listener;
    }

    public interface ProjectAllEventNodeAdapterListener {
        void onSecondNodeClicker(AndroidTreeView treeView, TreeNode secondNode, long projectId, long nodeId, int eventCount);

        void onEventClicker(ProjectEventEntity projectEventEntity);
    }
}
