/*
 * Checks the menu tab. Categories and products stored in the database list as upper-cased
 * headings. Clicking the empty category changes nothing, while a filled one pushes its product
 * list, and a product there opens its detail with plain text, a tracker event and a loaded image.
 * With nothing cached, the screen fetches categories and then products behind a dialog.
 */
package com.dalronia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalronia.activities.MenuActivity;
import com.dalronia.constants.CONSTANTS;
import com.dalronia.data.DataBasePopulator;
import com.dalronia.data.DataHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

public class MenuActivityTest extends AppTestBase {

	/**
	 * Image paths point at the base URL given by the dalronia.base_url system property, so the
	 * detail image can be fetched from there.
	 */
	private static final String IMAGES = System.getProperty("dalronia.base_url") + "img";
	private static final String CATEGORIES = "{'data':[{'id':1,'head':'Hot','image':{'path':'" + IMAGES
			+ "','name':'h.png'}},{'id':2,'head':'Cakes','image':{'path':'" + IMAGES + "','name':'c.png'}},"
			+ "{'id':3,'head':'Empty','image':{'path':'" + IMAGES + "','name':'e.png'}}]}";

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Products 11 and 12 belong to category 1 (Hot) and 21 to category 2 (Cakes), while category 3
	 * (Empty) has none. Mocha's subhead is empty, and Latte's text holds HTML tags.
	 */
	private static String products() {
		return "{'data':[{'id':11,'categoryId':1,'head':'Latte','subhead':'Milky','text':'<p>Foamed <b>milk</b></p>',"
				+ "'image':{'path':'" + IMAGES + "','name':'latte.png'}},"
				+ "{'id':12,'categoryId':1,'head':'Mocha','subhead':'','text':'<p>Chocolate</p>',"
				+ "'image':{'path':'" + IMAGES + "','name':'mocha.png'}},"
				+ "{'id':21,'categoryId':2,'head':'Carrot cake','subhead':'Baked','text':'Cake',"
				+ "'image':{'path':'" + IMAGES + "','name':'carrot.png'}}]}";
	}

	/**
	 * Builds each row through getView with no view to reuse, and joins the chosen TextView's texts
	 * with semicolons.
	 */
	private static String texts(ListView list, int textId) {
		StringBuilder texts = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			texts.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(textId)).getText()).append(';');
		}
		return texts.toString();
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString().trim();
	}

	@Test
	public void categoriesOpenTheirProductsAndAProductItsDetail() throws Exception {
		// Puts a PNG at img/detail/latte.png among the served files, where the Latte detail image
		// is expected to load from.
		Files.copy(new File("stubs/server/content/images/products/detail/cappuccino.png").toPath(),
				served("img/detail/latte.png").toPath());
		DataBasePopulator.insertMenuKort(app, CATEGORIES);
		DataBasePopulator.insertProducts(app, products());
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		ListView categories = (ListView) menu.findViewById(R.id.list_view);
		assertEquals("HOT;CAKES;EMPTY;", texts(categories, R.id.product_txt_id));

		// Position 2 is Empty, which has no products, so no fragment is pushed and the back stack
		// stays at 0.
		categories.performItemClick(null, 2, 2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, menu.getSupportFragmentManager().getBackStackEntryCount());

		// Hot at position 0 puts a product list headed HOT, with its two products, into
		// root_container_id.
		categories.performItemClick(null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		View productList = menu.getSupportFragmentManager().findFragmentById(R.id.root_container_id).getView();
		ListView products = (ListView) productList.findViewById(android.R.id.list);
		assertEquals("HOT", text(productList, R.id.header_txt_id));
		assertEquals("LATTE;MOCHA;", texts(products, R.id.product_txt_id));

		products.performItemClick(null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		View latte = menu.getSupportFragmentManager().findFragmentById(R.id.root_layout_id).getView();
		// Latte's HTML body shows as plain text, with its tags dropped.
		assertEquals("LATTE|Milky|Foamed milk", text(latte, R.id.header_txt_id) + '|'
				+ text(latte, R.id.product_header_txt) + '|' + text(latte, R.id.detail_txt_id));
		// Takes the last Tracker log line and removes the text in the tracking id's place, leaving
		// the category, action, label and value sent for the detail.
		assertEquals("event Menukort/Product detail/LATTE/11",
				ShadowLog.getLogsForTag("Tracker").get(ShadowLog.getLogsForTag("Tracker").size() - 1).msg
						.replace("UA-XXXXXXXX-X ", ""));
		ImageView image = (ImageView) latte.findViewById(R.id.detail_image_id);
		// The image arrives some time after the detail shows, so the test polls for the drawable.
		await(() -> image.getDrawable() != null);

		products.performItemClick(null, 1, 1);
		shadowOf(Looper.getMainLooper()).idle();
		View mocha = menu.getSupportFragmentManager().findFragmentById(R.id.root_layout_id).getView();
		assertEquals("MOCHA|Chocolate", text(mocha, R.id.header_txt_id) + '|' + text(mocha, R.id.detail_txt_id));
		// Mocha's empty subhead hides header_txt_container_id.
		assertEquals(View.GONE, mocha.findViewById(R.id.header_txt_container_id).getVisibility());
	}

	@Test
	public void emptyCacheOnlineFetchesCategoriesThenProducts() throws Exception {
		serve("get-categories", CATEGORIES);
		serve("get-products", products());
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		ListView categories = (ListView) menu.findViewById(R.id.list_view);
		// Waits for the category adapter and for the cached product JSON as well, since the
		// products come after the categories.
		await(() -> categories.getAdapter() != null && DataHelper.getProductJson(app) != null);
		assertEquals("HOT;CAKES;EMPTY;", texts(categories, R.id.product_txt_id));
		assertNotNull(DataHelper.getMenuKortJson(app));
		assertEquals(3, CONSTANTS.mProducts.getmProductPojoList().size());
		assertTrue(shadowOf(ShadowDialog.getLatestDialog()).hasBeenDismissed());
	}
}
