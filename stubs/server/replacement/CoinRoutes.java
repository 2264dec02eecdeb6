// Replacement for the app's server (which can't be had here): what the wallet reaches — the wallet
// with its unopened red packs, opening a red pack, and the reward records — and rewarding a video
// with goods or a user with coins.
package replacement;

import static replacement.ReplacementServer.obj;
import static replacement.ReplacementServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Reward records live in content "coin_records" {from, to, name, amount, time}; type "1" of the
 * history pages through the records the user gave, "2" those the user got, newest first, page
 * counted from 0. Opening the user's red pack (user record red_pack) adds its amount to the free
 * coins and the total, and the pack is gone. A reward (goods from content "goods", or coins) is
 * checked first (pre); not enough coins answers NOT_ENOUGH. Sending it takes the coins from the
 * giver (free coins first), adds them to the receiver's coins and total, and records it.
 */
class CoinRoutes {
    private final ReplacementServer s;

    CoinRoutes(ReplacementServer s) {
        this.s = s;
        s.route("GET", "/coin/wallet", true, this::wallet);
        s.route("POST", "/coin/redPack/open", true, this::openRedPack);
        s.route("GET", "/coin/reward/history", true, this::history);
        s.route("GET", "/coin/reward/goods", true, c -> s.list("goods"));
        s.route("POST", "/coin/reward/rewardVideo/pre", true, c -> enough(c, good(c).get("amount").getAsInt()));
        s.route("POST", "/coin/reward/rewardVideo", true, this::rewardVideo);
        s.route("GET", "/coin/reward/video/history", true, this::videoHistory);
        s.route("POST", "/coin/reward/rewardUser/pre", true, c -> enough(c, Integer.parseInt(c.need("coinAmount"))));
        s.route("POST", "/coin/reward/rewardUser", true, this::rewardUser);
    }

    /** The code the app reads as "not enough coins" (it then offers to invite friends). */
    static final int NOT_ENOUGH = 10018;

    private JsonObject good(Call c) {
        JsonObject good = s.find("goods", "uuid", c.need("goodsId"));
        if (good == null) {
            throw new ReplacementServer.Fail(ReplacementServer.NOT_FOUND, "礼物不存在");
        }
        return good;
    }

    private Object enough(Call c, int amount) {
        JsonObject coin = AccountRoutes.balance(c.user);
        if (amount <= 0) {
            throw new ReplacementServer.Fail(ReplacementServer.BAD_PARAM, "打赏金额不对");
        }
        if (coin.get("coin_amount").getAsInt() < amount) {
            throw new ReplacementServer.Fail(NOT_ENOUGH, "金币不足");
        }
        return coin;
    }

    /** Moves amount coins from the session user to the receiver and records what was given. */
    private JsonObject give(Call c, String to, String name, int amount, String videoId) {
        JsonObject coin = (JsonObject) enough(c, amount);
        JsonObject receiver = s.users.get(to);
        if (receiver == null) {
            throw new ReplacementServer.Fail(ReplacementServer.NOT_FOUND, "用户不存在");
        }
        int free = coin.get("free_coin").getAsInt();
        int fromFree = Math.min(free, amount);
        coin.addProperty("free_coin", free - fromFree);
        coin.addProperty("money_coin", coin.get("money_coin").getAsInt() - (amount - fromFree));
        coin.addProperty("coin_amount", coin.get("coin_amount").getAsInt() - amount);
        JsonObject got = AccountRoutes.balance(receiver);
        got.addProperty("free_coin", got.get("free_coin").getAsInt() + amount);
        got.addProperty("coin_amount", got.get("coin_amount").getAsInt() + amount);
        s.list("coin_records").add(obj("from", c.uid(), "to", to, "name", name, "amount", amount,
                "time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()), "video", videoId));
        return coin;
    }

    private Object rewardVideo(Call c) {
        JsonObject video = s.find("videos", "id", c.need("id"));
        if (video == null) {
            throw new ReplacementServer.Fail(ReplacementServer.NOT_FOUND, "视频不存在");
        }
        JsonObject good = good(c);
        return obj("balance", give(c, str(video, "user_id"), str(good, "name"), good.get("amount").getAsInt(), str(video, "id")));
    }

    private Object rewardUser(Call c) {
        int amount = Integer.parseInt(c.need("coinAmount"));
        return give(c, c.need("id"), amount + "金币", amount, "");
    }

    /** Who rewarded the video, newest first, page counted from 0. */
    private Object videoHistory(Call c) {
        String videoId = c.need("videoId");
        int page = Integer.parseInt(c.need("page"));
        int count = Integer.parseInt(c.need("count"));
        JsonArray given = new JsonArray();
        JsonArray all = s.list("coin_records");
        for (int i = all.size() - 1; i >= 0; i--) {
            if (str(all.get(i).getAsJsonObject(), "video").equals(videoId)) {
                given.add(all.get(i));
            }
        }
        JsonArray out = new JsonArray();
        for (int i = page * count; i < Math.min(given.size(), (page + 1) * count); i++) {
            out.add(record(given.get(i).getAsJsonObject()));
        }
        return out;
    }

    private Object wallet(Call c) {
        JsonArray packs = new JsonArray();
        if (c.user.has("red_pack")) {
            packs.add(c.user.get("red_pack"));
        }
        return obj("balance", AccountRoutes.balance(c.user), "red_packs", packs);
    }

    private Object openRedPack(Call c) {
        JsonObject pack = c.user.getAsJsonObject("red_pack");
        if (pack == null || !str(pack, "id").equals(c.need("id"))) {
            throw new ReplacementServer.Fail(ReplacementServer.NOT_FOUND, "红包不存在或已领取");
        }
        int amount = pack.get("amount").getAsInt();
        JsonObject coin = AccountRoutes.balance(c.user);
        coin.addProperty("free_coin", coin.get("free_coin").getAsInt() + amount);
        coin.addProperty("coin_amount", coin.get("coin_amount").getAsInt() + amount);
        c.user.remove("red_pack");
        return obj("invitee_mobile", str(pack, "mobile"), "add_coin_amount", amount, "balance", coin);
    }

    private Object history(Call c) {
        String type = c.need("type");
        if (!type.equals("1") && !type.equals("2")) {
            throw new ReplacementServer.Fail(ReplacementServer.BAD_PARAM, "type 只能是 1 或 2");
        }
        int page = Integer.parseInt(c.need("page"));
        int count = Integer.parseInt(c.need("count"));
        String side = type.equals("1") ? "from" : "to";
        JsonArray mine = new JsonArray();
        JsonArray all = s.list("coin_records");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject r = all.get(i).getAsJsonObject();
            if (str(r, side).equals(c.uid())) {
                mine.add(r);
            }
        }
        JsonArray out = new JsonArray();
        for (int i = page * count; i < Math.min(mine.size(), (page + 1) * count); i++) {
            out.add(record(mine.get(i).getAsJsonObject()));
        }
        return out;
    }

    /** CoinRecordModel: the giver (user_id, nick_name, avatar), what was given (name) and when. */
    JsonObject record(JsonObject r) {
        JsonObject giver = s.users.get(str(r, "from"));
        return obj("user_id", str(r, "from"), "nick_name", str(giver, "nick_name"), "avatar", str(giver, "avatar"),
                "name", str(r, "name"), "time", str(r, "time"), "show_name", true);
    }
}
