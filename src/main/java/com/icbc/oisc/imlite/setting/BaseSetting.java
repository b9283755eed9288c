/*
 * Base for settings objects that load and save their own stored values.
 */
package com.icbc.oisc.imlite.setting;

/**
 * 个性化设置基类
 * 
 */
public abstract class BaseSetting {
	
	
	public abstract void loadData();
	
	public abstract void saveData();
	
	
}
