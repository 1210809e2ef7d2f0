/*
 * Sends a Volley POST whose headers, body content type and raw body all come from the caller,
 * decodes the reply bytes as text, and reports the outcome to a ResponseListener.
 * parseNetworkResponse turns the reply into the decoded string. On success Volley passes that
 * string to deliverResponse; otherwise it calls deliverError. Both feed the one listener given to
 * the constructor.
 */
package com.app.dream11.core.service.request;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.app.dream11.Model.ErrorModel;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public final class CallbackStringRequest extends Request<String> {
  private final ResponseListener<String, ErrorModel> listener;
  private final Map<String, String> headers;
  private final String bodyContentType;
  private final byte[] body;

  public CallbackStringRequest(String url, Map<String, String> headers, String bodyContentType,
      byte[] body, ResponseListener<String, ErrorModel> listener) {
    // The method is fixed to POST. The Volley error listener is null because failures reach the
    // listener through the deliverError override instead.
    super(Method.POST, url, null);

    this.listener = listener;
    this.headers = headers;
    this.bodyContentType = bodyContentType;
    this.body = body;
  }

  @Override
  public final Map<String, String> getHeaders() throws AuthFailureError {
    // A null headers map falls back to Volley's default headers.
    return this.headers != null ? this.headers : super.getHeaders();
  }

  @Override
  public final String getBodyContentType() {
    return this.bodyContentType;
  }

  @Override
  public final byte[] getBody() throws AuthFailureError {
    return this.body;
  }

  protected final Response<String> parseNetworkResponse(NetworkResponse response) {
    Response result;
    try {
      // The charset comes from the response's Content-Type header. The cache entry below is
      // derived from the same response headers.
      String e = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
      result = Response.success(e, HttpHeaderParser.parseCacheHeaders(response));
    } catch (UnsupportedEncodingException encodingException) {
      result = Response.error(new ParseError(encodingException));
    } catch (JsonSyntaxException syntaxException) {
      result = Response.error(new ParseError(syntaxException));
    }

    return result;
  }

  protected final void deliverResponse(String response) {
    this.listener.onSuccess(response);
  }

  public final void deliverError(VolleyError error) {
    // The VolleyError message is passed as both ErrorModel arguments, and it can be null.
    ErrorModel error1 = new ErrorModel(error.getMessage(), error.getMessage());
    this.listener.onError(error1);
    error.printStackTrace();
  }
}
