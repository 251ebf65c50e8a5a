/*
 * Shows one news item as a slide: an image with a heading and body text. newInstance stores the
 * NewsPojo in the fragment arguments, and onCreateView inflates the layout and binds the views
 * through inIt. onActivityCreated then reads the item back and fills the views, taking the image
 * from AQuery's cache when present and otherwise letting AQuery download it into the image view.
 */
package com.dalronia.fragments;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.dalronia.R;
import com.dalronia.constants.CONSTANTS;
import com.dalronia.pojo.NewsPojo;
import com.log.logcat.UtilityLogCat;

public class SlideShowFragment extends Fragment {

	private static final String TAG = SlideShowFragment.class.getSimpleName();
	private ImageView mSlideImg      = null; 
	private TextView  mHeadingTxt    = null;
	private TextView  mSubHeadingTxt = null;
	
    private NewsPojo newsPojo        = null;
    private String imageURL			 = null;
	
	/**
	 * Passes the item as a Serializable argument under the key "newsPojo", so it is restored with
	 * the fragment; onActivityCreated reads the same key.
	 */
	public static SlideShowFragment newInstance(NewsPojo newsPojo) {
		SlideShowFragment mSlideShowFragment = new SlideShowFragment();
		Bundle bundle = new Bundle();
        bundle.putSerializable("newsPojo", newsPojo);
        mSlideShowFragment.setArguments(bundle);
		return mSlideShowFragment;
	}
	
	
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.fragment_slideshow, container, false);
		inIt(mView);
		return mView;
	}
	
	/**
	 * Looks up the views in the inflated layout and applies the fonts held in CONSTANTS; this must
	 * run before onActivityCreated, which writes to these fields.
	 */
	private void inIt(View mView) {
		mSlideImg 		= (ImageView) mView.findViewById(R.id.slide_image_id);
		mHeadingTxt     = (TextView)  mView.findViewById(R.id.news_heading_txt_id);
		mSubHeadingTxt  = (TextView)  mView.findViewById(R.id.news_body_txt_id);
		mHeadingTxt   .setTypeface(CONSTANTS.mBarmenoBoldFont);
		mSubHeadingTxt.setTypeface(CONSTANTS.mBarmenoRomanFont);
	}
	@Override 
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	
		AQuery aQuery  = new AQuery(getActivity());
		newsPojo 	   = (NewsPojo) getArguments().get("newsPojo");	
		// The image address is the path and file name joined by a slash, e.g. path "img/news" and
		// name "a.jpg" give "img/news/a.jpg"; getCachedImage returns null when AQuery holds no
		// bitmap for it.
		Bitmap bitmap  = aQuery.getCachedImage(newsPojo.getImage().getPath()+"/"+newsPojo.getImage().getName());
		UtilityLogCat.LogCatInfo(TAG, "Image URL (New)=" + newsPojo.getImage().getPath()+"/"+newsPojo.getImage().getName());
		if(bitmap == null){
			 // The two true flags let AQuery keep the loaded bitmap in its memory and file caches,
			 // so a later lookup of the same address can find it through getCachedImage.
			 aQuery.id(mSlideImg).image(newsPojo.getImage().getPath()+"/"+newsPojo.getImage().getName(), true, true);
		}else
			mSlideImg.setImageBitmap(bitmap);
		mHeadingTxt    .setText(newsPojo.getHead());
		mSubHeadingTxt .setText(newsPojo.getText());
	}	
}
