package di.com.myapplication.ui;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseActivity;
import di.com.myapplication.manager.AccountManager;

/**
 * The launcher: hosts MainFragment (the five tabs) with the signed-in user's last menstrual
 * period. An intent may also carry the "type"/"id" pair MainFragment hands on to the home tab.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.screens_activity_main;
    }

    @Override
    protected void initView() {
        super.initView();
        // A restored activity already holds the fragment and its tabs.
        if (findFragment(MainFragment.class) == null) {
            loadRootFragment(R.id.main_fl_container, MainFragment.newInstance(
                    AccountManager.getInstance().getLastMenstrualPeriod(),
                    getIntent().getStringExtra(MainFragment.DUMP_TYPE),
                    getIntent().getStringExtra(MainFragment.DUMP_ID)));
        }
    }
}
