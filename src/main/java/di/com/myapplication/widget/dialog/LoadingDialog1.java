package di.com.myapplication.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import di.com.myapplication.R;

/** A small "加载中…" dialog with a spinner; back cancels it, a touch outside does not. */
public class LoadingDialog1 extends Dialog {

    public LoadingDialog1(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.wgt_loading_dialog1);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
    }
}
