package com.selvirel.sla.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Asks the user, before the system prompt, to allow the microphone for the shadowing practice.
 */
public class RecordPermissionHelper {

    /**
     * Not cancellable: agree runs onAgree (which asks the system), refuse runs onRefuse.
     */
    public static void showPermissionDialog(Context context, Runnable onAgree, Runnable onRefuse) {
        new AlertDialog.Builder(context)
                .setTitle("录音权限说明")
                .setMessage("跟读需要使用您的麦克风录制发音并进行评测。")
                .setPositiveButton("同意", (DialogInterface dialog, int which) -> {
                    dialog.dismiss();
                    if (onAgree != null) {
                        onAgree.run();
                    }
                })
                .setNegativeButton("拒绝", (DialogInterface dialog, int which) -> {
                    dialog.dismiss();
                    if (onRefuse != null) {
                        onRefuse.run();
                    }
                })
                .setCancelable(false)
                .show();
    }
}
