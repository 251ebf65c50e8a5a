/*
 * A ListFragment that lists the products passed under "list" through a ProductAdapter, under a
 * header showing CONSTANTS.mProductSelect_Name in upper case. Tapping a row opens that product's
 * ProductDetailFragment in the activity's root layout, with a back-stack entry. It also reports a
 * tracking event to the host activity when the activity implements ProductFragmentCallBack.
 */
package com.dalronia.fragments;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalronia.R;
import com.dalronia.adapters.ProductAdapter;
import com.dalronia.constants.CONSTANTS;
import com.dalronia.fragmentmanager.FragmentHelper;
import com.dalronia.pojo.ProductPojo;
import com.log.logcat.UtilityLogCat;

import java.util.ArrayList;

public class ProductFragment extends ListFragment {

	private TextView mHeaderTxt;
	private ArrayList<ProductPojo> mProductPojos;
	/**
	 * A container in the activity's layout, not in this fragment's, so the detail fragment covers
	 * the list.
	 */
	private final int mRoot_View_Container=R.id.root_layout_id;
	private ListView mProductListView;
	private ProductFragmentCallBack mProductFragmentCallBack;
	private static final String TAG=ProductFragment.class.getSimpleName();
	
	public static ProductFragment newInstance(ArrayList<ProductPojo> productPojos) {
		ProductFragment mProductFragment=new ProductFragment();
		Bundle mBundle=new Bundle();
		mBundle.putSerializable("list", productPojos);
		mProductFragment.setArguments(mBundle);
		return mProductFragment;
	}

	public ProductFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// openNewFragment adds rather than replaces, so this list stays underneath and Back
		// returns to it.
		FragmentHelper.openNewFragment(getActivity(), ProductDetailFragment.newInstance(mProductPojos.get(position)), mRoot_View_Container);
		if (mProductFragmentCallBack!=null) {
			// Reports the menu category and detail strings as category and action, the upper-cased
			// product heading as label, and the product id.
			mProductFragmentCallBack.onTrackDetailEvent(getActivity().getResources().getString(R.string.menukort_category), getActivity().getResources().getString(R.string.menukort_category_detail), mProductPojos.get(position).getHead().toUpperCase(), mProductPojos.get(position).getId());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// ListFragment's getListView needs this layout to contain a ListView with the id
		// android.R.id.list.
		final View view=inflater.inflate(R.layout.fragment_product, container, false);
		inIt(view);
		return view;
	}

	private void inIt(View view) {
		mHeaderTxt=(TextView) view.findViewById(R.id.header_txt_id);
		mHeaderTxt.setTypeface(CONSTANTS.mBarmenoBoldFont);
		// Reads a static value that must be set, non-null, before this view is created.
		mHeaderTxt.setText(CONSTANTS.mProductSelect_Name.toUpperCase());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mProductListView=getListView();
		// Requires creation through newInstance; the list is cast back without a type check.
		mProductPojos=(ArrayList<ProductPojo>) getArguments().get("list");
		UtilityLogCat.LogCatInfo(TAG, mProductPojos.toString());
		mProductListView.setAdapter(new ProductAdapter(mProductPojos, getActivity()));
		try {
			// Stays null when the activity does not implement the callback; clicks then open the
			// detail without reporting an event.
			mProductFragmentCallBack=(ProductFragmentCallBack) getActivity();
		} catch (ClassCastException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public interface ProductFragmentCallBack{
		public void onTrackDetailEvent(String category, String action, String label, long id);
	}

}
