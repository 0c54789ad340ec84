/*
 * Posts to the given URL, reads a JSON object whose "lt" array holds records with tid, tname,
 * tpath and tdate, and maps each record to a Txt. It then returns a random sample of at most five
 * of them. Checked errors from the request or the JSON parsing are caught and printed, so the
 * caller gets an empty or partial sample instead of an exception.
 */
package com.aldaza.Util;

import com.aldaza.Bean.Txt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetUtil {


	public List<Txt> findByName(String url) {
		HttpClient client=   new DefaultHttpClient();  
		HttpPost request=new HttpPost(url);
		

		System.out.println(request.toString());
		List<Txt> lt = new ArrayList<Txt>();
		List<Txt> ltRandom = new ArrayList<Txt>();
		try {
			HttpResponse rep = client.execute(request);
			// Any status other than 200 skips parsing, which leaves lt empty, so the method
			// returns an empty list.
			if(rep.getStatusLine().getStatusCode()== HttpStatus.SC_OK){
				HttpEntity entity=rep.getEntity();
				String jstr  = EntityUtils.toString(entity,"utf-8");
				JSONObject job = new JSONObject(jstr);
				JSONArray jarray = job.getJSONArray("lt");
				for (int i = 0; i < jarray.length(); i++) {
					JSONObject jsonph = jarray.getJSONObject(i);
					Txt fb = new Txt();
					fb.setTid(jsonph.getInt("tid"));
					fb.setTname(jsonph.getString("tname"));
					fb.setTpath(jsonph.getString("tpath"));
					fb.setTdate(jsonph.getString("tdate"));

					// Records parsed before a JSONException are already in lt, so a bad record
					// partway through still lets the earlier ones into the sample.
					lt.add(fb);
					System.out.println("=========="+lt.toString());
				}


			}

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}  catch (JSONException e) {
			e.printStackTrace();
		}
		// Runs after the catch blocks, so the connection manager is shut down after success and
		// after any caught exception.
		client.getConnectionManager().shutdown();

		// pick up to five random entries without repeats
		int i=0;
		// Removing each picked entry from lt prevents repeats. With 3 records, all 3 come back in
		// random order; with 8 records, only 5 do.
		for(i=0;i<5;i++){
			if(lt.size()>0){
				Random random = new Random();
				int j = random.nextInt(lt.size());
				System.out.println(j);
				ltRandom.add(lt.get(j));
				lt.remove(j);
			}
			
		}
		return ltRandom;
	}


}
