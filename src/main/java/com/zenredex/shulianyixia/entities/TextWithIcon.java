package com.zenredex.shulianyixia.entities;

/**
 * Fixed header row of the contact list: a label and the drawable resource id of its icon (0 when
 * it has none).
 */
public class TextWithIcon {
    private String name;
    private int drawable;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }
}
