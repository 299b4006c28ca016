/*
 * Keeps a shared in-memory list of background image file names and persists which of twelve known
 * images are selected, using the app's private SharedPreferences file. save turns list membership
 * into one boolean flag per image and writes the flags. load reads the flags back and rebuilds the
 * list in array order, so any rotation done in memory is lost. A separate "changed" flag is stored
 * and read on its own, apart from the list.
 */
package com.oblevex.drinksplash.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.oblevex.drinksplash.data.Const;

import java.util.LinkedList;

public final class ConfigManager {
    public static final boolean IMPROVE_WITH_BATCH = true;
    public static final int MAX_FRAMES_PER_SECOND = 24;
    
    /**
     * Shared by all callers as one static list; rotateResourceList moves its head to the tail, and
     * save and load convert it to and from the stored flags.
     */
    private static LinkedList<String> resList = new LinkedList<String>();
    
    /**
     * Mirrors the stored "changed" key. It starts false and is also used as the default when that
     * key has never been written.
     */
    private static boolean resListChanged = false;    
    public static void setResourceListChanged(Context context, final boolean pResListChanged) {
        resListChanged = pResListChanged;        
        SharedPreferences mSharedPreferences = context.getSharedPreferences(Const.FILE_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putBoolean("changed",resListChanged);
        // commit writes synchronously, so the stored value is in place when this method returns.
        mEditor.commit();
    }
    public static boolean isResourceListChanged(Context context) {
    	SharedPreferences mSharedPreferences = context.getSharedPreferences(Const.FILE_NAME,Context.MODE_PRIVATE);
    	// Falls back to the in-memory value, so before any write this returns false, or whatever
    	// was last set in this process.
    	resListChanged = mSharedPreferences.getBoolean("changed",resListChanged);
        return resListChanged;
    }
    
    public static LinkedList<String> getResourceList() {
    	return resList;
    }
    public static void rotateResourceList() {
    	// Example: [a, b, c] becomes [b, c, a]. On an empty list poll returns null, and that null
    	// is then appended as an element.
    	resList.addLast(resList.poll());
    }
    public static void addResource(final String resource) {
    	// Adds with no duplicate or name check. Names not in imageNames stay in memory but save
    	// does not persist them.
    	resList.add(resource);
    }
    public static void clearResourceList() {
    	resList.clear();
    }
    
    public static void save(Context context) {
    	SharedPreferences mSharedPreferences = context.getSharedPreferences(Const.FILE_NAME,Context.MODE_PRIVATE);
		SharedPreferences.Editor mEditor = mSharedPreferences.edit();
    		// Each flag is true when the list contains the name at the same index, and duplicates
    		// count once. Example: the list [hd_03.jpg, hd_01.jpg] sets res_00 and res_02 true and
    		// the other ten false.
    		Resources.res_00 = resList.contains(imageNames[0]);
        	Resources.res_01 = resList.contains(imageNames[1]);
	    	Resources.res_02 = resList.contains(imageNames[2]);
	    	Resources.res_03 = resList.contains(imageNames[3]);
	    	Resources.res_04 = resList.contains(imageNames[4]);
	    	Resources.res_05 = resList.contains(imageNames[5]);
	    	Resources.res_06 = resList.contains(imageNames[6]);
	    	Resources.res_07 = resList.contains(imageNames[7]);
	    	Resources.res_08 = resList.contains(imageNames[8]);
	    	Resources.res_09 = resList.contains(imageNames[9]);
	    	Resources.res_10 = resList.contains(imageNames[10]);
	    	Resources.res_11 = resList.contains(imageNames[11]);
    	// Key res_NN stores the flag for imageNames[NN], so res_00 holds hd_01.jpg.
    	mEditor.putBoolean("res_00", Resources.res_00);
    	mEditor.putBoolean("res_01", Resources.res_01);
    	mEditor.putBoolean("res_02", Resources.res_02);
    	mEditor.putBoolean("res_03", Resources.res_03);
    	mEditor.putBoolean("res_04", Resources.res_04);
    	mEditor.putBoolean("res_05", Resources.res_05);
    	mEditor.putBoolean("res_06", Resources.res_06);
    	mEditor.putBoolean("res_07", Resources.res_07);
    	mEditor.putBoolean("res_08", Resources.res_08);
    	mEditor.putBoolean("res_09", Resources.res_09);
    	mEditor.putBoolean("res_10", Resources.res_10);
    	mEditor.putBoolean("res_11", Resources.res_11);
		mEditor.commit();
    }
    public static void load(Context context) {
    	SharedPreferences mSharedPreferences = context.getSharedPreferences(Const.FILE_NAME,Context.MODE_PRIVATE);
    	// Stored values win. A missing key keeps the current flag, which is true on first run, so
    	// a fresh install selects all twelve images.
    	Resources.res_00 = mSharedPreferences.getBoolean("res_00", Resources.res_00);
    	Resources.res_01 = mSharedPreferences.getBoolean("res_01", Resources.res_01);
    	Resources.res_02 = mSharedPreferences.getBoolean("res_02", Resources.res_02);
    	Resources.res_03 = mSharedPreferences.getBoolean("res_03", Resources.res_03);
    	Resources.res_04 = mSharedPreferences.getBoolean("res_04", Resources.res_04);
    	Resources.res_05 = mSharedPreferences.getBoolean("res_05", Resources.res_05);
    	Resources.res_06 = mSharedPreferences.getBoolean("res_06", Resources.res_06);
    	Resources.res_07 = mSharedPreferences.getBoolean("res_07", Resources.res_07);
    	Resources.res_08 = mSharedPreferences.getBoolean("res_08", Resources.res_08);
    	Resources.res_09 = mSharedPreferences.getBoolean("res_09", Resources.res_09);
    	Resources.res_10 = mSharedPreferences.getBoolean("res_10", Resources.res_10);
    	Resources.res_11 = mSharedPreferences.getBoolean("res_11", Resources.res_11);
    	// Rebuilt in imageNames order, so the saved example [hd_03.jpg, hd_01.jpg] loads back as
    	// [hd_01.jpg, hd_03.jpg].
    	resList.clear();
    	if(Resources.res_00) resList.add(imageNames[0]);
    	if(Resources.res_01) resList.add(imageNames[1]);
    	if(Resources.res_02) resList.add(imageNames[2]);
    	if(Resources.res_03) resList.add(imageNames[3]);
    	if(Resources.res_04) resList.add(imageNames[4]);
    	if(Resources.res_05) resList.add(imageNames[5]);
    	if(Resources.res_06) resList.add(imageNames[6]);
    	if(Resources.res_07) resList.add(imageNames[7]);
    	if(Resources.res_08) resList.add(imageNames[8]);
    	if(Resources.res_09) resList.add(imageNames[9]);
    	if(Resources.res_10) resList.add(imageNames[10]);
    	if(Resources.res_11) resList.add(imageNames[11]);
    	
    }
    
    /**
     * Indexes must line up with the res_NN flags and keys that save and load use.
     */
    private static final String[] imageNames = {
    	"hd_01.jpg",
    	"hd_02.jpg",
    	"hd_03.jpg",
    	"hd_04.jpg",
    	"hd_05.jpg",
    	"hd_06.jpg",
    	"hd_07.jpg",
    	"hd_08.jpg",
    	"hd_09.jpg",
    	"hd_10.jpg",
    	"hd_11.jpg",
    	"hd_12.jpg",
    };
    
    /**
     * One flag per image, all true by default. save and load keep these flags in step with resList
     * and the stored keys.
     */
    private static class Resources {
    	static boolean res_00 = true;
    	static boolean res_01 = true;
    	static boolean res_02 = true;
    	static boolean res_03 = true;
    	static boolean res_04 = true;
    	static boolean res_05 = true;
    	static boolean res_06 = true;
    	static boolean res_07 = true;
    	static boolean res_08 = true;
    	static boolean res_09 = true;
    	static boolean res_10 = true;
    	static boolean res_11 = true;
    }
    
}
