// The stand-in server's account paths: captcha, SMS codes, login and tokens, registration,
// password reset, profile, passwords, phone binding and risk assessment.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.StubServer.DAY;
import static stubserver.StubServer.date;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.now;
import static stubserver.StubServer.obj;

final class AccountRoutes {
    private static final String PASSWORD_RULE = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$";
    private static final String PHONE_RULE = "^1\\d{10}$";

    private AccountRoutes() {
    }

    static void register(StubServer s) {
        s.on("images/captcha.jpg", c -> c.raw("image/png", StubServer.png(s.newCaptcha())));

        s.on("dr/coffee/user/login", c -> {
            Model.User u = s.userByLogin(c.str("loginId"));
            if (u == null || !u.password.equals(c.str("password"))) throw fail("用户名或密码错误");
            c.login(u);
            return obj("userName", u.name);
        });
        s.on("dr/coffee/user/logout", c -> {
            s.sessions.remove(c.session);
            return null;
        });
        s.on("dr/coffee/user/getToken", c -> {
            Model.User u = c.user();
            u.token = Long.toHexString(s.random.nextLong() & Long.MAX_VALUE);
            u.tokenExpiry = now() + 30 * DAY;
            return obj("status", "SUCCESS", "expiredTime", u.tokenExpiry, "accessToken", u.token,
                    "userId", u.id, "userName", u.name, "openUid", "uid" + u.id);
        });
        s.on("dr/coffee/user/tokenLogin", c -> {
            Model.User u = s.userByLogin(c.str("userName"));
            if (u == null || u.token == null || !u.token.equals(c.str("accessToken")) || u.tokenExpiry < now()) {
                throw fail("登录已过期，请重新登录");
            }
            c.login(u);
            return null;
        });

        StubServer.Route profile = c -> profile(c.user());
        s.on("api/v2/user/profile", profile);
        s.on("dr/coffee/user/personalInfo", profile);
        s.on("api/v2/user/profile/update", c -> {
            c.user().autoReinvest = Boolean.parseBoolean(c.str("autoReinvest"));
            return profile(c.user);
        });

        s.on("dr/coffee/user/fetchRegCode", c -> {
            String phone = c.str("phone");
            if (!phone.matches(PHONE_RULE)) throw fail("手机号格式不正确");
            if (s.userByLogin(phone) != null) throw fail("该手机号已注册");
            // A resend from the second step carries no captcha; it needs an earlier code.
            if (c.params.containsKey("captcha") || !s.smsCodes.containsKey(phone)) s.checkCaptcha(c.str("captcha"));
            s.sendSms(phone);
            return null;
        });
        s.on("dr/coffee/user/register", c -> {
            String phone = c.str("phone");
            if (s.userByLogin(phone) != null) throw fail("该手机号已注册");
            s.checkSms(phone, c.str("verifyCode"));
            checkNewPassword(c.str("password"), c.str("confirmPassword"));
            Model.User u = addUser(s, phone, phone, c.str("password"));
            s.smsCodes.remove(phone);
            c.login(u);
            return obj("userName", u.name);
        });

        s.on("dr/coffee/user/reset/request", c -> {
            Model.User u = s.userByLogin(c.str("loginId"));
            if (u == null) throw fail("账户不存在");
            if (!c.str("captcha").isEmpty() || !s.smsCodes.containsKey(u.phone)) s.checkCaptcha(c.str("captcha"));
            s.sendSms(u.phone);
            return obj("phone", u.phone.substring(0, 3) + "****" + u.phone.substring(7));
        });
        s.on("dr/coffee/user/reset/submit", c -> {
            Model.User u = s.userByLogin(c.str("loginId"));
            if (u == null) throw fail("账户不存在");
            s.checkSms(u.phone, c.str("verifyCode"));
            checkNewPassword(c.str("password"), c.str("password"));
            u.password = c.str("password");
            return null;
        });

        s.on("dr/coffee/user/modifyPayPassword", c -> {
            Model.User u = c.user();
            if (!u.payPassword.equals(c.str("oldPassword"))) throw fail("原密码错误");
            if (c.str("newPassword").isEmpty()) throw fail("请输入新密码");
            u.payPassword = c.str("newPassword");
            return null;
        });
        s.on("dr/coffee/user/setPayPassword", c -> {
            if (c.str("password").isEmpty() || !c.str("password").equals(c.str("confirmPassword"))) throw fail("两次输入的密码不一致");
            c.user().payPassword = c.str("password");
            return null;
        });

        s.on("api/v2/user/profile/bindphone/check", c -> {
            if (s.userByLogin(c.str("loginId")) != c.user()) throw fail("账户不符");
            if (!c.user.password.equals(c.str("password"))) throw fail("登录密码错误");
            return profile(c.user);
        });
        s.on("api/v2/user/profile/verify", c -> {
            Model.User u = c.user();
            if (!u.realName.equals(c.str("realName")) || !u.idCard.equalsIgnoreCase(c.str("idCard")) || !u.phone.equals(c.str("phone"))) {
                throw fail("身份信息不符");
            }
            return null;
        });
        s.on("api/v2/user/profile/bindphone/sendcode", c -> {
            c.user();
            String phone = c.str("phone");
            if (!phone.matches(PHONE_RULE)) throw fail("手机号格式不正确");
            if (s.userByLogin(phone) != null) throw fail("该手机号已被使用");
            if (c.params.containsKey("captcha")) s.checkCaptcha(c.str("captcha"));
            s.sendSms(phone);
            return null;
        });
        s.on("api/v2/user/profile/bindphone", c -> {
            Model.User u = c.user();
            String phone = c.str("phone");
            s.checkSms(phone, c.str("confCode"));
            if (!c.str("password").isEmpty() && !c.str("password").equals(u.password)) throw fail("登录密码错误");
            if (!c.str("idCard").isEmpty() && !c.str("idCard").equalsIgnoreCase(u.idCard)) throw fail("身份证号不符");
            u.phone = phone;
            s.smsCodes.remove(phone);
            return obj("cellphone", phone);
        });

        s.on("dr/coffee/user/riskAssessment", c -> {
            List<Object> list = new ArrayList<>();
            for (Object[] r : c.user().risks) list.add(obj("level", r[0], "score", r[1], "createDate", date((Long) r[2], "yyyy-MM-dd HH:mm:ss")));
            return obj("list", list);
        });
        s.on("dr/coffee/user/riskAssessment/submit", c -> {
            Model.User u = c.user();
            Matcher m = Pattern.compile("\"answer\"\\s*:\\s*\"([A-Za-z])\"").matcher(c.str("answers"));
            int score = 0, count = 0;
            while (m.find()) score += points(m.group(1).toUpperCase(), count++ == 9);
            if (count != 10) throw fail("请回答全部问题");
            String level = score <= 30 ? "0" : score <= 70 ? "1" : "2";
            u.risks.add(new Object[]{level, score, now()});
            return obj("level", level, "score", score);
        });
    }

    /** A=10, B=8, C=5, D=3; the tenth question gives B=5 and C=3. */
    private static int points(String answer, boolean last) {
        switch (answer) {
            case "A": return 10;
            case "B": return last ? 5 : 8;
            case "C": return last ? 3 : 5;
            case "D": return 3;
            default: return 0;
        }
    }

    private static void checkNewPassword(String password, String confirm) {
        if (!password.matches(PASSWORD_RULE)) throw fail("密码须为8-16位字母和数字的组合");
        if (!password.equals(confirm)) throw fail("两次输入的密码不一致");
    }

    static Model.User addUser(StubServer s, String name, String phone, String password) {
        Model.User u = new Model.User();
        u.id = s.nextId();
        u.name = name;
        u.phone = phone;
        u.password = password;
        u.payPassword = password;
        u.createDate = date(now(), "yyyy-MM-dd HH:mm:ss");
        s.users.add(u);
        return u;
    }

    static Map<String, Object> profile(Model.User u) {
        return obj("userId", u.id, "name", u.name, "fname", u.realName, "ssn", u.idCard, "cellphone", u.phone,
                "createDate", u.createDate, "realnameAuthStatus", u.realnameAuthStatus, "autoReinvest", u.autoReinvest);
    }
}
