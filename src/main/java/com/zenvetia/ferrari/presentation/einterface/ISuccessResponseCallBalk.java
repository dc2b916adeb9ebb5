/*
 * Declares a callback that passes an ICommonModel to processUpdateUI for handling.
 */
package com.zenvetia.ferrari.presentation.einterface;

public interface ISuccessResponseCallBalk {
    void processUpdateUI(ICommonModel model);
}
