package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * A tap on an ActionSheetDialog item: the sheet's dialog, the item's view and its position.
 */
public interface ItemClickListener {
    void onItemClick(Dialog dialog, View itemView, int position);
}
