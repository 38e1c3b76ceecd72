// Part of the backend stand-in (see Backend): accounts (uaa/, cs/), the partner and project
// authority calls, and the upload servers.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.UUID;

final class AccountApi {
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Avatars are kept as the upload path; the app shows them under this host. */
    static final String AVATAR_HOST = "http://files.example";

    private final Backend backend;

    AccountApi(Backend backend) {
        this.backend = backend;

        backend.raw("POST", "uaa/SendRegistrationSMS", true, call -> {
            // a registered number is refused when the account is created, where the app shows it
            return sendSms(phone(call, "phoneNumber"));
        });
        backend.raw("POST", "uaa/CreatePersonalByPhone", true, call -> {
            String phone = phone(call, "phone");
            if (store().userByPhone(phone) != null) {
                throw new Backend.Fail("该手机号已注册");
            }
            checkSms(call, phone);
            String password = password(call);
            if (!password.equals(call.str("confirmPassword"))) {
                throw new Backend.Fail("两次输入的密码不一致");
            }
            JSONObject user = createUser(phone, password);
            return new JSONObject().fluentPut("userId", user.getLongValue("id"));
        });
        backend.raw("GET", "cs/SendResetPasswordSMS", true, call -> {
            String phone = phone(call, "phoneNumber");
            if (store().userByPhone(phone) == null) {
                throw new Backend.Fail("该手机号未注册");
            }
            return sendSms(phone);
        });
        backend.raw("PUT", "cs/ResetPersonalPasswordByPhone", true, call -> {
            String phone = phone(call, "phoneNumber");
            JSONObject user = store().userByPhone(phone);
            if (user == null) {
                throw new Backend.Fail("该手机号未注册");
            }
            checkSms(call, phone);
            user.put("password", password(call));
            // the old sessions end with the old password
            store().tokens.values().removeIf(id -> id == user.getLongValue("id"));
            return new JSONObject().fluentPut("userId", user.getLongValue("id"));
        });
        backend.raw("POST", "uaa/Login", true, call -> {
            JSONObject user = call.has("account") ? store().userByPhone(call.str("account")) : null;
            if (user == null || !user.getString("password").equals(call.str("password"))) {
                throw new Backend.Fail("账号或密码错误");
            }
            String token = Backend.newToken();
            store().tokens.put(token, user.getLongValue("id"));
            return new JSONObject().fluentPut("userId", user.getLongValue("id")).fluentPut("token", token);
        });
        backend.raw("GET", "uaa/DescribeUserInfo", false, call -> view(call.user));
        backend.raw("GET", "uaa/DescribeUserByAccount", false, call -> {
            JSONObject user = call.has("account") ? store().userByPhone(call.str("account")) : null;
            // an account nobody has registered: an empty user, so that the app offers an invitation
            return user == null ? new JSONObject() : view(user);
        });
        backend.raw("GET", "uaa/DescribeUserByUserId", false, call -> {
            JSONObject user = store().users.get(call.id("userId"));
            if (user == null) {
                throw new Backend.Fail("用户不存在");
            }
            return view(user);
        });
        backend.raw("POST", "uaa/ModifyUserAvatar", false, call -> {
            if (!call.has("avatar")) {
                throw new Backend.Fail("头像不能为空");
            }
            call.user.put("avatar", call.str("avatar"));
            return new JSONObject().fluentPut("avatar", call.str("avatar"));
        });
        backend.raw("POST", "uaa/ModifyNickname", false, call -> {
            String nickname = call.str("nickname");
            if (nickname == null || nickname.trim().isEmpty()) {
                throw new Backend.Fail("昵称不能为空");
            }
            call.user.put("nickname", nickname.trim());
            return new JSONObject().fluentPut("nickname", nickname.trim());
        });

        backend.get("slyx/partner/checkPartnerExist", call ->
                new JSONObject().fluentPut("isExist", call.user.getIntValue("partner")));
        backend.get("slyx/partner/describeProfitByUid", call -> {
            if (call.user.getIntValue("partner") != 1) {
                throw new Backend.Fail(403, "您还不是合伙人");
            }
            return new JSONObject().fluentPut("profitAmount", call.user.getBigDecimal("profitAmount"));
        });
        backend.get("slyx/user/UserProjectAuthority", call ->
                new JSONObject().fluentPut("projectAuthority", call.user.getIntValue("projectAuthority")));

        // files.example, attachments.example, attachments.chat.example: one store of uploads
        backend.raw("POST", "pcUploadFile", false, call -> {
            Object[] part = Backend.filePart(call);
            String name = (String) part[0];
            String path = "/upload/" + UUID.randomUUID().toString().replace("-", "") + "/" + name.replaceAll("[^A-Za-z0-9._-]", "_");
            store().files.put(path, (byte[]) part[1]);
            // an image's thumbnail is the image itself
            return new JSONObject().fluentPut("url", path).fluentPut("thumbnail", path).fluentPut("fileName", name);
        });
    }

    private Store store() {
        return backend.store;
    }

    JSONObject createUser(String phone, String password) {
        JSONObject user = store().users.insert(new JSONObject()
                .fluentPut("phone", phone).fluentPut("username", phone).fluentPut("password", password)
                .fluentPut("nickname", phone).fluentPut("avatar", "").fluentPut("type", "personal")
                .fluentPut("accountId", store().newAccountId()).fluentPut("chatToken", Backend.newToken())
                .fluentPut("projectAuthority", 1).fluentPut("partner", 0).fluentPut("profitAmount", 0));
        // every account has the simulated renovation projects of its design tool
        for (Object item : (JSONArray) Store.read("simulated-projects.json")) {
            JSONObject simulated = (JSONObject) ((JSONObject) item).clone();
            simulated.put("userId", user.getLongValue("id"));
            simulated.put("coverThumbnail", "");
            store().simulatedProjects.insert(simulated);
        }
        return user;
    }

    /** A user as the uaa calls show it. */
    static JSONObject view(JSONObject user) {
        return new JSONObject(true)
                .fluentPut("id", user.getLongValue("id"))
                .fluentPut("userId", user.getLongValue("id"))
                .fluentPut("username", user.getString("username"))
                .fluentPut("nickname", user.getString("nickname"))
                .fluentPut("phone", user.getString("phone"))
                .fluentPut("avatar", avatar(user))
                .fluentPut("type", user.getString("type"));
    }

    static String avatar(JSONObject user) {
        String avatar = user.getString("avatar");
        return avatar == null || avatar.isEmpty() ? "" : AVATAR_HOST + avatar;
    }

    private static String phone(Backend.Call call, String key) {
        String phone = call.str(key);
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Backend.Fail("请输入正确的手机号");
        }
        return phone;
    }

    private static String password(Backend.Call call) {
        String password = call.str("password");
        if (password == null || password.length() < 6) {
            throw new Backend.Fail("密码不能少于6位");
        }
        return password;
    }

    private JSONObject sendSms(String phone) {
        // No text message goes out: the code is only kept in the store, where a test reads it
        // through Backend.smsCode, unlike an SMS service, which delivers it to the phone.
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        String bizId = Backend.newToken();
        store().sms.put(phone, new JSONObject().fluentPut("code", code).fluentPut("bizId", bizId));
        return new JSONObject().fluentPut("phoneBizId", bizId);
    }

    private void checkSms(Backend.Call call, String phone) {
        JSONObject sms = store().sms.get(phone);
        if (sms == null || !sms.getString("code").equals(call.str("phoneCode"))
                || !sms.getString("bizId").equals(call.str("phoneBizId"))) {
            throw new Backend.Fail("验证码错误");
        }
        store().sms.remove(phone);
    }
}
