package com.meituan.android.walle;

/**
 * The APK has no APK Signing Block.
 */
public class SignatureNotFoundException extends Exception {
    public SignatureNotFoundException(String message) {
        super(message);
    }
}
