/*
 * Runs add and replace fragment transactions in one step, with or without a slide animation. Every
 * transaction is built by newTransactionNoAnim, which puts it on the back stack only for a
 * non-empty tag, and newTransaction adds the slides on top. Any exception from building or
 * committing is logged and swallowed, so the caller gets no signal that the change did not happen.
 */
package com.teldelor.exceed.utils;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.teldelor.exceed.R;

import timber.log.Timber;

public class FragmentUtils {

    /**
     * The three-argument overloads pass a null tag, so their transactions are never added to the
     * back stack.
     */
    public static void replaceNoAnim(FragmentManager fm, Fragment fragment, int id) {
        replaceNoAnim(fm, fragment, id, null);
    }

    public static void replace(FragmentManager fm, Fragment fragment, int id) {
        replace(fm, fragment, id, null);
    }

    public static void replaceNoAnim(FragmentManager fm, Fragment fragment, int id, String tag) {
        try {
            FragmentTransaction fragmentTransaction = newTransactionNoAnim(fm, tag);
            // commit throws IllegalStateException once the manager's state has been saved; the
            // catch below logs that case instead of crashing.
            fragmentTransaction.replace(id, fragment, tag)
                    .commit();
        } catch (Exception e) {
            Timber.e(e, "Can't replace fragment");
        }
    }

    public static void replace(FragmentManager fm, Fragment fragment, int id, String tag) {
        try {
            FragmentTransaction fragmentTransaction = newTransaction(fm, tag);
            fragmentTransaction.replace(id, fragment, tag)
                    .commit();
        } catch (Exception e) {
            Timber.e(e, "Can't replace fragment");
        }
    }

    public static void add(FragmentManager fm, Fragment fragment, int id) {
        add(fm, fragment, id, null);
    }

    public static void addNoAnim(FragmentManager fm, Fragment fragment, int id, String tag) {
        try {
            FragmentTransaction fragmentTransaction = newTransactionNoAnim(fm, tag);
            fragmentTransaction.add(id, fragment, tag)
                    .commit();
        } catch (Exception e) {
            Timber.e(e, "Can't add fragment");
        }
    }

    public static void add(FragmentManager fm, Fragment fragment, int id, String tag) {
        try {
            FragmentTransaction fragmentTransaction = newTransaction(fm, tag);
            fragmentTransaction.add(id, fragment, tag)
                    .commit();
        } catch (Exception e) {
            Timber.e(e, "Can't add fragment");
        }
    }

    private static FragmentTransaction newTransaction(FragmentManager fm, String tag) {
        FragmentTransaction fragmentTransaction = newTransactionNoAnim(fm, tag);
        // The arguments are enter, exit, pop enter and pop exit: a forward change slides the new
        // fragment in from the right and the old one out to the left, and popping reverses this.
        // They must be set before add or replace, because custom animations apply only to
        // operations added after the call.
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right);
        return fragmentTransaction;
    }

    private static FragmentTransaction newTransactionNoAnim(FragmentManager fm, String tag) {
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // TextUtils.isEmpty treats null and "" alike, so both skip the back stack.
        if (!TextUtils.isEmpty(tag))
            fragmentTransaction.addToBackStack(tag);
        return fragmentTransaction;
    }
}
