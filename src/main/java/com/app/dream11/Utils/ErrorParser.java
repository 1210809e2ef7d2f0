/*
 * Turns a failed Retrofit response's error body into an ErrorModel, using the converter of the
 * shared Retrofit instance in ApiProviderImpl. An IOException while reading gives an empty
 * ErrorModel rather than an exception.
 */
package com.app.dream11.Utils;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.core.service.ApiProviderImpl;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;

public final class ErrorParser {

  public static ErrorModel parseError(final Response<?> response) {
    final Converter<ResponseBody, ErrorModel> errorConverter =
        ApiProviderImpl.retrofit.responseBodyConverter(ErrorModel.class, new Annotation[0]);
    ErrorModel error;
    try {
      error = errorConverter.convert(response.errorBody());
    } catch (IOException e) {
      error = new ErrorModel();
    }

    return error;
  }
}
