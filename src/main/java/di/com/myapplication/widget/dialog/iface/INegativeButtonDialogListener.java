package di.com.myapplication.widget.dialog.iface;

/** Told by a BaseDialogFragment dialog that its negative button was clicked (the builder's request code). */
public interface INegativeButtonDialogListener {
    void onNegativeButtonClicked(int requestCode);
}
