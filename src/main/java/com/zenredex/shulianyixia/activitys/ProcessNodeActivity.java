/*
 * Shows a tree of process procedures that loads one level at a time from the server when a leaf is
 * tapped, in one of three modes chosen by the "isFrom" bundle extra. initParam copies the bundle
 * into fields, initData makes a per-screen token, and initViewObservable builds the tree and wires
 * the buttons from those fields. The "event" mode and the mode with no value load project
 * procedures through getNode with IconTreeItemHolder rows. The "project" mode loads template
 * procedures through getNodeByProject with ProjectTreeItemHolder rows. Results and exits are
 * signalled to other screens through RxBusUtil posts.
 */
package com.zenredex.shulianyixia.activitys;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.base.BaseDatadingActivity;
import com.zenredex.shulianyixia.databinding.ActivityProcessNodeBinding;
import com.zenredex.shulianyixia.entities.NodeEntity;
import com.zenredex.shulianyixia.holder.IconTreeItemHolder;
import com.zenredex.shulianyixia.holder.ProjectTreeItemHolder;
import com.zenredex.shulianyixia.retorfit.BaseResponse;
import com.zenredex.shulianyixia.retorfit.BaseSubscriber;
import com.zenredex.shulianyixia.retorfit.RetrofitUtil;
import com.zenredex.shulianyixia.utils.LogUtil;
import com.zenredex.shulianyixia.utils.RxBusUtil;
import com.zenredex.shulianyixia.viewmodels.ProcessNodeViewModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class ProcessNodeActivity extends BaseDatadingActivity<ActivityProcessNodeBinding, ProcessNodeViewModel> {
    /**
     * Mode selector: "event", "project", or null/empty for the all-events mode; also handed to
     * every IconTreeItem that getNode creates.
     */
    private String isFrom;
    /**
     * Project whose procedures getNode lists; also sent as simulatedRenovationProjectId when a
     * project is created.
     */
    private Long mProjectId;
    private String mProjectName;
    /**
     * Holds the id of the last leaf tapped in the all-events mode.
     */
    private Long nodeEntityId;
    private Long moduleId;
    private String moduleName;
    /**
     * Random token made once per screen, so repeated taps on the create button send the same
     * distinctToken.
     */
    private String uuID;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_process_node;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        // With no "bundle" extra every field stays null, the null checks below fail, and no tree
        // level is requested.
        if (getIntent().getBundleExtra("bundle") != null) {
            Bundle bundle = getIntent().getBundleExtra("bundle");
            isFrom = bundle.getString("isFrom");
            // Bundle.getLong returns 0 for a missing key, so a missing id fails the "> 0" checks
            // rather than being null.
            mProjectId = bundle.getLong("id");
            mProjectName = bundle.getString("projectName");
            moduleId = bundle.getLong("moduleId");
            moduleName = bundle.getString("moduleName");
            LogUtil.Log("测试节点", isFrom + "==" + mProjectId + "===" + moduleId + " ---" + moduleName + "---" + mProjectName);
        }
    }

    @Override
    public void initData() {
        uuID = UUID.randomUUID().toString();
    }

    @Override
    public void initViewObservable() {
        // A null or empty isFrom skips both named modes and takes the all-events branch below.
        if (StringUtils.isNotEmpty(isFrom)) {
            // Event mode only browses, so the create and all-events buttons are hidden.
            if (isFrom.equals("event")) {
                binding.createProject.setVisibility(View.GONE);
                binding.allEvent.setVisibility(View.GONE);

                TreeNode root = TreeNode.root();
                AndroidTreeView tView = new AndroidTreeView(getApplicationContext(), root);
                tView.setDefaultNodeClickListener(new TreeNode.TreeNodeClickListener() {
                    @Override
                    public void onClick(TreeNode node, Object value) {
                        // Only nodes with no children yet trigger a fetch, so a loaded node just
                        // expands or collapses. A node whose request returned an empty list is
                        // fetched again on every tap.
                        if (CollectionUtils.isEmpty(node.getChildren())) {
                            if (value instanceof IconTreeItemHolder.IconTreeItem) {
                                // The tapped node's entity id becomes the parent id, so its
                                // children are appended beneath it.
                                getNode(node, tView, ((IconTreeItemHolder.IconTreeItem) value).nodeEntity.getId());
                            }
                        }
                    }
                });
                binding.containerView.addView(tView.getView());
                if (mProjectId != null && mProjectId > 0) {
                    // Parent id 0 asks for the top level of the project's procedures.
                    getNode(root, tView, 0L);
                }
            } else if (isFrom.equals("project")) {
                // Project mode titles the screen with the module name when one was passed.
                if (StringUtils.isNotEmpty(moduleName)) {
                    binding.titles.setText(moduleName);
                    binding.titlebarView.setTitle(moduleName);
                }

                TreeNode root = TreeNode.root();
                AndroidTreeView tView = new AndroidTreeView(getApplicationContext(), root);
                tView.setDefaultNodeClickListener(new TreeNode.TreeNodeClickListener() {
                    @Override
                    public void onClick(TreeNode node, Object value) {
                        if (CollectionUtils.isEmpty(node.getChildren())) {
                            if (value instanceof ProjectTreeItemHolder.IconTreeItem) {
                                getNodeByProject(node, tView, ((ProjectTreeItemHolder.IconTreeItem) value).nodeEntity.getId());
                            }
                        }
                    }
                });
                binding.containerView.addView(tView.getView());
                // The top level of the template's procedures is loaded only when a positive module
                // id was passed.
                if (moduleId != null && moduleId > 0) {
                    getNodeByProject(root, tView, 0L);
                }
            }
        } else {
            // All-events mode: tapping the all-events button ends the screen without picking a
            // node.
            binding.titles.setText("全部事件");

            binding.createProject.setVisibility(View.GONE);
            TreeNode root = TreeNode.root();
            AndroidTreeView tView = new AndroidTreeView(getApplicationContext(), root);
            tView.setDefaultNodeClickListener(new TreeNode.TreeNodeClickListener() {
                @Override
                public void onClick(TreeNode node, Object value) {
                    if (CollectionUtils.isEmpty(node.getChildren())) {
                        if (value instanceof IconTreeItemHolder.IconTreeItem) {
                            nodeEntityId = ((IconTreeItemHolder.IconTreeItem) value).nodeEntity.getId();
                            getNode(node, tView, ((IconTreeItemHolder.IconTreeItem) value).nodeEntity.getId());
                        }
                    }
                }
            });
            binding.containerView.addView(tView.getView());
            if (mProjectId != null && mProjectId > 0) {
                getNode(root, tView, 0L);
            }

            binding.allEvent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An entity with id 0 is posted as the result, then the screen closes.
                    NodeEntity nodeEntity = new NodeEntity();
                    nodeEntity.setId(0L);
                    RxBusUtil.getDefault().post(nodeEntity);
                    viewModel.finish();
                }
            });
        }

        // This listener is set in every mode, but the button is hidden in the event and all-events
        // modes, so it is reachable only in project mode.
        binding.createProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, Object> params = new HashMap<>();
                params.put("templateGlobalId", moduleId);
                // UUID.toString yields 36 characters with four hyphens, so 32 hex characters are
                // sent.
                params.put("distinctToken", uuID.replaceAll("-", ""));
                params.put("simulatedRenovationProjectId", mProjectId);
                RetrofitUtil.getInstance().CreateProjectByProjectProcessTemplateGlobalIdAndSimulatedRenovationProjectId(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onNext(BaseResponse<JSONObject> info) {
                        // On success two string events are posted for other screens, then this
                        // screen closes. On error nothing is posted and the screen stays open.
                        RxBusUtil.getDefault().post("refreshProject");
                        RxBusUtil.getDefault().post("finish");
                        viewModel.finish();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        });
    }

    /**
     * Appends the children of `parentId` under `node` for project mProjectId. Each child uses
     * an IconTreeItemHolder view.
     */
    private void getNode(TreeNode node, AndroidTreeView tView, Long parentId) {
        // Logs the position of the node being filled.
        LogUtil.Log("测试节点", node.getLevel() + "===" + node.isFirstChild() + "===" + node.isLastChild());
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", mProjectId);
        // The parent id is 0 for the top level or a tapped node's entity id.
        params.put("templateProcedureParentId", parentId);
        RetrofitUtil.getInstance().DescribeProjectProcessTemplateProcedureListByProjectIdAndProcedureParentId(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }

            @Override
            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                // A null response, null data or a missing "list" key adds no children, and the
                // tapped node stays a leaf.
                if (jsonObjectBaseResponse != null && jsonObjectBaseResponse.getData() != null) {
                    JSONObject jsonObject = jsonObjectBaseResponse.getData();
                    if (jsonObject.containsKey("list")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        Gson gson = new Gson();
                        // The fastjson array is turned back into a JSON string so Gson can map it
                        // to NodeEntity objects.
                        List<NodeEntity> nodeEntities = gson.fromJson(jsonArray.toJSONString(), new TypeToken<List<NodeEntity>>() {
                        }.getType());
                        for (int i = 0; i < nodeEntities.size(); i++) {
                            NodeEntity nodeEntity = nodeEntities.get(i);
                            // Each entity gets this screen's project id and name before being
                            // handed to its row holder.
                            nodeEntity.setProjectId(mProjectId);
                            nodeEntity.setProjectName(mProjectName);
                            IconTreeItemHolder.IconTreeItem iconTreeItem = new IconTreeItemHolder.IconTreeItem(nodeEntity, nodeEntity.isHasChildren(), isFrom, ProcessNodeActivity.this);
                            TreeNode child = new TreeNode(iconTreeItem);
                            child.setViewHolder(new IconTreeItemHolder(getApplicationContext()));
                            // Children are appended in the server's list order under the node that
                            // was passed in.
                            tView.addNode(node, child);
                        }
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Template counterpart of getNode. It lists the children of template procedure id within
     * module moduleId, using 0 for the top level, and fills them into the tree as
     * ProjectTreeItemHolder rows.
     */
    private void getNodeByProject(TreeNode node, AndroidTreeView tView, Long id) {
        LogUtil.Log("测试节点", node.getLevel() + "===" + node.isFirstChild() + "===" + node.isLastChild());
        Map<String, Object> params = new HashMap<>();
        // Keyed by the template module rather than the project, so mProjectId plays no part here.
        params.put("templateGlobalId", moduleId);
        params.put("templateProcedureGlobalParentId", id);
        RetrofitUtil.getInstance().DescribeProjectProcessTemplateProcedureGlobalListByTemplateGlobalIdAndProcedureGlobalParentId(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }

            @Override
            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                // As in getNode, a missing response, data or "list" adds nothing.
                if (jsonObjectBaseResponse != null && jsonObjectBaseResponse.getData() != null) {
                    JSONObject jsonObject = jsonObjectBaseResponse.getData();
                    if (jsonObject.containsKey("list")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        Gson gson = new Gson();
                        List<NodeEntity> nodeEntities = gson.fromJson(jsonArray.toJSONString(), new TypeToken<List<NodeEntity>>() {
                        }.getType());
                        for (int i = 0; i < nodeEntities.size(); i++) {
                            // Entities are used as parsed, without project fields or isFrom,
                            // unlike getNode.
                            ProjectTreeItemHolder.IconTreeItem iconTreeItem = new ProjectTreeItemHolder.IconTreeItem(nodeEntities.get(i), nodeEntities.get(i).isHasChildren());
                            TreeNode child = new TreeNode(iconTreeItem);
                            child.setViewHolder(new ProjectTreeItemHolder(getApplicationContext()));
                            // Each new child is a leaf until tapped, which triggers the next
                            // level's request.
                            tView.addNode(node, child);
                        }
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
