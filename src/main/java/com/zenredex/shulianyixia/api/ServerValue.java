/*
 * Holds fixed server addresses for file upload and API calls, plus 200 as the response code that
 * marks a correct reply.
 */
package com.zenredex.shulianyixia.api;

public class ServerValue {
    public final static String LOADUPLOAD = "http://files.example";
    public final static String FILEUPLOAD = "http://files.example/pcUploadFile";
    public final static String FORMURK = "http://app.example";
    public final static String SERVER_ROOT_URL = "http://app.example/api/";
    public static final String api = "slyx";
    public static final int CODE_CORRECT = 200;//code 返回的正确码
}
