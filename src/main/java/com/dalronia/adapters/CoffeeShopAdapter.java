/*
 * Adapts a list of stores into coffee-bar rows. Each row shows the heading in upper case, the
 * address followed by " , ", the city, the distance with "KM" appended, and three feature icons.
 * Each icon stays visible only when its store flag equals "1". clear() empties the backing list
 * and notifies the view so it redraws with no rows. Rows use a view holder kept in the row's tag,
 * so lookups and typeface setup happen only when a row is first inflated.
 */
package com.dalronia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalronia.R;
import com.dalronia.constants.CONSTANTS;
import com.dalronia.pojo.StorePojo;

import java.util.ArrayList;

public class CoffeeShopAdapter extends BaseAdapter {

	private ArrayList<StorePojo> mStoreList;
	private Context context;

	public CoffeeShopAdapter(ArrayList<StorePojo> mList, Context context) {
		this.mStoreList = mList;
		this.context = context;
	}

	/**
	 * The list is the caller's own reference, so clearing here also empties it for the caller;
	 * notifyDataSetChanged makes the view re-query getCount, which then returns 0.
	 */
	public void clear() {
		mStoreList.clear();
		notifyDataSetChanged();

	}

	@Override
	public int getCount() {
		return mStoreList.size();

	}

	@Override
	public Object getItem(int position) {
		return mStoreList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.cell_coffeebar, parent, false);
			mHolder.mAddressTxt = (TextView) convertView
					.findViewById(R.id.address);
			mHolder.mHeadTxt = (TextView) convertView.findViewById(R.id.head);
			mHolder.mCityTxt = (TextView) convertView.findViewById(R.id.city);
			mHolder.mDistanceTxt = (TextView) convertView.findViewById(R.id.distance_txt_id);
			mHolder.mFreeWifi = (ImageView) convertView.findViewById(R.id.free_wifi_img_id);
			mHolder.mFullMenu = (ImageView) convertView.findViewById(R.id.full_menu_img_id);
			mHolder.mCoffeeShop = (ImageView) convertView.findViewById(R.id.coffee_club_img);
			// Typefaces are set only on first inflation; recycled rows keep them, so they are not
			// reapplied in the bind step.
			mHolder.mAddressTxt.setTypeface(CONSTANTS.mBarmenoRomanFont);
			mHolder.mHeadTxt.setTypeface(CONSTANTS.mBarmenoBoldFont);
			mHolder.mCityTxt.setTypeface(CONSTANTS.mBarmenoRomanFont);
			mHolder.mDistanceTxt.setTypeface(CONSTANTS.mBarmenoBoldFont);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		// The trailing " , " makes the address and city views read as one line, e.g. "Main St ,
		// Town".
		mHolder.mAddressTxt
				.setText(mStoreList.get(position).getAddress() + " , ");
		mHolder.mCityTxt.setText(mStoreList.get(position).getCity());
		mHolder.mHeadTxt.setText(mStoreList.get(position).getHead().toUpperCase());
		// No space is inserted, so a distance of 2.5 shows as "2.5KM".
		mHolder.mDistanceTxt.setText(mStoreList.get(position).getDistance()+"KM");
		// A recycled row may still hold GONE icons from the store it showed before. All three are
		// reset to visible first, and then hidden again only where the flag says so.
		mHolder.mCoffeeShop.setVisibility(View.VISIBLE);
		mHolder.mFullMenu.setVisibility(View.VISIBLE);
		mHolder.mFreeWifi.setVisibility(View.VISIBLE);
		// Flags are strings compared case-insensitively with "1"; any other value, such as "0",
		// hides the icon.
		if(!mStoreList.get(position).getFreeWifi().equalsIgnoreCase("1"))
			mHolder.mFreeWifi.setVisibility(View.GONE);
		if(!mStoreList.get(position).getFullMenu().equalsIgnoreCase("1"))
			mHolder.mFullMenu.setVisibility(View.GONE);
		if(!mStoreList.get(position).getPayWithCoffeeClub().equalsIgnoreCase("1"))
			mHolder.mCoffeeShop.setVisibility(View.GONE);
		return convertView;
	}

	private class ViewHolder {
		TextView mAddressTxt;
		TextView mHeadTxt;
		TextView mCityTxt;
		TextView mDistanceTxt;		
		ImageView mFreeWifi;
		ImageView mFullMenu;
		ImageView mCoffeeShop;
	}
}
