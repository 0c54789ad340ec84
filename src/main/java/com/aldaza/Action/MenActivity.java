/*
 * Two-level menu in a single ListView. The root list of titles opens a sub-list from rows 0 to 4,
 * and sub-list rows open MenTextActivity with a string code in the arg2 extra. Moving down a level
 * swaps in a new MenAdapter over a list from MenUtil instead of starting a new screen. Two int
 * fields track the level and which sub-list is shown. The back button climbs from a sub-list to
 * the root, or from the root to MainActivity. onCreate also starts two Utils tasks.
 */
package com.aldaza.Action;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.TortaTix.Tem.R;
import com.aldaza.Adapter.MenAdapter;
import com.aldaza.Bean.ListBean;
import com.aldaza.Util.MenUtil;
import com.aldaza.ad_client.util.Utils;

import java.util.List;

public class MenActivity extends BaseActivity {
	private List<ListBean> rootItems;
	private List<ListBean> subList1;
	private List<ListBean> subList2;
	private List<ListBean> subList3;
	private List<ListBean> subList4;
	private List<ListBean> subList5;
	private List<ListBean> subList6;
	private ListView listView;
	private MenAdapter adapter;
	private ImageView mtop;
	private ImageView back;
	/**
	 * Which list is shown: 1 for the root, 2 to 6 for the sub-list opened from root rows 0 to 4 in
	 * order. Item clicks branch on it.
	 */
	private int flag1=1;
	/**
	 * Set to 1 while the root is shown and 2 in any sub-list; the back button branches on it.
	 */
	private int flag2=1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.men);
		
		back=(ImageView) findViewById(R.id.back);
		listView=(ListView) findViewById(R.id.listView2);
		// The root list is loaded on the UI thread during onCreate, before any listener is set.
		rootItems=new MenUtil().findTitleList1();
		adapter=new MenAdapter(MenActivity.this, rootItems);
		listView.setAdapter(adapter);
		
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// At the root, back leaves for MainActivity. In a sub-list it reloads the root
				// list and resets both flags to 1, staying on this screen.
				if(flag2==1){
					
					Intent myIntent =new Intent();
					myIntent.setClass(MenActivity.this, MainActivity.class);
					MenActivity.this.startActivity(myIntent);
					MenActivity.this.finish();
				}else{
					rootItems=new MenUtil().findTitleList1();
					adapter=new MenAdapter(MenActivity.this, rootItems);
					listView.setAdapter(adapter);
					flag2=1;
					flag1=1;
				}
				
			}
		});
		
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
                // Example: tapping root row 1 loads findTitleList3 and sets flag1 to 3, and a
                // later tap on row 2 of that sub-list sends arg2 "e2".
                if(flag1==1){
                	switch (arg2) {
					case 0:
						subList1=new MenUtil().findTitleList2();
						adapter=new MenAdapter(MenActivity.this, subList1);
						listView.setAdapter(adapter);
						flag1=2;
						flag2=2;
						
						
						break;
					case 1:
						subList2=new MenUtil().findTitleList3();
						adapter=new MenAdapter(MenActivity.this, subList2);
						listView.setAdapter(adapter);
						flag1=3;
						flag2=2;
						break;
					case 2:
						subList3=new MenUtil().findTitleList4();
						adapter=new MenAdapter(MenActivity.this, subList3);
						listView.setAdapter(adapter);
						flag1=4;
						flag2=2;
						break;
					case 3:
						subList4=new MenUtil().findTitleList5();
						adapter=new MenAdapter(MenActivity.this, subList4);
						listView.setAdapter(adapter);
						flag1=5;
						flag2=2;
						break;
					case 4:
						subList5=new MenUtil().findTitleList6();
						adapter=new MenAdapter(MenActivity.this, subList5);
						listView.setAdapter(adapter);
						flag1=6;
						flag2=2;
						break;

					// Root rows past 4 change nothing, and the flags keep their values.
					default:
						break;
					}
                	
                }else{
                	// These if blocks are checked in turn, but flag1 is not changed inside them,
                	// so at most one matches a click. A matching case finishes this activity, so
                	// backing out of MenTextActivity does not return here.
                	if(flag1==2){
    					switch(arg2){
    					case 0:
    						Intent in=new Intent();
    						// Codes from this sub-list are the digit strings "0" to "4"; the other
    						// sub-lists use letter prefixes.
    						in.putExtra("arg2", "0");
    						in.setClass(MenActivity.this, MenTextActivity.class);
    						MenActivity.this.startActivity(in);
    						MenActivity.this.finish();
    						
    						break;
    					case 1: 
    						Intent in1=new Intent();
    						in1.putExtra("arg2", "1");
    						in1.setClass(MenActivity.this, MenTextActivity.class);
    						MenActivity.this.startActivity(in1);
    						MenActivity.this.finish();
    						break;
    					case 2:
    						Intent in2=new Intent();
    						in2.putExtra("arg2", "2");
    						in2.setClass(MenActivity.this, MenTextActivity.class);
    						MenActivity.this.startActivity(in2);
    						MenActivity.this.finish();
    						break;
    					case 3:
    						Intent in3=new Intent();
    						in3.putExtra("arg2", "3");
    						in3.setClass(MenActivity.this, MenTextActivity.class);
    						MenActivity.this.startActivity(in3);
    						MenActivity.this.finish();
    						break;
    					case 4:
    						Intent in4=new Intent();
    						in4.putExtra("arg2", "4");
    						in4.setClass(MenActivity.this, MenTextActivity.class);
    						MenActivity.this.startActivity(in4);
    						MenActivity.this.finish();
    						break;
    					
    					}
                	}
                	if(flag1==3){
    					switch(arg2){
    					case 0:
    						Intent in=new Intent();
    						// This sub-list has seven coded rows, "e" and "e1" to "e6".
    						in.putExtra("arg2", "e");
    						in.setClass(MenActivity.this, MenTextActivity.class);
    						MenActivity.this.startActivity(in);
    						MenActivity.this.finish();
    						
    						break;
    					case 1: 
    						Intent in1=new Intent();
    						in1.putExtra("arg2", "e1");
    						in1.setClass(MenActivity.this, MenTextActivity.class);
    						MenActivity.this.startActivity(in1);
    						MenActivity.this.finish();
    						break;
    					case 2:
    						Intent in2=new Intent();
    						in2.putExtra("arg2", "e2");
    						in2.setClass(MenActivity.this, MenTextActivity.class);
    						MenActivity.this.startActivity(in2);
    						MenActivity.this.finish();
    						break;
    					case 3:
    						Intent in3=new Intent();
    						in3.putExtra("arg2", "e3");
    						in3.setClass(MenActivity.this, MenTextActivity.class);
    						MenActivity.this.startActivity(in3);
    						MenActivity.this.finish();
    						break;
    					case 4:
    						Intent in4=new Intent();
    						in4.putExtra("arg2", "e4");
    						in4.setClass(MenActivity.this, MenTextActivity.class);
    						MenActivity.this.startActivity(in4);
    						MenActivity.this.finish();
    						break;
    					case 5:
    						Intent in5=new Intent();
    						in5.putExtra("arg2", "e5");
    						in5.setClass(MenActivity.this, MenTextActivity.class);
    						MenActivity.this.startActivity(in5);
    						MenActivity.this.finish();
    						break;
    					case 6:
    						Intent in6=new Intent();
    						in6.putExtra("arg2", "e6");
    						in6.setClass(MenActivity.this, MenTextActivity.class);
    						MenActivity.this.startActivity(in6);
    						MenActivity.this.finish();
    						break;
    					
    					}
                	}
                	if(flag1==4){
    					switch(arg2){
    					case 0:
    						Intent in=new Intent();
    						// Rows here map to "f" and "f1" to "f4". A tap on a row beyond a
    						// switch's cases does nothing.
    						in.putExtra("arg2", "f");
    						in.setClass(MenActivity.this, MenTextActivity.class);
    						MenActivity.this.startActivity(in);
    						MenActivity.this.finish();
    						
    						break;
    					case 1: 
    						Intent in1=new Intent();
    						in1.putExtra("arg2", "f1");
    						in1.setClass(MenActivity.this, MenTextActivity.class);
    						MenActivity.this.startActivity(in1);
    						MenActivity.this.finish();
    						break;
    					case 2:
    						Intent in2=new Intent();
    						in2.putExtra("arg2", "f2");
    						in2.setClass(MenActivity.this, MenTextActivity.class);
    						MenActivity.this.startActivity(in2);
    						MenActivity.this.finish();
    						break;
    					case 3:
    						Intent in3=new Intent();
    						in3.putExtra("arg2", "f3");
    						in3.setClass(MenActivity.this, MenTextActivity.class);
    						MenActivity.this.startActivity(in3);
    						MenActivity.this.finish();
    						break;
    					case 4:
    						Intent in4=new Intent();
    						in4.putExtra("arg2", "f4");
    						in4.setClass(MenActivity.this, MenTextActivity.class);
    						MenActivity.this.startActivity(in4);
    						MenActivity.this.finish();
    						break;
    					
    					
    					}
                	}
                	if(flag1==5){
    					switch(arg2){
    					
    					}
                	}
                	if(flag1==6){
    					switch(arg2){
    					case 0:
    						Intent in=new Intent();
    						// Only row 0 of this sub-list has a code, "g".
    						in.putExtra("arg2", "g");
    						in.setClass(MenActivity.this, MenTextActivity.class);
    						MenActivity.this.startActivity(in);
    						MenActivity.this.finish();
    						
    						break;
    					
    					
    					}
                	}
                	
                }
			}
		});
		// Both tasks start after the listeners are set, each given this activity as its only
		// argument.
		new Utils.getBanner().execute(new Activity[]{this});
		new Utils.getCP().execute(new Activity[]{this});
	}
	public void onPause(){
		super.onPause();
	}
	public void onResume(){
		super.onResume();
	}
	
	
}
