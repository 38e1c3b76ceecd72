/*
 * Checks whether text is a JSON object by a quick brace test on the trimmed text, followed by a
 * full fastjson parse.
 */
package com.zenredex.shulianyixia.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * JSON 校验工具
 */
public class EfficacyJsonUtils {

    private EfficacyJsonUtils() {
    }

    /**
     * 是否是一个 JSON 对象（"{...}"），普通文本、数组、数字都返回 false
     */
    public static boolean isJsonObject(String content) {
        if (content == null) {
            return false;
        }
        String text = content.trim();
        if (!text.startsWith("{") || !text.endsWith("}")) {
            return false;
        }
        // Braces at both ends do not prove the text is well formed, so the parse decides, and any
        // exception it throws yields false.
        try {
            return JSON.parse(text) instanceof JSONObject;
        } catch (Exception e) {
            return false;
        }
    }
}
