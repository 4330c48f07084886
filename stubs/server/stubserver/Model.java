// The stand-in server's in-memory records.
package stubserver;

import java.util.ArrayList;
import java.util.List;

final class Model {
    private Model() {
    }

    static final class User {
        long id;
        String name, phone, password, payPassword, realName = "", idCard = "", createDate, token;
        long tokenExpiry;
        int realnameAuthStatus;
        boolean autoReinvest;
        double balance;
        Card card;
        final List<Object[]> risks = new ArrayList<>(); // level, score, time
    }

    static final class Card {
        String bankName, number, province = "", city = "", branch = "", phone;
    }

    static final class Product {
        int id, lockDay;
        String name;
        double rate, min, step, available, feeRate, cumulativeAmount;
        int cumulativeCount;
        final List<Loan> loans = new ArrayList<>();
    }

    static final class Loan {
        long id;
        String name;
        double amount;
        int months;
    }

    /** One purchase of a product: a holding lot, also shown as a plan note. */
    static final class Lot {
        long id, begin, modified;
        User user;
        Product product;
        double invested, principal, pending, realized;
    }

    static final class Txn {
        long id, time, investOrderId, sellOrderId;
        User user;
        String type;
        double amount, balance;
        Product product;
        boolean outflow;
    }

    static final class Redeem {
        long id, time;
        Lot lot;
        double principal, fee, profit;
    }

    /** A queued purchase waiting for the product's quota. */
    static final class Wait {
        long id, created, statusTime;
        Lot lot;
        double amount;
        String status = "PENDING";
    }

    /** A plan note offered for transfer. */
    static final class Trade {
        long id, created;
        Lot lot;
        double amount;
        boolean partial;
        String status = "LISTED";
    }

    /** A recharge order: CREATED (code sent), PROCESSING (confirmed, unpaid) or PAID. */
    static final class Order {
        String transId, code, status = "CREATED";
        User user;
        double amount;
        long time;
    }

    static final class Certify {
        String queryId, name, idNumber, cardNo, phone;
        User user;
    }
}
