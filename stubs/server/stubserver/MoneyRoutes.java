// The stand-in server's money paths: balance and assets, recharge (its payment gateway answers
// unpaid until a test calls StubServer.markPaid), withdraw, bank cards and BIN lookup, the
// real-name check and the transaction history.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.date;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.now;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.r2;

final class MoneyRoutes {
    /** name, code, card number prefix */
    static final String[][] BANKS = {{"中国工商银行", "ICBC", "622202"}, {"中国建设银行", "CCB", "621700"},
            {"招商银行", "CMB", "622588"}, {"中国农业银行", "ABC", "622848"}, {"中国银行", "BOC", "621661"}};

    private MoneyRoutes() {
    }

    static void register(StubServer s) {
        s.on("dr/coffee/user/balance", c -> r2(c.user().balance));
        s.on("dr/coffee/user/assets", c -> {
            Model.User u = c.user();
            double principal = 0, pending = 0, profit = 0, realized = 0;
            for (Model.Lot l : s.lots) {
                if (l.user != u) continue;
                principal += l.principal;
                pending += l.pending;
                profit += HoldingRoutes.profit(l);
                realized += l.realized;
            }
            return obj("balance", r2(u.balance), "pending", r2(pending), "cumulativeProfit", r2(profit + realized),
                    "totalAssets", r2(u.balance + principal + pending + profit), "totalPrincipal", r2(principal), "totalProfit", r2(profit));
        });

        s.on("dr/coffee/payment/hfb/preAddFund", c -> {
            Model.User u = c.user();
            if (u.card == null) throw fail("请先完成实名认证并绑定银行卡");
            double amount = c.num("amount");
            if (amount <= 0) throw fail("请输入充值金额");
            Model.Order o = new Model.Order();
            o.transId = String.valueOf(s.nextId());
            o.user = u;
            o.amount = amount;
            o.time = now();
            o.code = s.sendSms(u.phone);
            s.orders.put(o.transId, o);
            return obj("transId", Long.parseLong(o.transId), "resultType", "SUCCESS");
        });
        s.on("dr/coffee/payment/hfb/confirmAddFund", c -> {
            Model.Order o = s.orders.get(c.str("transId"));
            if (o == null || o.user != c.user()) throw fail("订单不存在");
            if (!o.code.equals(c.str("verifyCode"))) throw fail("短信验证码错误");
            if (o.status.equals("CREATED")) o.status = "PROCESSING";
            return obj("transId", o.transId);
        });
        s.on("dr/coffee/payment/queryResult", c -> {
            Model.Order o = s.orders.get(c.str("transId"));
            if (o == null || o.user != c.user()) return obj("resultType", "UNKNOWN", "transId", c.str("transId"), "msg", "订单不存在");
            boolean paid = o.status.equals("PAID");
            return obj("resultType", paid ? "SUCCESS" : "PROCESSING", "actorBalance", r2(o.user.balance), "amount", o.amount,
                    "transId", o.transId, "transTime", date(o.time, "yyyy-MM-dd HH:mm:ss"),
                    "bankName", o.user.card == null ? "" : o.user.card.bankName, "msg", paid ? "支付成功" : "未支付");
        });

        s.on("dr/coffee/payment/withdraw", c -> {
            Model.User u = c.user();
            if (u.card == null) throw fail("请先绑定银行卡");
            double amount = c.num("amount");
            if (amount <= 0) throw fail("请输入提现金额");
            if (amount > u.balance + 1e-9) throw fail("可用余额不足");
            u.balance = r2(u.balance - amount);
            addTxn(s, u, "T_investor_withdraw", amount, true, null, 0, 0, now());
            return null;
        });
        s.on("dr/coffee/payment/updateBranchInfo", c -> {
            Model.User u = c.user();
            if (u.card == null) throw fail("请先绑定银行卡");
            u.card.branch = c.str("branchName");
            u.card.province = c.str("province");
            u.card.city = c.str("city");
            return null;
        });
        s.on("dr/coffee/payment/verifiedAccount", c -> {
            Model.User u = c.user();
            return u.card == null || u.realnameAuthStatus != 1 ? obj() : account(u);
        });
        s.on("dr/coffee/payment/candidateAccount", c -> account(c.user()));
        StubServer.Route banks = c -> {
            List<Object> list = new ArrayList<>();
            for (String[] b : BANKS) {
                list.add(obj("bankName", b[0], "maxTransactionAmount", "50000", "maxDailyAmount", "100000",
                        "maxMonthlyAmount", "1000000", "bankTp", b[1], "recommend", b[1].equals("CMB")));
            }
            return obj("banks", list);
        };
        s.on("dr/coffee/payment/fastPayBanksList", banks);
        s.on("dr/coffee/payment/supportBanks", banks);
        s.on("dr/coffee/payment/queryCardBin", c -> {
            String[] b = bank(c.str("cardNo"));
            return obj("bankTp", b[1], "bankName", b[0], "cardTp", "DEBIT");
        });

        s.on("dr/coffee/user/certifyCardAndId", c -> {
            Model.Certify q = new Model.Certify();
            q.user = c.user();
            q.name = c.str("realName");
            q.idNumber = c.str("idNumber").toUpperCase();
            q.cardNo = c.str("cardNo");
            q.phone = c.str("phone");
            if (q.name.isEmpty()) throw fail("请输入真实姓名");
            if (!q.idNumber.matches("\\d{17}[\\dX]")) throw fail("身份证号格式不正确");
            bank(q.cardNo);
            if (!q.phone.matches("^1\\d{10}$")) throw fail("手机号格式不正确");
            q.queryId = "Q" + s.nextId();
            s.certifies.put(q.queryId, q);
            return obj("resultType", "PROCESSING", "queryId", q.queryId);
        });
        s.on("dr/coffee/user/queryCertifyCardAndId", c -> {
            Model.Certify q = s.certifies.get(c.str("queryId"));
            if (q == null || q.user != c.user()) return obj("resultType", "UNKNOWN", "queryId", c.str("queryId"));
            for (Model.User other : s.users) {
                if (other != q.user && q.idNumber.equalsIgnoreCase(other.idCard)) return obj("resultType", "FAIL", "queryId", q.queryId);
            }
            Model.User u = q.user;
            u.realName = q.name;
            u.idCard = q.idNumber;
            u.realnameAuthStatus = 1;
            u.card = card(q.cardNo, q.phone);
            return obj("resultType", "SUCCESS", "queryId", q.queryId);
        });
        s.on("api/v2/payment/gateway/getSavingBank", c -> {
            Model.User u = c.user();
            if (u.card == null) throw fail("未绑定银行卡");
            return obj("holderName", u.realName, "bankName", u.card.bankName, "bankMaskedNum", masked(u.card.number),
                    "bankBranch", u.card.branch, "bankProvince", u.card.province, "bankCity", u.card.city);
        });
        s.on("api/v2/payment/gateway/bindSavingBank", c -> {
            Model.User u = c.user();
            if (u.realnameAuthStatus != 1) throw fail("请先完成实名认证");
            if (!c.str("cardNum").equals(c.str("confirmCardNum"))) throw fail("两次输入的卡号不一致");
            Model.Card card = card(c.str("cardNum"), c.str("phone"));
            card.province = c.str("province");
            card.city = c.str("city");
            u.card = card;
            return null;
        });

        s.on("dr/coffee/user/assetprofile/transactions", c -> {
            Model.User u = c.user();
            List<Model.Txn> mine = new ArrayList<>();
            for (int i = s.txns.size() - 1; i >= 0; i--) if (s.txns.get(i).user == u) mine.add(s.txns.get(i));
            List<Object> results = new ArrayList<>();
            for (Model.Txn t : StubServer.page(mine, c, true, 10)) {
                results.add(obj("transId", t.id, "amount", t.amount, "balance", t.balance, "completionDate", date(t.time, "yyyy-MM-dd HH:mm:ss"),
                        "transType", t.type, "productId", t.product == null ? 0 : t.product.id, "productName", t.product == null ? "" : t.product.name,
                        "investOrderId", t.investOrderId, "sellOrderId", t.sellOrderId, "outflow", t.outflow, "completionTime", t.time));
            }
            return obj("totalRecords", mine.size(), "results", results);
        });
    }

    static boolean markPaid(StubServer s, String transId) {
        Model.Order o = s.orders.get(transId);
        if (o == null || o.status.equals("PAID")) return false;
        o.status = "PAID";
        o.user.balance = r2(o.user.balance + o.amount);
        addTxn(s, o.user, "T_investor_add_fund", o.amount, false, null, 0, 0, now());
        return true;
    }

    static void addTxn(StubServer s, Model.User u, String type, double amount, boolean outflow, Model.Product p,
            long investOrderId, long sellOrderId, long time) {
        Model.Txn t = new Model.Txn();
        t.id = s.nextId();
        t.user = u;
        t.type = type;
        t.amount = r2(amount);
        t.balance = u.balance;
        t.outflow = outflow;
        t.product = p;
        t.investOrderId = investOrderId;
        t.sellOrderId = sellOrderId;
        t.time = time;
        s.txns.add(t);
    }

    private static String[] bank(String cardNo) {
        if (cardNo.matches("\\d{16,19}")) {
            for (String[] b : BANKS) if (cardNo.startsWith(b[2])) return b;
        }
        throw fail("暂不支持该银行卡");
    }

    static Model.Card card(String cardNo, String phone) {
        String[] b = bank(cardNo);
        Model.Card card = new Model.Card();
        card.bankName = b[0];
        card.number = cardNo;
        card.phone = phone;
        return card;
    }

    private static String masked(String number) {
        return number.substring(0, 4) + " **** **** " + number.substring(number.length() - 4);
    }

    private static Map<String, Object> account(Model.User u) {
        Model.Card card = u.card == null ? new Model.Card() : u.card;
        return obj("accountId", u.card == null ? 0 : u.id * 10, "actorId", u.id, "ssn", u.idCard,
                "extHolderFname", u.realName, "extInstitution", card.bankName, "accNum", card.number,
                "city", card.city, "state", card.province, "extBranchName", card.branch, "phone", u.card == null ? u.phone : card.phone);
    }
}
