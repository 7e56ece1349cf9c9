/*
 * Stand-in for the BGAQRCode library, which no registry serves: the scanner view, without a camera
 * preview or a decoder. Starting it without a camera or the camera permission tells the delegate
 * that the camera could not be opened.
 */
package cn.bingoogolapple.qrcode.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class QRCodeView extends RelativeLayout {
    private Delegate delegate;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Starts the camera: without a camera or the camera permission, calls
     * onScanQRCodeOpenCameraError.
     */
    public void startCamera() {
        Context context = getContext();
        boolean hasCamera = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
        boolean permitted = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        if ((!hasCamera || !permitted) && delegate != null) {
            delegate.onScanQRCodeOpenCameraError();
        }
    }

    /**
     * Shows the scan frame; the stand-in draws none.
     */
    public void showScanRect() {
    }

    /**
     * Starts decoding; the stand-in has no decoder.
     */
    public void startSpot() {
    }

    /**
     * Stops decoding and the camera.
     */
    public void stopCamera() {
    }

    /**
     * Stops the camera and drops the delegate.
     */
    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    public interface Delegate {
        /**
         * Never called here, since no decoder runs, unlike BGAQRCode, which calls it with the text
         * of a decoded code.
         */
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }
}
