// Replacement for the app's server (which can't be had here): accounts and what hangs off them —
// check codes, login/logout, preferences, coin balance, home, study-group lookup and joining.
package replacement;

import static replacement.ReplacementServer.child;
import static replacement.ReplacementServer.obj;
import static replacement.ReplacementServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Each user's state is kept in the user record: prefs (object), coin (free_coin, coin_amount,
 * money_coin), member (the VIP object the app reads as mx_member_info), red_pack (until opened),
 * openid (bound WeChat account), group_id (the study group joined).
 */
class AccountRoutes {
    static final int NO_PHONE = 10010, WRONG_CODE = 10011, BAD_PHONE = 10012, NOT_BOUND = 10013,
            IN_GROUP = 40000, FORBIDDEN = 40300;
    private static final long CODE_LIFE_MS = 10 * 60 * 1000;

    private static class Code {
        final String value;
        final long issuedAt = System.currentTimeMillis();
        boolean used;

        Code(String value) {
            this.value = value;
        }
    }

    private final ReplacementServer s;
    private final Random random = new Random();
    private final Map<String, Code> codes = new HashMap<>();
    final Set<String> paidOrders = new HashSet<>();
    private int nextUser = 2001;

    AccountRoutes(ReplacementServer s) {
        this.s = s;
        s.route("POST", "/user/getCheckCode", false, this::checkCode);
        s.route("POST", "/user/login", false, this::login);
        s.route("POST", "/user/logout", false, this::logout);
        s.route("GET", "/preferences/getPreferences", true, c -> prefs(c.user));
        s.route("POST", "/preferences/set", true, this::setPreference);
        s.route("GET", "/coin/balance", true, c -> balance(c.user));
        s.route("GET", "/home", false, this::home);
        s.route("GET", "/learningGroups/getGroupInfoByGroupCode", false, this::groupByCode);
        s.route("POST", "/learningGroups/joinGroup", true, this::joinGroup);
    }

    String lastCode(String mobile) {
        Code code = codes.get(mobile);
        return code == null ? null : code.value;
    }

    /** mobile (required), countryCode (default 86: 11 digits starting with 1; else 5–15 digits). */
    private String phone(Call c) {
        String mobile = c.str("mobile").replace(" ", "");
        if (mobile.isEmpty()) {
            throw new ReplacementServer.Fail(NO_PHONE, "请输入手机号");
        }
        String country = c.str("countryCode").replace("+", "");
        country = country.isEmpty() ? "86" : country;
        if (!mobile.matches(country.equals("86") ? "1\\d{10}" : "\\d{5,15}")) {
            throw new ReplacementServer.Fail(BAD_PHONE, "手机号格式不正确");
        }
        return mobile;
    }

    /** Issues a fresh random 4-digit code for the phone; it replaces any earlier one. */
    private Object checkCode(Call c) {
        String mobile = phone(c);
        codes.put(mobile, new Code(String.format("%04d", random.nextInt(10000))));
        return null;
    }

    /**
     * Phone + check code logs in (making the user on first login; accessToken/openId bind WeChat);
     * openId alone logs in a bound WeChat account; accessToken "delete_account" deletes the session's
     * account (mobile = its phone, checkCode = its uuid). The app asks for a code only once the user
     * has ticked the agreement, so a phone login records it (is_agree_eula).
     */
    private Object login(Call c) {
        String openId = c.str("openId");
        if (c.str("accessToken").equals("delete_account")) {
            return deleteAccount(c);
        }
        JsonObject user;
        if (c.str("mobile").isEmpty() && !openId.isEmpty()) {
            user = s.users.values().stream().filter(u -> openId.equals(str(u, "openid"))).findFirst()
                    .orElseThrow(() -> new ReplacementServer.Fail(NOT_BOUND, "请绑定手机号"));
        } else {
            String mobile = phone(c);
            Code code = codes.get(mobile);
            String given = c.str("checkCode");
            String problem = given.isEmpty() ? "请输入验证码"
                    : code == null || code.used ? "请先获取验证码"
                    : System.currentTimeMillis() - code.issuedAt > CODE_LIFE_MS ? "验证码已过期，请重新获取"
                    : !code.value.equals(given) ? "验证码错误" : null;
            if (problem != null) {
                throw new ReplacementServer.Fail(WRONG_CODE, problem);
            }
            code.used = true;
            user = s.users.values().stream().filter(u -> mobile.equals(str(u, "mobile"))).findFirst()
                    .orElseGet(() -> newUser(mobile, c));
            if (!openId.isEmpty()) {
                user.addProperty("openid", openId);
            }
            child(user, "prefs").addProperty("is_agree_eula", "1");
        }
        String token = ReplacementServer.newId();
        s.tokens.put(token, str(user, "uuid"));
        return userModel(user, token);
    }

    private JsonObject newUser(String mobile, Call c) {
        String uuid = "u" + nextUser++;
        JsonObject fresh = s.content.getAsJsonObject("new_user");
        JsonObject user = obj("uuid", uuid, "mobile", mobile, "country_code", c.str("countryCode"),
                "nick_name", "用户" + mobile.substring(mobile.length() - 4), "avatar", "", "gender", -1,
                "desc", "", "inviter_id", c.str("inviterId"), "member", obj("is_member", false),
                "coin", fresh.get("coin").deepCopy(),
                "red_pack", obj("id", "rp-" + uuid, "amount", fresh.get("red_pack_amount"), "mobile", mobile));
        s.users.put(uuid, user);
        return user;
    }

    private Object deleteAccount(Call c) {
        if (c.user == null) {
            throw new ReplacementServer.Fail(ReplacementServer.LOGIN_REQUIRED, "登录已失效，请重新登录");
        }
        if (!c.str("mobile").equals(str(c.user, "mobile")) || !c.str("checkCode").equals(c.uid())) {
            throw new ReplacementServer.Fail(FORBIDDEN, "只能注销当前登录的账号");
        }
        s.users.remove(c.uid());
        s.tokens.values().removeIf(c.uid()::equals);
        return userModel(c.user, "");
    }

    /** Ends the request's session if it has one; succeeds either way. */
    private Object logout(Call c) {
        s.tokens.remove(c.header("token"));
        return null;
    }

    /** The UserModel the app saves: uuid, mobile, nick_name, avatar, token, mx_member_info. */
    private static JsonObject userModel(JsonObject u, String token) {
        return obj("uuid", str(u, "uuid"), "mobile", str(u, "mobile"), "nick_name", str(u, "nick_name"),
                "avatar", str(u, "avatar"), "gender", u.has("gender") ? u.get("gender") : -1, "token", token,
                "mx_member_info", child(u, "member"));
    }

    /** The user's preferences as strings, with is_agree_eula as a boolean (default false). */
    private static JsonObject prefs(JsonObject user) {
        JsonObject out = child(user, "prefs").deepCopy();
        String eula = str(out, "is_agree_eula");
        out.addProperty("is_agree_eula", eula.equals("1") || eula.equalsIgnoreCase("true"));
        return out;
    }

    private Object setPreference(Call c) {
        child(c.user, "prefs").addProperty(c.need("key"), c.str("value"));
        return prefs(c.user);
    }

    static JsonObject balance(JsonObject user) {
        JsonObject coin = child(user, "coin");
        for (String k : new String[] {"free_coin", "coin_amount", "money_coin"}) {
            if (!coin.has(k)) {
                coin.addProperty(k, 0);
            }
        }
        return coin;
    }

    /**
     * red_pack: the session user's unopened red pack; a new-user teaser (id "new_user") when there is
     * no session and isFirst=1; else empty. invite_info: the invite poster, its url naming the inviter.
     */
    private Object home(Call c) {
        JsonObject redPack = new JsonObject();
        if (c.user != null && c.user.has("red_pack")) {
            redPack = c.user.getAsJsonObject("red_pack");
        } else if (c.user == null && c.str("isFirst").equals("1")) {
            redPack = obj("id", "new_user", "amount", s.content.getAsJsonObject("new_user").get("red_pack_amount"));
        }
        JsonObject invite = s.content.getAsJsonObject("home").getAsJsonObject("invite_info").deepCopy();
        if (c.user != null) {
            invite.addProperty("url", str(invite, "url") + "?inviter=" + c.uid());
        }
        return obj("red_pack", redPack, "invite_info", invite);
    }

    private JsonObject group(String field, String value) {
        JsonObject g = s.find("groups", field, value);
        if (g == null) {
            throw new ReplacementServer.Fail(ReplacementServer.NOT_FOUND, "群组不存在");
        }
        return g;
    }

    /** LearnGroupInfoModel: id, group_code, group_name. */
    private static JsonObject groupInfo(JsonObject g) {
        return obj("id", str(g, "id"), "group_code", str(g, "group_code"), "group_name", str(g, "group_name"));
    }

    private Object groupByCode(Call c) {
        return groupInfo(group("group_code", c.need("groupCode")));
    }

    /** Joins by groupId (or groupCode); both given must name the same group. 40000 if already in one. */
    private Object joinGroup(Call c) {
        String id = c.str("groupId");
        JsonObject g = id.isEmpty() ? group("group_code", c.need("groupCode")) : group("id", id);
        if (!c.str("groupCode").isEmpty() && !c.str("groupCode").equalsIgnoreCase(str(g, "group_code"))) {
            throw new ReplacementServer.Fail(ReplacementServer.NOT_FOUND, "群组不存在");
        }
        if (!str(c.user, "group_id").isEmpty()) {
            throw new ReplacementServer.Fail(IN_GROUP, "已经有其他学习群组");
        }
        c.user.addProperty("group_id", str(g, "id"));
        return groupView(c.user, g);
    }

    /** UserLearnGroupModel of a member: in_group, is_owner, learn_group_info, counts, task, target. */
    JsonObject groupView(JsonObject user, JsonObject g) {
        String gid = str(g, "id");
        long members = s.users.values().stream().filter(u -> gid.equals(str(u, "group_id"))).count();
        JsonObject social = obj("id", gid, "member_count", members, "created_at", str(g, "created_at"));
        return obj("in_group", 1, "is_owner", str(g, "owner").equals(str(user, "uuid")) ? 1 : 0,
                "learn_group_info", groupInfo(g), "group_social_info", social,
                "task_info", child(g, "task_info"), "target_detail", child(g, "target_detail"));
    }
}
