package unnamed;

import android.content.DialogInterface;

/**
 * The one button of a single-action dialog (e.g. StartTestDialog's "开始考核").
 */
public interface DialogClickListener {
    void onClick(DialogInterface dialog);
}
