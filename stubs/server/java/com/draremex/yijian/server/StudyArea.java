/*
 * Answers the app's study-area calls (goods, lives, coupons, orders) from the study-data.json seed
 * held in memory, and keeps order, coupon, address and lecture-mail changes only in this object;
 * its payment answers copy the shape of Alipay's and WeChat Pay's messages, but it signs them with
 * Java's String.hashCode in hex, where those services use the merchant's keys.
 */
package com.draremex.yijian.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

/**
 * The study area: goods on sale (courses and books) with their modules, lives, videos and exam
 * papers, today's lives, the user's courses, coupons, orders and payment parameters, points
 * courses exchanged, lectures sent by e-mail. Seeded from study-data.json; orders, coupon use,
 * addresses and lecture mails live in this area's state.
 * <p>
 * Payment: createOrder makes an unpaid order and the payment steps (payAccount4Order, payParams,
 * payWxParams) only answer what the payment SDKs need. Only a payment provider's confirmation
 * marks an order paid (alipayNotify, the notify_url of Alipay's order string, which the Alipay
 * stand-in sends only when a test has set it to paid). Goods count as bought only through paid
 * orders.
 */
public final class StudyArea {

    static final String NOT_LOGGED_IN = "请先登录";
    static final int ORDER_UNPAID = 0;
    static final int ORDER_PAID = 1;
    /** The goodsType / channel of the new-customer price. */
    static final String NEW_CUSTOMER_TYPE = "4";
    static final int ORDER_PAGE_SIZE = 10;
    static final long DAY = 24L * 60 * 60 * 1000;

    private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    private static final Map<State, StudyArea> AREAS = new WeakHashMap<>();

    private final State state;
    private final JsonObject seed;
    /** orderId -> order (the seeded ones first) */
    private final Map<Integer, JsonObject> orders = new LinkedHashMap<>();
    private final List<JsonObject> coupons = new ArrayList<>();
    /** {uid, moduleId} per points course exchanged */
    private final List<JsonObject> exchangedModules = new ArrayList<>();
    /** {uid, liveId, email, time} per lecture sent */
    public final List<JsonObject> lectureMails = new ArrayList<>();
    private int nextOrderId;

    private StudyArea(State state, JsonObject seed) {
        this.state = state;
        this.seed = seed;
        nextOrderId = seed.get("nextOrderId").getAsInt();
        for (JsonElement order : seed.getAsJsonArray("orders")) {
            JsonObject copy = order.getAsJsonObject().deepCopy();
            copy.addProperty("createTime", dayStart(copy.get("createDay").getAsInt()) + 10 * 60 * 60 * 1000L);
            copy.addProperty("payTime", copy.get("status").getAsInt() == ORDER_PAID
                    ? dayStart(copy.get("payDay").getAsInt()) + 10 * 60 * 60 * 1000L + 60000L : 0L);
            orders.put(copy.get("orderId").getAsInt(), copy);
        }
        for (JsonElement coupon : seed.getAsJsonArray("coupons")) {
            JsonObject copy = coupon.getAsJsonObject().deepCopy();
            copy.addProperty("limitStartDate", dayStart(copy.get("startDay").getAsInt()));
            copy.addProperty("limitEndDate", dayStart(copy.get("endDay").getAsInt() + 1) - 1);
            copy.addProperty("used", false);
            coupons.add(copy);
        }
        for (JsonElement exchanged : seed.getAsJsonArray("exchangedModules")) {
            exchangedModules.add(exchanged.getAsJsonObject().deepCopy());
        }
    }

    public static void register(StandInServer server) {
        StudyArea area = new StudyArea(server.state(), loadSeed());
        synchronized (AREAS) {
            AREAS.put(server.state(), area);
        }
        area.routes(server);
    }

    /** The study area of a server's state (for tests and other areas). */
    public static StudyArea of(State state) {
        synchronized (AREAS) {
            return AREAS.get(state);
        }
    }

    /**
     * Records a points course the user exchanged (what the points area does when an exchange of
     * type 2 for a module is synced); getShareOrBuyTomato then lists it.
     */
    public void addExchangedModule(int uid, long moduleId) {
        if (!exchangedModules(uid).contains(moduleId)) {
            JsonObject exchanged = new JsonObject();
            exchanged.addProperty("uid", uid);
            exchanged.addProperty("moduleId", moduleId);
            exchangedModules.add(exchanged);
        }
    }

    /** The orders as they stand (for tests that look behind the API). */
    public List<JsonObject> orders() {
        return new ArrayList<>(orders.values());
    }

    private static JsonObject loadSeed() {
        try (InputStream in = StudyArea.class.getClassLoader().getResourceAsStream("study-data.json")) {
            if (in == null) {
                throw new IllegalStateException("study-data.json is not on the class path");
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("study-data.json could not be read", e);
        }
    }

    private void routes(StandInServer server) {
        // goods on sale of a category (NewExclusiveGoodsResponse): sortField carries the chosen
        // direction, sortOrder "4" asks for the new-customer offers, of the chosen subjects where
        // subjectIds names some (comma-separated)
        server.route("getGoodsList", call -> {
            long categoryId = call.num("type", 0);
            String direction = call.str("sortField");
            boolean newCustomer = NEW_CUSTOMER_TYPE.equals(call.str("sortOrder"));
            JsonArray out = new JsonArray();
            for (JsonObject goods : goodsList()) {
                if (isExpe(goods) || goods.get("categoryId").getAsLong() != categoryId) {
                    continue;
                }
                if (newCustomer) {
                    if (goods.has("newCustomerAmount") && ofSubjects(goods, call.str("subjectIds"))) {
                        out.add(goods4Sale(goods, call.user(), true));
                    }
                } else if (inDirection(goods, direction)) {
                    out.add(goods4Sale(goods, call.user(), false));
                }
            }
            return Answer.ok(out);
        });
        // free ("@免费") and points ("@积分") courses of a category (CommodityListBean); goodsName
        // carries the chosen direction
        server.route("getExpeGoods", call -> {
            long categoryId = call.num("type", 0);
            JsonArray out = new JsonArray();
            for (JsonObject goods : goodsList()) {
                if (isExpe(goods) && goods.get("categoryId").getAsLong() == categoryId
                        && inDirection(goods, call.str("goodsName"))) {
                    out.add(goods4Sale(goods, call.user(), false));
                }
            }
            return Answer.ok(out);
        });
        server.route("getGoodsDetail", call -> {
            JsonObject goods = goods(call.num("goodsId", 0));
            if (goods == null) {
                return Answer.fail("该商品不存在");
            }
            boolean newCustomer = NEW_CUSTOMER_TYPE.equals(call.str("goodsType"));
            if (newCustomer && !goods.has("newCustomerAmount")) {
                return Answer.fail("该商品没有新人专享价");
            }
            return Answer.ok(goods4Sale(goods, call.user(), newCustomer));
        });
        // the goods' subjects with their modules (GoodsDetailVo)
        server.route("getGoodsModules", call -> {
            JsonObject goods = goods(call.num("goodsId", 0));
            if (goods == null) {
                return Answer.fail("该商品不存在");
            }
            return Answer.ok(goods4Sale(goods, call.user(), false));
        });
        // one module's lives (by month) or videos (GoodsModuleDetailVo)
        server.route("getModuleDetail", call -> {
            JsonObject goods = goods(call.num("goodsId", 0));
            JsonObject module = module(call.num("moduleId", 0));
            if (goods == null || module == null || !numbers(goods.getAsJsonArray("moduleIds")).contains(call.num("moduleId", 0))) {
                return Answer.fail("该课程模块不存在");
            }
            return Answer.ok(moduleDetail(module, goods, call.user()));
        });
        server.route("getGoodsExamModule", call -> {
            JsonObject goods = goods(call.num("goodsId", 0));
            if (goods == null) {
                return Answer.fail("该商品不存在");
            }
            JsonArray out = new JsonArray();
            for (long id : numbers(goods.getAsJsonArray("examModuleIds"))) {
                out.add(examModule(examModule(id), goods, call.user()));
            }
            return Answer.ok(out);
        });
        // every live and video of the goods (GoodsVideoListVo)
        server.route("getGoodsVideoList", call -> {
            JsonObject goods = goods(call.num("goodsId", 0));
            if (goods == null) {
                return Answer.fail("该商品不存在");
            }
            JsonObject out = new JsonObject();
            JsonArray lives = new JsonArray();
            JsonArray videos = new JsonArray();
            for (long moduleId : numbers(goods.getAsJsonArray("moduleIds"))) {
                JsonObject module = module(moduleId);
                for (long liveId : numbers(module.getAsJsonArray("liveIds"))) {
                    lives.add(liveVo(live(liveId)));
                }
                for (long videoId : numbers(module.getAsJsonArray("videoIds"))) {
                    videos.add(videoVo(video(videoId), goods));
                }
            }
            out.add("lives", lives);
            out.add("videos", videos);
            return Answer.ok(out);
        });
        // the lives starting between startTime and endTime (today, as the app asks)
        server.route("getTodayLive", call -> {
            long from = call.num("startTime", dayStart(0));
            long to = call.num("endTime", dayStart(1) - 1);
            List<JsonObject> today = new ArrayList<>();
            for (JsonElement element : seed.getAsJsonArray("lives")) {
                long start = liveStart(element.getAsJsonObject());
                if (start >= from && start <= to) {
                    today.add(element.getAsJsonObject());
                }
            }
            today.sort(Comparator.comparingLong(this::liveStart));
            JsonArray liveList = new JsonArray();
            for (JsonObject live : today) {
                liveList.add(liveCourse(live));
            }
            JsonObject out = new JsonObject();
            out.add("liveList", liveList);
            return Answer.ok(out);
        });
        server.route("getLiveById", call -> {
            JsonObject live = live(call.num("liveId", 0));
            if (live == null) {
                return Answer.fail("该直播不存在");
            }
            return Answer.ok(liveDetail(live));
        });
        // the user's bought goods of a category (LiveGoods)
        server.route("getUserGoods", call -> {
            State.User user = call.user();
            if (user == null) {
                return Answer.fail(NOT_LOGGED_IN);
            }
            long categoryId = call.num("courseType", 0);
            JsonArray out = new JsonArray();
            for (JsonObject order : orders.values()) {
                if (order.get("uid").getAsInt() != user.uid || order.get("status").getAsInt() != ORDER_PAID) {
                    continue;
                }
                JsonObject goods = goods(order.get("goodsId").getAsLong());
                if (goods != null && (categoryId == 0 || goods.get("categoryId").getAsLong() == categoryId)) {
                    out.add(userGoods(goods, order));
                }
            }
            return Answer.ok(out);
        });
        // points courses (modules) the user exchanged: [{involvedId}]
        server.route("getShareOrBuyTomato", call -> {
            State.User user = call.user();
            if (user == null) {
                return Answer.fail(NOT_LOGGED_IN);
            }
            JsonArray out = new JsonArray();
            for (long moduleId : exchangedModules(user.uid)) {
                JsonObject entity = new JsonObject();
                entity.addProperty("involvedId", moduleId);
                out.add(entity);
            }
            return Answer.ok(out);
        });
        server.route("getCouponsList", call -> {
            State.User user = call.user();
            if (user == null) {
                return Answer.fail(NOT_LOGGED_IN);
            }
            JsonArray out = new JsonArray();
            for (JsonObject coupon : coupons) {
                if (coupon.get("uid").getAsInt() == user.uid) {
                    out.add(couponBean(coupon));
                }
            }
            return Answer.ok(out);
        });
        server.route("createOrder", this::createOrder);
        // payment step 2: the order is the caller's and still open
        server.route("payAccount4Order", call -> {
            State.User user = call.user();
            if (user == null) {
                return Answer.fail(NOT_LOGGED_IN);
            }
            JsonObject order = orders.get(call.integer("orderId", 0));
            String problem = orderProblem(order, user, call.str("orderNo"));
            if (problem == null && !String.valueOf(user.uid).equals(call.str("uid"))) {
                problem = "订单不存在";
            }
            return problem == null ? Answer.ok(null) : Answer.fail(problem);
        });
        // Alipay's order string of an open order (JSON body {orderId, orderNo, ...})
        server.route("payParams", call -> {
            State.User user = call.user();
            if (user == null) {
                return Answer.fail(NOT_LOGGED_IN);
            }
            JsonObject body = JsonParser.parseString(call.bodyText()).getAsJsonObject();
            JsonObject order = orders.get(body.get("orderId").getAsInt());
            String problem = orderProblem(order, user, body.has("orderNo") ? body.get("orderNo").getAsString() : null);
            if (problem != null) {
                return Answer.fail(problem);
            }
            JsonObject goods = goods(order.get("goodsId").getAsLong());
            // Alipay's alipay.trade.app.pay order string is signed over its sorted parameters with
            // the app's RSA private key, its values are URL-encoded, and out_trade_no,
            // total_amount and subject go inside biz_content. Here those three are top-level
            // parameters, the values are not encoded, and sign is only the hex hashCode of the
            // order number.
            String params = "app_id=standin&method=alipay.trade.app.pay&charset=utf-8"
                    + "&out_trade_no=" + order.get("orderNo").getAsString()
                    + "&total_amount=" + money(order.get("amount").getAsFloat())
                    + "&subject=" + goods.get("goodsName").getAsString()
                    + "&sign=" + Integer.toHexString(order.get("orderNo").getAsString().hashCode())
                    + "&notify_url=" + call.base + "api/alipayNotify";
            order.addProperty("payType", "alipay");
            return Answer.ok(params);
        });
        // Alipay's notice that an order string was paid: the order of out_trade_no, signed as
        // payParams signed it, becomes paid
        server.route("alipayNotify", call -> {
            String orderNo = call.str("out_trade_no");
            for (JsonObject order : orders.values()) {
                // Alipay signs its asynchronous notice with RSA over the notice's parameters, and
                // the receiver checks that signature with Alipay's public key. This route accepts
                // any notice whose sign equals the hex hashCode of the order number, the same
                // value payParams put in its order string.
                if (order.get("orderNo").getAsString().equals(orderNo) && "TRADE_SUCCESS".equals(call.str("trade_status"))
                        && Integer.toHexString(orderNo.hashCode()).equals(call.str("sign"))
                        && order.get("status").getAsInt() == ORDER_UNPAID) {
                    order.addProperty("status", ORDER_PAID);
                    order.addProperty("payTime", state.now());
                    return Answer.ok(null);
                }
            }
            return Answer.fail("订单不存在");
        });
        // WeChat's pay request of an open order (ThirdPayVo)
        server.route("payWxParams", call -> {
            State.User user = call.user();
            if (user == null) {
                return Answer.fail(NOT_LOGGED_IN);
            }
            JsonObject order = orders.get(call.integer("orderId", 0));
            String problem = orderProblem(order, user, null);
            if (problem != null) {
                return Answer.fail(problem);
            }
            String orderNo = order.get("orderNo").getAsString();
            JsonObject out = new JsonObject();
            out.addProperty("appId", "YOUR_WECHAT_APP_ID_JIANZAO");
            out.addProperty("mchId", "standin-mch");
            out.addProperty("partnerId", "standin-partner");
            // With WeChat Pay, the prepay id comes back from its unified-order call, and the app's
            // pay request is signed with the merchant key over appid, partnerid, prepayid,
            // package, noncestr and timestamp. Here the prepay id is "wx" plus the order number,
            // and sign is just the hex hashCode of that text.
            out.addProperty("prepayId", "wx" + orderNo);
            out.addProperty("nonceStr", Integer.toHexString((orderNo + state.now()).hashCode()));
            out.addProperty("timestamp", String.valueOf(state.now() / 1000));
            out.addProperty("packages", "Sign=WXPay");
            out.addProperty("sign", Integer.toHexString(("wx" + orderNo).hashCode()));
            out.addProperty("orderNo", orderNo);
            out.addProperty("payStatus", order.get("status").getAsInt());
            order.addProperty("payType", call.str("payType"));
            return Answer.ok(out);
        });
        // the user's orders, newest first (OrderNew): "my orders" sends the chosen category's
        // child id in page and gets that category's orders; other callers page by 10
        server.route("getUserOrderNew", call -> {
            State.User user = call.user();
            if (user == null) {
                return Answer.fail(NOT_LOGGED_IN);
            }
            long pageOrCategory = call.num("page", 1);
            Long categoryId = categoryOfChild(pageOrCategory);
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject order : orders.values()) {
                if (order.get("uid").getAsInt() == user.uid && (categoryId == null
                        || goods(order.get("goodsId").getAsLong()).get("categoryId").getAsLong() == categoryId)) {
                    mine.add(order);
                }
            }
            mine.sort(Comparator.comparingLong((JsonObject o) -> o.get("createTime").getAsLong()).reversed());
            int page = categoryId != null ? 1 : (int) Math.max(1, pageOrCategory);
            int pageSize = categoryId != null ? Math.max(1, mine.size()) : ORDER_PAGE_SIZE;
            JsonArray out = new JsonArray();
            for (int i = (page - 1) * pageSize; i < Math.min(mine.size(), page * pageSize); i++) {
                out.add(orderResponse(mine.get(i), user));
            }
            return Answer.ok(out);
        });
        // how the client says it paid; kept with the order, which stays as it is
        server.route("submitOrderWay", call -> {
            if (call.user() == null) {
                return Answer.fail(NOT_LOGGED_IN);
            }
            for (JsonObject order : orders.values()) {
                if (order.get("uid").getAsInt() == call.user().uid && order.get("orderNo").getAsString().equals(call.str("address"))) {
                    JsonObject report = new JsonObject();
                    call.params.forEach(report::addProperty);
                    order.add("payReport", report);
                }
            }
            return Answer.ok(null);
        });
        // the delivery address given after buying goods with a book: it becomes the user's address
        server.route("addDeliveryAddr", call -> {
            State.User user = call.user();
            if (user == null) {
                return Answer.fail(NOT_LOGGED_IN);
            }
            if (isEmpty(call.str("name")) || isEmpty(call.str("mobile")) || isEmpty(call.str("addr"))) {
                return Answer.fail("请填写完整的收货地址");
            }
            JsonObject address = new JsonObject();
            address.addProperty("id", 1);
            address.addProperty("name", call.str("name"));
            address.addProperty("mobile", call.str("mobile"));
            address.addProperty("provinceId", call.integer("provinceId", 0));
            address.addProperty("cityId", call.integer("cityId", 0));
            String[] names = regionNames(call.integer("provinceId", 0), call.integer("cityId", 0));
            address.addProperty("province", names[0]);
            address.addProperty("city", names[1]);
            address.addProperty("addr", call.str("addr"));
            user.deliveryAddr.clear();
            user.deliveryAddr.add(address);
            return Answer.ok(null);
        });
        // sends the lecture of a live to an e-mail address
        server.route("sendLectureEmail", call -> {
            State.User user = call.user();
            if (user == null) {
                return Answer.fail(NOT_LOGGED_IN);
            }
            JsonObject live = live(call.num("liveId", 0));
            if (live == null || isEmpty(live.get("lectureUrl").getAsString())) {
                return Answer.fail("暂无讲义");
            }
            String email = call.str("email");
            if (email == null || !EMAIL.matcher(email).matches()) {
                return Answer.fail("请输入正确的邮箱地址");
            }
            JsonObject mail = new JsonObject();
            mail.addProperty("uid", user.uid);
            mail.addProperty("liveId", live.get("liveId").getAsLong());
            mail.addProperty("email", email);
            mail.addProperty("time", state.now());
            lectureMails.add(mail);
            return Answer.ok(null);
        });
    }

    // ---- orders ------------------------------------------------------------------------------

    /**
     * An unpaid order of the goods at its price (the new-customer price for channel "4"), less the
     * coupon named (the app sends the chosen coupon's id in ratePrice; couponId also counts).
     */
    private JsonObject createOrder(Call call) {
        State.User user = call.user();
        if (user == null) {
            return Answer.fail(NOT_LOGGED_IN);
        }
        JsonObject goods = goods(call.num("goodsId", 0));
        if (goods == null || isExpe(goods)) {
            return Answer.fail("该商品不存在");
        }
        if (purchased(goods, user)) {
            return Answer.fail("您已购买过该商品");
        }
        String payType = call.str("payType");
        if (!"alipay".equals(payType) && !"weixin".equals(payType)) {
            return Answer.fail("不支持的支付方式");
        }
        boolean newCustomer = NEW_CUSTOMER_TYPE.equals(call.str("channel"));
        if (newCustomer && !goods.has("newCustomerAmount")) {
            return Answer.fail("该商品没有新人专享价");
        }
        float price = newCustomer ? goods.get("newCustomerAmount").getAsFloat() : goods.get("amount").getAsFloat();
        String couponText = !isEmpty(call.str("couponId")) ? call.str("couponId") : call.str("ratePrice");
        JsonObject coupon = null;
        float couponMoney = 0;
        if (!isEmpty(couponText)) {
            coupon = coupon(user, Long.parseLong(couponText.trim()));
            if (coupon == null || couponStatus(coupon) != 1 || !couponFits(coupon, goods, price)) {
                return Answer.fail("该优惠券不可用");
            }
            couponMoney = coupon.get("couponType").getAsInt() == 1
                    ? coupon.get("nominalAmount").getAsFloat()
                    : price * (1 - coupon.get("nominalAmount").getAsFloat() * 0.1f);
            couponMoney = Math.round(couponMoney * 100) / 100f;
        }
        int orderId = nextOrderId++;
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("orderNo", "YJ" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(state.now())) + String.format(Locale.US, "%06d", orderId));
        order.addProperty("uid", user.uid);
        order.addProperty("goodsId", goods.get("goodsId").getAsLong());
        order.addProperty("payType", payType);
        order.addProperty("originalAmount", price);
        order.addProperty("amount", Math.max(0f, price - couponMoney));
        order.addProperty("couponId", coupon == null ? 0 : coupon.get("couponId").getAsLong());
        order.addProperty("couponMoney", couponMoney);
        order.addProperty("channel", call.str("channel"));
        order.addProperty("status", ORDER_UNPAID);
        order.addProperty("createTime", state.now());
        order.addProperty("payTime", 0L);
        orders.put(orderId, order);
        JsonObject out = new JsonObject();
        out.addProperty("orderId", orderId);
        out.addProperty("orderNo", order.get("orderNo").getAsString());
        out.addProperty("amount", order.get("amount").getAsFloat());
        out.addProperty("payStatus", ORDER_UNPAID);
        return Answer.ok(out);
    }

    /** Why the order can't be paid by this user, or null. */
    private String orderProblem(JsonObject order, State.User user, String orderNo) {
        if (order == null || order.get("uid").getAsInt() != user.uid
                || (orderNo != null && !orderNo.equals(order.get("orderNo").getAsString()))) {
            return "订单不存在";
        }
        if (order.get("status").getAsInt() == ORDER_PAID) {
            return "该订单已支付";
        }
        return null;
    }

    /** OrderResponseNew: the order and its one goods entry (with the express sheet of a book). */
    private JsonObject orderResponse(JsonObject order, State.User user) {
        JsonObject goods = goods(order.get("goodsId").getAsLong());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        JsonObject orderInfo = new JsonObject();
        orderInfo.addProperty("orderNo", order.get("orderNo").getAsString());
        orderInfo.addProperty("orderId", order.get("orderId").getAsInt());
        orderInfo.addProperty("customerId", user.uid);
        orderInfo.addProperty("createTime", format.format(new Date(order.get("createTime").getAsLong())));
        if (order.get("payTime").getAsLong() > 0) {
            orderInfo.addProperty("payTime", format.format(new Date(order.get("payTime").getAsLong())));
        }
        orderInfo.addProperty("netPayMoney", order.get("amount").getAsFloat());
        orderInfo.addProperty("originalMoney", order.get("originalAmount").getAsFloat());
        orderInfo.addProperty("couponMoney", order.get("couponMoney").getAsFloat());
        orderInfo.addProperty("couponId", order.get("couponId").getAsLong());
        orderInfo.addProperty("onlinePayType", order.get("payType").getAsString());
        orderInfo.addProperty("status", order.get("status").getAsInt());
        orderInfo.addProperty("freight", 0);
        JsonObject orderGoods = new JsonObject();
        orderGoods.addProperty("orderNo", order.get("orderNo").getAsString());
        orderGoods.addProperty("orderId", order.get("orderId").getAsInt());
        orderGoods.addProperty("goodsId", goods.get("goodsId").getAsInt());
        orderGoods.addProperty("goodsName", goods.get("goodsName").getAsString());
        orderGoods.addProperty("netPayMoney", order.get("amount").getAsFloat());
        orderGoods.addProperty("originalMoney", order.get("originalAmount").getAsFloat());
        orderGoods.addProperty("couponMoney", order.get("couponMoney").getAsFloat());
        JsonObject entry = new JsonObject();
        entry.add("orderGoods", orderGoods);
        entry.add("goodsInfo", goods4Sale(goods, user, false));
        if (order.has("expressSheetCode")) {
            JsonObject sheet = new JsonObject();
            sheet.addProperty("orderNo", order.get("orderNo").getAsString());
            sheet.addProperty("sheetCode", order.get("expressSheetCode").getAsString());
            entry.add("expressSheet", sheet);
        }
        JsonArray entries = new JsonArray();
        entries.add(entry);
        JsonObject out = new JsonObject();
        out.add("orderInfo", orderInfo);
        out.add("orderGoodsInfo", entries);
        return out;
    }

    // ---- coupons -----------------------------------------------------------------------------

    private JsonObject coupon(State.User user, long couponId) {
        for (JsonObject coupon : coupons) {
            if (coupon.get("uid").getAsInt() == user.uid && coupon.get("couponId").getAsLong() == couponId) {
                return coupon;
            }
        }
        return null;
    }

    /** 1 usable, 2 used (by an order), 3 expired or not yet valid. */
    private int couponStatus(JsonObject coupon) {
        for (JsonObject order : orders.values()) {
            if (order.get("couponId").getAsLong() == coupon.get("couponId").getAsLong()
                    && order.get("status").getAsInt() == ORDER_PAID) {
                return 2;
            }
        }
        long now = state.now();
        if (now < coupon.get("limitStartDate").getAsLong() || now > coupon.get("limitEndDate").getAsLong()) {
            return 3;
        }
        return 1;
    }

    /** The coupon's category and goods limits and its threshold allow it on this goods price. */
    private boolean couponFits(JsonObject coupon, JsonObject goods, float price) {
        List<Long> categories = numbers(coupon.getAsJsonArray("categoryIds"));
        List<Long> goodsIds = numbers(coupon.getAsJsonArray("goodsIds"));
        if (!categories.isEmpty() && !categories.contains(goods.get("categoryId").getAsLong())) {
            return false;
        }
        if (!goodsIds.isEmpty() && !goodsIds.contains(goods.get("goodsId").getAsLong())) {
            return false;
        }
        return coupon.get("limitAmount").getAsFloat() < price;
    }

    private JsonObject couponBean(JsonObject coupon) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"couponId", "couponName", "couponNo", "couponType", "limitAmount",
                "limitStartDate", "limitEndDate", "nominalAmount", "categoryIds", "goodsIds"}) {
            out.add(key, coupon.get(key));
        }
        out.addProperty("couponStatus", couponStatus(coupon));
        JsonArray goodsBeans = new JsonArray();
        for (long goodsId : numbers(coupon.getAsJsonArray("goodsIds"))) {
            JsonObject goods = goods(goodsId);
            JsonObject bean = new JsonObject();
            bean.addProperty("goodsId", goodsId);
            bean.addProperty("goodsName", goods.get("goodsName").getAsString());
            bean.addProperty("amount", goods.get("amount").getAsFloat());
            bean.addProperty("amountReal", (int) goods.get("amountReal").getAsFloat());
            goodsBeans.add(bean);
        }
        out.add("goods", goodsBeans);
        JsonArray categoryVos = new JsonArray();
        for (long categoryId : numbers(coupon.getAsJsonArray("categoryIds"))) {
            JsonObject category = state.category(categoryId);
            JsonObject vo = new JsonObject();
            vo.addProperty("categoryId", categoryId);
            vo.addProperty("categoryName", category == null ? "" : category.get("categoryName").getAsString());
            categoryVos.add(vo);
        }
        out.add("categoryVos", categoryVos);
        return out;
    }

    // ---- goods -------------------------------------------------------------------------------

    private List<JsonObject> goodsList() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement goods : seed.getAsJsonArray("goods")) {
            out.add(goods.getAsJsonObject());
        }
        return out;
    }

    /** The goods of the shop, or else the ask item of the Q&A (ExamPaperArea). */
    private JsonObject goods(long goodsId) {
        JsonObject goods = byId("goods", "goodsId", goodsId);
        return goods != null ? goods : ExamPaperArea.askItem(goodsId);
    }

    private JsonObject module(long moduleId) {
        return byId("modules", "moduleId", moduleId);
    }

    private JsonObject examModule(long moduleId) {
        return byId("examModules", "moduleId", moduleId);
    }

    private JsonObject live(long liveId) {
        return byId("lives", "liveId", liveId);
    }

    private JsonObject video(long videoId) {
        return byId("videos", "videoId", videoId);
    }

    private JsonObject teacher(long teacherId) {
        return byId("teachers", "teacherId", teacherId);
    }

    private JsonObject subject(long subjectId) {
        return byId("subjects", "subjectId", subjectId);
    }

    private JsonObject byId(String section, String key, long id) {
        for (JsonElement element : seed.getAsJsonArray(section)) {
            if (element.getAsJsonObject().get(key).getAsLong() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean isExpe(JsonObject goods) {
        return goods.has("expe") && goods.get("expe").getAsBoolean();
    }

    /** Goods for every direction (none listed) fit any direction. */
    private static boolean inDirection(JsonObject goods, String direction) {
        JsonArray directions = goods.getAsJsonArray("directionIds");
        return isEmpty(direction) || directions.size() == 0 || directions.contains(new JsonPrimitive(Long.parseLong(direction.trim())));
    }

    /** Goods for all subjects, or with one of the subjects named (none named: every goods). */
    private boolean ofSubjects(JsonObject goods, String subjectIds) {
        if (isEmpty(subjectIds) || goods.get("isAllSubject").getAsBoolean()) {
            return true;
        }
        for (String id : subjectIds.split(",")) {
            if (!id.trim().isEmpty() && subjectIds(goods).contains(Long.parseLong(id.trim()))) {
                return true;
            }
        }
        return false;
    }

    private boolean purchased(JsonObject goods, State.User user) {
        if (user == null) {
            return false;
        }
        for (JsonObject order : orders.values()) {
            if (order.get("uid").getAsInt() == user.uid && order.get("status").getAsInt() == ORDER_PAID
                    && order.get("goodsId").getAsLong() == goods.get("goodsId").getAsLong()) {
                return true;
            }
        }
        return false;
    }

    private List<Long> subjectIds(JsonObject goods) {
        List<Long> out = new ArrayList<>();
        for (long moduleId : numbers(goods.getAsJsonArray("moduleIds"))) {
            long subjectId = module(moduleId).get("subjectId").getAsLong();
            if (!out.contains(subjectId)) {
                out.add(subjectId);
            }
        }
        return out;
    }

    /** Goods4SaleVo (also the GoodsDetailVo of getGoodsModules): the goods as the user sees it. */
    private JsonObject goods4Sale(JsonObject goods, State.User user, boolean newCustomer) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"goodsId", "goodsName", "goodsKind", "categoryId", "categoryChildId", "saleTopic",
                "amountReal", "virtualSoldNum", "isSeasonHotSale", "isAllSubject", "hasTextBook", "studentsLimit",
                "serviceLimitType", "serviceDayLimit", "couponMin", "couponMax", "imgUrl", "headImgUrls", "description"}) {
            out.add(key, goods.get(key));
        }
        out.addProperty("amount", newCustomer ? goods.get("newCustomerAmount").getAsFloat() : goods.get("amount").getAsFloat());
        out.addProperty("noPreferentialAmount", goods.get("amount").getAsFloat());
        out.addProperty("customerGoodsType", newCustomer ? 4 : 0);
        out.addProperty("soldNum", goods.get("virtualSoldNum").getAsInt());
        out.addProperty("saleState", 1);
        out.addProperty("saleStartDate", dayStart(-30));
        out.addProperty("saleStopDate", dayStart(180));
        out.addProperty("serviceDateLimit", goods.get("serviceLimitType").getAsInt() == 0 ? 0L : dayStart(365));
        out.addProperty("purchased", purchased(goods, user));
        out.addProperty("isNew", false);
        out.addProperty("rebuild", 0);
        JsonArray descriptionArray = new JsonArray();
        JsonObject text = new JsonObject();
        text.addProperty("type", "0");
        text.addProperty("content", goods.get("description").getAsString());
        descriptionArray.add(text);
        out.add("descriptionArray", descriptionArray);
        // subjects with their modules, in the goods' module order
        JsonArray subjects = new JsonArray();
        int liveTotal = 0;
        int videoTotal = 0;
        int finishLiveTotal = 0;
        for (long subjectId : subjectIds(goods)) {
            JsonObject subject = subject(subjectId);
            JsonObject subjectVo = subject.deepCopy();
            subjectVo.remove("categoryId");
            subjectVo.addProperty("goodscatalogId", 0);
            JsonArray modules = new JsonArray();
            for (long moduleId : numbers(goods.getAsJsonArray("moduleIds"))) {
                JsonObject module = module(moduleId);
                if (module.get("subjectId").getAsLong() == subjectId) {
                    JsonObject moduleVo = moduleVo(module, goods, user);
                    modules.add(moduleVo);
                    subjectVo.addProperty("goodscatalogId", module.get("goodsCatalogId").getAsInt());
                    liveTotal += moduleVo.get("liveTotal").getAsInt();
                    videoTotal += moduleVo.get("videoTotal").getAsInt();
                    finishLiveTotal += moduleVo.get("finishLiveTotal").getAsInt();
                }
            }
            subjectVo.addProperty("moduleCount", modules.size());
            subjectVo.add("modules", modules);
            subjects.add(subjectVo);
        }
        out.add("subjects", subjects);
        out.addProperty("liveTotal", liveTotal);
        out.addProperty("videoTotal", videoTotal);
        out.addProperty("finishLiveTotal", finishLiveTotal);
        out.addProperty("allClassNum", liveTotal + videoTotal);
        JsonArray teachers = new JsonArray();
        for (long teacherId : numbers(goods.getAsJsonArray("teacherIds"))) {
            teachers.add(teacher(teacherId).deepCopy());
        }
        out.add("teachers", teachers);
        // goods sold per subject: the family's ids and subject names, for the subject tags
        if (goods.has("family")) {
            JsonArray ids = new JsonArray();
            JsonArray names = new JsonArray();
            for (long familyId : numbers(goods.getAsJsonArray("family"))) {
                JsonObject member = goods(familyId);
                ids.add(familyId);
                List<Long> memberSubjects = subjectIds(member);
                names.add(memberSubjects.isEmpty() ? member.get("goodsName").getAsString()
                        : subject(memberSubjects.get(0)).get("subjectShortName").getAsString());
            }
            out.add("goodsIdList", ids);
            out.add("goodsNameList", names);
        }
        return out;
    }

    /** GoodsModuleVo: a module of the goods with its lesson counts and dates. */
    private JsonObject moduleVo(JsonObject module, JsonObject goods, State.User user) {
        JsonObject subject = subject(module.get("subjectId").getAsLong());
        JsonObject teacher = teacher(module.get("teacherId").getAsLong());
        JsonObject out = new JsonObject();
        out.add("moduleId", module.get("moduleId"));
        out.add("moduleName", module.get("moduleName"));
        out.add("type", module.get("type"));
        out.add("goodsCatalogId", module.get("goodsCatalogId"));
        out.add("planClassHour", module.get("planClassHour"));
        out.add("goodsId", goods.get("goodsId"));
        out.add("goodsName", goods.get("goodsName"));
        out.add("categoryId", goods.get("categoryId"));
        out.addProperty("goodsCatalogName", subject.get("subjectName").getAsString());
        out.add("subjectId", subject.get("subjectId"));
        out.add("subjectName", subject.get("subjectName"));
        out.add("teacher", teacher.deepCopy());
        out.add("teacherName", teacher.get("teacherName"));
        out.addProperty("purchased", purchased(goods, user));
        out.addProperty("sequence", module.get("moduleId").getAsInt());
        List<Long> liveIds = numbers(module.getAsJsonArray("liveIds"));
        List<Long> videoIds = numbers(module.getAsJsonArray("videoIds"));
        int finishedLives = 0;
        long first = Long.MAX_VALUE;
        long last = 0;
        for (long liveId : liveIds) {
            JsonObject live = live(liveId);
            long start = liveStart(live);
            first = Math.min(first, start);
            last = Math.max(last, start);
            if (liveEnd(live) < state.now()) {
                finishedLives++;
            }
        }
        out.addProperty("liveTotal", liveIds.size());
        out.addProperty("finishLiveTotal", finishedLives);
        out.addProperty("videoTotal", videoIds.size());
        out.addProperty("finishVideoTotal", videoIds.size());
        if (!liveIds.isEmpty()) {
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            out.addProperty("predictLiveStartDate", day.format(new Date(first)));
            out.addProperty("predictLiveEndDate", day.format(new Date(last)));
        }
        return out;
    }

    /** GoodsModuleDetailVo of a course module: its lives by month (type 1) or its videos (type 0). */
    private JsonObject moduleDetail(JsonObject module, JsonObject goods, State.User user) {
        JsonObject out = moduleVo(module, goods, user);
        if (module.get("type").getAsInt() == 1) {
            List<JsonObject> lives = new ArrayList<>();
            for (long liveId : numbers(module.getAsJsonArray("liveIds"))) {
                lives.add(live(liveId));
            }
            lives.sort(Comparator.comparingLong(this::liveStart));
            JsonArray months = new JsonArray();
            SimpleDateFormat month = new SimpleDateFormat("yyyy-MM", Locale.US);
            JsonObject current = null;
            String currentMonth = null;
            for (JsonObject live : lives) {
                String liveMonth = month.format(new Date(liveStart(live)));
                if (!liveMonth.equals(currentMonth)) {
                    currentMonth = liveMonth;
                    current = new JsonObject();
                    current.addProperty("liveDate", liveStart(live));
                    current.add("currentLives", new JsonArray());
                    months.add(current);
                }
                current.getAsJsonArray("currentLives").add(liveVo(live));
            }
            out.add("lives", months);
        } else {
            JsonArray videos = new JsonArray();
            for (long videoId : numbers(module.getAsJsonArray("videoIds"))) {
                videos.add(videoVo(video(videoId), goods));
            }
            out.add("videos", videos);
        }
        return out;
    }

    /** GoodsModuleDetailVo of an exam module: its papers (TruePaperVo). */
    private JsonObject examModule(JsonObject exam, JsonObject goods, State.User user) {
        JsonObject subject = subject(exam.get("subjectId").getAsLong());
        JsonObject out = new JsonObject();
        out.add("moduleId", exam.get("moduleId"));
        out.add("moduleName", exam.get("moduleName"));
        out.add("goodsCatalogId", exam.get("goodsCatalogId"));
        out.add("goodsId", goods.get("goodsId"));
        out.add("goodsName", goods.get("goodsName"));
        out.add("categoryId", goods.get("categoryId"));
        out.add("examQuestionNum", exam.get("examQuestionNum"));
        out.addProperty("type", 2);
        out.addProperty("purchased", purchased(goods, user));
        JsonArray papers = new JsonArray();
        for (JsonElement element : exam.getAsJsonArray("papers")) {
            JsonObject paper = element.getAsJsonObject().deepCopy();
            paper.add("subjectId", subject.get("subjectId"));
            paper.add("subjectName", subject.get("subjectName"));
            paper.add("subjectShortName", subject.get("subjectShortName"));
            paper.add("categoryId", goods.get("categoryId"));
            paper.addProperty("hasAuthority", purchased(goods, user));
            paper.addProperty("status", 0);
            JsonObject statistic = new JsonObject();
            statistic.addProperty("status", 0);
            statistic.addProperty("iDoneCount", 0);
            statistic.addProperty("doneCustomerCount", 0);
            paper.add("paperStatisticVo", statistic);
            papers.add(paper);
        }
        out.addProperty("paperNum", papers.size());
        out.add("papers", papers);
        return out;
    }

    /** LiveGoods.DataEntity: a bought goods in "my courses". */
    private JsonObject userGoods(JsonObject goods, JsonObject order) {
        JsonObject out = new JsonObject();
        out.add("id", goods.get("goodsId"));
        out.add("goodsName", goods.get("goodsName"));
        out.add("goodsSaleTopic", goods.get("saleTopic"));
        out.add("goodsMainImg", goods.get("imgUrl"));
        out.add("isAllSubject", goods.get("isAllSubject"));
        long start = order.get("payTime").getAsLong();
        out.addProperty("serviceStartTime", start);
        out.addProperty("serviceEndTime", start + goods.get("serviceDayLimit").getAsLong() * DAY);
        int classNum = 0;
        int finished = 0;
        for (long moduleId : numbers(goods.getAsJsonArray("moduleIds"))) {
            JsonObject module = module(moduleId);
            classNum += module.getAsJsonArray("liveIds") == null ? 0 : module.getAsJsonArray("liveIds").size();
            classNum += module.getAsJsonArray("videoIds") == null ? 0 : module.getAsJsonArray("videoIds").size();
            for (long liveId : numbers(module.getAsJsonArray("liveIds"))) {
                if (liveEnd(live(liveId)) < state.now()) {
                    finished++;
                }
            }
        }
        out.addProperty("classNum", classNum);
        out.addProperty("videoSum", classNum);
        out.addProperty("finishNum", finished);
        out.addProperty("isClosed", 0);
        out.addProperty("createType", 0);
        JsonArray subjects = new JsonArray();
        for (long subjectId : subjectIds(goods)) {
            JsonObject subject = subject(subjectId);
            JsonObject entity = new JsonObject();
            entity.addProperty("id", subjectId);
            entity.add("goodsId", goods.get("goodsId"));
            entity.add("subjectId", subject.get("subjectId"));
            entity.add("subjectName", subject.get("subjectName"));
            entity.add("subjectShortName", subject.get("subjectShortName"));
            subjects.add(entity);
        }
        out.add("subject", subjects);
        JsonArray teachers = new JsonArray();
        for (long teacherId : numbers(goods.getAsJsonArray("teacherIds"))) {
            JsonObject teacher = teacher(teacherId);
            JsonObject liveTeacher = new JsonObject();
            liveTeacher.add("name", teacher.get("teacherName"));
            liveTeacher.add("avatar", teacher.get("imgUrl"));
            liveTeacher.add("introduction", teacher.get("introduction"));
            teachers.add(liveTeacher);
        }
        out.add("teachers", teachers);
        return out;
    }

    // ---- lives and videos --------------------------------------------------------------------

    long liveStart(JsonObject live) {
        String[] hm = live.get("start").getAsString().split(":");
        return dayStart(live.get("day").getAsInt()) + (Integer.parseInt(hm[0]) * 60L + Integer.parseInt(hm[1])) * 60000L;
    }

    private long liveEnd(JsonObject live) {
        return liveStart(live) + live.get("minutes").getAsLong() * 60000L;
    }

    /** 0 until the live ends (not started or on air), 2 once it has ended. */
    private int liveStatus(JsonObject live) {
        return liveEnd(live) < state.now() ? 2 : 0;
    }

    /** An ended live with a recording has one playback. */
    private boolean hasPlayback(JsonObject live) {
        return live.get("playback").getAsBoolean() && liveStatus(live) == 2;
    }

    private JsonObject webcast(JsonObject live) {
        long liveId = live.get("liveId").getAsLong();
        JsonObject webcast = new JsonObject();
        webcast.addProperty("webcastId", liveId * 10);
        webcast.addProperty("liveId", liveId);
        webcast.addProperty("genseeId", "gensee-" + liveId);
        webcast.addProperty("studentToken", "token-" + liveId);
        webcast.addProperty("playBack", live.get("playback").getAsBoolean() ? 1 : 0);
        webcast.addProperty("totalTime", live.get("minutes").getAsInt() * 60);
        webcast.addProperty("progress", 0);
        if (hasPlayback(live)) {
            JsonObject item = new JsonObject();
            item.addProperty("playbackId", liveId * 10 + 1);
            item.addProperty("webcastId", liveId * 10);
            item.addProperty("playbackUrlId", "playback-" + liveId);
            item.addProperty("playbackToken", "playback-token-" + liveId);
            item.addProperty("totalTime", live.get("minutes").getAsInt() * 60);
            JsonArray items = new JsonArray();
            items.add(item);
            webcast.add("playbackItems", items);
        } else {
            webcast.add("playbackItems", JsonNull.INSTANCE);
        }
        return webcast;
    }

    /** LiveVo */
    private JsonObject liveVo(JsonObject live) {
        JsonObject subject = subject(live.get("subjectId").getAsLong());
        JsonObject teacher = teacher(live.get("teacherId").getAsLong());
        JsonObject out = new JsonObject();
        out.add("liveId", live.get("liveId"));
        out.add("liveName", live.get("liveName"));
        out.add("content", live.get("content"));
        out.add("lectureUrl", live.get("lectureUrl"));
        out.add("subjectId", subject.get("subjectId"));
        out.add("subjectName", subject.get("subjectName"));
        out.add("categoryId", subject.get("categoryId"));
        out.addProperty("liveStartTime", liveStart(live));
        out.addProperty("liveEndTime", liveEnd(live));
        out.addProperty("todayTimestamp", dayStart(0));
        out.addProperty("property", 1);
        out.addProperty("type", 1);
        out.addProperty("typeName", "直播");
        out.addProperty("ridPrefix", "live" + live.get("liveId").getAsLong());
        out.add("speaker", teacher.get("teacherName"));
        out.add("speakerId", teacher.get("teacherId"));
        out.addProperty("status", liveStatus(live));
        out.addProperty("attendLive", liveStart(live) <= state.now() && state.now() <= liveEnd(live));
        out.add("webcast", webcast(live));
        return out;
    }

    /** LiveCourse (today's lives) */
    private JsonObject liveCourse(JsonObject live) {
        JsonObject subject = subject(live.get("subjectId").getAsLong());
        JsonObject teacher = teacher(live.get("teacherId").getAsLong());
        long liveId = live.get("liveId").getAsLong();
        JsonObject out = new JsonObject();
        out.addProperty("liveId", liveId);
        out.add("liveName", live.get("liveName"));
        out.add("content", live.get("content"));
        out.add("lectureUrl", live.get("lectureUrl"));
        out.addProperty("startTime", liveStart(live));
        out.addProperty("endTime", liveEnd(live));
        out.addProperty("status", liveStatus(live));
        out.add("subjectId", subject.get("subjectId"));
        out.add("subjectName", subject.get("subjectName"));
        out.add("speaker", teacher.get("teacherName"));
        out.add("teacherImg", teacher.get("imgUrl"));
        out.addProperty("type", 1);
        out.addProperty("typeName", "直播");
        out.addProperty("webcastId", "gensee-" + liveId);
        out.addProperty("token", "token-" + liveId);
        out.addProperty("hasPlayBack", live.get("playback").getAsBoolean() ? 1 : 0);
        out.addProperty("ridPrefix", "live" + liveId);
        JsonArray playBackList = new JsonArray();
        if (hasPlayback(live)) {
            JsonObject playBack = new JsonObject();
            playBack.addProperty("webcastId", "playback-" + liveId);
            playBack.addProperty("token", "playback-token-" + liveId);
            playBack.addProperty("playbackId", liveId * 10 + 1);
            playBackList.add(playBack);
        }
        out.add("playBackList", playBackList);
        return out;
    }

    /** GetLiveByIdResponse.data */
    private JsonObject liveDetail(JsonObject live) {
        JsonObject out = liveVo(live);
        out.addProperty("speakerId", String.valueOf(live.get("teacherId").getAsLong()));
        out.addProperty("todayTimestamp", String.valueOf(dayStart(0)));
        return out;
    }

    /** VideoVo */
    private JsonObject videoVo(JsonObject video, JsonObject goods) {
        JsonObject teacher = teacher(video.get("teacherId").getAsLong());
        JsonObject out = new JsonObject();
        out.add("videoId", video.get("videoId"));
        out.add("videoName", video.get("videoName"));
        out.add("chapter", video.get("chapter"));
        out.add("sequence", video.get("sequence"));
        out.add("duration", video.get("duration"));
        out.add("subjectId", video.get("subjectId"));
        out.add("keynoteTeacher", teacher.get("teacherName"));
        out.add("categoryId", goods.get("categoryId"));
        out.addProperty("goodsCatalogVideoId", goods.get("goodsId").getAsLong() * 1000 + video.get("videoId").getAsLong());
        out.addProperty("examYear", "2024");
        out.addProperty("calssType", "精讲");
        out.addProperty("progress", 0);
        out.addProperty("videoUrl", "{base}files/video-" + video.get("videoId").getAsLong() + ".mp4");
        out.addProperty("ridPrefix", "video" + video.get("videoId").getAsLong());
        return out;
    }

    // ---- helpers -----------------------------------------------------------------------------

    private List<Long> exchangedModules(int uid) {
        List<Long> out = new ArrayList<>();
        for (JsonObject exchanged : exchangedModules) {
            if (exchanged.get("uid").getAsInt() == uid) {
                out.add(exchanged.get("moduleId").getAsLong());
            }
        }
        return out;
    }

    /** Midnight of today plus the given days, on the server's clock. */
    private long dayStart(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(state.now());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTimeInMillis();
    }

    /** The category whose child id (categoryChildId) this is, or null. */
    private Long categoryOfChild(long childId) {
        for (JsonElement element : state.data.getAsJsonArray("categories")) {
            JsonObject category = element.getAsJsonObject();
            if (category.has("categoryChildId") && category.get("categoryChildId").getAsLong() == childId) {
                return category.get("categoryId").getAsLong();
            }
        }
        return null;
    }

    /** The province and city names of the region list ("" where unknown). */
    private String[] regionNames(int provinceId, int cityId) {
        String[] names = {"", ""};
        for (JsonElement element : state.data.getAsJsonArray("regions")) {
            JsonArray province = element.getAsJsonArray();
            if (province.get(0).getAsInt() != provinceId) {
                continue;
            }
            names[0] = province.get(1).getAsString();
            for (JsonElement city : province.get(2).getAsJsonArray()) {
                if (city.getAsJsonObject().get("id").getAsInt() == cityId) {
                    names[1] = city.getAsJsonObject().get("areaName").getAsString();
                }
            }
        }
        return names;
    }

    private static List<Long> numbers(JsonArray array) {
        List<Long> out = new ArrayList<>();
        if (array != null) {
            for (JsonElement element : array) {
                out.add(element.getAsLong());
            }
        }
        return out;
    }

    private static String money(float amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty() || text.equals("null");
    }
}
