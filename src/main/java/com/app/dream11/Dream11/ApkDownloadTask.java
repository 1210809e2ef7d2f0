/*
 * Downloads an APK from the URL given to execute() into Dream11/Dream11Pro.apk on external
 * storage, and hands it to the system installer only if it is signed with the same certificates as
 * the running app. onPreExecute opens a horizontal 0–100 progress dialog. doInBackground streams
 * the bytes and publishes percentages, which onProgressUpdate feeds to the dialog. onPostExecute
 * dismisses the dialog, then shows a toast on failure, stops without a message on a signature
 * mismatch, or starts an install intent. The downloadFailed flag is written on the background
 * thread and read afterwards in onPostExecute.
 */
package com.app.dream11.Dream11;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.app.dream11.R;
import com.app.dream11.Utils.CommonUtils;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.HashSet;

public final class ApkDownloadTask extends AsyncTask<String, String, Void> {
    /**
     * Folder that holds the downloaded APK, set during doInBackground.
     */
    File dir;
    ProgressDialog progressDialog;
    private Context context;
    /**
     * Set by any exception in doInBackground; onPostExecute checks it before touching the file.
     */
    private boolean downloadFailed;

    public ApkDownloadTask(Context context) {
        this.context = context;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(this.context);
        progressDialog.setMessage("You are awesome! downloading update...");
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Not cancelable, so the user cannot dismiss it while the download runs; only
        // onPostExecute closes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected final Void doInBackground(String... sUrl) {
        InputStream input = null;
        OutputStream output = null;
        try {
            // Only the first argument is used; calling execute() with no argument throws inside
            // the try and ends up as downloadFailed.
            URL url = new URL(sUrl[0]);
            URLConnection connection = url.openConnection();
            connection.connect();
            // this will be useful so that you can show a typical 0-100% progress bar
            int fileLength = connection.getContentLength();

            // download the file
            input = new BufferedInputStream(url.openStream(),
                    8192);

            dir = new File(Environment.getExternalStorageDirectory() + "/Dream11");

            if (!dir.exists()) {
                // The result of mkdir is not checked; if the folder cannot be made, opening the
                // output file throws and the download is marked as failed.
                dir.mkdir();
            }

            output = new FileOutputStream(dir.getAbsoluteFile()
                    + "/Dream11Pro.apk");

            byte data[] = new byte[1024];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                total += count;
                // publishing the progress....
                if (fileLength > 0) {
                    // The long total keeps total*100 from overflowing on large files; e.g. 512000
                    // of 1024000 bytes publishes "50".
                    publishProgress("" + (int) (total * 100 / fileLength));
                }
                output.write(data, 0, count);
            }

            output.flush();
            output.close();
            input.close();
        } catch (Exception e) {
            downloadFailed = true;
        } finally {
            // Runs on both paths: after success the streams were already closed above, and after
            // an early exception either may still be null.
            closeQuietly(output);
            closeQuietly(input);
        }
        return null;
    }

    @Override
    protected final void onProgressUpdate(String... progress) {
        // Parses the percentage string published in doInBackground back into an int.
        progressDialog.setProgress(Integer.parseInt(progress[0]));
    }

    @Override
    protected final void onPostExecute(Void result) {
        CommonUtils.dismissProgress(progressDialog);
        if (downloadFailed) {
            Toast.makeText(context, R.string.generic_message, Toast.LENGTH_LONG).show();
            return;
        }
        // An unreadable APK or one signed differently returns here after the dialog is already
        // gone, so nothing is shown to the user.
        if (!isSignedLikeThisApp(new File(Environment.getExternalStorageDirectory()
                + "/Dream11/Dream11Pro.apk"))) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File out = new File(Environment.getExternalStorageDirectory()
                    + "/Dream11/Dream11Pro.apk");
            Uri apkUri = FileProvider.getUriForFile(context, "com.app.dream11.provider", out);
            Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
            intent.setData(apkUri);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(
                    Uri.fromFile(new File(Environment.getExternalStorageDirectory()
                            + "/Dream11/Dream11Pro.apk")),
                    "application/vnd.android.package-archive");
            // NEW_TASK lets the intent start from a non-activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Closes without throwing: null is skipped and IOException is swallowed.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Compares the signing certificates as sets, so order does not matter: {A,B} against {B,A} is
     * true, while {A} against {A,B} is false. It returns false when the archive cannot be parsed,
     * when either side has no signatures, or when the app's own package is not found.
     */
    private boolean isSignedLikeThisApp(File apk) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(),
                    PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
