// Replacement for the app's server (which can't be had here): what the wallet reaches — the wallet
// with its unopened red packs, opening a red pack, and the reward records.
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
 * coins and the total, and the pack is gone.
 */
class CoinRoutes {
    private final ReplacementServer s;

    CoinRoutes(ReplacementServer s) {
        this.s = s;
        s.route("GET", "/coin/wallet", true, this::wallet);
        s.route("POST", "/coin/redPack/open", true, this::openRedPack);
        s.route("GET", "/coin/reward/history", true, this::history);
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
