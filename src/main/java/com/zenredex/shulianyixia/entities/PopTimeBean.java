package com.zenredex.shulianyixia.entities;

/**
 * One month entry of the timetable's month picker popup: the label shown (e.g. "3月"), whether it
 * is the chosen one, and the year and month it stands for.
 */
public class PopTimeBean {
    private String time;
    private boolean choose;
    private int year;
    private int month;

    public PopTimeBean(String time, boolean choose, int year, int month) {
        this.time = time;
        this.choose = choose;
        this.year = year;
        this.month = month;
    }

    public String getTime() {
        return time;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }
}
