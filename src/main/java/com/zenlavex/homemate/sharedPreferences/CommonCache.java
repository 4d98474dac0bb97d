/*
 * Keeps two independent temperature-unit settings through BaseCache. The humidity/temperature
 * sensor uses a string unit, and the air conditioner uses an int unit where 0 is Celsius and 1 is
 * Fahrenheit.
 */
package com.zenlavex.homemate.sharedPreferences;

import com.zenlavex.homemate.common.lib.sharedPreferences.BaseCache;

public class CommonCache extends BaseCache{
	public static final String AC_UNIT = "ac_unit"; 
	public static final String SENSOR_UNIT = "sensor_unit"; 
	
	public static final int CELSIUS = 0; 
	public static final int FAHRENHEIT = 1; 
	
	/**
	 * 获取湿度温度计的Sensor 单位
	 * @return
	 */
	public static String getTemperatureUnit(String defaultTemperature){
		String key = getKey(SENSOR_UNIT);
		return getString(key, defaultTemperature);
	}
	
	/**
	 * 保存湿度温度计的Sensor单位
	 * @param temperature
	 */
	public static void setTemperatureUnit(String temperature){
		String key = getKey(SENSOR_UNIT);
		putString(key, temperature);
	}
	
	/**
	 * 获取空调单位， 值为华氏度或者摄氏度
	 * @return
	 */
	public static int getACTemperatureUnit(){
		String key = getKey(AC_UNIT);
		// Defaults to CELSIUS when nothing is stored, so isACCelsius is true until a 1 is saved.
		return getInt(key, CELSIUS);
	}
	
	/**
	 * 保存空调温度单位
	 * @param temperature 0->摄氏度， 1->华氏度
	 */
	public static void setACTemperatureUnit(int temperature){
		String key = getKey(AC_UNIT);
		putInt(key, temperature);
	}
	
	/**
	 * 空调单位是否为摄氏度
	 * @return 
	 */
	public static boolean isACCelsius(){
		return getACTemperatureUnit() == CELSIUS;
	}
	
	/**
	 * 湿度温度计的Sensor单位是否与传入的摄氏度单位值相同（忽略大小写）
	 * @return 
	 */
	public static boolean isCelsius(String currentTransferTemperature, String totalCValue){
		// The first argument doubles as the default. With nothing stored and inputs "c" and "C",
		// unit is "c", the case-insensitive match succeeds and the result is true.
		String unit = CommonCache.getTemperatureUnit(currentTransferTemperature);
		if (unit.equalsIgnoreCase(totalCValue)) {
			return true;
		} else {
			return false;
		}
	}
}
