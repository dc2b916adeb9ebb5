/*
 * Declares a single no-argument callback, nextSubject, for implementing observers.
 */
package com.zenvetia.ferrari.presentation.einterface;

public interface IActivityObserver {
    void nextSubject();
}
