package com.zenredex.shulianyixia.entities;

/**
 * One element of createDynamicScoreList sent by batchCreateDynamicScore: the user's score for one
 * score item of a dynamic. Gson writes the
 * fields under their names, which are the JSON keys the server expects.
 */
public class PostDynamicScore {
    private long dynamicId;
    private long scoreItemId;
    private float score;
    private long userId;

    public PostDynamicScore(long dynamicId, long scoreItemId, float score, long userId) {
        this.dynamicId = dynamicId;
        this.scoreItemId = scoreItemId;
        this.score = score;
        this.userId = userId;
    }
}
