package com.selvirel.sla.ui.view;

/**
 * Listener a CommentBackLayout holds for its back gesture.
 */
public interface BackListener {
}
