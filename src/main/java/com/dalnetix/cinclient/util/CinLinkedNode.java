/*
 * Holds a list value with its neighbour links; removed stops a second remove or kick.
 */
package com.dalnetix.cinclient.util;

/**
 * A node of CinLinkedList.
 */
public class CinLinkedNode<T> {

	T object;
	CinLinkedNode<T> prev;
	CinLinkedNode<T> next;
	boolean removed;

	CinLinkedNode(T object) {
		this.object = object;
	}

	public T object() {
		return object;
	}
}
