/*
 * Lifecycle of an AsyncRequest, from CREATED through EXECUTING to one end state.
 */
package com.fs.barcode.cache;

public enum RequestState {
    CREATED,
    EXECUTING,
    ERROR,
    CANCELLED,
    FINISHED
}
