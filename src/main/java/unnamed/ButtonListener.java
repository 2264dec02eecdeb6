package unnamed;

import android.app.Dialog;
import android.widget.Button;

/**
 * A tap on one button of a ButtonDialog: the dialog, the button and its index in the list.
 */
public interface ButtonListener {
    void onClick(Dialog dialog, Button button, int index);
}
