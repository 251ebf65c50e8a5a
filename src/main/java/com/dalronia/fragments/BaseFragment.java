/*
 * Empty support Fragment subclass that declares only a no-argument constructor.
 */
package com.dalronia.fragments;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

	public BaseFragment() {
	}
}
