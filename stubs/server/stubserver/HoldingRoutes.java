// The stand-in server's investing paths: buying (balance down, holding up, the rest queued when
// the product's quota runs out), holdings, redeeming (holding to balance, freed quota fills the
// queue), the plan views of holdings (notes, loans, trades, transfers) and the waiting list; and
// the seed state (a demo user and a second investor).
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.DAY;
import static stubserver.StubServer.date;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.now;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.r2;

final class HoldingRoutes {
    private static final int MIN_PARTIAL_TRANSFER = 100;

    private HoldingRoutes() {
    }

    static void register(StubServer s) {
        s.on("dr/coffee/trade/purchase", c -> {
            purchase(s, c.user(), s.product(c.lng("productId")), c.num("amount"), now());
            return null;
        });
        s.on("dr/coffee/user/holdProducts", c -> {
            Model.User u = c.user();
            Map<Model.Product, List<Model.Lot>> byProduct = new LinkedHashMap<>();
            for (Model.Lot l : s.lots) {
                if (l.user != u || l.principal + l.pending <= 0) continue;
                if (!c.str("productId").isEmpty() && l.product.id != c.lng("productId")) continue;
                byProduct.computeIfAbsent(l.product, k -> new ArrayList<>()).add(l);
            }
            List<Object> list = new ArrayList<>();
            for (Map.Entry<Model.Product, List<Model.Lot>> e : byProduct.entrySet()) {
                double principal = 0, pending = 0, profit = 0, realized = 0;
                long begin = Long.MAX_VALUE, modified = 0;
                for (Model.Lot l : e.getValue()) {
                    principal += l.principal;
                    pending += l.pending;
                    profit += profit(l);
                    realized += l.realized;
                    begin = Math.min(begin, l.begin);
                    modified = Math.max(modified, l.modified);
                }
                list.add(obj("id", e.getKey().id, "actorId", u.id, "productId", e.getKey().id, "pendingPrincipal", (long) pending,
                        "issuedPrincipal", (long) principal, "principal", r2(principal), "profit", r2(profit), "realizedProfit", r2(realized),
                        "cumulativeProfit", r2(profit + realized), "beginTime", begin, "modifyTime", modified,
                        "productName", e.getKey().name, "holdingCount", e.getValue().size()));
            }
            return obj("list", list);
        });
        s.on("dr/coffee/user/holdProductList", c -> {
            List<Object> results = new ArrayList<>();
            for (Model.Lot l : s.lots) {
                if (l.user == c.user() && l.product.id == c.lng("productId") && l.principal + l.pending > 0) results.add(lot(l));
            }
            return obj("results", results);
        });
        s.on("dr/coffee/user/redeemableHoldings", c -> {
            List<Object> results = new ArrayList<>();
            for (Model.Lot l : s.lots) if (l.user == c.user() && l.principal > 0) results.add(lot(l));
            return obj("results", results);
        });
        s.on("dr/coffee/trade/redeem", c -> {
            Model.Lot l = myLot(s, c, c.lng("holdingId"));
            return redeemJson(redeem(s, l, c.num("amount"), now()));
        });
        s.on("dr/coffee/trade/redeem/trans", c -> {
            List<Model.Redeem> mine = new ArrayList<>();
            for (int i = s.redeems.size() - 1; i >= 0; i--) if (s.redeems.get(i).lot.user == c.user()) mine.add(s.redeems.get(i));
            List<Object> results = new ArrayList<>();
            for (Model.Redeem r : StubServer.page(mine, c, true, 10)) results.add(redeemJson(r));
            return obj("totalRecords", mine.size(), "results", results);
        });

        s.on("api/v2/user/plans/notes", c -> {
            Model.User u = c.user();
            List<Model.Lot> mine = new ArrayList<>();
            for (Model.Lot l : s.lots) if (l.user == u && l.principal > 0) mine.add(l);
            List<Object> notes = new ArrayList<>();
            for (Model.Lot l : StubServer.page(mine, c, false, 10)) {
                Model.Trade t = listedTrade(s, l);
                notes.add(obj("autoInvestOrder", u.autoReinvest, "committedAmount", r2(l.principal),
                        "intRate", l.product.rate / 100, "interestEarned", profit(l), "interestReceived", r2(l.realized), "investment", r2(l.invested),
                        "investmentDate", iso(l.begin), "loanId", l.product.id, "loanLength", Math.max(1, l.product.lockDay / 30),
                        "loanStatus", t == null ? "CURRENT" : "LISTED", "name", l.product.name, "orderId", l.id, "paymentStatusText", "正常",
                        "tradeCount", trades(s, l).size(), "tradeId", t == null ? 0 : t.id));
            }
            return obj("totalRecords", mine.size(), "notes", notes);
        });
        s.on("api/v2/user/plans/{planId}/notes/{orderId}", c -> {
            Model.Lot l = myLot(s, c, c.lng("orderId"));
            Model.Trade t = listedTrade(s, l);
            return obj("name", l.product.name, "investment", r2(l.invested), "investmentDate", iso(l.begin),
                    "yesterdayEarnings", r2(l.principal * l.product.rate / 100 / 365), "interestEarned", profit(l),
                    "interestReceived", r2(l.realized), "totalLoanNumber", l.product.loans.size(), "paymentStatusText", "正常",
                    "serviceFeeRate", 0.005, "autoInvestOrder", l.user.autoReinvest, "intRate", l.product.rate / 100,
                    "committedAmount", r2(l.principal), "minPartialTransferAmount", MIN_PARTIAL_TRANSFER, "orderId", l.id,
                    "tradeId", t == null ? 0 : t.id, "loanId", l.product.id, "loanStatus", t == null ? "CURRENT" : "LISTED");
        });
        s.on("api/v2/plans/{planId}/loans", c -> {
            Model.Product p = s.product(c.lng("planId"));
            double mine = 0, total = 0;
            long orderId = 0;
            for (Model.Lot l : s.lots) {
                if (l.product != p || l.user != c.user) continue;
                mine += l.principal;
                if (orderId == 0) orderId = l.id;
            }
            for (Model.Loan loan : p.loans) total += loan.amount;
            List<Object> items = new ArrayList<>();
            for (Model.Loan loan : StubServer.page(p.loans, c, false, 10)) {
                items.add(obj("loanId", loan.id, "loanName", loan.name, "loanStatus", "CURRENT", "intRate", p.rate / 100,
                        "loanAmount", loan.amount, "committedAmount", r2(mine * loan.amount / total),
                        "remainingPymntCount", loan.months, "orderId", orderId, "loanLength", loan.months, "loanStatusText", "还款中"));
            }
            return obj("totalRecords", p.loans.size(), "loanItems", items);
        });
        s.on("api/v2/user/plans/{planId}/trades", c -> {
            List<Model.Trade> mine = new ArrayList<>();
            for (Model.Trade t : s.trades) if (t.lot.user == c.user() && t.lot.product.id == c.lng("planId")) mine.add(t);
            List<Object> items = new ArrayList<>();
            for (Model.Trade t : StubServer.page(mine, c, false, 10)) {
                items.add(obj("tradeId", t.id, "loanId", t.lot.product.id, "name", t.lot.product.name, "noteAmount", r2(t.lot.principal),
                        "outstandingPrincipal", r2(t.lot.principal), "sellAmount", t.amount, "salePrice", t.amount, "loanStatus", t.status,
                        "noteBuyDate", iso(t.lot.begin), "orderId", t.lot.id, "partialTransfer", t.partial));
            }
            return obj("totalRecords", mine.size(), "userPlanTrades", items);
        });
        s.on("api/v2/user/plans/{planId}/notes/{orderId}/transfer", c -> {
            Model.Lot l = myLot(s, c, c.lng("orderId"));
            boolean partial = Boolean.parseBoolean(c.str("partialTransfer"));
            double amount = partial ? c.num("amount") : l.principal;
            if (listedTrade(s, l) != null) throw fail("该计划已有转让中的交易");
            if (amount <= 0 || amount > l.principal + 1e-9) throw fail("转让金额超出可转让金额");
            if (partial && amount < MIN_PARTIAL_TRANSFER) throw fail("部分转让金额不能低于" + MIN_PARTIAL_TRANSFER + "元");
            Model.Trade t = new Model.Trade();
            t.id = s.nextId();
            t.lot = l;
            t.amount = r2(amount);
            t.partial = partial;
            t.created = now();
            s.trades.add(t);
            return obj("tradeId", t.id);
        });
        s.on("api/v2/user/plans/trades/{tradeId}/cancel", c -> {
            for (Model.Trade t : s.trades) {
                if (t.id == c.lng("tradeId") && t.lot.user == c.user() && t.status.equals("LISTED")) {
                    t.status = "CANCELED";
                    return null;
                }
            }
            throw fail("没有可取消的转让");
        });
        s.on("api/v2/user/plans/transferrednotes", c -> {
            boolean all = Boolean.parseBoolean(c.str("completed"));
            List<Model.Trade> mine = new ArrayList<>();
            for (int i = s.trades.size() - 1; i >= 0; i--) {
                Model.Trade t = s.trades.get(i);
                if (t.lot.user == c.user() && (all || t.status.equals("LISTED"))) mine.add(t);
            }
            List<Object> notes = new ArrayList<>();
            for (Model.Trade t : StubServer.page(mine, c, false, 10)) {
                notes.add(obj("name", t.lot.product.name, "loanId", t.lot.product.id, "askingPrice", t.amount, "loanStatus", t.status,
                        "createDate", date(t.created, "yyyy-MM-dd HH:mm:ss"), "intRate", t.lot.product.rate / 100,
                        "partialTransfer", t.partial, "sellAmount", t.amount, "noteAmount", r2(t.lot.principal)));
            }
            return obj("totalRecords", mine.size(), "notes", notes);
        });

        s.on("api/v2/user/waitinglist/items/pending", c -> {
            List<Model.Wait> mine = waits(s, c.user(), true);
            List<Object> items = new ArrayList<>();
            for (Model.Wait w : StubServer.page(mine, c, false, 10)) {
                int rank = 0, count = 0;
                double amount = 0;
                for (Model.Wait o : s.waits) {
                    if (o.lot.product != w.lot.product || !o.status.equals("PENDING")) continue;
                    count++;
                    amount += o.amount;
                    if (o.created <= w.created) rank++;
                }
                items.add(obj("createD", w.created, "id", w.id, "loanId", w.lot.product.id, "name", w.lot.product.name,
                        "amount", w.amount, "userRank", rank, "waitingListUserAmount", r2(amount), "waitingListUserCount", count));
            }
            return obj("totalRecords", mine.size(), "items", items);
        });
        s.on("api/v2/user/waitinglist/items/history", c -> {
            List<Model.Wait> mine = waits(s, c.user(), false);
            List<Object> items = new ArrayList<>();
            for (Model.Wait w : StubServer.page(mine, c, false, 10)) {
                items.add(obj("createD", w.created, "id", w.id, "loanId", w.lot.product.id, "name", w.lot.product.name,
                        "amount", w.amount, "status", w.status, "statusD", w.statusTime));
            }
            return obj("totalRecords", mine.size(), "items", items);
        });
        s.on("api/v2/user/waitinglist/summary", c -> {
            double amount = 0;
            List<Model.Wait> pending = waits(s, c.user(), true);
            for (Model.Wait w : pending) amount += w.amount;
            return obj("pendingAmount", r2(amount), "pendingCount", pending.size(), "historyCount", waits(s, c.user, false).size());
        });
        s.on("api/v2/user/waitinglist/items/{itemId}/cancel", c -> {
            for (Model.Wait w : waits(s, c.user(), true)) {
                if (w.id == c.lng("itemId")) {
                    cancelWait(w, now());
                    return null;
                }
            }
            throw fail("没有可取消的排队");
        });
    }

    static void seed(StubServer s) {
        Model.User demo = AccountRoutes.addUser(s, "demo", "13800000000", "demo1234");
        Model.User guest = AccountRoutes.addUser(s, "guest", "13900000000", "guest1234");
        demo.realName = "王小明";
        demo.idCard = "110101199001011234";
        demo.realnameAuthStatus = 1;
        demo.card = MoneyRoutes.card("6222020200112233445", demo.phone);
        demo.card.province = "北京";
        demo.card.city = "北京";
        demo.card.branch = "北京分行";
        demo.risks.add(new Object[]{"1", 60, now() - 100 * DAY});
        deposit(s, demo, 50000, now() - 100 * DAY);
        deposit(s, guest, 20000, now() - 90 * DAY);
        Model.Lot first = purchase(s, demo, s.product(1), 10000, now() - 60 * DAY);
        purchase(s, demo, s.product(2), 5000, now() - 40 * DAY);
        purchase(s, guest, s.product(3), 8000, now() - 30 * DAY);
        purchase(s, guest, s.product(3), 2000, now() - 25 * DAY);
        purchase(s, demo, s.product(3), 3000, now() - 20 * DAY);
        purchase(s, demo, s.product(3), 1000, now() - 15 * DAY);
        cancelWait(s.waits.get(s.waits.size() - 1), now() - 14 * DAY);
        redeem(s, first, 1000, now() - 10 * DAY);
        demo.balance = r2(demo.balance - 500);
        MoneyRoutes.addTxn(s, demo, "T_investor_withdraw", 500, true, null, 0, 0, now() - 5 * DAY);
        // The holdings tests' own account: lots stored out of date order, a redeem older than a buy, a queued buy.
        Model.User holder = AccountRoutes.addUser(s, "holder", "13600000000", "holder1234");
        deposit(s, holder, 30000, now() - 100 * DAY);
        purchase(s, holder, s.product(1), 3000, now() - 30 * DAY);
        redeem(s, purchase(s, holder, s.product(1), 5000, now() - 50 * DAY), 1000, now() - 45 * DAY);
        purchase(s, holder, s.product(3), 2000, now() - 28 * DAY);
    }

    private static void deposit(StubServer s, Model.User u, double amount, long time) {
        u.balance = r2(u.balance + amount);
        MoneyRoutes.addTxn(s, u, "T_investor_add_fund", amount, false, null, 0, 0, time);
    }

    /** Takes what the product's quota allows now; the rest waits in the queue. */
    static Model.Lot purchase(StubServer s, Model.User u, Model.Product p, double amount, long time) {
        if (amount < p.min) throw fail("起购金额为" + (int) p.min + "元");
        if (amount > u.balance + 1e-9) throw fail("可用余额不足");
        u.balance = r2(u.balance - amount);
        Model.Lot l = new Model.Lot();
        l.id = s.nextId();
        l.user = u;
        l.product = p;
        l.begin = l.modified = time;
        l.invested = amount;
        l.principal = Math.min(amount, p.available);
        l.pending = r2(amount - l.principal);
        p.available -= l.principal;
        p.cumulativeAmount += amount;
        p.cumulativeCount++;
        s.lots.add(l);
        if (l.pending > 0) {
            Model.Wait w = new Model.Wait();
            w.id = s.nextId();
            w.lot = l;
            w.amount = l.pending;
            w.created = time;
            s.waits.add(w);
        }
        MoneyRoutes.addTxn(s, u, "T_buy_product", amount, true, p, l.id, 0, time);
        return l;
    }

    /** Moves the amount with its share of profit, less the fee inside the lock period, to the balance. */
    static Model.Redeem redeem(StubServer s, Model.Lot l, double amount, long time) {
        if (amount <= 0 || amount > l.principal + 1e-9) throw fail("赎回金额超出可赎回金额");
        double days = (time - l.begin) / (double) DAY;
        Model.Redeem r = new Model.Redeem();
        r.id = s.nextId();
        r.lot = l;
        r.time = time;
        r.principal = amount;
        r.profit = r2(l.principal * l.product.rate / 100 * Math.max(0, days) / 365 * amount / l.principal);
        r.fee = days < l.product.lockDay ? r2(amount * l.product.feeRate) : 0;
        l.principal = r2(l.principal - amount);
        l.realized = r2(l.realized + r.profit);
        l.modified = time;
        l.user.balance = r2(l.user.balance + amount + r.profit - r.fee);
        s.redeems.add(r);
        MoneyRoutes.addTxn(s, l.user, "T_sell_product", amount + r.profit - r.fee, false, l.product, l.id, r.id, time);
        l.product.available += amount;
        for (Model.Wait w : s.waits) {
            if (w.lot.product != l.product || !w.status.equals("PENDING") || w.amount > l.product.available) continue;
            l.product.available -= w.amount;
            w.lot.pending = r2(w.lot.pending - w.amount);
            w.lot.principal = r2(w.lot.principal + w.amount);
            w.status = "COMPLETED";
            w.statusTime = time;
        }
        return r;
    }

    private static void cancelWait(Model.Wait w, long time) {
        w.status = "CANCELED_BY_USER";
        w.statusTime = time;
        w.lot.pending = r2(w.lot.pending - w.amount);
        w.lot.user.balance = r2(w.lot.user.balance + w.amount);
    }

    static double profit(Model.Lot l) {
        return r2(l.principal * l.product.rate / 100 * Math.max(0, now() - l.begin) / DAY / 365);
    }

    private static Model.Lot myLot(StubServer s, StubServer.Call c, long id) {
        for (Model.Lot l : s.lots) if (l.id == id && l.user == c.user()) return l;
        throw fail("持有记录不存在");
    }

    private static List<Model.Trade> trades(StubServer s, Model.Lot l) {
        List<Model.Trade> list = new ArrayList<>();
        for (Model.Trade t : s.trades) if (t.lot == l) list.add(t);
        return list;
    }

    private static Model.Trade listedTrade(StubServer s, Model.Lot l) {
        for (Model.Trade t : trades(s, l)) if (t.status.equals("LISTED")) return t;
        return null;
    }

    private static List<Model.Wait> waits(StubServer s, Model.User u, boolean pending) {
        List<Model.Wait> list = new ArrayList<>();
        for (Model.Wait w : s.waits) if (w.lot.user == u && w.status.equals("PENDING") == pending) list.add(w);
        return list;
    }

    private static String iso(long time) {
        return date(time, "yyyy-MM-dd'T'HH:mm:ss");
    }

    private static Map<String, Object> lot(Model.Lot l) {
        double days = (now() - l.begin) / (double) DAY;
        return obj("id", l.id, "actorId", l.user.id, "productId", l.product.id, "productName", l.product.name,
                "investedAmount", r2(l.invested), "totalRedeemingAmt", 0, "principal", r2(l.principal), "profit", profit(l),
                "realizedProfit", r2(l.realized), "redeemFeeRate", days < l.product.lockDay ? l.product.feeRate : 0,
                "redeemable", l.principal > 0, "paymentDate", now() + DAY, "settleDate", now(), "settlementStartDate", l.begin + DAY,
                "beginTime", l.begin, "modifyTime", l.modified, "status", l.principal > 0 ? "HOLDING" : "QUEUING");
    }

    private static Map<String, Object> redeemJson(Model.Redeem r) {
        Model.Lot l = r.lot;
        double paid = r2(r.principal + r.profit - r.fee);
        return obj("transId", r.id, "amount", paid, "balance", r2(l.user.balance), "productId", l.product.id, "investOrderId", l.id,
                "sellOrderId", r.id, "redeemOrderId", r.id, "outflow", false, "completionDate", date(r.time, "yyyy-MM-dd HH:mm:ss"),
                "productName", l.product.name, "requestDate", r.time, "paymentDate", r.time,
                "settlementDate", r.time, "redeemStatus", "COMPLETED", "exitPrincipal", r.principal, "realizedProfit", r.profit,
                "exitFee", r.fee, "paymentAmount", paid);
    }
}
