/*
 * A tab fragment that shows its fixed title text. newInstance stores the given last-menstruation
 * string under ARG_LAST_MENSTRUATION in the arguments bundle.
 */
package di.com.myapplication.ui.fragment;

import android.os.Bundle;
import android.widget.TextView;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseFragment;

/** The nutrition tab in its plain form: it shows its title. */
public class DietaryNutritionFragment extends BaseFragment {
    private static final String ARG_LAST_MENSTRUATION = "lastMenstruation";

    public static DietaryNutritionFragment newInstance(String lastMenstruation) {
        Bundle args = new Bundle();
        args.putString(ARG_LAST_MENSTRUATION, lastMenstruation);
        DietaryNutritionFragment fragment = new DietaryNutritionFragment();
        // The framework restores arguments set through setArguments when it re-creates the
        // fragment. Constructor parameters would not survive that.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.screens_fragment_dietary;
    }

    @Override
    protected void initView() {
        TextView tvTitle = findViewById(R.id.dietary_tv_title);
        tvTitle.setText(R.string.dietary);
    }

    @Override
    protected void doLazyLoad() {
        // loads nothing
    }
}
