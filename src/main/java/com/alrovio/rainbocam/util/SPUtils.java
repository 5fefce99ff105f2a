/*
 * Thin wrappers over SharedPreferences that keep each setting in its own named preferences file
 * under its own key. Each save and get pair must use the same file name and key, exactly as
 * spelled, or the getter reads only its default. Savers use commit, which writes before returning,
 * and ignore the boolean it reports. String getters return "" when nothing was saved, so an unset
 * value and a saved empty string look the same to callers. The one boolean getter defaults to
 * true.
 */
package com.alrovio.rainbocam.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
	
	/**
	 * 保存 screen 配置中的布尔值
	 */
	
	public static void saveData(Context context, String key, boolean Value) {
		// Writes any key into the "screen" file, but getData only reads "isDefault", so other keys
		// saved here are not read back in this class.
		SharedPreferences pres = context.getSharedPreferences("screen",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pres.edit();
		editor.putBoolean(key, Value);
		// commit writes synchronously on the calling thread; its success flag is discarded.
		editor.commit();

	}

	/**
	 * 获得 screen 配置中的 isDefault 值
	 */
	public static boolean getData(Context context) {
		SharedPreferences pres = context.getSharedPreferences(
				"screen", Context.MODE_PRIVATE);
		// Returns true when isDefault was never saved, so the default setting holds until a false
		// is written.
		boolean Value = pres.getBoolean("isDefault",true);
		return Value;

	}
	
	
	/**
	 * 保存微信id
	 */
	
	public static void saveWXID(Context context,String val) {
		// The WeChat ID lives alone in the "wxid" file under key "id", which getWXID must read.
		SharedPreferences pres = context.getSharedPreferences(
				"wxid", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pres.edit();
		editor.putString("id", val);
		editor.commit();

	}

	/**
	 * 获得微信id
	 */
	public static String getWXID(Context context) {
		SharedPreferences pres = context.getSharedPreferences(
				"wxid", Context.MODE_PRIVATE);
		String wxID = pres.getString("id", "");
		return wxID;

	}
	
	/**
	 * 保存unionID
	 */
	
	public static void saveUNIONID(Context context,String val) {
		// Stored in the "unionid" file under key "union_id", matched by getUNIONID.
		SharedPreferences pres = context.getSharedPreferences(
				"unionid", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pres.edit();
		editor.putString("union_id", val);
		editor.commit();

	}

	/**
	 * 获得unionID
	 */
	public static String getUNIONID(Context context) {
		SharedPreferences pres = context.getSharedPreferences(
				"unionid", Context.MODE_PRIVATE);
		String unionID = pres.getString("union_id", "");
		return unionID;

	}
	
	/**
	 * 保存服务器id
	 */
	
	public static void saveServerID(Context context,String val) {
		// Stored in the "serverid" file under key "server_id"; getServerID returns "" until this
		// has run.
		SharedPreferences pres = context.getSharedPreferences(
				"serverid", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pres.edit();
		editor.putString("server_id", val);
		editor.commit();

	}

	/**
	 * 获得服务器id
	 */
	public static String getServerID(Context context) {
		SharedPreferences pres = context.getSharedPreferences(
				"serverid", Context.MODE_PRIVATE);
		String id = pres.getString("server_id", "");
		
		return id;

	} 
	
	/**
	 * 保存下载路径
	 */
	
	public static void saveDownloadPath(Context context,String val) {
		// The saved path is returned as is by getDownloadPath, with "" when unset.
		SharedPreferences pres = context.getSharedPreferences(
				"DownloadPath", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pres.edit();
		editor.putString("Path", val);
		editor.commit();

	}

	/**
	 * 获取下载路径
	 */
	public static String getDownloadPath(Context context) {
		SharedPreferences pres = context.getSharedPreferences(
				"DownloadPath", Context.MODE_PRIVATE);
		String str = pres.getString("Path", "");
		
		return str;

	}
	
	/**
	 * 保存权限
	 */
	
	public static void saveAuthority(Context context,String val) {
		// Authority is kept as a string in the "Authority" file under key "authority".
		SharedPreferences pres = context.getSharedPreferences(
				"Authority", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pres.edit();
		editor.putString("authority", val);
		editor.commit();

	}

	/**
	 * 获取权限
	 */
	public static String getAuthority(Context context) {
		SharedPreferences pres = context.getSharedPreferences(
				"Authority", Context.MODE_PRIVATE);
		String str = pres.getString("authority", "");
		
		return str;

	}
	
	

	/**
	 * 保存拍摄时间
	 */
	
	public static void saveShoottime(Context context,String val) {
		// The shoot time is stored as the caller's string, with no parsing or format check.
		SharedPreferences pres = context.getSharedPreferences(
				"Shoottime", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pres.edit();
		editor.putString("shoottime", val);
		editor.commit();

	}

	/**
	 * 获得拍摄时间
	 */
	public static String getShoottime(Context context) {
		SharedPreferences pres = context.getSharedPreferences(
				"Shoottime", Context.MODE_PRIVATE);
		String pt = pres.getString("shoottime", "");
		return pt;

	}
	

	/**
	 * 保存用户名
	 */
	
	public static void saveUerName(Context context,String val) {
		// File "UerName" and key "uername" must stay spelled the same here and in getUerName.
		SharedPreferences pres = context.getSharedPreferences(
				"UerName", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pres.edit();
		editor.putString("uername", val);
		editor.commit();

	}

	/**
	 * 获得用户名
	 */
	public static String getUerName(Context context) {
		SharedPreferences pres = context.getSharedPreferences(
				"UerName", Context.MODE_PRIVATE);
		String uername = pres.getString("uername", "");
		return uername;

	}
	
}
