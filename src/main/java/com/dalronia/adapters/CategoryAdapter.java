/*
 * Binds a list of categories to rows of an adapter view. Each row reuses the product cell layout,
 * shows the category heading in upper case in the shared bold typeface, and loads its icon through
 * AQuery. The icon URL is the image path, then the list image size, then the image name. Rows
 * follow the view-holder pattern: a row is inflated once, its child views are cached in its tag,
 * and recycled rows are only re-filled.
 */
package com.dalronia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.dalronia.R;
import com.dalronia.constants.CONSTANTS;
import com.dalronia.pojo.CategoryPojo;
import com.evbevex.Web_Constants;
import com.log.logcat.UtilityLogCat;

import java.util.ArrayList;

public class CategoryAdapter extends BaseAdapter {

	/**
	 * The constructor keeps the caller's list reference, so the count and the items always read
	 * that list's current contents.
	 */
	private ArrayList<CategoryPojo> mCategoryList;
	private Context context;
	public CategoryAdapter(ArrayList<CategoryPojo> mList, Context context) {
		this.mCategoryList=mList;
		this.context=context;
	}

	@Override
	public int getCount() {
		return mCategoryList.size();
	}

	@Override
	public Object getItem(int position) {
		return mCategoryList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order and are not tied to a category.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		// Inflate only when no recycled row is offered; caching the holder in the tag means
		// findViewById and the typeface setup run once per row view.
		if(convertView==null)
		{
			mHolder=new ViewHolder();
			// Passing the parent with attachToRoot false applies the XML layout params, while the
			// adapter view attaches the row itself.
			convertView=LayoutInflater.from(context).inflate(R.layout.cell_product, parent,false);
			mHolder.mProductTxt=(TextView)convertView.findViewById(R.id.product_txt_id);
			mHolder.mProductTxt.setTypeface(CONSTANTS.mBarmenoBoldFont);
			mHolder.mProductImage=(ImageView)convertView.findViewById(R.id.product_icon);
			convertView.setTag(mHolder);
		}
		else
		{
			mHolder=(ViewHolder) convertView.getTag();
		}
		
		mHolder.mProductTxt.setText(mCategoryList.get(position).getHead().toUpperCase());
		
		// AQuery is wrapped around this row so id() finds the icon inside it. For example, path
		// "p/", size "s/" and name "n.jpg" give "p/s/n.jpg".
		AQuery mAQuery = new AQuery(convertView);
		mAQuery.id(R.id.product_icon).image(mCategoryList.get(position).getImage().getPath()+Web_Constants.list_ImageSize+mCategoryList.get(position).getImage().getName());
		UtilityLogCat.LogCatVerbose("Category ImageURL", mCategoryList.get(position).getImage().getPath()+Web_Constants.list_ImageSize+mCategoryList.get(position).getImage().getName());
		return convertView;
	}
	
	
	private class ViewHolder
	{
		TextView mProductTxt;
		ImageView mProductImage;
	}

}
