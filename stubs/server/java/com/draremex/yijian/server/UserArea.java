package com.draremex.yijian.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Users: captchas, registration, login (password, captcha, third party), password reset and
 * setting, phone binding, profile and avatar, sign-in, statistics, logout. A login answers the
 * user as LoginResponse.data with a new session key (sk), which the app then sends with every
 * request.
 */
public final class UserArea {

    /** Captcha types (LoginConstants.SendCaptchaType). */
    static final int CAPTCHA_LOGIN = 1;
    static final int CAPTCHA_REGISTER = 2;
    static final int CAPTCHA_RESET_PASSWORD = 3;
    static final int CAPTCHA_UNBIND = 4;
    static final int CAPTCHA_BIND = 5;

    /** s of a captcha request while a captcha of that phone and type is still valid. */
    static final int CAPTCHA_STILL_VALID = 303;

    static final String NOT_LOGGED_IN = "请先登录";

    /**
     * s of any call whose session key the server does not know (ended by a login of the same
     * account elsewhere, or by logout); the app then shows m and clears its session.
     */
    public static final int SESSION_UNKNOWN = 401;
    static final String SESSION_UNKNOWN_MESSAGE = "您的账号已在其他设备登录,请重新登录";

    private UserArea() {
    }

    public static void register(StandInServer server) {
        // true: no password yet (new number or captcha-only account), the app goes to captcha login
        server.route("canLoginDirectly", call -> {
            State.User user = call.state.userByMobile(call.str("mobile"));
            return Answer.ok(user == null || isEmpty(user.password));
        });

        // new UI: data {captcha, captchaKey}; old UI: data {captcha, key}
        server.route("getMessageCode", call -> captcha(call, "captchaKey"));
        server.route("getCode", call -> captcha(call, "key"));
        server.route("sendVerifyCode", call -> captcha(call, "key"));
        server.route("getVerifyCode", call -> captcha(call, "key"));

        server.route("login", UserArea::passwordLogin);
        server.route("passwordLogin", UserArea::passwordLogin);
        // the account of a number is created on its first captcha login
        server.route("phoneLogin", UserArea::captchaLogin);
        server.route("loginByCode", UserArea::captchaLogin);

        server.route("thirdLogin", call -> {
            String openid = call.str("openid");
            int type = call.integer("type", 0);
            if (isEmpty(openid)) {
                return Answer.fail("第三方登录失败");
            }
            State.User user = call.state.userByThirdParty(openid, type);
            if (user == null) {
                user = call.state.register(null, null);
                user.thirdPartId = openid;
                user.thirdPartType = type;
            }
            return loggedIn(call, user);
        });

        server.route("register", call -> {
            String mobile = call.str("mobile");
            String wrong = call.state.useCaptcha(mobile, call.str("key"), call.str("captcha"));
            if (wrong != null) {
                return Answer.fail(wrong);
            }
            if (call.state.userByMobile(mobile) != null) {
                return Answer.fail("该手机号已注册");
            }
            if (isEmpty(call.str("password"))) {
                return Answer.fail("请输入密码");
            }
            return loggedIn(call, call.state.register(mobile, call.str("password")));
        });

        // sets the password (also a first one) and logs in
        server.route("resetPassword", call -> {
            String mobile = call.str("mobile");
            String wrong = call.state.useCaptcha(mobile, call.str("key"), call.str("captcha"));
            if (wrong != null) {
                return Answer.fail(wrong);
            }
            State.User user = call.state.userByMobile(mobile);
            if (user == null) {
                return Answer.fail("该手机号未注册");
            }
            if (isEmpty(call.str("password"))) {
                return Answer.fail("请输入密码");
            }
            user.password = call.str("password");
            return loggedIn(call, user);
        });

        // true: the account has no password yet, so the app offers "set password"
        Handler canSetPassword = call -> {
            State.User user = call.state.userByMobile(call.str("mobile"));
            return Answer.ok(user != null && isEmpty(user.password));
        };
        server.route("getCanSettingPwd", canSetPassword);
        server.route("checkCanSettingPwd", canSetPassword);

        server.route("bindMobile", call -> {
            State.User user = call.user();
            if (user == null) {
                return Answer.fail(NOT_LOGGED_IN);
            }
            String mobile = call.str("mobile");
            String wrong = call.state.useCaptcha(mobile, call.str("key"), call.str("captcha"));
            if (wrong != null) {
                return Answer.fail(wrong);
            }
            State.User owner = call.state.userByMobile(mobile);
            if (owner != null && owner != user) {
                return Answer.fail("该手机号已绑定其他账号");
            }
            user.mobile = mobile;
            return Answer.ok(null);
        });

        server.route("unbindMobile", call -> {
            State.User user = call.user();
            if (user == null) {
                return Answer.fail(NOT_LOGGED_IN);
            }
            String mobile = call.str("mobile");
            if (user.mobile == null || !user.mobile.equals(mobile)) {
                return Answer.fail("该手机号未绑定当前账号");
            }
            String wrong = call.state.useCaptcha(mobile, call.str("key"), call.str("captcha"));
            if (wrong != null) {
                return Answer.fail(wrong);
            }
            user.mobile = null;
            return Answer.ok(null);
        });

        server.route("logout", call -> {
            State.User user = call.user();
            if (user == null || user.uid != call.integer("uid", user.uid)) {
                return Answer.fail(NOT_LOGGED_IN);
            }
            call.state.closeSessions(user.uid);
            return Answer.ok(null);
        });

        // nickName, gendar, provinceId, cityId (+ headImageUrl, birthday, description): the sent
        // ones change; answers the user with the same session
        server.route("updateUserInfo", call -> {
            State.User user = call.user();
            if (user == null) {
                return Answer.fail(NOT_LOGGED_IN);
            }
            if (call.str("nickName") != null) {
                user.nickName = call.str("nickName");
            }
            if (call.str("gendar") != null) {
                user.gendar = call.str("gendar");
            }
            if (call.str("headImageUrl") != null) {
                user.headImageUrl = call.str("headImageUrl");
            }
            if (call.str("birthday") != null) {
                user.birthday = call.str("birthday");
            }
            if (call.str("description") != null) {
                user.description = call.str("description");
            }
            if (call.str("provinceId") != null) {
                user.provinceId = call.integer("provinceId", user.provinceId);
                user.province = regionName(call.state, user.provinceId, -1);
            }
            if (call.str("cityId") != null) {
                user.cityId = call.integer("cityId", user.cityId);
                user.city = regionName(call.state, user.provinceId, user.cityId);
            }
            return Answer.ok(call.state.loginData(user, call.sk));
        });

        // the avatar file (multipart part "file"); data is its new URL on this server
        Handler avatar = call -> {
            State.User user = call.user();
            if (user == null) {
                return Answer.fail(NOT_LOGGED_IN);
            }
            byte[] file = call.part("file");
            if (file == null || file.length == 0) {
                return Answer.fail("上传失败");
            }
            user.headImageUrl = call.base + "files/" + call.state.addFile("avatar-" + user.uid, ".jpg", file);
            return Answer.ok(user.headImageUrl);
        };
        server.route("uploadFile", avatar);
        server.route("uploadAvatar", avatar);

        server.route("signIn", call -> {
            State.User user = call.user();
            if (user == null) {
                return Answer.fail(NOT_LOGGED_IN);
            }
            if (user.signInDays.contains(call.state.today())) {
                return Answer.fail("今天已经签到过了");
            }
            user.signInDays.add(call.state.today());
            return Answer.ok(null);
        });

        // statistics of the user in a category, both the older (sign-in) and the newer (lives,
        // durations) fields; exams, lives and watch time are counted once their areas are written
        server.route("getUserStatis", call -> {
            State.User user = call.user();
            if (user == null) {
                return Answer.fail(NOT_LOGGED_IN);
            }
            JsonObject out = new JsonObject();
            out.addProperty("examCount", 0);
            out.addProperty("correctRate", 0);
            out.addProperty("signinDays", consecutiveSignInDays(call.state, user));
            out.addProperty("signToday", user.signInDays.contains(call.state.today()));
            out.addProperty("allSigninDays", user.signInDays.size());
            out.addProperty("sumDuration", 0);
            out.addProperty("totalTime", 0);
            out.addProperty("liveNum", 0);
            out.addProperty("customerLiveNum", 0);
            return Answer.ok(out);
        });
    }

    /** The answer to a call that came with a session key the server does not know, or null. */
    static JsonObject unknownSession(Call call) {
        if (call.sk == null || call.sk.isEmpty() || call.user() != null) {
            return null;
        }
        return Answer.of(SESSION_UNKNOWN, SESSION_UNKNOWN_MESSAGE, null);
    }

    /**
     * Issues a captcha to the phone for the type; s == 303 while one of that phone and type is
     * still valid. A register captcha needs a new number, the others (but login) a known one.
     */
    private static JsonObject captcha(Call call, String keyName) {
        String mobile = call.str("mobile");
        int type = call.integer("type", CAPTCHA_LOGIN);
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return Answer.fail("请输入正确的手机号");
        }
        State.User user = call.state.userByMobile(mobile);
        if (type == CAPTCHA_REGISTER && user != null) {
            return Answer.fail("该手机号已注册");
        }
        if ((type == CAPTCHA_RESET_PASSWORD || type == CAPTCHA_UNBIND) && user == null) {
            return Answer.fail("该手机号未注册");
        }
        if (type == CAPTCHA_BIND && user != null) {
            return Answer.fail("该手机号已绑定其他账号");
        }
        if (call.state.validCaptcha(mobile, type) != null) {
            return Answer.of(CAPTCHA_STILL_VALID, "验证码已发送,请稍后再试", null);
        }
        State.Captcha captcha = call.state.issueCaptcha(mobile, type);
        JsonObject data = new JsonObject();
        data.addProperty("captcha", Long.parseLong(captcha.code));
        data.addProperty(keyName, captcha.key);
        return Answer.ok(data);
    }

    private static JsonObject passwordLogin(Call call) {
        State.User user = call.state.userByMobile(call.str("mobile"));
        if (user == null || isEmpty(user.password) || !user.password.equals(call.str("password"))) {
            return Answer.fail("手机号或密码错误");
        }
        return loggedIn(call, user);
    }

    private static JsonObject captchaLogin(Call call) {
        String mobile = call.str("mobile");
        String wrong = call.state.useCaptcha(mobile, call.str("key"), call.str("captcha"));
        if (wrong != null) {
            return Answer.fail(wrong);
        }
        State.User user = call.state.userByMobile(mobile);
        if (user == null) {
            user = call.state.register(mobile, null);
        }
        return loggedIn(call, user);
    }

    /**
     * Opens a session of the user, ending the user's other sessions (one device at a time), and
     * answers the user with it; a newcomer is one only once.
     */
    private static JsonObject loggedIn(Call call, State.User user) {
        call.state.closeSessions(user.uid);
        JsonObject answer = Answer.ok(call.state.loginData(user, call.state.openSession(user)));
        user.isNewComer = false;
        return answer;
    }

    /** Days signed in one after another up to today (or yesterday, before today's sign-in). */
    private static int consecutiveSignInDays(State state, State.User user) {
        long day = 24L * 60 * 60 * 1000;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        long time = state.now();
        if (!user.signInDays.contains(format.format(new Date(time)))) {
            time -= day;
        }
        int count = 0;
        while (user.signInDays.contains(format.format(new Date(time)))) {
            count++;
            time -= day;
        }
        return count;
    }

    /** The name of a province (cityId -1) or of a city of it, from the region list. */
    private static String regionName(State state, int provinceId, int cityId) {
        for (JsonElement element : state.data.getAsJsonArray("regions")) {
            JsonArray province = element.getAsJsonArray();
            if (province.get(0).getAsInt() != provinceId) {
                continue;
            }
            if (cityId == -1) {
                return province.get(1).getAsString();
            }
            for (JsonElement city : province.get(2).getAsJsonArray()) {
                if (city.getAsJsonObject().get("id").getAsInt() == cityId) {
                    return city.getAsJsonObject().get("areaName").getAsString();
                }
            }
        }
        return null;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
