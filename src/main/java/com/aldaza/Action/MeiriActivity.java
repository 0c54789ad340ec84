/*
 * Lists entries fetched from a server and opens the tapped one in MeiriTextActivity. onCreate
 * builds a main-thread Handler, then starts a worker thread. The thread runs showTname to fetch
 * txtList and build the adapter, then posts message 0 so the Handler attaches the adapter on the
 * UI thread. The back button returns to MainActivity and finishes this screen.
 */
package com.aldaza.Action;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.TortaTix.Tem.R;
import com.aldaza.Adapter.MeiRiAdapter;
import com.aldaza.Bean.Txt;
import com.aldaza.Util.NetUtil;

import java.util.List;

public class MeiriActivity extends BaseActivity {
	private ListView listView;
	private ImageView back;
	private MeiRiAdapter mrad;
	private Handler handler;
	private List<Txt> txtList;
	private ImageView mrtop;
	/**
	 * Server host, read from the meiri.ip system property with a fallback. showTname puts it into
	 * an http URL on port 8080.
	 */
	private String ip=System.getProperty("meiri.ip", "ad.example");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, so this call comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.meiri);
		
		back=(ImageView) findViewById(R.id.back);
		listView=(ListView) findViewById(R.id.listView2);


		// Created on the main thread before the worker starts, so handleMessage runs on the UI
		// thread and the worker always finds a non-null handler.
		handler=new Handler(){

			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:listView.setAdapter(mrad);
				break;
				default:
					break;
				}
			};
		};

		new Thread(){

			public void run() {

				// If showTname throws, message 0 is never sent and the list gets no adapter.
				try {
					showTname();

					handler.sendEmptyMessage(0);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}.start();
		
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in=new Intent();
				in.setClass(com.aldaza.Action.MeiriActivity.this, MainActivity.class);
				MeiriActivity.this.startActivity(in);
				MeiriActivity.this.finish();
				
			}
		});
		
		this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				System.out.println(txtList.get(arg2).getTpath());
				Intent in=new Intent();
				// The clicked position indexes txtList directly, and its path and name are passed
				// as the path and name extras.
				in.putExtra("path", txtList.get(arg2).getTpath());
				in.putExtra("name", txtList.get(arg2).getTname());
				in.setClass(MeiriActivity.this, MeiriTextActivity.class);
				MeiriActivity.this.startActivity(in);
				MeiriActivity.this.finish();
				
			}
		});
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}
	/**
	 * Runs on the worker thread. It fills both txtList and mrad before returning, and the handler
	 * and the click listener rely on both.
	 */
	public void showTname(){

		txtList=new NetUtil().findByName("http://" + ip + ":8080/prjWebServise/findbyname.action");
		System.out.println("555"+txtList.size());
		mrad=new MeiRiAdapter(MeiriActivity.this, txtList);


	}

}
