/*
 * Maps an integer event status code to a display label and a color resource. The static lookups
 * scan values() for a matching code. For an unknown code they fall back to an empty label or
 * R.color.font_regular.
 */
package com.zenredex.shulianyixia.enums;

import com.zenredex.shulianyixia.R;

public enum EventStatus {
    /**
     * The codes 0, 1 and 2 are the values that getEvent matches against.
     */
    UNFINISH(0, "待执行", R.color.event_unfinish),//待完成
    FINISH(1, "已完成", R.color.event_finish),//已完成
    DELAYED(2, "延时", R.color.event_delayed);//延期

    private int statue;

    private String text;

    private int color;

    EventStatus(int statue, String text, int color) {
        this.statue = statue;
        this.text = text;
        this.color = color;
    }

    public static String getStatusText(int statue){
        EventStatus event = EventStatus.getEvent(statue);
        if (event != null){
            return event.getText();
        }
        // An unknown code, for example 5, gives an empty string rather than null.
        return "";
    }

    /**
     * Linear scan over the constants that returns the first one whose code equals the argument, or
     * null when none does.
     */
    public static EventStatus getEvent(int statue){
        for (EventStatus event: EventStatus.values()){
            if (event.getStatue() == statue){
                return event;
            }
        }
        return null;
    }

    public static int getEventColor(int statue){
        EventStatus event = EventStatus.getEvent(statue);
        if (event != null){
            return event.getColor();
        }
        // Unknown codes get the regular font color instead of a status color.
        return R.color.font_regular;
    }

    public int getStatue() {
        return statue;
    }

    /**
     * Setters change the shared enum constant itself, so every later lookup sees the new value.
     */
    public void setStatue(int statue) {
        this.statue = statue;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
