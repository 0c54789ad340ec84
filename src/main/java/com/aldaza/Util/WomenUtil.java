/*
 * Builds fixed lists of titles, as ListBean objects, for six categories, one list per
 * findTitleListN method. Each method creates new ListBean objects, appends them to its own
 * instance field and returns that field itself. The lists are never cleared, so a second call on
 * the same instance repeats the titles after the first set. Keep to one call per method per
 * instance if duplicates matter.
 */
package com.aldaza.Util;

import com.aldaza.Bean.ListBean;

import java.util.ArrayList;
import java.util.List;

public class WomenUtil {
	/**
	 * Each field is filled by exactly one findTitleListN method and returned by reference. Changes
	 * a caller makes to a returned list stay in it for the next call.
	 */
	private List<ListBean> womenTalkTitles = new ArrayList<ListBean>();
	private List<ListBean> womenInnerTitles = new ArrayList<ListBean>();
	private List<ListBean> womenDressTitles = new ArrayList<ListBean>();
	private List<ListBean> womenMannerTitles = new ArrayList<ListBean>();
	private List<ListBean> womenCareerTitles = new ArrayList<ListBean>();
	private List<ListBean> womenPracticeTitles = new ArrayList<ListBean>();
    
	/**
	 * Adds five titles in the order shown. Calling it twice on one instance gives a list of 10,
	 * with the fifth and tenth entries holding the same title.
	 */
	public List<ListBean> findTitleList1(){
		ListBean lb1 = new ListBean();
		lb1.setTitle("女人的谈吐");
		ListBean lb2 = new ListBean();
		lb2.setTitle("女人的穿着");
		ListBean lb3 = new ListBean();
		lb3.setTitle("女人的礼仪");
		ListBean lb4 = new ListBean();
		lb4.setTitle("办公室里的细节");
		ListBean lb5 = new ListBean();
		lb5.setTitle("家庭与事业");
		womenTalkTitles.add(lb1);
		womenTalkTitles.add(lb2);
		womenTalkTitles.add(lb3);
		womenTalkTitles.add(lb4);
		womenTalkTitles.add(lb5);
		
		return womenTalkTitles;
	}
	/**
	 * Seven titles are added, so the list is 7 long after one call and 14 after two.
	 */
	public List<ListBean> findTitleList2(){
		ListBean lb1 = new ListBean();
		lb1.setTitle("聪明女人的内涵");
		ListBean lb2 = new ListBean();
		lb2.setTitle("女人如何谈吐也能妙语连珠");
		ListBean lb3 = new ListBean();
		lb3.setTitle("女人需注意提升自己的内涵");
		ListBean lb4 = new ListBean();
		lb4.setTitle("衣着闻香识女人");
		ListBean lb5 = new ListBean();
		lb5.setTitle("用你的声音征服男人");
		ListBean lb6 = new ListBean();
		lb6.setTitle("优雅女人之谈吐");
		ListBean lb7 = new ListBean();
		lb7.setTitle("智慧女人的内涵来自不断修炼");
		womenInnerTitles.add(lb1);
		womenInnerTitles.add(lb2);
		womenInnerTitles.add(lb3);
		womenInnerTitles.add(lb4);
		womenInnerTitles.add(lb5);
		womenInnerTitles.add(lb6);
		womenInnerTitles.add(lb7);
		
		
		return womenInnerTitles;
	}
	/**
	 * Six titles are appended each call. The title order here is the order callers will display or
	 * index into.
	 */
	public List<ListBean> findTitleList3(){
		ListBean lb1 = new ListBean();
		lb1.setTitle("不同年龄段的女人如何穿内衣");
		ListBean lb2 = new ListBean();
		lb2.setTitle("成熟女人如何穿衣");
		ListBean lb3 = new ListBean();
		lb3.setTitle("女性着装方面有哪些误区");
		ListBean lb4 = new ListBean();
		lb4.setTitle("配饰不是越多越好");
		ListBean lb5 = new ListBean();
		lb5.setTitle("投资衣服");
		ListBean lb6 = new ListBean();  
		lb6.setTitle("透过你的衣服的你的罩");
		womenDressTitles.add(lb1);
		womenDressTitles.add(lb2);
		womenDressTitles.add(lb3);
		womenDressTitles.add(lb4);
		womenDressTitles.add(lb5);
		womenDressTitles.add(lb6);
		
		return womenDressTitles;
	}
	/**
	 * Another six-title list with the same append-on-every-call behavior as the other methods.
	 */
	public List<ListBean> findTitleList4(){
		ListBean lb1 = new ListBean();
		lb1.setTitle("别以为没人看到你的小动作");
		ListBean lb2 = new ListBean();
		lb2.setTitle("不许动");
		ListBean lb3 = new ListBean();
		lb3.setTitle("成熟与内涵");
		ListBean lb4 = new ListBean();
		lb4.setTitle("吃顿优雅的早餐");
		ListBean lb5 = new ListBean();
		lb5.setTitle("公共场合请勿喧哗");
		ListBean lb6 = new ListBean();
		lb6.setTitle("站如松，坐如钟，行如风");
		womenMannerTitles.add(lb1);
		womenMannerTitles.add(lb2);
		womenMannerTitles.add(lb3);
		womenMannerTitles.add(lb4);
		womenMannerTitles.add(lb5);
		womenMannerTitles.add(lb6);
		
		return womenMannerTitles;
	}
	/**
	 * The longest list in this class: ten titles per call, so two calls on one instance yield 20
	 * entries.
	 */
	public List<ListBean> findTitleList5(){
		ListBean lb1 = new ListBean();
		lb1.setTitle("做一个能说会道的聪明女人");
		ListBean lb2 = new ListBean();
		lb2.setTitle("好口才让女人更迷人");
		ListBean lb3 = new ListBean();
		lb3.setTitle("好心态让女人成功");
		ListBean lb4 = new ListBean();
		lb4.setTitle("好人缘给女人带来好机缘");
		ListBean lb5 = new ListBean();
		lb5.setTitle("说话办事的心理策略");
		ListBean lb6 = new ListBean();
		lb6.setTitle("女人要善用自己的魅力");
		ListBean lb7 = new ListBean();
		lb7.setTitle("聪明女人能够驰骋职场");
		ListBean lb8 = new ListBean();
		lb8.setTitle("容易忽视的细节");
		ListBean lb9 = new ListBean();
		lb9.setTitle("容易忽视的细节二");
		ListBean lb10 = new ListBean();
		lb10.setTitle("容易忽视的细节三");
		womenCareerTitles.add(lb1);
		womenCareerTitles.add(lb2);
		womenCareerTitles.add(lb3);
		womenCareerTitles.add(lb4);
		womenCareerTitles.add(lb5);
		womenCareerTitles.add(lb6);
		womenCareerTitles.add(lb7);
		womenCareerTitles.add(lb8);
		womenCareerTitles.add(lb9);
		womenCareerTitles.add(lb10);
		
		
		return womenCareerTitles;
	}
	/**
	 * Four titles are appended. Like every method here, it returns the field itself rather than a
	 * new list.
	 */
	public List<ListBean> findTitleList6(){
		ListBean lb1 = new ListBean();
		lb1.setTitle("TPO原则");
		ListBean lb2 = new ListBean();
		lb2.setTitle("不是孩子离不开你");
		ListBean lb3 = new ListBean();
		lb3.setTitle("学会宠辱不惊");
		ListBean lb4 = new ListBean();
		lb4.setTitle("掌握一门技能");
		womenPracticeTitles.add(lb1);
		womenPracticeTitles.add(lb2);
		womenPracticeTitles.add(lb3);
		womenPracticeTitles.add(lb4);
		
		return womenPracticeTitles;
	}

}
