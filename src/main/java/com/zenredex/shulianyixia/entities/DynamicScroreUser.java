package com.zenredex.shulianyixia.entities;

/**
 * One score the user already gave to a dynamic, from describeDynamicScoreListByUserId
 * ({scoreItemId, score}).
 */
public class DynamicScroreUser {
    private long scoreItemId;
    private float score;

    public long getScoreItemId() {
        return scoreItemId;
    }

    public float getScore() {
        return score;
    }
}
