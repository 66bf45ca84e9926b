package di.com.myapplication.widget.dialog.iface;

/**
 * Implemented by the fragment or activity that shows a dialog built on BaseDialogFragment, to be
 * told that the dialog's positive button was clicked. requestCode is the one given to the builder.
 */
public interface IPositiveButtonDialogListener {
    void onPositiveButtonClicked(int requestCode);
}
