package unnamed;

import android.content.DialogInterface;
import android.widget.Button;

/**
 * A tap on an option of a BottomActionDialog: the dialog, the option's button and its index.
 */
public interface OnActionItemClickListener {
    void onItemClick(DialogInterface dialog, Button button, int which);
}
