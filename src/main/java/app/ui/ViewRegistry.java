/*
 * Static registry of the top-level frames that ViewPaths searches, plus one shared id counter.
 */
package app.ui;

import app.ui2.BaseFrame;

import java.util.LinkedList;

public class ViewRegistry {
	private static LinkedList<BaseFrame> views;
	private static int counter;
	
	static {
		views = new LinkedList<BaseFrame>();
		counter = 0;
	}
	
	public static int nextId(){
		return counter++;
	}
	
	/**
	 * Pre-increments where nextId post-increments the same counter: from 0, nextId returns 0 and a
	 * following register returns 2; addSilently leaves the counter alone.
	 */
	public static int register(BaseFrame pView){
		int rId = ++counter;
		views.add(pView);
		return rId;
	}
	
	static void addSilently(BaseFrame pView){
		views.add(pView);
	}

	public static void unregister(BaseFrame pView){
		views.remove(pView);
	}
	
	public static LinkedList<BaseFrame> getViews(){
		return views;
	}

	public static int getCounter(){
		return counter;
	}
	
}
