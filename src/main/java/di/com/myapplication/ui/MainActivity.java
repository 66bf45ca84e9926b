package di.com.myapplication.ui;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseActivity;
import di.com.myapplication.manager.AccountManager;

/** The launcher: MainFragment (five tabs) with the user's last period and the intent's type/id. */
public class MainActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.screens_activity_main;
    }

    @Override
    protected void initView() {
        super.initView();
        // a restored activity already holds it
        if (findFragment(MainFragment.class) == null) {
            loadRootFragment(R.id.main_fl_container, MainFragment.newInstance(
                    AccountManager.getInstance().getLastMenstrualPeriod(),
                    getIntent().getStringExtra(MainFragment.JUMP_TYPE),
                    getIntent().getStringExtra(MainFragment.JUMP_ID)));
        }
    }
}
