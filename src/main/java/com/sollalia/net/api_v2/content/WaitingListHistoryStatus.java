/*
 * Gives each waiting-list history outcome a fixed display label, set once per constant and
 * returned by getLabel.
 */
package com.sollalia.net.api_v2.content;

public enum WaitingListHistoryStatus {
    /**
     * Both cancel states share one label, so a label cannot map back to a constant.
     */
    COMPLETED("预约成功"), CANCELED_BY_USER("已取消"), CANCELED_BY_SYSTEM("已取消");

    private String label;

    WaitingListHistoryStatus(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return label;
    }
}
