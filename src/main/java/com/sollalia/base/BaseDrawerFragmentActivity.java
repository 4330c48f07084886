/*
 * Base for activities whose layout holds a DrawerLayout with a start-side drawer, which is opened
 * and closed from the action bar's home button through a drawer toggle. initContent creates the
 * toggle, posts a sync task and registers the toggle as the drawer listener.
 * onConfigurationChanged and onOptionsItemSelected then forward to that toggle, so both depend on
 * initContent having run first, which the base onCreate arranges.
 */
package com.sollalia.base;

import android.app.ActionBar;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import com.sollalia.R;

import unnamed.ActivityDrawerToggle;
import unnamed.DrawerSyncTask;
import unnamed.DrawerToggle;
import unnamed.MiscUtils;

public class BaseDrawerFragmentActivity extends BaseFragmentActivity {
    private DrawerToggle drawerHelper;
    private DrawerLayout drawerLayout;

    /**
     * Static accessor that lets code outside this class reach the private toggle.
     */
    public static DrawerToggle getDrawerHelper(BaseDrawerFragmentActivity activity) {
        return activity.drawerHelper;
    }

    @Override
    protected final void initContent(Bundle bundle) {
        findViewById(R.id.drawer_pane);
        this.drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        this.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        // Built after the home button is enabled on the action bar, and needs drawerLayout already
        // assigned because it is passed in here.
        this.drawerHelper = new ActivityDrawerToggle(this, this, this.drawerLayout, R.drawable.ic_drawer, R.string.open_drawer, R.string.close_drawer);
        // Posting puts DrawerSyncTask on the layout's message queue, so it runs after initContent
        // returns, not during it.
        this.drawerLayout.post(new DrawerSyncTask(this));
        // From here on the toggle receives the drawer's open, close and slide events.
        this.drawerLayout.setDrawerListener(this.drawerHelper);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        DrawerToggle toggle = this.drawerHelper;
        toggle.onConfigurationChanged(configuration);
        // Resyncs the indicator only after the toggle has applied the new configuration.
        toggle.syncState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean handled = false;
        DrawerToggle toggle = this.drawerHelper;
        // Only the home item is taken here, and only while the toggle shows its drawer indicator.
        // A null item, any other item, or the home item with the indicator off falls through to
        // the superclass.
        if (menuItem != null && menuItem.getItemId() == android.R.id.home && toggle.isDrawerIndicatorEnabled()) {
            boolean drawerOpen = false;
            DrawerLayout layout = this.drawerLayout;
            // Both branches act on the same start-side drawer.
            // With no such drawer, drawerOpen stays false and the else branch throws
            // IllegalArgumentException.
            View drawer = MiscUtils.findDrawer(layout, Gravity.START);
            if (drawer != null) {
                drawerOpen = layout.isDrawerVisible(drawer);
            }
            // For example, with the drawer visible a home tap closes it, and otherwise it opens
            // it. Either way the tap is reported as handled.
            if (drawerOpen) {
                DrawerLayout layout2 = this.drawerLayout;
                View drawer2 = MiscUtils.findDrawer(layout2, Gravity.START);
                if (drawer2 == null) {
                    throw new IllegalArgumentException("No drawer view found with gravity " + MiscUtils.gravityToString(Gravity.START));
                }
                layout2.closeDrawer(drawer2);
            } else {
                DrawerLayout layout3 = this.drawerLayout;
                View drawer3 = MiscUtils.findDrawer(layout3, Gravity.START);
                if (drawer3 == null) {
                    throw new IllegalArgumentException("No drawer view found with gravity " + MiscUtils.gravityToString(Gravity.START));
                }
                layout3.openDrawer(drawer3);
            }
            handled = true;
        }
        if (!handled) {
            return super.onOptionsItemSelected(menuItem);
        }
        return true;
    }

    @Override
    protected final int getLayoutResId() {
        // Fixed for every subclass because initContent looks up drawer_layout and related
        // resources in this layout.
        return R.layout.base_fragment_drawer_activity;
    }
}
