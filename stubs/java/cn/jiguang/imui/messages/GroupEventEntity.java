// Stand-in for GroupEventEntity of the jiguang IMUI message list as this app uses it (not served by
// any registry): the JSON body {"eventId":..,"dynamicId":..} of a group's event notice.
package cn.jiguang.imui.messages;

public class GroupEventEntity {

    private long eventId;
    private long dynamicId;

    public long getEventId() {
        return eventId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public long getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(long dynamicId) {
        this.dynamicId = dynamicId;
    }
}
