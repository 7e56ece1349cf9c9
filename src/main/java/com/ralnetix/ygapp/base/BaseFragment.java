/*
 * Gives fragments a fixed setup order. onCreateView inflates getLayoutId, binds ButterKnife
 * fields, then calls initArguments, initViews and initEvents in that order. The host activity is
 * captured in onAttach and used to start activities. It is also cast to swap fragments or set the
 * title, so those calls need a host of the matching type.
 */
package com.ralnetix.ygapp.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 基础Fragment，由BaseTransparentFragmentActivity承载
 */
public abstract class BaseFragment extends Fragment implements PageConfig {

    /**
     * Runtime subclass name, so each subclass logs under its own tag without declaring one.
     */
    protected String logTag = getClass().getSimpleName();
    protected Activity activity;

    protected abstract int getLayoutId();

    protected abstract void initArguments(Bundle args);

    protected abstract void initViews();

    protected abstract void initEvents();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding comes before the init hooks so the annotated view fields are already set when
        // initViews reads them.
        ButterKnife.bind(this, view);
        // 参数先于视图初始化读取，initViews会用到
        initArguments(getArguments());
        initViews();
        initEvents();
        return view;
    }

    /**
     * 页面跳转
     *
     * @param clz 目标Activity类对象
     */
    public void launchActivity(Class<?> clz) {
        launchActivity(clz, false, null);
    }

    public void launchActivity(Class<?> clz, Bundle bundle) {
        launchActivity(clz, false, bundle);
    }

    public void launchActivity(Class<?> clz, boolean finishHost) {
        launchActivity(clz, finishHost, null);
    }

    /**
     * 页面跳转的统一处理
     *
     * @param clz        目标Activity类对象
     * @param finishHost 是否结束承载本页的Activity
     * @param bundle     传递数据的包对象
     */
    public void launchActivity(Class<?> clz, boolean finishHost, Bundle bundle) {
        Intent intent = new Intent(activity, clz);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        // The new activity is requested before the optional finish, so the host closes only after
        // the launch has been issued.
        startActivity(intent);
        if (finishHost) {
            activity.finish();
        }
    }

    /**
     * 在承载页中显示另一个Fragment
     */
    public void showFragment(BaseFragment fragment, boolean addToBackStack) {
        ((BaseTransparentFragmentActivity) activity).showFragment(fragment, addToBackStack);
    }

    public void setTitle(String title) {
        ((FragmentHost) activity).setTilteByFragment(title);
    }

    public void onCancelSelected() {
    }
}
