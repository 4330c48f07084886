/*
 * Enum of named click events, grouped by feature, each carrying a fixed lowercase string that
 * getEventName returns. The _L and _D suffixes map to _list and _detail.
 */
package com.sollalia.common;

public enum EventsUtils$EventClicks {
    INVEST_PLAN_L("invest_plan_list"),
    INVEST_PLAN_D("invest_plan_detail"),
    
    INVEST_LOAN_L("invest_loan_list"),
    INVEST_LOAN_D("invest_loan_detail"),
    
    INVEST_TRADE_LOAN_L("invest_trade_loan_list"),
    INVEST_TRADE_LOAN_D("invest_trade_loan_detail"),
    
    TRANSFER_PLAN("transfer_plan"),
    TRANSFER_LOAN("transfer_loan"),
    
    TRANSFER_PLAN_CANCEL("transfer_plan_cancel"),
    TRANSFER_LOAN_CANCEL("transfer_loan_cancel"),
    
    PAYMENT_RECHARGE("payment_recharge"),
    PAYMENT_WITH_DRAW("payment_with_draw"),
    
    SHARE("share"),
    SHARE_DIANRONG("share_dianrong"),
    
    ABOUT("about"), 
    FORUM("forum"),
    NEWS_DETAILS("news_details"),
    
    SERVICE_TEL("service_tel"), 
    FEEDBACK("feedback"),
    HELPER("helper"),
    HONG_BAO("hong_bao"),
	HONG_BAO_SHARE("hong_bao_share"),
    WEIBO_LOGIN("login_weibo"),
    REGISTER("register"),
    
    BANNER("banner");
    
    private String eventName;

    private EventsUtils$EventClicks(String eventName) {
        this.eventName = eventName;
    }

    /**
     * Returns the string fixed at construction, which can differ from name(), e.g.
     * invest_plan_list for INVEST_PLAN_L.
     */
    public final String getEventName() {
        return eventName;
    }
}
