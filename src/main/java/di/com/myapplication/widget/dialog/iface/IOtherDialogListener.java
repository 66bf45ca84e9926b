package di.com.myapplication.widget.dialog.iface;

/** Told by a BaseDialogFragment dialog that its other button was clicked (the builder's request code). */
public interface IOtherDialogListener {
    void onOtherClicked(int requestCode);
}
