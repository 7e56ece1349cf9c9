/*
 * Login screen that hosts the login, forgot-password, password and registration pages as
 * fragments. When started with the "relogin" extra set to true, it shows the optional "msg" as an
 * error and finishes every other activity in ActivityStack. On a fresh start only a new
 * LoginFragment is shown. After recreation the four pages are collected from the FragmentManager
 * by tag, with new ones made for any not found; all are hidden and the login page is shown.
 */
package com.ralnetix.ygapp.ui.activity;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.FragmentTransaction;

import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.base.ActivityStack;
import com.ralnetix.ygapp.base.BaseFragment;
import com.ralnetix.ygapp.base.BaseTransparentFragmentActivity;
import com.ralnetix.ygapp.ui.fragment.login.ForgetFragment;
import com.ralnetix.ygapp.ui.fragment.login.LoginFragment;
import com.ralnetix.ygapp.ui.fragment.login.PwFragment;
import com.ralnetix.ygapp.ui.fragment.login.RegistFragment;
import com.ralnetix.ygapp.view.TipDialog;

import java.util.ArrayList;

public class LoginActivity extends BaseTransparentFragmentActivity {

    private ArrayList<BaseFragment> fragments;

    /**
     * Reuses the re-created page if there is one, otherwise creates a new one through reflection.
     * If that throws, the page is left out and the pages after it move down one index.
     */
    private void addFragment(BaseFragment current, Class<?> fragmentClass) {
        if (current == null)
            try {
                current = (BaseFragment) fragmentClass.newInstance();
                fragments.add(current);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        else
            fragments.add(current);
    }

    @Override
    public void onNavigationBack() {
        super.onNavigationBack();
    }

    @Override
    public boolean isTransparent() {
        return true;
    }

    @Override
    public String getPageTitle() {
        // Returns null rather than an empty title, unlike HomeActivity.
        return null;
    }

    @Override
    public boolean isNavigationEnabled() {
        return true;
    }

    @Override
    public int getFragmentContentId() {
        return R.id.fragmentContent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        checkPrivacyPolicy();

        if (getIntent() != null) {
            // Defaults to false when the extra is absent, so a normal launch keeps the other
            // activities.
            boolean relogin = getIntent().getBooleanExtra("relogin", false);
            String msg = getIntent().getStringExtra("msg");
            if (relogin) {
                if (msg != null) {
                    TipDialog.create(this).showError(msg);
                }
                // The error dialog is shown before the other activities are finished, leaving this
                // one on its own.
                ActivityStack.getInstance().finishAllExcept(this);
            }
        }

        if (savedInstanceState != null) {
            LoginFragment savedInstanceLogin = (LoginFragment) getSupportFragmentManager().findFragmentByTag("LoginFragment");
            ForgetFragment savedInstanceForget = (ForgetFragment) getSupportFragmentManager().findFragmentByTag("ForgetFragment");
            PwFragment savedInstancePw = (PwFragment) getSupportFragmentManager().findFragmentByTag("PwFragment");
            RegistFragment savedInstanceRegist = (RegistFragment) getSupportFragmentManager().findFragmentByTag("RegistFragment");

            // The list is only built on the restore path; a fresh start never fills it.
            fragments = new ArrayList<>();
            addFragment(savedInstanceLogin, LoginFragment.class);
            addFragment(savedInstanceForget, ForgetFragment.class);
            addFragment(savedInstancePw, PwFragment.class);
            addFragment(savedInstanceRegist, RegistFragment.class);
            //hide all first
            FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
            hideAllFragments(trans);
            // The login page is shown again whichever page was visible before recreation, because
            // no page index is saved.
            showFragment(fragments.get(0));
        } else {
            // 初始化默认需要显示的Fragment
            showFragment(new LoginFragment(), true);

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // Adds nothing to the superclass; this overload is separate from the one-argument
        // onSaveInstanceState.
        super.onSaveInstanceState(outState, outPersistentState);
    }

}
