package di.com.myapplication.widget.dialog.iface;

/** Told by a BaseDialogFragment dialog that its positive button was clicked (the builder's request code). */
public interface IPositiveButtonDialogListener {
    void onPositiveButtonClicked(int requestCode);
}
