/*
 * Callback with three separate view actions, each receiving the clicked view.
 */
package unnamed;

import android.view.View;

public interface ViewActionListener {
  void onPrimaryAction(View view);

  void onSecondaryAction(View view);

  void onTertiaryAction(View view);
}
