package com.zenvetia.ferrari.presentation.einterface;

/**
 * Minimal model contract: an implementer exposes just one boolean result.
 */
public interface ICommonModel {
    boolean isResult();
}
