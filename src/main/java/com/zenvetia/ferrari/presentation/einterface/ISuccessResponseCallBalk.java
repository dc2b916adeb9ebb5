package com.zenvetia.ferrari.presentation.einterface;

/**
 * Receives the model only as ICommonModel, so only isResult is available without a cast.
 */
public interface ISuccessResponseCallBalk {
    void processUpdateUI(ICommonModel model);
}
