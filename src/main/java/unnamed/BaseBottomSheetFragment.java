package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of the app's bottom-sheet fragments (comments, reward, shadowing): Material's
 * BottomSheetDialogFragment, whose dialog is a BottomSheetDialog.
 */
public class BaseBottomSheetFragment extends BottomSheetDialogFragment {
}
