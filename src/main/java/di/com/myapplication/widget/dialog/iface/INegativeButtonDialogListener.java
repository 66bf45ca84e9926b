package di.com.myapplication.widget.dialog.iface;

/**
 * Implemented by the fragment or activity that shows a dialog built on BaseDialogFragment, to be
 * told that the dialog's negative button was clicked. requestCode is the one given to the builder.
 */
public interface INegativeButtonDialogListener {
    void onNegativeButtonClicked(int requestCode);
}
