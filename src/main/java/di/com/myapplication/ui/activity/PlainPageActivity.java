/*
 * Carries a page title and an ordered set of labelled values through the Intent and shows them as
 * text. Instance stores each value under its own extra key and records the keys and labels in two
 * parallel string lists. initView reads those lists back, looks up each key in the extras and
 * joins the lines, so a page shows only the values passed through Instance, in that order.
 */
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
 * Plain form of the jump targets this program does not hold: the title, then one "label：value"
 * line per value the caller handed over (layout screens_activity_plain_page).
 */
public abstract class PlainPageActivity extends BaseActivity {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_ITEM = "item";
    private static final String EXTRA_VALUE_KEYS = "plain_value_keys";
    private static final String EXTRA_VALUE_LABELS = "plain_value_labels";

    /**
     * @param values triples of extra key, label and value (String, int or float), in display order
     */
    public static Intent Instance(Context ctx, Class<? extends PlainPageActivity> cls, String title, Object... values) {
        Intent intent = new Intent(ctx, cls).putExtra(EXTRA_TITLE, title);
        ArrayList<String> keys = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();
        // Values must come in whole triples. A length that is not a multiple of three reads past
        // the end and throws, and a non-String key or label fails its cast.
        for (int i = 0; i < values.length; i += 3) {
            keys.add((String) values[i]);
            labels.add((String) values[i + 1]);
            // Strings and boxed ints and floats are all Serializable. A null value passes the cast
            // and later shows as an empty value.
            intent.putExtra((String) values[i], (Serializable) values[i + 2]);
        }
        return intent.putStringArrayListExtra(EXTRA_VALUE_KEYS, keys).putStringArrayListExtra(EXTRA_VALUE_LABELS, labels);
    }

    @Override
    protected int getLayout() {
        return R.layout.screens_activity_plain_page;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        Bundle extras = getIntent().getExtras();
        ArrayList<String> keys = getIntent().getStringArrayListExtra(EXTRA_VALUE_KEYS);
        ArrayList<String> labels = getIntent().getStringArrayListExtra(EXTRA_VALUE_LABELS);
        StringBuilder sb = new StringBuilder();
        // Stops at the shorter list. If either list is absent, as with an Intent not built by
        // Instance, the text stays empty.
        for (int i = 0; keys != null && labels != null && i < keys.size() && i < labels.size(); i++) {
            Object value = extras.get(keys.get(i));
            // A newline goes between lines, not after the last. For example, triples ("a",
            // "Index", 2) and ("b", "Name", "x") give "Index：2" then "Name：x".
            sb.append(i > 0 ? "\n" : "").append(labels.get(i)).append('：').append(value == null ? "" : value);
        }
        ((TextView) findViewById(R.id.tv_plain_values)).setText(sb);
    }
}
