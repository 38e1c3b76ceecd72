package com.zenredex.shulianyixia.entities;

/**
 * One score item of a dynamic, from describeDynamicScoreItemList ({id, itemName, score}).
 * haveScore is set locally once the current user's earlier score for this item is known.
 */
public class DynamicScoreItem {
    private long id;
    private String itemName;
    private float score;
    private boolean haveScore;

    public long getId() {
        return id;
    }

    public String getItemName() {
        return itemName;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public boolean isHaveScore() {
        return haveScore;
    }

    public void setHaveScore(boolean haveScore) {
        this.haveScore = haveScore;
    }
}
