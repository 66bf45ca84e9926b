/*
 * Tints the switch in code from colour resources: thumb and track take the theme colour when
 * checked; unchecked, the thumb is white and the track grey.
 */
package di.com.myapplication.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

import di.com.myapplication.R;

/** The settings screen's on/off switch, in the theme colour when on. */
public class SwitchButton extends SwitchCompat {

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Order matters: a ColorStateList uses the first matching state set, and the empty set
        // matches every state, so it comes last as the unchecked fallback.
        int[][] states = new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}};
        int on = ContextCompat.getColor(context, R.color.app_theme_color);
        int off = ContextCompat.getColor(context, R.color.wgt_tab_unselect);
        setThumbTintList(new ColorStateList(states, new int[]{on, ContextCompat.getColor(context, R.color.white)}));
        setTrackTintList(new ColorStateList(states, new int[]{on, off}));
    }
}
