/*
 * Holds an initially empty list of response callbacks whose error type is ErrorModel.
 */
package com.app.dream11.core.app;

import com.app.dream11.Model.ErrorModel;

import java.util.ArrayList;
import java.util.List;

public class CallbackRegistry {

    private List<ResponseCallback<?, ErrorModel>> callbacks = new ArrayList<>();
}
