/*
 * Stand-in for the BGAQRCode library, which no registry serves: the scanner view, without a camera
 * preview or a decoder. Starting it without a camera or the camera permission tells the delegate
 * that the camera could not be opened. Its caller names its calls only by the shortened names d(),
 * b(), f(), e() and i(), which the stand-in keeps.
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
    public void d() {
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
    public void b() {
    }

    /**
     * Starts decoding; the stand-in has no decoder.
     */
    public void f() {
    }

    /**
     * Stops decoding and the camera.
     */
    public void e() {
    }

    /**
     * Stops the camera and drops the delegate.
     */
    public void i() {
        e();
        delegate = null;
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }
}
