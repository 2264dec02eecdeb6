package com.jeffmony.async;

/** Stands for AndroidAsync's CompletedCallback (not served); the pieces here only name it. */
public interface CompletedCallback {
}
