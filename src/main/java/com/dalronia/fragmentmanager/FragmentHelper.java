/*
 * Static helpers for support-library fragment transactions on a FragmentActivity: adding,
 * replacing and removing fragments in a container view id, and showing or dismissing dialog
 * fragments. Each method opens and commits its own transaction, so the calls share no state. Plain
 * commit() throws if the activity has already saved its state; the commitAllowingStateLoss
 * variants do not throw, but their change may be lost when the activity is restored.
 */
package com.dalronia.fragmentmanager;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

public class FragmentHelper {

	/**
	 * Adds without a back-stack entry, so the Back key will not remove this fragment.
	 */
	public static void attachFragment(FragmentActivity context, Fragment fragment, int resourceID) {
		FragmentTransaction ft = context.getSupportFragmentManager().beginTransaction();
		ft.add(resourceID, fragment).commit();
	}

	/**
	 * Uses add rather than replace, so the previous fragment stays underneath; the back-stack
	 * entry lets Back pop the new one and show it again.
	 */
	public static void openNewFragment(FragmentActivity context, Fragment fragment, int resourceID) {
		FragmentTransaction ft = context.getSupportFragmentManager().beginTransaction();
		ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
		ft.add(resourceID, fragment);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		ft.addToBackStack(null);
		ft.commit();
	}

	/**
	 * Replace removes every fragment currently in the container and keeps no back-stack entry, so
	 * this fragment becomes the new root.
	 */
	public static void pushRootFragment(FragmentActivity activity, Fragment fragment, int resourceId) {
		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
		ft.replace(resourceId, fragment);
		ft.commitAllowingStateLoss();
	}

	/**
	 * Removes the given fragment explicitly, then replaces whatever is left in the container, all
	 * in one faded transaction.
	 */
	public static void pushOnRemoveFragment(FragmentActivity activity, Fragment pushFragment, Fragment remove,int resourceId) {
		FragmentTransaction mFragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
		mFragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
		mFragmentTransaction.remove(remove);
		mFragmentTransaction.replace(resourceId , pushFragment);
		mFragmentTransaction.commit();
	}
	
	public static void popFragment(FragmentActivity fragmentActivity,Fragment popFragment) {
		FragmentTransaction fragmentTransaction = fragmentActivity.getSupportFragmentManager().beginTransaction();
		fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
		fragmentTransaction.remove(popFragment);
		fragmentTransaction.commit();
	}
	
	/**
	 * Adding with only a tag and no container id lets the DialogFragment show as its own window.
	 */
	public static void showDialogFragment(FragmentActivity fragmentActivity, DialogFragment dialogFragment , String tag) {
		fragmentActivity.getSupportFragmentManager().beginTransaction().add(dialogFragment, tag).commitAllowingStateLoss();
	}
	
	/**
	 * Any exception from dismiss is printed and swallowed, so callers never see it.
	 */
	public static void removeDialogFragment(DialogFragment dialogFragment) {
		try {
			dialogFragment.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
