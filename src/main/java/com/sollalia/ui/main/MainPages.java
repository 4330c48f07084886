/*
 * Lists the main navigation pages, each holding a string id. getTitle resolves that id through the
 * application instance on every call, so the text follows the current configuration rather than
 * being fixed when the enum is created.
 */
package com.sollalia.ui.main;

import com.sollalia.DRApplication;

public enum MainPages{
    BrowseNotesPage(2131493108),
    Social(2131493116),
    NewsCenterPage(2131493113),
    LoginPage(2131493109),
    AccountDetailsPage(2131493107),
    MyPlansPage(2131493111),
    MyNotesPage(2131493110),
    TransactionHistoryPage(2131493117),
    PaymentCalendarPage(2131493114),
    SettingsPage(2131493115),
    HomePage(2131493021),
    PersonalPage(2131493295),
    ;

    private int title;
    private MainPages(int t){
        this.title = t;
    }

    public final String getTitle() {
        return DRApplication.getInstance().getString(title);
    }
}
