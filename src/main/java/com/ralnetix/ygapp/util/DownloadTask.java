package com.ralnetix.ygapp.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 通用的下载任务对话框，使用AsyncTask在后台完成下载并在界面上显示进度。
 */
public class DownloadTask extends AsyncTask<String /* 输入参数，String或String[]类型 */,
        Integer /* 进度，供onProgressUpdate方法使用 */,
        String /* 返回结果，供onPostExecute方法使用 */> {

    private DownloadCallback listener;

    private ProgressDialog progressDialog;
    private String savePath;
    private Context context;

    /**
     * Cleared when the user cancels the dialog, which also cancels the task; the download loop
     * checks isCancelled().
     */
    private boolean downloading;

    public DownloadTask(Context context, String savePath, DownloadCallback listener) {
        this.context = context;
        this.savePath = savePath;
        this.listener = listener;

    }

    /**
     * Runs on the UI thread, so the context must be one that can show a dialog.
     */
    @Override
    protected void onPreExecute() {
        // 运行在UI线程中，在调用doInBackground()之前执行
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("下载中，请稍候……");
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setIndeterminate(false);
        progressDialog.setCanceledOnTouchOutside(false);
        downloading = true;
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                downloading = false;
                cancel(true);
            }
        });
        progressDialog.show();
    }

    @Override
    protected String doInBackground(String... params) {
        // 后台运行，在onPreExecute之后执行
        /* 注意：
         * 1、不能操作UI线程；
         * 2、要操作UI线程，请使用publishProgress方法，这个方法可以激活onProgressUpdate方法在UI线程中执行；
         * 3、若在该方法里使用了循环，请务必在循环中加一句isCancelled()的判断，否则无法停止任务。
         */
        return downloadFile(params);
    }

    @Override
    protected void onProgressUpdate(Integer... progresses) {
        // 更新进度，运行在UI线程中
        updateProgress(progresses);
    }

    @Override
    protected void onCancelled() {
        // 取消任务，删除未下载完的文件
        super.onCancelled();
        new File(savePath).delete();
    }

    @Override
    protected void onPostExecute(String result) {
        // 执行完成，运行在UI线程中
        onDownloadResult(result);
    }

    /**
     * 下载文件.
     */
    protected String downloadFile(String... params) {
        // Uses only params[0], the URL. Returns null on success or cancel, and an error text
        // otherwise.
        HttpURLConnection connection = null;
        FileOutputStream fos = null;
        InputStream is = null;
        try {
            URL url = new URL(params[0]);
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();

            // expect HTTP 200 OK, so we don't mistakenly save error report instead of the file
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                return "server returned HTTP:" + connection.getResponseCode() + connection.getResponseMessage();

            // this will be useful to display download percentage
            int length = connection.getContentLength();

            is = connection.getInputStream();
            fos = new FileOutputStream(savePath);
            byte data[] = new byte[4096];
            long total = 0;
            int cnt = 0;
            while ((cnt = is.read(data)) != -1) {
                // On cancel onCancelled runs instead of onPostExecute and deletes the partial file.
                if (isCancelled()) {
                    is.close();
                    return null;
                }
                total += cnt;
                // publishing the progress....
                if (length > 0) { // 只有总长度可用时，才显示进度%
                    // Total is a long so total * 100 cannot overflow, e.g. 2,500,000 of 10,000,000
                    // gives 25.
                    publishProgress((int) (total * 100 / length));
                }
                fos.write(data, 0, cnt);
            }
        } catch (Exception e) {
            return e.toString();
        } finally {
            try {
                if (fos != null)
                    fos.close();
                if (is != null)
                    is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (connection != null)
                connection.disconnect();
        }
        return null;
    }


    /**
     * 更新进度.
     */
    protected void updateProgress(Integer... progress) {
        // 参考 downloadFile 中的 publishProgress((int) (total * 100 / length) )
        progressDialog.setProgress(progress[0]);
    }


    /**
     * 下载完毕后调用.
     * @param errorMessage 如果为空，表示完成；否则代表错误信息.
     */
    protected void onDownloadResult(String errorMessage) {
        // Runs for both success and failure; only a finished download reaches the listener, a failed
        // one shows its error and leaves no partial file.
        super.onPostExecute(errorMessage);
        progressDialog.dismiss();
        if (errorMessage != null) {
            new File(savePath).delete();
            Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
        } else if (listener != null) {
            listener.onDownloadFinished();
        }
    }


    public interface DownloadCallback {
        void onDownloadFinished();
    }
}
