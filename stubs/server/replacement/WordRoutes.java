// Replacement for the app's server (which can't be had here): the word-capsule membership and its
// orders. An order stays unpaid until a test calls ReplacementServer.markOrderPaid.
package replacement;

import static replacement.ReplacementServer.obj;
import static replacement.ReplacementServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Orders are kept by order_id: {uuid, ware_id, out_trade_no, pay_type}. When the status of a paid
 * order is read, its user becomes a member (the member object of the user record).
 */
class WordRoutes {
    static final int ALREADY_MEMBER_DETAIL = 40000, ALREADY_MEMBER = 60000, NO_ORDER = 40401;

    private final ReplacementServer s;
    final Map<String, JsonObject> orders = new HashMap<>();
    private int nextOrder = 1;

    WordRoutes(ReplacementServer s) {
        this.s = s;
        s.route("GET", "/word/wordCapsuleMemberDetail", false, this::memberDetail);
        s.route("POST", "/word/createOrder", true, this::createOrder);
        s.route("POST", "/word/payOrder", true, this::payOrder);
        s.route("GET", "/word/orderStatus", true, this::orderStatus);
    }

    private static boolean isMember(JsonObject user) {
        JsonObject member = user == null ? null : user.getAsJsonObject("member");
        return member != null && member.has("is_member") && member.get("is_member").getAsBoolean();
    }

    private JsonObject goods(String id) {
        for (JsonElement g : s.list("member_goods")) {
            if (id == null || id.equals(str(g.getAsJsonObject(), "id"))) {
                return g.getAsJsonObject();
            }
        }
        return null;
    }

    /** The offer: {id, sale_content, prime_content}; a member gets 40000 instead. */
    private Object memberDetail(Call c) {
        if (isMember(c.user)) {
            throw new ReplacementServer.Fail(ALREADY_MEMBER_DETAIL, "您已是会员");
        }
        JsonObject g = goods(null);
        return obj("id", str(g, "id"), "sale_content", str(g, "sale_content"), "prime_content", str(g, "prime_content"));
    }

    /** wareId: one of member_goods; a member gets 60000. */
    private Object createOrder(Call c) {
        if (isMember(c.user)) {
            throw new ReplacementServer.Fail(ALREADY_MEMBER, "您已是会员");
        }
        JsonObject g = goods(c.need("wareId"));
        if (g == null) {
            throw new ReplacementServer.Fail(ReplacementServer.BAD_PARAM, "商品不存在");
        }
        String id = "o" + nextOrder++;
        orders.put(id, obj("uuid", c.uid(), "ware_id", str(g, "id")));
        String amount = String.format("%.2f", g.get("price").getAsInt() / 100.0);
        return obj("order_id", id, "total_amount", amount, "ipay_amount", amount, "pay_deadline", 1800);
    }

    private JsonObject order(Call c) {
        JsonObject o = orders.get(c.need("orderId"));
        if (o == null || !c.uid().equals(str(o, "uuid"))) {
            throw new ReplacementServer.Fail(NO_ORDER, "订单不存在");
        }
        return o;
    }

    /** payType 1 = WeChat, 0 = Alipay: the sign info for that channel and a fresh out_trade_no. */
    private Object payOrder(Call c) {
        JsonObject o = order(c);
        String type = c.need("payType");
        if (!type.equals("0") && !type.equals("1")) {
            throw new ReplacementServer.Fail(ReplacementServer.BAD_PARAM, "不支持的支付方式");
        }
        String tradeNo = "t" + ReplacementServer.newId();
        o.addProperty("out_trade_no", tradeNo);
        o.addProperty("pay_type", type);
        JsonObject reply = obj("out_trade_no", tradeNo, "pay_deadline", 1800);
        if (type.equals("1")) {
            reply.add("we_pay_sign_info", obj("appid", "wx-replacement", "partner_id", "p1", "prepay_id", "pre-" + tradeNo,
                    "package", "Sign=WXPay", "nonce_str", ReplacementServer.newId(), "time_stamp",
                    String.valueOf(System.currentTimeMillis() / 1000), "sign", "sign-" + tradeNo));
        } else {
            reply.add("ali_pay_sign_info", obj("sign", "out_trade_no=" + tradeNo + "&sign=replacement"));
        }
        return reply;
    }

    /** show_status 1 once the order is paid (its user then is a member), else 0 (waiting). */
    private Object orderStatus(Call c) {
        String id = c.need("orderId");
        order(c);
        if (!s.accounts.paidOrders.contains(id)) {
            return obj("show_status", 0);
        }
        JsonObject member = ReplacementServer.child(c.user, "member");
        member.addProperty("is_member", true);
        member.addProperty("is_purchase", true);
        return obj("show_status", 1);
    }

    /** The last order made, or null. */
    String lastOrderId() {
        return nextOrder == 1 ? null : "o" + (nextOrder - 1);
    }
}
