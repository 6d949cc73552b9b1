/*
 * Hosts two fragment pages, home and "mine", and switches between them from two tabs, opening on
 * home. Each page is created the first time it is selected and then kept in a field. showPage
 * hides every other fragment in the manager, shows or adds the chosen one in a single transaction,
 * and then marks the matching tab as selected. A new intent with ACTION_HOME brings the home page
 * back. initialSuccessful hides the loading indicator.
 */
package com.dorronor.waimai.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dorronor.waimai.R;
import com.dorronor.waimai.mine.fragment.MineFragment;
import com.dorronor.waimai.home.fragment.NewHomeFragment;

/** The launcher: hosts the pages, the home page first. */
public class MainActivity extends BaseActivity {
    public static final String ACTION_HOME = "com.android.app.home";
    private Fragment homePage;
    private Fragment minePage;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_main);
        findViewById(R.id.tv_tab_home).setOnClickListener(v -> selectHomePage());
        findViewById(R.id.tv_tab_mine).setOnClickListener(v -> selectMinePage());
    }

    @Override
    protected void initData() {
        selectHomePage();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (ACTION_HOME.equals(intent.getAction())) {
            selectHomePage();
        }
    }

    /** The home page has loaded: the loading view goes. */
    public void initialSuccessful() {
        findViewById(R.id.pb_loading).setVisibility(View.GONE);
    }

    public void selectHomePage() {
        // Each page is built once and reused, so switching tabs keeps its fragment, and the state
        // inside it, instead of recreating it.
        if (homePage == null) {
            homePage = new NewHomeFragment();
        }
        showPage(homePage);
    }

    /** The "mine" page: the user's functions. */
    public void selectMinePage() {
        if (minePage == null) {
            minePage = new MineFragment();
        }
        showPage(minePage);
    }

    /** Shows a page in the container; the pages shown before stay, hidden, with their state. */
    private void showPage(Fragment page) {
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Iterates over every fragment the manager holds, not just the two pages, and hides all
        // but the target.
        for (Fragment shown : getSupportFragmentManager().getFragments()) {
            if (shown != page) {
                transaction.hide(shown);
            }
        }
        // The first time a page is selected it has not been added yet, so it is added to
        // fl_main_content; after that it is only shown.
        if (page.isAdded()) {
            transaction.show(page);
        } else {
            transaction.add(R.id.fl_main_content, page);
        }
        // commitNow runs the transaction at once, so a following selection's isAdded check already
        // sees the add. Allowing state loss lets a switch made after the state is saved, for
        // example from onNewIntent, proceed without throwing.
        transaction.commitNowAllowingStateLoss();
        // The tab states compare by identity with the page just shown, so exactly one tab ends up
        // selected.
        findViewById(R.id.tv_tab_home).setSelected(page == homePage);
        findViewById(R.id.tv_tab_mine).setSelected(page == minePage);
    }
}
