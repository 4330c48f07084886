/*
 * Carries a record count, an array of note items, a summary object and an array of classification
 * entries, whose types come from the api.content package. All methods are final and there are no
 * setters, so the values are only read once populated.
 */
package com.sollalia.net.api_v2.content;

import com.sollalia.net.api.content.GetLenderNotesContentClassifyList;
import com.sollalia.net.api.content.GetLenderNotesContentItems;
import com.sollalia.net.api.content.GetLenderNotesContentSummaryData;

import unnamed.kt;

public final class NotesContent extends Content {

    private static final long serialVersionUID = 1L;

    @kt // 字段需要反序列化
    private int totalRecords;

    @kt // 字段需要反序列化
    private GetLenderNotesContentItems[] notes;

    @kt // 字段需要反序列化
    private GetLenderNotesContentSummaryData summaryData;

    @kt // 字段需要反序列化
    private GetLenderNotesContentClassifyList[] classifyList;

    public final int getTotalRecords() {
        return totalRecords;
    }

    /**
     * Returns the notes field under a different name. The array itself is handed out, so changing
     * one of its elements changes this object's data.
     */
    public final GetLenderNotesContentItems[] getItems() {
        return notes;
    }

    public final GetLenderNotesContentSummaryData getSummaryData() {
        return summaryData;
    }

    public final GetLenderNotesContentClassifyList[] getClassifyList() {
        return classifyList;
    }
}
