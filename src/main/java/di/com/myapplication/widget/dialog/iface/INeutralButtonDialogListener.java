package di.com.myapplication.widget.dialog.iface;

/** Told by a BaseDialogFragment dialog that its neutral button was clicked (the builder's request code). */
public interface INeutralButtonDialogListener {
    void onNeutralButtonClicked(int requestCode);
}
