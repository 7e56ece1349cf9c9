/*
 * Switches between fragments in one content container, keeping one instance per fragment class and
 * sending every back action through its own stack. showFragment hides all current fragments and
 * then adds or re-shows the target, taking the title and navigation state from it. Toolbar back,
 * the Back key and onBackPressed all end in popFragment, which either pops the stack or finishes
 * the activity.
 */
package com.ralnetix.ygapp.base;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import java.util.List;

public abstract class BaseTransparentFragmentActivity extends BaseTransparentActivity implements FragmentHost {
    protected void hideAllFragments(FragmentTransaction ft){
        List<Fragment> lf= this.getSupportFragmentManager().getFragments();
        if ((lf != null) && (!lf.isEmpty())){
            for (Fragment f : lf) {
                // getFragments() can hold null entries, which are skipped.
                if (f!=null) {
                    ft.hide(f);
                }
            }
        }
    }

    public void showFragment(BaseFragment baseFragment){
        this.showFragment(baseFragment,false);
    }
    public void showFragment(BaseFragment baseFragment, boolean addToBackStack){
        // The simple class name is the tag, so a second instance of a class that is already added
        // is never added. The existing fragment is shown instead, while the title and navigation
        // state are still read from the instance passed in.
        String tag = baseFragment.getClass().getSimpleName();


        final FragmentManager fm = getSupportFragmentManager();
        final FragmentTransaction ft = fm.beginTransaction();

        if(fm.findFragmentByTag(tag) == null){
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

            hideAllFragments(ft);
            ft.add(this.getFragmentContentId(), baseFragment, tag);

            if (addToBackStack) {
                ft.addToBackStack(tag);
            }
        } else {
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

            hideAllFragments(ft);
            ft.show(fm.findFragmentByTag(tag));
        }

        // commitAllowingStateLoss lets this run even after state has been saved, at the cost that
        // such a change may be lost if the activity is recreated.
        ft.commitAllowingStateLoss();

        setTilteByFragment(baseFragment.getPageTitle());

        setNavigationEnable(baseFragment.isNavigationEnabled());
        // 设置状态栏样式
        this.setMeizuStatusBarDarkMode(this, false);
        this.setMiuiStatusBarDarkMode(this, false);
    }

    @Override
    public void onNavigationBack() {
        onBackPressed();
    }

    protected void popFragment(){
        FragmentManager fm = this.getSupportFragmentManager();
        // With one back-stack entry or none, the activity finishes instead of popping, so the
        // first fragment pushed stays until the activity closes. Otherwise the fragment just below
        // the top of getFragments() has its onResume called directly and its title shown before
        // the pop.
        if(fm.getBackStackEntryCount() > 1){
            List<Fragment> lf = fm.getFragments();
            Fragment backFragment = lf.get(lf.size() - 2);
            if (backFragment instanceof  BaseFragment){
                BaseFragment baseFragment = (BaseFragment)backFragment;
                if (baseFragment != null){
                    baseFragment.onResume();

                    setTilteByFragment(baseFragment.getPageTitle());
                }
            }
            fm.popBackStack();
        }
        else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        popFragment();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The Back key is always consumed here, so it never reaches the default handling.
        if(KeyEvent.KEYCODE_BACK == keyCode){
            onBackPressed();
        }else{
            return super.onKeyDown(keyCode, event);
        }

        return true;
    }

    @Override
    public void setTilteByFragment(String title) {
        setToolbarTitle(title);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }
}
