package unnamed;

/** Stands for the Geetest SDK's dismiss listener (not served). */
public interface DialogDismissListener {
    void onDismissed();
}
