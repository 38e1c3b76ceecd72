package com.zenredex.shulianyixia;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import standin.Backend;

/**
 * Another phone with the app on it: it registers and signs in with the backend stand-in over
 * HTTP, as the app does, and then calls the backend with its own token. Tests use it for the
 * other users of a job (the friend who writes, the owner who adds a member).
 */
public final class Phone {
    private static final String API = "http://app.example/api/";
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private static final OkHttpClient HTTP = new OkHttpClient();

    public final String number;
    public final String password;
    public String token;
    public long userId;
    public long accountId;

    private Phone(String number, String password) {
        this.number = number;
        this.password = password;
    }

    /** Registers the number with the SMS code that the backend "sent" to it, then signs in. */
    public static Phone register(Backend backend, String number, String nickname) {
        Phone phone = new Phone(number, "secret" + number.substring(7));
        JSONObject sms = phone.raw("POST", "uaa/SendRegistrationSMS", new JSONObject()
                .fluentPut("phoneNumber", number).fluentPut("platformNo", "0001"));
        phone.raw("POST", "uaa/CreatePersonalByPhone", new JSONObject().fluentPut("phone", number)
                .fluentPut("phoneCode", backend.smsCode(number)).fluentPut("phoneBizId", sms.getString("phoneBizId"))
                .fluentPut("password", phone.password).fluentPut("confirmPassword", phone.password).fluentPut("state", "ssss"));
        JSONObject login = phone.raw("POST", "uaa/Login", new JSONObject().fluentPut("account", number).fluentPut("password", phone.password));
        phone.token = login.getString("token");
        phone.userId = login.getLongValue("userId");
        phone.accountId = phone.get("slyx/chat/describeUserInfo", "platform=android&deviceId=test").getLongValue("accountId");
        if (nickname != null) {
            phone.raw("POST", "uaa/ModifyNickname", new JSONObject().fluentPut("nickname", nickname));
        }
        return phone;
    }

    /** An enveloped GET; returns data. */
    public JSONObject get(String path, String query) {
        return data(call("GET", path + (query == null ? "" : "?" + query), null));
    }

    /** An enveloped POST with a JSON body; returns data. */
    public JSONObject post(String path, JSONObject body) {
        return data(call("POST", path, body));
    }

    /** A raw call (uaa/, cs/): the body as it comes. */
    public JSONObject raw(String method, String path, JSONObject body) {
        return JSON.parseObject(call(method, path, body));
    }

    private static JSONObject data(String body) {
        JSONObject envelope = JSON.parseObject(body);
        assertEquals(body, 200, envelope.getIntValue("code"));
        return envelope.getJSONObject("data");
    }

    private String call(String method, String path, JSONObject body) {
        Request.Builder request = new Request.Builder().url(API + path)
                .method(method, body == null ? null : RequestBody.create(JSON_TYPE, body.toJSONString()));
        if (token != null) {
            request.header("Authorization", "Bearer " + token);
        }
        try (Response response = HTTP.newCall(request.build()).execute()) {
            String text = response.body().string();
            if (!response.isSuccessful()) {
                throw new AssertionError(method + " " + path + ": HTTP " + response.code() + " " + text);
            }
            return text;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
