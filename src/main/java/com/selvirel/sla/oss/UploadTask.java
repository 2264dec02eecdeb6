/*
 * Holds the arguments of one video upload and, when run on the thread pool, asks the server for a
 * video upload grant, passing a VodUploadStarter that continues the upload once the grant arrives.
 * The starter, listener and saver later read these fields through back references, so they stay
 * fixed once built.
 */
package com.selvirel.sla.oss;

import android.content.Context;

import com.selvirel.sla.modules.ServerApi;

import unnamed.FileCallback;
import unnamed.ProgressListener;

class UploadTask implements Runnable{
    public final Context          context      ;
    public final String           remark       ;
    public final String           type         ;
    public final String           title        ;
    public final String           format       ;
    public final String           filePath     ;
    public final FileCallback     callback     ;
    public final ProgressListener progress     ;

    /**
     * The parameter order differs from the field order; OssUploader.uploadVideo passes its
     * arguments in this constructor's order.
     */
    public UploadTask(Context          context      ,
                      String           remark       ,
                      String           title        ,
                      String           type         ,
                      String           filePath     ,
                      String           format       ,
                      FileCallback     callback     ,
                      ProgressListener progress     ) {
        this.context  = context ;
        this.remark   = remark  ;
        this.type     = type    ;
        this.title    = title   ;
        this.format   = format  ;
        this.filePath = filePath;
        this.callback = callback;
        this.progress = progress;
    }

    @Override
    public void run() {
        ServerApi.applyVideoUpload(this.context, this.type, this.title, this.format, new VodUploadStarter(this));
    }
}
