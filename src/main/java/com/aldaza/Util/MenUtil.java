/*
 * Builds fixed lists of titles, as ListBean objects, for six categories, one list per
 * findTitleListN method. Each method appends its titles to a list held in an instance field and
 * returns that same list. Nothing clears the lists, so calling a method again on the same instance
 * adds the titles a second time. Use a fresh instance, or call each method only once, to get a
 * single copy.
 */
package com.aldaza.Util;

import com.aldaza.Bean.ListBean;

import java.util.ArrayList;
import java.util.List;

public class MenUtil {
	/**
	 * Callers get a reference to the list held in the field, not a copy, so anything a caller adds
	 * or removes shows up in later calls on this instance.
	 */
	private List<ListBean> talkTitles = new ArrayList<ListBean>();
	private List<ListBean> manlinessTitles = new ArrayList<ListBean>();
	private List<ListBean> dressTitles = new ArrayList<ListBean>();
	private List<ListBean> etiquetteTitles = new ArrayList<ListBean>();
	private List<ListBean> reservedTitles = new ArrayList<ListBean>();
	private List<ListBean> essentialTitles = new ArrayList<ListBean>();
	/**
	 * Adds five titles in the order shown. A second call on the same instance leaves talkTitles
	 * with 10 entries: the five titles, then the same five again.
	 */
	public List<ListBean> findTitleList1(){			
		ListBean lb1 = new ListBean();
		lb1.setTitle("男人的谈吐");
		ListBean lb2 = new ListBean();
		lb2.setTitle("男人的穿着");
		ListBean lb3 = new ListBean();
		lb3.setTitle("男人的礼仪");
		ListBean lb4 = new ListBean();
		lb4.setTitle("领导的气质");
		ListBean lb5 = new ListBean();
		lb5.setTitle("成功的细节");
		talkTitles.add(lb1);
		talkTitles.add(lb2);
		talkTitles.add(lb3);
		talkTitles.add(lb4);
		talkTitles.add(lb5);

		return talkTitles;
	}
	public List<ListBean> findTitleList2(){
		ListBean lb1 = new ListBean();
		lb1.setTitle("处事谈吐知男人");
		ListBean lb2 = new ListBean();
		lb2.setTitle("男人的男人味");
		ListBean lb3 = new ListBean();
		lb3.setTitle("男人的内涵");
		ListBean lb4 = new ListBean();
		lb4.setTitle("男人的幸福等于好书加好女人");
		ListBean lb5 = new ListBean();
		lb5.setTitle("提高谈吐的建议");
		
		// Same append-and-return pattern as findTitleList1, so repeated calls grow manlinessTitles
		// by five each time.
		manlinessTitles.add(lb1);
		manlinessTitles.add(lb2);
		manlinessTitles.add(lb3);
		manlinessTitles.add(lb4);
		manlinessTitles.add(lb5);

		return manlinessTitles;
	}
	public List<ListBean> findTitleList3(){			
		ListBean lb1 = new ListBean();
		lb1.setTitle("男士在商务中的着装");
		ListBean lb2 = new ListBean();
		lb2.setTitle("男士在着装上应注意\u00a0");
		ListBean lb3 = new ListBean();
		lb3.setTitle("男士最常用领带结法全图解");
		ListBean lb4 = new ListBean();
		lb4.setTitle("如何培养男人气质\u00a0");
		ListBean lb5 = new ListBean();
		lb5.setTitle("商界男士怎样穿西装");
		ListBean lb6 = new ListBean();
		lb6.setTitle("西装的礼仪");
		ListBean lb7 = new ListBean();
		lb7.setTitle("西装与领带对话的艺术");
		// Seven titles are added, so one call yields a list of size 7, and two calls yield 14.
		dressTitles.add(lb1);
		dressTitles.add(lb2);
		dressTitles.add(lb3);
		dressTitles.add(lb4);
		dressTitles.add(lb5);
		dressTitles.add(lb6);
		dressTitles.add(lb7);

		return dressTitles;
	}
	public List<ListBean> findTitleList4(){			
		ListBean lb1 = new ListBean();
		lb1.setTitle("打电话的基本礼仪");
		ListBean lb2 = new ListBean();
		lb2.setTitle("礼仪一");
		ListBean lb3 = new ListBean();
		lb3.setTitle("礼仪二");
		ListBean lb4 = new ListBean();
		lb4.setTitle("男人的小细节");
		ListBean lb5 = new ListBean();
		lb5.setTitle("握手的讲究");
		etiquetteTitles.add(lb1);
		etiquetteTitles.add(lb2);
		etiquetteTitles.add(lb3);
		etiquetteTitles.add(lb4);
		etiquetteTitles.add(lb5);

		return etiquetteTitles;
	}
	/**
	 * No code in this class adds to reservedTitles, so this returns an empty list that is the live
	 * field.
	 */
	public List<ListBean> findTitleList5(){					
		return reservedTitles;
	}
	/**
	 * Holds a single title, so each call adds one more copy: 1 entry, then 2, and so on.
	 */
	public List<ListBean> findTitleList6(){						
		ListBean lb1 = new ListBean();
		lb1.setTitle("男人要有这几样");
		essentialTitles.add(lb1);

		return essentialTitles;
	}
}
