/*
 * Parses an account history response into a total count and a list of entries, one per JSON object
 * in the "history" array. The outer deserialize creates a new list and passes each array element
 * to GetAccountHistoryContentItem.deserialize, so calling it again replaces the list rather than
 * appending to it. An entry's display text is the server's transTypeText when that is present.
 * Otherwise it comes from convertType, which looks up the raw code in a fixed table stored as a
 * JSON string.
 */
package com.sollalia.net.api.content;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.Endpoints;

public class GetAccountHistoryContent extends BaseContent {
    private static final long serialVersionUID = 1L;

    /**
     * The code-to-label table is kept as JSON text and parsed on every convertType call. Suffixed
     * keys such as T11_principal sit beside T11, and a lookup matches only the exact key, so an
     * unlisted suffix never falls back to its base code's label.
     */
    private static final String transTypeMap = "{\"T52\": \"合作伙伴扣款\",\n" +
            "  \"T11\": \"还款\",\n" +
            "  \"T43\": \"充值\",\n" +
            "  \"T11_principal\": \"实收本金\",\n" +
            "  \"T11_interest\": \"应收利息\",\n" +
            "  \"T11_rcv_interest\": \"实收利息\",\n" +
            "  \"T11_latefee\": \"逾期罚息\",\n" +
            "  \"T11_slfee\": \"平台服务费\",\n" +
            "  \"T14\": \"星联礼金\",\n" +
            "  \"T16\": \"账户调整\",\n" +
            "  \"T16_PPP\": \"本金保障\",\n" +
            "  \"T28_S\": \"债权转让\",\n" +
            "  \"T28_S_F\": \"本金保障赔付\",\n" +
            "  \"T2\": \"投标成功\",\n" +
            "  \"T8\": \"平台服务费\",\n" +
            "  \"T24\": \"账户调整\",\n" +
            "  \"T41\": \"提现\",\n" +
            "  \"T28\": \"债权购买\",\n" +
            "  \"T28_PLAN\": \"购买团团赚\",\n" +
            "  \"T29\": \"债权转让服务费\"}";

    @Endpoints
    private ArrayList<GetAccountHistoryContentItem> history;
    @Endpoints
    private int totalRecords;

    // Maps a transaction type code to its display text; unknown codes are returned unchanged.
    static String convertType (String transType) {
        // The table is parsed again on each call rather than cached. Any exception during parsing
        // or lookup makes the method return the code unchanged.
        try {
            // optString returns the fallback when the key is absent, so a code missing from the
            // table, such as T99, comes back as T99.
            return new JSONObject(transTypeMap).optString(transType, transType);
        } catch (Exception e) {
            return transType;
        }
    }


    @Override
    public void deserialize(JSONObject json) throws JSONException {
        // A null payload leaves history and totalRecords as they were, so getHistory returns null
        // if deserialize has never received data.
        if (json == null) {
            return;
        }

        this.history = new ArrayList<>();
        // A missing totalRecords reads as 0. The value is the server's count and is not derived
        // from the list, so it can differ from getHistory().size().
        this.totalRecords = json.optInt("totalRecords");
        JSONArray historyJsonArray = json.optJSONArray("history");
        // A missing or non-array "history" key leaves an empty list. getJSONObject throws
        // JSONException for a non-object element, and the partly filled list stays assigned to
        // history.
        for(int index = 0; historyJsonArray != null && index < historyJsonArray.length(); index++) {
            GetAccountHistoryContentItem item = new GetAccountHistoryContentItem();
            item.deserialize(historyJsonArray.getJSONObject(index));
            this.history.add(item);
        }
    }

    public List<GetAccountHistoryContentItem> getHistory() {
        return history;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    @Endpoints
    public static class GetAccountHistoryContentItem extends BaseContent {
        private static final long serialVersionUID = 1L;

        private String completionDate;
        private double amount;
        private double balance;
        private boolean detailFlag;
        private int loanId;
        private String loanTitle;
        private double serviceFeeAmount;
        private int sign;
        private String subType;
        private int transId;
        private String transType;
        private String transTypeText;


        @Override
        public void deserialize(JSONObject json) {
            if (json == null) {
                return;
            }

            // With optString, missing string keys read as the empty string, not null.
            completionDate = json.optString("completionDate");
            // optDouble yields NaN, not 0, when amount, balance or serviceFeeAmount is missing or
            // not numeric, and NaN carries through any arithmetic on these values.
            amount = json.optDouble("amount");
            balance = json.optDouble("balance");
            detailFlag = json.optBoolean("detailFlag", false);
            loanId = json.optInt("loanId");
            loanTitle = json.optString("loanTitle");
            serviceFeeAmount = json.optDouble("serviceFeeAmount");
            sign = json.optInt("sign");
            subType = json.optString("subType");
            transId = json.optInt("transId");
            transType = json.optString("transType");
            transTypeText = json.optString("transTypeText");
        }

        public String getCompletionDate() {
            return completionDate;
        }

        public double getAmount() {
            return amount;
        }

        public double getBalance() {
            return balance;
        }

        public boolean isDetailFlag() {
            return detailFlag;
        }

        public int getLoanId() {
            return loanId;
        }

        public String getLoanTitle() {
            return loanTitle;
        }

        public double getServiceFeeAmount() {
            return serviceFeeAmount;
        }

        public int getSign() {
            return sign;
        }

        public String getSubType() {
            return subType;
        }

        public int getTransId() {
            return transId;
        }

        public String getTransType() {
            return transType;
        }

        public String getTransTypeText() {
            // The server's text wins. When AppUtils.isEmpty reports it empty, transType is mapped
            // through the shared table, so transType T41 with empty text yields the table's T41
            // label.
            return AppUtils.isEmpty(transTypeText)
                    ? GetAccountHistoryContent.convertType(transType)
                    : transTypeText;
        }
    }
}
