/*
 * Extends the media picker so that chosen media are compressed before they are returned.
 * onBoxingFinish shows a loading view and runs compression in an RxJava Observable on the io
 * scheduler. On the main thread it then rewrites each BaseMedia path to its compressed file, puts
 * the list into the result intent with RESULT_OK and finishes. Video mode compresses only the
 * first item, and image mode compresses every item. onCreate must have found loadingView before a
 * pick finishes.
 */
package com.ralnetix.ygapp.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.bilibili.boxing.AbsBoxingViewFragment;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.iceteck.silicompressorr.SiliCompressor;
import com.ralnetix.ygapp.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 *boxing 压缩版本支持
 */

public class CompressBoxingActivity extends BoxingActivity{
    private LinearLayout loadingView;
    @NonNull
    @Override
    public AbsBoxingViewFragment onCreateBoxingView(ArrayList<BaseMedia> medias) {
        return super.onCreateBoxingView(medias);
    }

    @Override
    public void onBoxingFinish(final Intent data, @Nullable final List<BaseMedia> medias) {
        loadingView.setVisibility(View.VISIBLE);
        Observable<?> compressObservable;
        Observer<Object> compressObserver;
        if (this.getBoxingConfig().isVideoMode()){ // 压缩视频
            // Only the first picked video is compressed; any others keep their paths.
            final String inputVideo = medias.get(0).getPath();
            // The work runs on the io scheduler and its result is delivered on the main thread,
            // where the loading view and the activity result can be touched.
            compressObservable = Observable.fromCallable(new Callable<String>() {
                public String compressVideo() throws Exception {
                    String outputVideo = null;
                    try {
                        // Output goes under the public DCIM folder. mkdirs() || isDirectory() lets
                        // an existing folder pass as well as a newly created one.
                        final File video = new File(Environment
                                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)+"/ydcompressor/videos");
                        if (video.mkdirs() || video.isDirectory()) {
                            Log.d("CompressBoxingActivity", "开始压缩");
                            MediaMetadataRetriever mediametadataretriever = new MediaMetadataRetriever();

                            mediametadataretriever.setDataSource(inputVideo);

                            // A frame of the source video supplies the width and height passed to
                            // the compressor, which keeps the original size.
                            Bitmap bitmap = mediametadataretriever.getFrameAtTime();
                            mediametadataretriever.release();


                            outputVideo = SiliCompressor.with(getBaseContext()).compressVideo(inputVideo, video
                                    .getPath(),bitmap.getWidth(),bitmap.getHeight(),2500000);
                        }
                        Log.d("CompressBoxingActivity", "outputPath:" + outputVideo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A failure leaves outputVideo null. RxJava 2 does not allow a null from
                    // fromCallable, so the failure is reported to onError instead of onNext.
                    return outputVideo;
                }

                @Override
                public String call() throws Exception {
                    return compressVideo();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

            compressObserver = new Observer<Object>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                public void onVideoCompressed(String compressVideo){
                    // Replaces the picked path with the compressed file's path in the same
                    // BaseMedia object that onComplete returns.
                    medias.get(0).setPath(compressVideo);
                }
                @Override
                public void onNext(@NonNull Object o) {
                    String compressVideo = (String) o;
                    this.onVideoCompressed(compressVideo);
                }

                @Override
                public void onError(Throwable e) {
                    // No compressed video (compression failed): the picked one is returned as is.
                    onComplete();
                }

                @Override
                public void onComplete() {
                    loadingView.setVisibility(View.GONE);
                    // For this single-value source, onNext runs before onComplete, so the list put
                    // here already holds the compressed path.
                    data.putParcelableArrayListExtra(Boxing.EXTRA_RESULT, (ArrayList<BaseMedia>) medias);
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }
            };
        } else {
            compressObservable = Observable.fromCallable(new Callable<List<String>>(){
                public List<String> compressImages() throws Exception {
                    List<String> outputImagePath = new ArrayList<>();
                    for (BaseMedia media : medias){
                        try {

                            Log.d("CompressBoxingActivity", "开始压缩: " + media.getPath());
                            // Each image is re-encoded as WEBP at quality 75 into the public
                            // Pictures folder.
                            final File imageFile = new id.zelory.compressor.Compressor(getBaseContext()).setQuality(75)
                                    .setCompressFormat(Bitmap.CompressFormat.WEBP)
                                    .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment
                                            .DIRECTORY_PICTURES)+"/ydcompressor/imgs").compressToFile(new File(media.getPath()));
                            String outputFilePath = imageFile.getPath();
                            Log.d("CompressBoxingActivity", "完成压缩: " + outputFilePath);
                            outputImagePath.add(imageFile.getAbsolutePath());
                        } catch (Exception e) {
                            e.printStackTrace();
                            // An image that cannot be compressed keeps its own path, so the list
                            // stays aligned with the medias.
                            outputImagePath.add(media.getPath());
                        }
                    }
                    return outputImagePath;
                }

                @Override
                public List<String> call() throws Exception {
                    return compressImages();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

            compressObserver = new Observer<Object>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                public void onImagesCompressed(List<String> list){
                    Log.d("CompressBoxingActivity", "onNext");
                    // Paths are matched by index, which holds because compressImages adds exactly
                    // one entry per media, in the same order.
                    for (int i = 0; i < list.size(); i++) {
                        medias.get(i).setPath(list.get(i));
                    }
                }
                @Override
                public void onNext(@NonNull Object o) {
                    List<String> outputImages = (List<String>) o;
                    this.onImagesCompressed(outputImages);
                }

                @Override
                public void onError(Throwable e) { }

                @Override
                public void onComplete() {
                    Log.d("CompressBoxingActivity", "onComplete");
                    loadingView.setVisibility(View.GONE);
                    data.putParcelableArrayListExtra(Boxing.EXTRA_RESULT, (ArrayList<BaseMedia>) medias);
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }
            };
        }
        compressObservable.subscribe(compressObserver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compressboxing);
        // onBoxingFinish shows this view, so it must be found here first.
        this.loadingView = (LinearLayout) findViewById(R.id.ll_loading);
    }
}
