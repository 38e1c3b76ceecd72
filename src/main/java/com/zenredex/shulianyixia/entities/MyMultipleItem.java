/*
 * Bundles an integer item type with one payload (a project, an event-user entry, a dynamic-content
 * entry or a list of them, a chat friend, a session, a text-with-icon, or a header title), so a
 * multi-type list adapter can call getItemType to pick a layout. Each constructor stores the type
 * and at most one payload, leaving the other payload fields null. Code that renders an item must
 * therefore read the getter that matches the constructor used. No constructor checks that the type
 * passed is one of the constants 1 to 5.
 */
package com.zenredex.shulianyixia.entities;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Implements MultiItemEntity so the adapter library can ask each element for its type through
 * getItemType.
 */
public class MyMultipleItem implements MultiItemEntity {

    /**
     * The type values are plain ints, and nothing in this class ties a value to a particular
     * payload field.
     */
    public static final int FIRST_TYPE = 1;

    public static final int SECOND_TYPE = 2;

    public static final int THIRD_TYPE = 3;

    public static final int FOUTRH_TYPE = 4;

    public static final int FIFTH_TYPE = 5;


    private EventDynamicEntity.DescribeDynamicContentResponseListBean describeDynamicContentResponseListBean;

    private MineProjectEntity projectEntity;

    private MineEventEntity.EventUserRResponseListBean eventUserRResponseListBean;

    private ChatFriendEntity chatFriendEntity;

    /**
     * Set only by the constructors, since there is no setter. An item's layout type is fixed once
     * it is built, while its payload fields can still be replaced through the setters.
     */
    private int itemType;

    private TextWithIcon textWithIcon;

    private SessionEntity sessionEntity;

    // 可添加一个头部
    private String headTitle;

    // 存储动态内容的集合
    private List<EventDynamicEntity.DescribeDynamicContentResponseListBean> ablums;

    public MineEventEntity.EventUserRResponseListBean getEventUserRResponseListBean() {
        return eventUserRResponseListBean;
    }

    public void setEventUserRResponseListBean(MineEventEntity.EventUserRResponseListBean eventUserRResponseListBean) {
        this.eventUserRResponseListBean = eventUserRResponseListBean;
    }
    public MineProjectEntity getProjectEntity() {
        return projectEntity;
    }

    public void setProjectEntity(MineProjectEntity projectEntity) {
        this.projectEntity = projectEntity;
    }

    /**
     * Returns the same list reference that was stored, so changes made through it are shared with
     * whoever built the item.
     */
    public List<EventDynamicEntity.DescribeDynamicContentResponseListBean> getAblums() {
        return ablums;
    }

    public void setAblums(List<EventDynamicEntity.DescribeDynamicContentResponseListBean> ablums) {
        this.ablums = ablums;
    }

    public EventDynamicEntity.DescribeDynamicContentResponseListBean getDescribeDynamicContentResponseListBean() {
        return describeDynamicContentResponseListBean;
    }

    public void setDescribeDynamicContentResponseListBean(EventDynamicEntity.DescribeDynamicContentResponseListBean describeDynamicContentResponseListBean) {
        this.describeDynamicContentResponseListBean = describeDynamicContentResponseListBean;
    }

    public SessionEntity getSessionEntity() {
        return sessionEntity;
    }

    public void setSessionEntity(SessionEntity sessionEntity) {
        this.sessionEntity = sessionEntity;
    }

    public MyMultipleItem(int itemType, MineProjectEntity projectEntity) {
        this.itemType = itemType;
        this.projectEntity = projectEntity;
    }

    /**
     * Stores the given list reference itself rather than a copy; a null list is accepted and comes
     * back as null from getAblums.
     */
    public MyMultipleItem(int itemType, List<EventDynamicEntity.DescribeDynamicContentResponseListBean> ablums) {
        this.itemType = itemType;
        this.ablums = ablums;
    }

    public MyMultipleItem(int itemType, EventDynamicEntity.DescribeDynamicContentResponseListBean describeDynamicContentResponseListBean) {
        this.itemType = itemType;
        this.describeDynamicContentResponseListBean = describeDynamicContentResponseListBean;
    }

    public MyMultipleItem(int itemType, SessionEntity sessionEntity) {
        this.itemType = itemType;
        this.sessionEntity = sessionEntity;
    }

    public ChatFriendEntity getChatFriendEntity() {
        return chatFriendEntity;
    }

    public void setChatFriendEntity(ChatFriendEntity chatFriendEntity) {
        this.chatFriendEntity = chatFriendEntity;
    }

    public TextWithIcon getTextWithIcon() {
        return textWithIcon;
    }

    public void setTextWithIcon(TextWithIcon textWithIcon) {
        this.textWithIcon = textWithIcon;
    }

    public String getHeadTitle() {
        return headTitle;
    }

    public void setHeadTitle(String headTitle) {
        this.headTitle = headTitle;
    }

    /**
     * Overload for header rows. Passing a bare null here needs a cast to String, because null
     * would match several of the single-object constructors and the call would not compile.
     */
    public MyMultipleItem(int itemType, String headTitle) {
        this.itemType = itemType;
        this.headTitle = headTitle;
    }

    public MyMultipleItem(int itemType, ChatFriendEntity chatFriendEntity) {
        this.itemType = itemType;
        this.chatFriendEntity = chatFriendEntity;
    }

    public MyMultipleItem(int itemType, MineEventEntity.EventUserRResponseListBean eventUserRResponseListBean) {
        this.itemType = itemType;
        this.eventUserRResponseListBean = eventUserRResponseListBean;
    }

    public MyMultipleItem(int itemType, TextWithIcon textWithIcon) {
        this.itemType = itemType;
        this.textWithIcon = textWithIcon;
    }

    /**
     * Leaves every payload field null. It suits rows whose layout needs no data, or items whose
     * payload is filled in afterward through the setters.
     */
    public MyMultipleItem(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Returns the type given to the constructor unchanged; it does not look at which payload field
     * is set.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

}
