package unnamed;

import android.content.DialogInterface;
import android.view.View;

/**
 * Buttons of a two-button NormalDialog: onCancel for the left (cancel) button, onConfirm for the
 * right (ok) button, each with the button clicked; onDismiss whenever the dialog goes away.
 */
public interface DialogButtonListener {
    void onCancel(DialogInterface dialog, View view);

    void onConfirm(DialogInterface dialog, View view);

    void onDismiss(DialogInterface dialog);
}
