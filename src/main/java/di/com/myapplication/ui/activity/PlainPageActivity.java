package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Shared plain form of the jump targets this part of the program does not hold (weight, prenatal
 * remind, music, wiki tags, ...): the screen shows the title and the values its caller handed it,
 * one "label：value" line each, in the shared layout screens_activity_plain_page.
 * <p>
 * The intent carries the title under {@link #EXTRA_TITLE}; each value sits under its own key
 * (the constants of the subclasses), and {@link #EXTRA_VALUE_KEYS}/{@link #EXTRA_VALUE_LABELS}
 * list those keys and their labels in display order.
 */
public abstract class PlainPageActivity extends BaseActivity {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_VALUE_KEYS = "plain_value_keys";
    public static final String EXTRA_VALUE_LABELS = "plain_value_labels";

    private TextView mTvValues;

    public static Intent Instance(Context ctx, Class<? extends PlainPageActivity> cls, String title) {
        Intent intent = new Intent(ctx, cls);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putStringArrayListExtra(EXTRA_VALUE_KEYS, new ArrayList<String>());
        intent.putStringArrayListExtra(EXTRA_VALUE_LABELS, new ArrayList<String>());
        return intent;
    }

    public static Intent putValue(Intent intent, String key, String label, String value) {
        intent.putExtra(key, value);
        return addLine(intent, key, label);
    }

    public static Intent putValue(Intent intent, String key, String label, int value) {
        intent.putExtra(key, value);
        return addLine(intent, key, label);
    }

    public static Intent putValue(Intent intent, String key, String label, float value) {
        intent.putExtra(key, value);
        return addLine(intent, key, label);
    }

    public static Intent putValue(Intent intent, String key, String label, Serializable value) {
        intent.putExtra(key, value);
        return addLine(intent, key, label);
    }

    private static Intent addLine(Intent intent, String key, String label) {
        ArrayList<String> keys = intent.getStringArrayListExtra(EXTRA_VALUE_KEYS);
        ArrayList<String> labels = intent.getStringArrayListExtra(EXTRA_VALUE_LABELS);
        keys.add(key);
        labels.add(label);
        intent.putStringArrayListExtra(EXTRA_VALUE_KEYS, keys);
        intent.putStringArrayListExtra(EXTRA_VALUE_LABELS, labels);
        return intent;
    }

    @Override
    protected int getLayout() {
        return R.layout.screens_activity_plain_page;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        mTvValues = findViewById(R.id.tv_plain_values);
        mTvValues.setText(getValuesText());
    }

    /**
     * One line per value in the order the caller put them, e.g. "孕周：3周1天". A screen opened
     * without values shows nothing below its title.
     */
    public String getValuesText() {
        Bundle extras = getIntent().getExtras();
        ArrayList<String> keys = getIntent().getStringArrayListExtra(EXTRA_VALUE_KEYS);
        ArrayList<String> labels = getIntent().getStringArrayListExtra(EXTRA_VALUE_LABELS);
        StringBuilder sb = new StringBuilder();
        if (extras != null && keys != null && labels != null) {
            for (int i = 0; i < keys.size() && i < labels.size(); i++) {
                Object value = extras.get(keys.get(i));
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(labels.get(i)).append('：').append(value == null ? "" : String.valueOf(value));
            }
        }
        return sb.toString();
    }
}
