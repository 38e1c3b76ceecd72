/*
 * Builds the row view for one event in a tree. createNodeView reads the wrapped ProjectEventEntity
 * and collects image contents from its first dynamic entry. It then uses the event state to choose
 * which sections to show. Unfinished and delayed events show the executor through addPerson, and
 * delayed ones also show how long they are overdue. Finished events show either up to three
 * thumbnails through addDynamicImg or the first dynamic's title. The isLastNode flag must be set
 * through the constructor or setLastNode before the view is built, because it is read only while
 * building.
 */
package com.zenredex.shulianyixia.holder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.coorchice.library.SuperTextView;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.entities.EventDynamicEntity;
import com.zenredex.shulianyixia.entities.ProjectEventEntity;
import com.zenredex.shulianyixia.enums.EventStatus;
import com.zenredex.shulianyixia.utils.DensityUtil;
import com.zenredex.shulianyixia.utils.EfficacyJsonUtils;
import com.zenredex.shulianyixia.utils.ImageLoaderUtils;
import com.zenredex.shulianyixia.utils.TimeUtils;
import com.unnamed.b.atv.model.TreeNode;

import java.util.ArrayList;
import java.util.List;

public class EventTreeItemHolder extends TreeNode.BaseNodeViewHolder<EventTreeItemHolder.EventTreeItem> {
    /**
     * Read once inside createNodeView, so changing it after the row is built does not alter that
     * row.
     */
    private boolean isLastNode;

    public EventTreeItemHolder(Context context) {
        super(context);
    }


    public EventTreeItemHolder(Context context, boolean isLastNode) {
        super(context);
        this.isLastNode = isLastNode;
    }


    @Override
    public View createNodeView(TreeNode node, EventTreeItem value) {
        final ProjectEventEntity nodeEntity = value.getNodeEntity();
        List<EventDynamicEntity> eventDynamicDetailResponseList = nodeEntity.getEventDynamicDetailResponseList();
        String textDynamic = null;
        List<EventDynamicEntity.DescribeDynamicContentResponseListBean> dynamicContentResponseList = null;
        // Holds the content strings of entries whose content type is 1, taken only from the first
        // dynamic entry.
        List<String> imageList = new ArrayList<>();

        // Only the first dynamic is examined; later dynamics never contribute images or text.
        if (eventDynamicDetailResponseList != null && eventDynamicDetailResponseList.size() > 0) {
            //取第一条动态的内容集合
            dynamicContentResponseList = eventDynamicDetailResponseList.get(0).getDynamicContentResponseList();
        }
        if (dynamicContentResponseList != null) {
            for (EventDynamicEntity.DescribeDynamicContentResponseListBean entity : dynamicContentResponseList) {
                if (entity.getContentType() == 1) {
                    imageList.add(entity.getContent());
                }
            }
            // The title is used only when the content list exists but holds no type-1 entry. For
            // example, two text entries give the first dynamic's title, not either entry's
            // content.
            if (imageList.size() == 0) {
                //第一个没有图片,赋值给文字动态
                textDynamic = eventDynamicDetailResponseList.get(0).getTitle();
            }
        }

        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The view is inflated without a parent, so its layout params are set explicitly on the
        // next line.
        final View layout = LayoutInflater.from(context).inflate(R.layout.item_second_event_tree_detail, null);
        layout.setLayoutParams(params);
        TextView title = layout.findViewById(R.id.item_second_event_tree_detail_title);
        title.setText(nodeEntity.getTitle());

        RelativeLayout personLayout = layout.findViewById(R.id.item_second_event_tree_detail_person_ll);
        LinearLayout dynamicTextLayout = layout.findViewById(R.id.item_second_event_tree_detail_dynamic_text_ll);
        TextView dynamicText = layout.findViewById(R.id.item_second_event_tree_detail_dynamic_text);
        LinearLayout dynamicImgLayout = layout.findViewById(R.id.item_second_event_tree_detail_dynamic_img_ll);
        LinearLayout dynamicImg = layout.findViewById(R.id.item_second_event_tree_detail_dynamic_img);
        View splite = layout.findViewById(R.id.item_second_event_tree_split);
         //详情左标签
        SuperTextView titleStatus = layout.findViewById(R.id.item_second_event_tree_detail_title_status);
        // The badge colour and the badge text both come from the same state value through
        // EventStatus.
        titleStatus.setSolid(ContextCompat.getColor(context, EventStatus.getEventColor(nodeEntity.getState())));
        titleStatus.setText(EventStatus.getStatusText(nodeEntity.getState()));
        //右标签
        TextView delayTime = layout.findViewById(R.id.item_second_event_tree_delay_time);
        // Only UNFINISH, DELAYED and FINISH are handled; any other status leaves every section at
        // the layout's default visibility.
        switch (EventStatus.getEvent(nodeEntity.getState())) {
            case UNFINISH:
                personLayout.setVisibility(View.VISIBLE);
                dynamicTextLayout.setVisibility(View.GONE);
                dynamicImgLayout.setVisibility(View.GONE);
                addPerson(nodeEntity, layout);
                delayTime.setVisibility(View.GONE);
                break;
            case DELAYED:
                personLayout.setVisibility(View.VISIBLE);
                dynamicTextLayout.setVisibility(View.GONE);
                dynamicImgLayout.setVisibility(View.GONE);
                addPerson(nodeEntity, layout);
                delayTime.setVisibility(View.VISIBLE);
                // The overdue duration is formatted from the end timestamp alone.
                delayTime.setText(TimeUtils.getDalayTimeFormat(nodeEntity.getEndTimeStamp()));
                break;
            case FINISH:
                personLayout.setVisibility(View.GONE);
                delayTime.setVisibility(View.GONE);
                // A finished event with no dynamic content toggles neither dynamic section, so
                // both keep the layout's default visibility.
                if (dynamicContentResponseList != null && dynamicContentResponseList.size() > 0) {
                    if (imageList.size() > 0) {
                        dynamicImgLayout.setVisibility(View.VISIBLE);
                        dynamicTextLayout.setVisibility(View.GONE);
                        addDynamicImg(dynamicImg, imageList);
                    } else {
                        dynamicImgLayout.setVisibility(View.GONE);
                        dynamicTextLayout.setVisibility(View.VISIBLE);
                        dynamicText.setText(textDynamic);
                    }
                }
                break;
        }

        // Reads the flag through its getter, so a value given to setLastNode before the view is
        // built takes effect here.
        if (isLastNode()) {
            setLastSplite(splite);
        }

        return layout;
    }

    /**
     * Clears all margins on the separator. The cast requires that the separator's layout params
     * are LinearLayout params.
     */
    private void setLastSplite(View splite) {
        LinearLayout.LayoutParams splLayParams = (LinearLayout.LayoutParams) splite.getLayoutParams();
        splLayParams.setMargins(0,0,0,0);
        splite.setLayoutParams(splLayParams);
    }

    /**
     * 填充责任人
     **/
    private void addPerson(ProjectEventEntity nodeEntity, final View layout) {
        ImageView img = layout.findViewById(R.id.item_second_event_tree_detail_person_img);
        TextView name = layout.findViewById(R.id.item_second_event_tree_detail_person_name);
        TextView tag = layout.findViewById(R.id.item_second_event_tree_detail_person_job);
        // Only the first user whose executor flag is set fills the views; if there is none, the
        // avatar, name and job keep their layout defaults. The nickname is preferred over the user
        // name, and an empty tag falls back to a placeholder label.
        for (ProjectEventEntity.EventUserRResponseListBean eventUserRResponseListBean : nodeEntity.getEventUserRResponseList()) {
            if (eventUserRResponseListBean.isExecutorFlag()) {
                ImageLoaderUtils.loadCirlceImage(context, img, eventUserRResponseListBean.getUserAvatar());
                if (!TextUtils.isEmpty(eventUserRResponseListBean.getUserNickName())) {
                    name.setText(eventUserRResponseListBean.getUserNickName());
                } else {
                    name.setText(eventUserRResponseListBean.getUserName());
                }
                if (!TextUtils.isEmpty(eventUserRResponseListBean.getUserTag())) {
                    tag.setText(eventUserRResponseListBean.getUserTag());
                } else {
                    tag.setText("暂无");
                }
                break;
            }
        }
    }

    /**
     * Shows at most the first three entries; the loop still walks the rest but skips them. An
     * entry that parses as a JSON object is replaced by its "url" field. If the string contains
     * "&&", only the text before the first "&&" is used, so "a&&b" loads "a". Each thumbnail is
     * 80x60 dp with a 10 dp right margin and is appended to the container after a fixed base
     * address is prefixed.
     */
    private void addDynamicImg(ViewGroup dynamicImg, List<String> imageIds) {
        for (int i = 0; i < imageIds.size(); i++) {
            if (i < 3) {// 最多显示三张
                String s = imageIds.get(i);
                if (EfficacyJsonUtils.isJsonObject(s)) {
                    JSONObject object = (JSONObject) JSONObject.parse(s);
                    s = object.getString("url");
                }
                ImageView icon = new ImageView(context);
                icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
                        DensityUtil.convertDIP2PX(context, 80), DensityUtil.convertDIP2PX(context, 60));
                parms.rightMargin = DensityUtil.convertDIP2PX(context, 10);
                icon.setLayoutParams(parms);
                if (s.contains("&&")){
                    String[] urls = s.split("&&");
                    ImageLoaderUtils.loadCornerImage(context, icon, "http://attachments.example" + urls[0]);
                }else {
                    ImageLoaderUtils.loadCornerImage(context, icon, "http://attachments.example" + s);
                }
                dynamicImg.addView(icon);
            }
        }
    }


    /**
     * Expand and collapse do not change this row.
     */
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
     * Payload that the tree passes to createNodeView as its value argument.
     */
    public static class EventTreeItem {
        private ProjectEventEntity mNodeEntity;

        public EventTreeItem(ProjectEventEntity mNodeEntity) {
            this.mNodeEntity = mNodeEntity;
        }

        public ProjectEventEntity getNodeEntity() {
            return mNodeEntity;
        }

        public void setNodeEntity(ProjectEventEntity mNodeEntity) {
            this.mNodeEntity = mNodeEntity;
        }

    }
}
