/*
 * Scans a QR code with the camera and returns it to the caller. On success it vibrates and
 * finishes with RESULT_OK, putting the text in "scanResult" and echoing the caller's "scanType"
 * back. The camera and recognition start in onStart and stop in onStop, so scanning runs only
 * while the screen is visible. initQRCodeView must run in onCreate before those lifecycle methods,
 * since they all use qrCodeView.
 */
package com.ralnetix.ygapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.base.BaseTintActivity;

public class ScanActivity extends BaseTintActivity implements QRCodeView.Delegate {
    private static final String TAG = "ScanActivity";
    private QRCodeView qrCodeView;
    /**
     * Replaced in onCreate by the "scanType" extra; becomes null when the caller did not pass it.
     */
    private String scanType = "";

    private void initQRCodeView() {
        qrCodeView = (QRCodeView) findViewById(R.id.zxingview);
        qrCodeView.setDelegate(this);
    }

    private void readScanType() {
        scanType = getIntent().getStringExtra("scanType");
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds to confirm a read.
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // The activity stays open after a camera error; the user only sees the toast.
        Toast.makeText(this, "扫码失败,请确认是否授权相机权限!",
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(TAG, "result:" + result);
        Intent intent = new Intent();
        intent.putExtra("scanResult", result);
        intent.putExtra("scanType", scanType);
        vibrate();
        setResult(RESULT_OK, intent);
        this.finish();
    }

    @Override
    public boolean isTransparent() {
        return false;
    }

    @Override
    public String getPageTitle() {
        return "二维码扫描";
    }

    @Override
    public boolean isNavigationEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        initQRCodeView();
        readScanType();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        qrCodeView.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        initTintBar();
        // The order is camera, then the scan frame, then recognition; each time the screen becomes
        // visible again, the camera is restarted after onStop stopped it.
        qrCodeView.startCamera();
        qrCodeView.showScanRect();
        qrCodeView.startSpot();
    }

    @Override
    protected void onStop() {
        super.onStop();
        qrCodeView.stopCamera();
    }

}
