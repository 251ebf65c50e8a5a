/*
 * Shows one product's details. newInstance stores a ProductPojo under "productDetail";
 * onCreateView inflates the layout and inIt binds the views; onActivityCreated loads the product
 * image, writes the upper-cased heading, shows the subheading or hides its row, and renders the
 * body text as HTML. Setup errors are caught and printed, so the screen can end up only partly
 * filled.
 */
package com.dalronia.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.dalronia.R;
import com.dalronia.constants.CONSTANTS;
import com.dalronia.pojo.ProductPojo;
import com.evbevex.Web_Constants;
import com.log.logcat.UtilityLogCat;

public class ProductDetailFragment extends Fragment {

	private TextView mProductSubHeaderTxt;
	private TextView mHeaderTxt;
	private TextView mDetailTxt;
	private ProductPojo mProductPojo;
	private ImageView mDetailImg;
	private ProgressBar mProgressBar;
	private RelativeLayout mSubHeaderContainer;
	private static final String TAG=ProductDetailFragment.class.getSimpleName();

	public static ProductDetailFragment newInstance(ProductPojo productPojo) {
		ProductDetailFragment mProductDetailFragment=new ProductDetailFragment();
		Bundle mBundle=new Bundle();
		mBundle.putSerializable("productDetail", productPojo);
		mProductDetailFragment.setArguments(mBundle);
		return mProductDetailFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates through the activity's LayoutInflater instead of the inflater passed in; the
		// container is still used for layout parameters only.
		final View view=LayoutInflater.from(getActivity()).inflate(R.layout.fragment_product_detail, container, false);
		inIt(view);
		return view;
	}

	private void inIt(View view) {
		mProductSubHeaderTxt=(TextView) view.findViewById(R.id.product_header_txt);
		mProductSubHeaderTxt.setTypeface(CONSTANTS.mBarmenoRomanFont);
		mDetailImg=(ImageView) view.findViewById(R.id.detail_image_id);
		mProgressBar=(ProgressBar) view.findViewById(R.id.progressBar1);
		mHeaderTxt=(TextView) view.findViewById(R.id.header_txt_id);
		mHeaderTxt.setTypeface(CONSTANTS.mBarmenoBoldFont);
		mDetailTxt=(TextView) view.findViewById(R.id.detail_txt_id);
		mDetailTxt.setTypeface(CONSTANTS.mBarmenoRomanFont);
		mSubHeaderContainer=(RelativeLayout) view.findViewById(R.id.header_txt_container_id);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		try {
			// One try block covers every step, so an exception, for example from a null field in
			// the pojo, leaves all later views unset.
			mProductPojo=(ProductPojo) getArguments().get("productDetail");
			loadImage();
			mHeaderTxt.setText(mProductPojo.getHead().toUpperCase());
			// A null or empty subheading hides the whole subheading container rather than leaving
			// an empty row.
			if (mProductPojo.getSubhead()!=null && !mProductPojo.getSubhead().equalsIgnoreCase("")) {
				mProductSubHeaderTxt.setText(mProductPojo.getSubhead());
			} else {
				mSubHeaderContainer.setVisibility(View.GONE);
			}
			UtilityLogCat.LogCatVerbose("HtmlText", mProductPojo.getText());
			// The product text holds HTML markup, which Html.fromHtml turns into styled text.
			mDetailTxt.setText(Html.fromHtml(mProductPojo.getText().toString()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The image URL is the image path, then Web_Constants.detail_ImageSize, then the image name.
	 * The AQuery cache is checked first. On a miss, AQuery downloads into detail_image_id while
	 * showing the progress bar, with memory and file caching on. On a hit, the bar is hidden and
	 * the bitmap is set at once. Errors are printed and ignored.
	 */
	private void loadImage() {
		try {
			AQuery androidQuery = new AQuery(getActivity());
			Bitmap cachedBitmap = androidQuery.getCachedImage(mProductPojo.getImage().getPath()+Web_Constants.detail_ImageSize+mProductPojo.getImage().getName());
			UtilityLogCat.LogCatInfo(TAG, "Detail Image URL ="+mProductPojo.getImage().getPath()+Web_Constants.detail_ImageSize+mProductPojo.getImage().getName());
			if (cachedBitmap==null) {
				androidQuery.id(R.id.detail_image_id).progress(mProgressBar).image(mProductPojo.getImage().getPath()+Web_Constants.detail_ImageSize+mProductPojo.getImage().getName(), true, true);
			} else {
				mProgressBar.setVisibility(View.GONE);
				mDetailImg.setImageBitmap(cachedBitmap);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
