/*
 * Uploads one file as a multipart form and reports the outcome through UploadCallback. The client
 * is built lazily and points at UrlConfig.serverUrl. getService builds the Retrofit proxy on first
 * use and keeps it in a static field. uploadFile builds the file part and the type part, enqueues
 * the call and returns at once. The result arrives later: success with the server's back file
 * path, or failure with null.
 */
package com.ralnetix.ygapp.http;

import android.content.Context;
import android.util.Log;

import com.ralnetix.ygapp.config.UrlConfig;
import com.ralnetix.ygapp.enity.ImageUpload;
import com.ralnetix.ygapp.http.interceptor.RequestInterceptor;
import com.ralnetix.ygapp.util.Logger;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ImageUploader {

    /**
     * Set by the first getService call; later calls return this same proxy.
     */
    private static ApiService service;

    /**
     * 懒加载创建图片上传服务使用的 ApiService
     */
    public static ApiService getService(Context context) {
        if (service == null) {

            //构建OKhttpClient
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(10000, TimeUnit.SECONDS);
            builder.addInterceptor(new RequestInterceptor());

            Retrofit retrofit = new Retrofit.Builder()
                    .client(builder.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(UrlConfig.serverUrl)
                    .build();


            service = retrofit.create(ApiService.class);
        }

        return service;
    }


    public static String uploadFile(Context context, File file,String type, final UploadCallback callback) {
        // The file is read from disk when OkHttp writes the request, not here.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // MultipartBody.Part  和后端约定好Key，这里的partName是file
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        // Sent as its own part named type, matching @Part("type") in ApiService.uploadImage.
        RequestBody typeBody = RequestBody.create(MediaType.parse("multipart/form-data"), type);

        Call<ImageUpload> call = ImageUploader.getService(context).uploadImage(typeBody, body);

        // enqueue runs the request in the background. On Android, Retrofit delivers these
        // callbacks on the main thread.
        call.enqueue(new Callback<ImageUpload>() {

            @Override
            public void onFailure(Call<ImageUpload> call, Throwable t) {
                Logger.error("Upload error:", t.getMessage());
                if(callback!=null)
                    callback.onResult(false,null);
            }

            @Override
            public void onResponse(Call<ImageUpload> call, Response<ImageUpload> response) {
                ImageUpload result = response.body();
                // A non-2xx response also yields a null body, so server errors take this failure
                // path too.
                if (result == null) {
                    if(callback!=null)
                        callback.onResult(false,null);
                    return;
                }
                Log.v("Upload","success"+response.toString()+result.getBackfilepath());
                if(callback!=null)
                    callback.onResult(true,result.getBackfilepath());
            }
        });

        return null;
    }

    /**
     * Receives success plus the server path on success, or false and null on failure.
     */
    public  interface UploadCallback{
        public  void onResult(boolean success,String url);
    }


}
