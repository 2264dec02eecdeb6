package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of the app's bottom sheets (the textbook picker): Material's BottomSheetDialogFragment,
 * whose dialog is a BottomSheetDialog.
 */
public class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {
}
