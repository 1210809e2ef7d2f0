/*
 * Uploads a document as a hand-built multipart/form-data body through Volley, and holds the
 * services that the package's callback adapters reach through their uploader field. uploadFile
 * reads the file fully into memory, swaps in compressed bytes when the MIME type is an image, and
 * wraps the bytes in a boundary header and footer. Then it queues a string request to the bank or
 * PAN endpoint with the app headers, and the result reaches the given listener.
 */
package com.app.dream11.Verification;

import android.content.Context;
import android.net.Uri;

import com.android.volley.DefaultRetryPolicy;
import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.QuickCheck.QuickCheckRepository;
import com.app.dream11.core.service.ApiProvider;
import com.app.dream11.core.service.ContextHolder;
import com.app.dream11.core.service.HeaderMapBuilder;
import com.app.dream11.core.service.request.CallbackStringRequest;
import com.app.dream11.core.service.request.MultipartUploader;
import com.app.dream11.core.service.request.RequestHolder;
import com.app.dream11.core.service.request.ResponseListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;

public final class DocumentUploader {
    private final MultipartUploader networkConfig;
    private final ContextHolder fileTypeResolver;
    /**
     * Package-visible so that IfscCallback can run the quick check through its uploader reference.
     */
    final QuickCheckRepository quickCheckService;
    final ApiProvider apiClient;

    public DocumentUploader(QuickCheckRepository quickCheckService, ApiProvider apiClient, 
                            ContextHolder fileTypeResolver, MultipartUploader networkConfig) {
        this.apiClient = apiClient;
        this.fileTypeResolver = fileTypeResolver;
        this.networkConfig = networkConfig;
        this.quickCheckService = quickCheckService;
    }

    /**
     * The whole body is built in memory before the request is queued, so the file size sets the
     * memory cost, and the listener gets the server's string reply or an ErrorModel.
     */
    public final void uploadFile(String filePath,final String type, ResponseListener<String, ErrorModel> listener) {
        MultipartUploader multipartUploader = networkConfig;
        Context context = multipartUploader.listener.getContext();

        byte[] byteArray = new byte[0];
        try {
            int bytesRead, bytesAvailable, bufferSize;

            // Uri.parse accepts either a plain path or a file URI string, and getPath keeps only
            // the path part.
            File mFile = new File(Uri.parse(filePath).getPath());

            // The name is the text after the last slash, so "/sdcard/docs/pan.jpg" gives
            // "pan.jpg". A path with no slash gives -1 + 1 = 0, which keeps the whole string.
            final String fileName = filePath.substring( filePath.lastIndexOf("/")+1);
            FileInputStream fileInputStream = new FileInputStream(mFile);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            // The length is cast to int, and the loop below reads until end of stream, so a file
            // that changes size while being read is still copied in full.
            int size = (int) mFile.length();
            // at least one byte, so that an empty file still reaches the end of the stream
            byte[] buffer = new byte[Math.max(size, 1)];
            try {
                while (( bytesRead = fileInputStream.read(buffer,0,buffer.length)) != -1){
                    bos.write(buffer, 0, bytesRead);
                }
            } finally {
                fileInputStream.close();
            }
            bos.flush();

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            // The part opens with "--" plus the uploader's boundary, and the form field name is
            // the upload type.
            dos.writeBytes("--" + multipartUploader.boundary + "\r\n");

            dos.writeBytes(
                    "Content-Disposition: form-data; " +
                            "name=\"" + type + "\";" + " filename=\"" + fileName + "\"" + "\r\n");
            dos.writeBytes("\r\n");

            String fileType = FileUtils.getMimeType(mFile);
            // Only files whose MIME type contains "image/" are re-read through
            // readCompressedImage. A null type or any other type sends the raw bytes read above.
            byte[] compressedBytes = fileType != null && fileType.contains("image/") ? MultipartUploader.readCompressedImage(context, filePath) : bos.toByteArray();
            ByteArrayInputStream fileInputStream2 = new ByteArrayInputStream(compressedBytes);

            // create a buffer of maximum size

            bytesAvailable = fileInputStream2.available();
            // Copying goes in chunks of at most 1048576 bytes (1 MiB). For example, 2.5 MiB of
            // data is copied as 1 MiB, 1 MiB and 0.5 MiB, and an empty source skips the loop.
            bufferSize = Math.min(bytesAvailable, 1048576);
            buffer = new byte[bufferSize];

            // read file and write it into form...
            bytesRead = fileInputStream2.read(buffer, 0, bufferSize);

            while (bytesRead > 0) {

                // For a ByteArrayInputStream, available() is the remaining byte count, so each
                // read fills bufferSize bytes.
                dos.write(buffer, 0, bufferSize);
                bytesAvailable = fileInputStream2.available();
                bufferSize = Math.min(bytesAvailable, 1048576);
                bytesRead = fileInputStream2.read(buffer, 0, bufferSize);

            }

            // send multipart form data necessary after file data...
            dos.writeBytes("\r\n");
            // The trailing "--" after the boundary marks the end of the multipart body.
            dos.writeBytes("--" + multipartUploader.boundary + "--\r\n");

            byteArray = baos.toByteArray();


        } catch (IOException e1) {
            // After an IOException, byteArray keeps its earlier value (the empty array unless it
            // was already assigned), and the request below is still queued.
            e1.printStackTrace();
        }

        RequestHolder requestHolder = new RequestHolder(multipartUploader.listener);
        // A type equal to "bank", ignoring case, selects the bank URL, and every other type goes
        // to the PAN URL.
        String url = ("bank".equalsIgnoreCase(type)) ? MultipartUploader.BANK_UPLOAD_URL : MultipartUploader.PAN_UPLOAD_URL;
        String contentType = multipartUploader.contentType;
        Map<String, String> header = new HeaderMapBuilder(requestHolder.service)
                .getHeaders();
        // This entry is added to the headers that HeaderMapBuilder returns, and it replaces any
        // "accept" key already there.
        header.put("accept", "application/vnd.app.example+json; version=1");
        CallbackStringRequest callbackStringRequest = new CallbackStringRequest(url, header, contentType, byteArray, listener);
        // The timeout is 300000 ms (five minutes) with one retry, using Volley's default backoff
        // multiplier.
        callbackStringRequest.setRetryPolicy(new DefaultRetryPolicy(300000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        DreamApplication.getRequestQueue().add(callbackStringRequest);
        // Tagging with the URL lets queued uploads to one endpoint be cancelled together via the
        // queue's cancelAll.
        callbackStringRequest.setTag(url);

    }
}
