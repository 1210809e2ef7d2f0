/*
 * Receives a PDF link reply and reports success with an empty string in place of the response. It
 * then hands the link to CommonUtils.downloadFile.
 */
package com.app.dream11.LeagueListing;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.PdfLinkResponse;
import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.core.service.ResponseCallback;

/**
 * Responsible to tell response or error for the pdf link
 */
public final class RepositoryPdfLinkCallback implements ResponseCallback<Object> {
  final LeagueListingRepository repository;
  final com.app.dream11.core.app.ResponseCallback callback;

  public RepositoryPdfLinkCallback(LeagueListingRepository repository,
      com.app.dream11.core.app.ResponseCallback callback) {
    this.repository = repository;
    this.callback = callback;
  }

  @Override
  public void onSuccess(Object object) {
    PdfLinkResponse pdfLinkResponse = (PdfLinkResponse) object;
    // The caller is told of success before downloadFile is called, so it learns nothing from the
    // result about the download itself.
    callback.onSuccess("");
    CommonUtils.downloadFile(pdfLinkResponse.getPdfLink());
  }

  @Override
  public void onError(ErrorModel errorModel) {
    callback.onError(errorModel);
  }
}
