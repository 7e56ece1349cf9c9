/*
 * Binds the two views that BaseWebViewActivity's @BindView fields expect. The constructor looks up
 * each view by id in source and assigns it, failing with a message that names the field when a
 * view is missing or of the wrong type. unbind clears both fields and throws if it is called a
 * second time.
 */
package com.ralnetix.ygapp.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.ralnetix.ygapp.R;

public class BaseWebViewActivity_ViewBinding implements Unbinder {
    private BaseWebViewActivity target;

    @UiThread
    public BaseWebViewActivity_ViewBinding(BaseWebViewActivity target, View source) {
        this.target = target;

        target.mContentWv = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mContentWv'", WebView.class);
        target.mflContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'mflContainer'", FrameLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        BaseWebViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentWv = null;
        target.mflContainer = null;
    }
}
