/*
 * Handles a failed upload on the main thread: clears the uploading flag, tries to keep the video
 * as a draft, shows a toast only if that worked, then hides the progress bar.
 */
package com.selvirel.sla.modules.mine;

import com.selvirel.sla.utils.ToastUtils;

final class UploadFailRunnable implements Runnable {
    public final UploadCallback callback;

    public UploadFailRunnable(UploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        MineFragment.uploading = false;
        UploadCallback c = callback;
        if (MineFragment.saveDraftStatic(c.fragment, c.upload)) {
            ToastUtils.showShort(MineFragment.getSaveContext(c.fragment), "上传失败\n已存为草稿");
        }
        c.fragment.hideUploadProgress();
    }
}
