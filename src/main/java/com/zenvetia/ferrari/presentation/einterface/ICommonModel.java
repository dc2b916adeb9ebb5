/*
 * Declares a model contract that exposes one boolean result through isResult.
 */
package com.zenvetia.ferrari.presentation.einterface;

public interface ICommonModel {
    boolean isResult();
}
