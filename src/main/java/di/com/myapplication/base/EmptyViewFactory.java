/*
 * Builds in code the placeholder that BaseActivity and BaseFragment give a BaseQuickAdapter as its
 * empty view. It is a full-width vertical LinearLayout, centred, holding an image above a 14sp
 * grey label, with sizes converted from dp to pixels by the screen density.
 */
package di.com.myapplication.base;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import di.com.myapplication.R;

/** The empty-list placeholder of BaseActivity/BaseFragment.setEmptyView: an image above grey text. */
final class EmptyViewFactory {

    private EmptyViewFactory() {
    }

    static LinearLayout create(Context context, int imageRes, String text) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel rather than truncating.
        int padding = (int) (40 * density + 0.5f);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(0, padding, 0, padding);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView image = new ImageView(context);
        // With imageRes 0 the ImageView is still added, but it stays empty and wrap_content, so it
        // takes no space.
        if (imageRes != 0) {
            image.setImageResource(imageRes);
        }
        layout.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(ContextCompat.getColor(context, R.color.cl_gray_text_b2b2b2));
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        label.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 15dp at density 1.5 gives 22.5 + 0.5 = 23.0, so the margin is 23 px.
        labelParams.topMargin = (int) (15 * density + 0.5f);
        layout.addView(label, labelParams);
        return layout;
    }
}
