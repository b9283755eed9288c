/*
 * Abstract lookup of dialogs of type T, and of their group index, by target ID.
 */
package com.dalnetix.cinclient.dialog;

/**
 * 对话框管理器
 * */
public abstract class CinDialogManager<T> {
	public abstract T get(Long toId);

	public abstract long getGroupIndex(long toId);

}
