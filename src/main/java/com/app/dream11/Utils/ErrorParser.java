package com.app.dream11.Utils;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.core.service.ApiProviderImpl;

import e.e_2;
import e.l;

import java.io.IOException;
import java.lang.annotation.Annotation;

public final class ErrorParser {

  /**
   * Only IOException is caught, and it yields an empty ErrorModel, so that path never returns
   * null.
   */
  public static ErrorModel parseError(final l<?> response) {
    final e_2 errorConverter =
        ApiProviderImpl.retrofit.a(ErrorModel.class, new Annotation[0]);
    ErrorModel error;
    try {
      error = (ErrorModel) errorConverter.a(response.c);
    } catch (IOException e) {
      error = new ErrorModel();
    }

    return error;
  }
}
