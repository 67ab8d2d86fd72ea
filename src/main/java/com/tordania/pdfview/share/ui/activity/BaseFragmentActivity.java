/*
 * Base activity that wraps fragment transactions, start and finish transitions, the keep-screen-on
 * flag and back-press routing. Every fragment helper uses the fragment's simple class name as its
 * tag, and the back-stack helpers use it as the entry name too. That lets findFragment,
 * clearFragment, clearTopFragment and onBackPressed find a fragment again by class. onBackPressed
 * asks the visible BaseFragment first and copies its isSaveInstanceStateEnabled value. The two
 * final onSaveInstanceState overrides then read that value to decide whether any state is saved at
 * all. Subclasses extend saving through onSaveInstanceStateData and back handling through
 * onInterceptBackPressed.
 */
package com.tordania.pdfview.share.ui.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.WindowManager;

import com.tordania.pdfview.share.R;
import com.tordania.pdfview.share.ui.fragment.BaseFragment;

import java.util.List;

public class BaseFragmentActivity extends PermissionsActivity {

    /**
     * Gate read by both onSaveInstanceState overrides. It starts true, is overwritten by
     * onBackPressed from a visible BaseFragment, and keeps that last value afterwards.
     */
    private boolean enableSaveInstanceState = true;

    /**
     * Returns a RouteBuilder bound to this activity with its path already set, so callers can
     * chain further options before navigating.
     */
    public RouteBuilder build(String path) {
        RouteBuilder routeBuilder = new RouteBuilder(this);
        routeBuilder.route(path);
        return routeBuilder;
    }

    public void keepScreenOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void resetScreenOn() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Every normal finish plays the push_right pair as its transition; finishWithoutAnimat calls
     * super.finish directly and so skips it.
     */
    @Override
    public void finish() {
        super.finish();
        finishActAnimation();
    }

    public void finishWithoutAnimat() {
        super.finish();
    }

    /**
     * Played after each successful start in startActivity and startActivityForResult;
     * finishActAnimation uses the mirrored push_right pair.
     */
    protected void startActAnimation() {
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    protected void finishActAnimation() {
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * Adds with no back-stack entry, so the back key does not remove this fragment and
     * clearFragment cannot pop it, though findFragment still finds it by tag.
     * commitAllowingStateLoss lets the commit run even after state was saved, but such a
     * transaction is not restored.
     */
    public void addFragment(int resId, Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(resId, fragment, fragment.getClass().getSimpleName());
        ft.commitAllowingStateLoss();
    }

    public void addFragmentWithAnimation(int resId, Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        // Enter and exit use the push_left pair and the pop animations use the push_right pair,
        // matching the activity transitions.
        ft.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out, R.anim.push_right_in, R.anim.push_right_out);
        ft.add(resId, fragment, fragment.getClass().getSimpleName());
        ft.addToBackStack(fragment.getClass().getSimpleName());
        ft.commitAllowingStateLoss();
    }

    /**
     * Replaces whatever is in the container and records the step under the class simple name, so
     * back or clearFragment can undo it.
     */
    public void replaceFragment(int resId, Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        ft.replace(resId, fragment, fragment.getClass().getSimpleName());
        ft.addToBackStack(fragment.getClass().getSimpleName());
        ft.commitAllowingStateLoss();
    }

    public void replaceFragmentWithAnimation(int resId, Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        ft.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out, R.anim.push_right_in, R.anim.push_right_out);
        ft.replace(resId, fragment, fragment.getClass().getSimpleName());
        ft.addToBackStack(fragment.getClass().getSimpleName());
        ft.commitAllowingStateLoss();
    }

    /**
     * POP_BACK_STACK_INCLUSIVE pops the entry named after this fragment's class together with
     * everything above it. Passing 0, as clearTopFragment does, keeps that entry and pops only the
     * entries above it. Both calls are queued, not run at once.
     */
    public void clearFragment(Fragment fragment){
        FragmentManager manager = getSupportFragmentManager();
        manager.popBackStack(fragment.getClass().getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public void clearTopFragment(Fragment fragment){
        FragmentManager manager = getSupportFragmentManager();
        manager.popBackStack(fragment.getClass().getSimpleName(), 0);
    }

    @SuppressWarnings("unchecked")
    public <T extends Fragment> T createFragment(Class<T> clz) {
        // Fragment.instantiate builds the fragment by reflection through its public no-argument
        // constructor, so clz must have one.
        return (T) Fragment.instantiate(this, clz.getName());
    }

    @SuppressWarnings("unchecked")
    public <T extends Fragment> T findFragment(Class<T> clz) {
        FragmentManager manager = getSupportFragmentManager();
        return (T) manager.findFragmentByTag(clz.getSimpleName());
    }

    public FragmentTransactionBuilder transactionBuilder(int resId, Fragment fragment) {
        return new FragmentTransactionBuilder(this, resId, fragment);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // A missing target activity is caught and logged instead of crashing, and
        // startActAnimation is then never reached. startActivity below has no such catch.
        try{
            super.startActivityForResult(intent, requestCode, options);
            startActAnimation();
        }catch (ActivityNotFoundException e){
            e.printStackTrace();
        }

    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        super.startActivity(intent, options);
        startActAnimation();
    }

    @Override
    public void onBackPressed() {
        // Visible BaseFragments get the first chance to consume the back press
        boolean onBackPressed = false;
        FragmentManager manager = getSupportFragmentManager();
        // With a non-empty back stack, only the fragment whose tag equals the top entry's name is
        // asked. This relies on the helpers using the same string for the tag and the back-stack
        // name.
        int count = manager.getBackStackEntryCount();
        if (count > 0) {
            Fragment fragment = manager.findFragmentByTag(manager.getBackStackEntryAt(count - 1).getName());
            if (null != fragment && fragment.isVisible()) {
                if (fragment instanceof BaseFragment) {
                    enableSaveInstanceState = ((BaseFragment) fragment).isSaveInstanceStateEnabled();
                    onBackPressed = ((BaseFragment) fragment).onBackPressed();
                }
            }
        } else {
            // With an empty back stack, every visible BaseFragment is asked and the results are
            // OR-ed, so one consumer is enough. The last visible fragment in the list decides
            // enableSaveInstanceState.
            List<Fragment> list = manager.getFragments();
            // A null list from getFragments is treated as empty.
            int size = null != list ? list.size() : 0;
            for (int index = 0; index < size; index++) {
                Fragment fragment = list.get(index);
                if (null != fragment && fragment.isVisible()) {
                    if (fragment instanceof BaseFragment) {
                        enableSaveInstanceState = ((BaseFragment) fragment).isSaveInstanceStateEnabled();
                        onBackPressed |= ((BaseFragment) fragment).onBackPressed();
                    }
                }
            }
        }
        // The default back action runs only if no fragment consumed the press.
        // onInterceptBackPressed is consulted only when the back stack is empty. Example: count 0,
        // no fragment consumed and the hook returns false, so super.onBackPressed runs.
        if (!onBackPressed && (count > 0 || !onInterceptBackPressed())) {
            super.onBackPressed();
        }
    }

    /**
     * Subclass hook, asked only when the back stack is empty and no fragment handled the press;
     * returning true suppresses the default back action.
     */
    protected boolean onInterceptBackPressed() {
        return false;
    }


    /**
     * Runs after the framework has written its own state, and only while saving is enabled.
     * outPersistableState is null when the call comes from the one-argument override.
     */
    protected void onSaveInstanceStateData(Bundle outState, PersistableBundle outPersistableState) {

    }

    /**
     * Final, so subclasses cannot bypass the gate. When enableSaveInstanceState is false, nothing
     * is written into outState, neither framework nor fragment state.
     */
    @Override
    protected final void onSaveInstanceState(Bundle outState) {
        if(enableSaveInstanceState){
            super.onSaveInstanceState(outState);
            onSaveInstanceStateData(outState, null);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState, PersistableBundle outPersistableState) {
        if(enableSaveInstanceState){
            super.onSaveInstanceState(outState, outPersistableState);
            onSaveInstanceStateData(outState, outPersistableState);
        }
    }
}
