// The stand-in server's product paths: the product list and details, CMS text, yield history,
// the upgrade info, images and the plain web pages the app opens.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.DAY;
import static stubserver.StubServer.date;
import static stubserver.StubServer.now;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.r2;

final class ProductRoutes {
    private ProductRoutes() {
    }

    static void register(StubServer s) {
        addProduct(s, 1, "稳健理财计划", 4.5, 0, 100, 1000000);
        addProduct(s, 2, "季度增值计划", 5.8, 90, 1000, 500000);
        addProduct(s, 3, "年度精选计划", 7.2, 365, 1000, 8000);

        s.on("dr/coffee/product/list", c -> {
            List<Object> list = new ArrayList<>();
            for (Model.Product p : s.products) list.add(product(p));
            return obj("list", list);
        });
        s.on("dr/coffee/product/detail", c -> {
            Model.Product p = s.product(c.lng("productId"));
            Map<String, Object> m = product(p);
            m.putAll(obj("exitFeeRate", p.feeRate, "totalProfitRate", p.rate, "redeemFeeExemptionDays", p.lockDay,
                    "lastSettlementTime", date(now() - DAY, "yyyy-MM-dd") + " 15:00:00"));
            return m;
        });
        s.on("api/products/{productId}/cms", c -> {
            Model.Product p = s.product(c.lng("productId"));
            List<Object> details = new ArrayList<>();
            for (Model.Loan l : p.loans) {
                details.add(obj("assetName", l.name, "underlyingAsset", "个人消费贷款", "strategy", "分散投资", "rasingWay", "债权转让", "amount", l.amount));
            }
            return obj("description", p.name + "：预期年化收益" + p.rate + "%，" + (int) p.min + "元起投。",
                    "lockup", p.lockDay == 0 ? "随时赎回" : "锁定期" + p.lockDay + "天",
                    "profitDistribute", "每日计息，到期赎回", "charging", "赎回费率" + p.feeRate * 100 + "%",
                    "manager", "示例资产管理有限公司", "custodian", "示例银行", "riskController", "示例风控服务公司",
                    "faq", List.of(obj("question", "什么时候开始计息？", "answer", "购买次日开始计息。"),
                            obj("question", "可以提前赎回吗？", "answer", p.lockDay == 0 ? "可以随时赎回。" : "锁定期满后可以赎回。")),
                    "underlyingAssets", List.of(obj("name", "个人消费贷款", "proportion", 60), obj("name", "小微企业贷款", "proportion", 40)),
                    "investmentStrategies", List.of(obj("name", "分散投资", "proportion", 70), obj("name", "现金管理", "proportion", 30)),
                    "rasingWays", List.of(obj("name", "债权转让", "proportion", 80), obj("name", "直接出借", "proportion", 20)),
                    "modifyDate", date(now() - 3 * DAY, "yyyy-MM-dd HH:mm:ss"),
                    "investmentDetail", details);
        });
        s.on("dr/coffee/product/yieldHistory", c -> {
            Model.Product p = s.product(c.lng("productId"));
            List<Object> rows = new ArrayList<>();
            for (int d = (int) c.num("months") * 30 - 1; d >= 0; d--) {
                rows.add(obj("date", date(now() - d * DAY, "yyyy-MM-dd"), "rate", p.rate / 100));
            }
            return rows;
        });

        // The link is a page this server serves; the changelog is JSON text keyed by locale, as the app reads it.
        s.on("downloads/android.json", c -> obj("version", s.latestVersionName, "version_code", s.latestVersionCode,
                "link", s.baseUrl() + "downloads/android-" + s.latestVersionName + ".html",
                "description", StubServer.json(obj("en_US", "Version " + s.latestVersionName + " (build " + s.latestVersionCode + "): fixes and improvements.",
                        "zh_CN", s.latestVersionName + "版（" + s.latestVersionCode + "）：问题修复与体验优化。"))));
        s.on("images/{name}", c -> c.raw("image/png", StubServer.png("")));
    }

    private static void addProduct(StubServer s, int id, String name, double rate, int lockDay, double min, double available) {
        Model.Product p = new Model.Product();
        p.id = id;
        p.name = name;
        p.rate = rate;
        p.lockDay = lockDay;
        p.min = min;
        p.step = 100;
        p.available = available;
        p.feeRate = lockDay == 0 ? 0 : 0.005;
        for (int i = 1; i <= 3; i++) {
            Model.Loan l = new Model.Loan();
            l.id = id * 100 + i;
            l.name = name + "-借款" + i;
            l.amount = 100000 * i;
            l.months = 6 * i;
            p.loans.add(l);
        }
        s.products.add(p);
    }

    static Map<String, Object> product(Model.Product p) {
        return obj("id", p.id, "name", p.name, "no", "P" + (1000 + p.id), "exptectProfit", "预期年化" + p.rate + "%",
                "cumulativeAmount", (long) p.cumulativeAmount, "cumulativeCount", p.cumulativeCount, "cumulativeProfit", r2(p.cumulativeAmount * p.rate / 100 / 12),
                "limitAmount", (int) p.min, "increaseAmount", (int) p.step, "availableAmount", (long) p.available,
                "profit", r2(10000 * p.rate / 100 / 365), "profitPercent", p.rate, "lockDay", p.lockDay,
                "applyRule", (int) p.min + "元起购，按" + (int) p.step + "元递增", "saleRule", p.lockDay == 0 ? "随时赎回" : "锁定" + p.lockDay + "天后可赎回",
                "saleRate", r2(p.feeRate * 100) + "%");
    }

    /** The web pages the app opens (h5/..., agreements, help, any path off the API): plain HTML. */
    static Object page(StubServer.Call c, String path) {
        String who = c.user == null ? "未登录" : "已登录：" + c.user.name;
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + path + "</title></head><body><h1>"
                + path + "</h1><p>" + who + "</p><p><a href=\"/h5/plans\">计划</a> <a href=\"/h5/my-account\">我的账户</a></p></body></html>";
        return c.raw("text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
