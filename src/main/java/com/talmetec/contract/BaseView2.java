/*
 * Adds a callback to BaseView that shows or hides a loading state.
 */
package com.talmetec.contract;

public interface BaseView2<T> extends BaseView<T> {

	void isLoading(boolean isLoading);

}
