package unnamed;

import android.content.DialogInterface;

/**
 * Confirm callback of the builder dialogs (test progress, filter): gets the dialog that was
 * tapped so the listener can dismiss it.
 */
public interface OnDialogClickListener {
    void onClick(DialogInterface dialog);
}
