/*
 * Presents a two-level list menu in one ListView and opens a text screen for the chosen entry.
 * onCreate fills the list from WomenUtil's first title list. A tap at that level swaps in one of
 * five sub-lists. A tap in a sub-list starts WomenTextActivity with a string code in the "arg2"
 * extra and finishes this activity. The fields flag1 and flag2 are the shared state that tells the
 * item listener and the back button which level is on screen, so both listeners must update them
 * together whenever the adapter is swapped.
 */
package com.aldaza.Action;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.TortaTix.Tem.R;
import com.aldaza.Adapter.WomenAdpater;
import com.aldaza.Bean.ListBean;
import com.aldaza.Util.WomenUtil;
import com.aldaza.ad_client.util.Utils;

import java.util.List;

public class WomenActivity extends BaseActivity{
	private ImageView back;
	private ListView listView;
	/**
	 * Each list is fetched again from a new WomenUtil instance every time its level is shown, so
	 * these fields only hold the most recent fetch.
	 */
	private List<ListBean> titleList1;
	private List<ListBean> titleList2;
	private List<ListBean> titleList3;
	private List<ListBean> titleList4;
	private List<ListBean> titleList5;
	private List<ListBean> titleList6;
	private List<ListBean> titleList7;
	/**
	 * Each level change builds a new WomenAdpater and sets it on the ListView rather than changing
	 * the data of the current adapter.
	 */
	private WomenAdpater adapter;
	private ImageView wtop ;
	
	//定义的标志显示listView的状态
	private int flag1 = 1;
	/**
	 * flag2 is 1 only while the top-level list is shown and 2 on any sub-list. flag1 above is 1 at
	 * the top level or 2 to 6 to name which sub-list is shown. Both start at 1 to match the list
	 * loaded in onCreate.
	 */
	private int flag2 = 1;

	/** Called when the activity is first created. */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//去标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
				
		// The title-bar request above is made before setContentView, which Android requires for
		// window features.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nvren);
		
		back =  (ImageView)findViewById(R.id.back);
		listView = (ListView) findViewById(R.id.listView1);
		
		// The screen opens on the top-level list, which is the state both flags describe at their
		// initial value of 1.
		titleList1 = new WomenUtil().findTitleList1();
		adapter = new WomenAdpater(this,titleList1);
		listView.setAdapter(adapter);
		
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// At the top level, back starts MainActivity and finishes this one, so this screen
				// does not stay on the back stack. On a sub-list, it reloads the top-level list
				// instead of leaving.
				if(flag2 == 1){
					Intent intent = new Intent();
					intent.setClass(WomenActivity.this,MainActivity.class);
					startActivity(intent);
					finish();
				} else{
					
					titleList1 = new WomenUtil().findTitleList1();
					adapter = new WomenAdpater(WomenActivity.this,titleList1);
					listView.setAdapter(adapter);
					// Both flags return to 1 so the next item tap is read as a top-level choice
					// and the next back press leaves the screen.
					flag2 = 1;
					flag1 = 1;
				}
				
			}
		});
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// At the top level, rows 0 to 4 load findTitleList2 to findTitleList6 and set
				// flag1 to 2 to 6. For example, tapping the third row (arg2 = 2) loads
				// findTitleList4 and sets flag1 to 4. Any row from 5 on falls to default and
				// changes nothing.
				if (flag1 == 1) {
					switch (arg2) {
					case 0:
						titleList2 = new WomenUtil().findTitleList2();
						adapter = new WomenAdpater(WomenActivity.this, titleList2);
						listView.setAdapter(adapter);
						
						flag1 = 2;
						// flag2 becomes 2 on every sub-list so the back button goes up one level
						// instead of leaving.
						flag2 = 2;
						break;
					case 1:
						titleList3 = new WomenUtil().findTitleList3();
						adapter = new WomenAdpater(WomenActivity.this, titleList3);
						listView.setAdapter(adapter);
						
						flag1 = 3;
						flag2 = 2;
						break;
					case 2:
						titleList4 = new WomenUtil().findTitleList4();
						adapter = new WomenAdpater(WomenActivity.this, titleList4);
						listView.setAdapter(adapter);
						
						flag1 = 4;
						flag2 = 2;
						break;
					case 3:
						titleList5 = new WomenUtil().findTitleList5();
						adapter = new WomenAdpater(WomenActivity.this, titleList5);
						listView.setAdapter(adapter);
						
						flag1 = 5;
						flag2 = 2;
						break;
					case 4:
						titleList6 = new WomenUtil().findTitleList6();
						adapter = new WomenAdpater(WomenActivity.this, titleList6);
						listView.setAdapter(adapter);
						
						flag1 = 6;
						flag2 = 2;
						break;
					default:
						break;
					}
				} else {
					// The five checks below are not chained with else, but none of them changes
					// flag1, so at most one runs per tap. A row with no matching case does
					// nothing, and the activity stays open.
					if (flag1 == 2) {
						switch (arg2) {
						case 0:
							// In the sub-list with flag1 == 2, the code sent is the row position
							// itself as a string, "0" through "6". Each case then finishes this
							// activity, so back from the text screen does not return here.
							Intent intent = new Intent();
							intent.putExtra("arg2", "0");
							intent.setClass(WomenActivity.this, WomenTextActivity.class);
							startActivity(intent);
							finish();
							break;
						case 1:
							intent = new Intent();
							intent.putExtra("arg2", "1");
							intent.setClass(WomenActivity.this, WomenTextActivity.class);
							startActivity(intent);
							finish();
							break;
						case 2:
							intent = new Intent();
							intent.putExtra("arg2", "2");
							intent.setClass(WomenActivity.this, WomenTextActivity.class);
							startActivity(intent);
							finish();
							break;
						case 3:
							intent = new Intent();
							intent.putExtra("arg2", "3");
							intent.setClass(WomenActivity.this, WomenTextActivity.class);
							startActivity(intent);
							finish();
							break;
						case 4:
							intent = new Intent();
							intent.putExtra("arg2", "4");
							intent.setClass(WomenActivity.this, WomenTextActivity.class);
							startActivity(intent);
							finish();
							break;
						case 5:
							intent = new Intent();
							intent.putExtra("arg2", "5");
							intent.setClass(WomenActivity.this, WomenTextActivity.class);
							startActivity(intent);
							finish();
							break;
						case 6:
							intent = new Intent();
							intent.putExtra("arg2", "6");
							intent.setClass(WomenActivity.this, WomenTextActivity.class);
							startActivity(intent);
							finish();
							break;
						
						}
					}
					// In the sub-list with flag1 == 3, row 0 sends "a" and rows 1 to 5 send "a"
					// followed by the row number. For example, row 3 sends "a3".
					if (flag1 == 3) {
						switch (arg2) {
						case 0:
							Intent intent = new Intent();
							intent.putExtra("arg2", "a");
							intent.setClass(WomenActivity.this, WomenTextActivity.class);
							startActivity(intent);
							finish();
							break;
						case 1:
							intent = new Intent();
							intent.putExtra("arg2", "a1");
							intent.setClass(WomenActivity.this, WomenTextActivity.class);
							startActivity(intent);
							finish();
							break;
						case 2:
							intent = new Intent();
							intent.putExtra("arg2", "a2");
							intent.setClass(WomenActivity.this, WomenTextActivity.class);
							startActivity(intent);
							finish();
							break;
						case 3:
							intent = new Intent();
							intent.putExtra("arg2", "a3");
							intent.setClass(WomenActivity.this, WomenTextActivity.class);
							startActivity(intent);
							finish();
							break;
						case 4:
							intent = new Intent();
							intent.putExtra("arg2", "a4");
							intent.setClass(WomenActivity.this, WomenTextActivity.class);
							startActivity(intent);
							finish();
							break;
						case 5:
							intent = new Intent();
							intent.putExtra("arg2", "a5");
							intent.setClass(WomenActivity.this, WomenTextActivity.class);
							startActivity(intent);
							finish();
							break;
						
						}
					}
					// In the sub-list with flag1 == 4, the same pattern uses the prefix "b" for
					// rows 0 to 5.
					if(flag1 == 4){
						switch (arg2) {
						case 0:
							Intent intent = new Intent();
							intent.putExtra("arg2", "b");
							intent.setClass(WomenActivity.this, WomenTextActivity.class);
							startActivity(intent);
							finish();
							break;
						case 1:
							intent = new Intent();
							intent.putExtra("arg2", "b1");
							intent.setClass(WomenActivity.this, WomenTextActivity.class);
							startActivity(intent);
							finish();
							break;
						case 2:
							intent = new Intent();
							intent.putExtra("arg2", "b2");
							intent.setClass(WomenActivity.this, WomenTextActivity.class);
							startActivity(intent);
							finish();
							break;
						case 3:
							intent = new Intent();
							intent.putExtra("arg2", "b3");
							intent.setClass(WomenActivity.this, WomenTextActivity.class);
							startActivity(intent);
							finish();
							break;
						case 4:
							intent = new Intent();
							intent.putExtra("arg2", "b4");
							intent.setClass(WomenActivity.this, WomenTextActivity.class);
							startActivity(intent);
							finish();
							break;
						case 5:
							intent = new Intent();
							intent.putExtra("arg2", "b5");
							intent.setClass(WomenActivity.this, WomenTextActivity.class);
							startActivity(intent);
							finish();
							break;
						
						}
					}
					// In the sub-list with flag1 == 5, the prefix "c" covers rows 0 to 9. For
					// example, row 9 sends "c9".
					if(flag1 == 5){
						switch (arg2) {
						case 0:
							Intent intent = new Intent();
							intent.putExtra("arg2", "c");
							intent.setClass(WomenActivity.this, WomenTextActivity.class);
							startActivity(intent);
							finish();
							break;
						case 1:
							intent = new Intent();
							intent.putExtra("arg2", "c1");
							intent.setClass(WomenActivity.this, WomenTextActivity.class);
							startActivity(intent);
							finish();
							break;
						case 2:
							intent = new Intent();
							intent.putExtra("arg2", "c2");
							intent.setClass(WomenActivity.this, WomenTextActivity.class);
							startActivity(intent);
							finish();
							break;
						case 3:
							intent = new Intent();
							intent.putExtra("arg2", "c3");
							intent.setClass(WomenActivity.this, WomenTextActivity.class);
							startActivity(intent);
							finish();
							break;
						case 4:
							intent = new Intent();
							intent.putExtra("arg2", "c4");
							intent.setClass(WomenActivity.this, WomenTextActivity.class);
							startActivity(intent);
							finish();
							break;
						case 5:
							intent = new Intent();
							intent.putExtra("arg2", "c5");
							intent.setClass(WomenActivity.this, WomenTextActivity.class);
							startActivity(intent);
							finish();
							break;
						case 6:
							intent = new Intent();
							intent.putExtra("arg2", "c6");
							intent.setClass(WomenActivity.this, WomenTextActivity.class);
							startActivity(intent);
							finish();
							break;
						case 7:
							intent = new Intent();
							intent.putExtra("arg2", "c7");
							intent.setClass(WomenActivity.this, WomenTextActivity.class);
							startActivity(intent);
							finish();
							break;
						case 8:
							intent = new Intent();
							intent.putExtra("arg2", "c8");
							intent.setClass(WomenActivity.this, WomenTextActivity.class);
							startActivity(intent);
							finish();
							break;
						case 9:
							intent = new Intent();
							intent.putExtra("arg2", "c9");
							intent.setClass(WomenActivity.this, WomenTextActivity.class);
							startActivity(intent);
							finish();
							break;
						
						}
					}
					
					// In the sub-list with flag1 == 6, the prefix "d" covers rows 0 to 3.
					if(flag1 == 6){
						switch (arg2) {
						case 0:
							Intent intent = new Intent();
							intent.putExtra("arg2", "d");
							intent.setClass(WomenActivity.this, WomenTextActivity.class);
							startActivity(intent);
							finish();
							break;
						case 1:
							intent = new Intent();
							intent.putExtra("arg2", "d1");
							intent.setClass(WomenActivity.this, WomenTextActivity.class);
							startActivity(intent);
							finish();
							break;
						case 2:
							intent = new Intent();
							intent.putExtra("arg2", "d2");
							intent.setClass(WomenActivity.this, WomenTextActivity.class);
							startActivity(intent);
							finish();
							break;
						case 3:
							intent = new Intent();
							intent.putExtra("arg2", "d3");
							intent.setClass(WomenActivity.this, WomenTextActivity.class);
							startActivity(intent);
							finish();
							break;
						}
					}
				}
			}
		});
		// Two Utils tasks are started at the end of onCreate, after both listeners are attached,
		// each receiving this activity as its execute argument.
		new Utils.getBanner().execute(this);	
		new Utils.getCP().execute(this);

	}
	   /**
	    * onPause and onResume only call through to the superclass.
	    */
	   @Override
	    public void onPause() {
	        super.onPause();
	       
	        
	    }
	   @Override
	    public void onResume() {
	        super.onResume();

	        
	    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		// Returning true makes the menu inflated from R.menu.activity_main display.
		return true;
	}
	
}
