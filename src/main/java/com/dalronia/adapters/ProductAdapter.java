/*
 * Adapts a list of products into rows of the shared product cell. Each row shows the heading in
 * upper case in the bold typeface and loads an icon through AQuery. The icon URL is the image
 * path, the list image size and the image name joined together. Rows use a view holder cached in
 * the row's tag so recycled views skip inflation and lookups. loadDetailImages walks every product
 * and issues a detail-size image request for each through one AQuery bound to the context, with no
 * target view.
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
import com.dalronia.pojo.ProductPojo;
import com.evbevex.Web_Constants;
import com.log.logcat.UtilityLogCat;

import java.util.ArrayList;

public class ProductAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<ProductPojo> mProductPojoList;

	public ProductAdapter(ArrayList<ProductPojo> mList, Context context) {
		this.mProductPojoList = mList;
		this.context = context;
	}

	@Override
	public int getCount() {
		return mProductPojoList.size();
	}

	@Override
	public Object getItem(int position) {
		return mProductPojoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order rather than the product.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		// Inflation and typeface setup happen only for a new row; a recycled row gets its holder
		// back from the tag.
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.cell_product, parent, false);
			mHolder.mProductTxt = (TextView) convertView
					.findViewById(R.id.product_txt_id);
			mHolder.mProductTxt.setTypeface(CONSTANTS.mBarmenoBoldFont);
			mHolder.mProductImage = (ImageView) convertView
					.findViewById(R.id.product_icon);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		mHolder.mProductTxt.setText(mProductPojoList.get(position).getHead().toUpperCase());

		// A fresh AQuery scoped to this row finds the icon by id within it; the URL joins path,
		// list size and name, e.g. "p/" + "s/" + "n.jpg" = "p/s/n.jpg".
		AQuery mAQuery = new AQuery(convertView);
		mAQuery.id(R.id.product_icon).image(
				mProductPojoList.get(position).getImage().getPath() + Web_Constants.list_ImageSize
						+ mProductPojoList.get(position).getImage().getName());
		UtilityLogCat.LogCatVerbose("Product ImageURL",mProductPojoList.get(position).getImage().getPath() + Web_Constants.list_ImageSize
				+ mProductPojoList.get(position).getImage().getName());
		
		return convertView;
	}
	

	/**
	 * The detail URL uses detail_ImageSize in place of the list size; the loop covers every
	 * product in the current list.
	 */
	private void loadDetailImages() {
		AQuery mAQuery = new AQuery(context);
		for(ProductPojo mProduct: mProductPojoList)
		{
			mAQuery.image(mProduct.getImage().getPath()+Web_Constants.detail_ImageSize+mProduct.getImage().getName());
		}

		
	}

	private class ViewHolder {
		TextView mProductTxt;
		ImageView mProductImage;

	}

}
