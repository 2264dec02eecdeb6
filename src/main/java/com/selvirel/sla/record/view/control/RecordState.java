/*
 * Enumerates three recording states: recording, stopped and cancelled.
 */
package com.selvirel.sla.record.view.control;

public enum  RecordState {
    RECORDING,
    STOP,
    CANCEL;
}
