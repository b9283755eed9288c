package com.dalnetix.cinclient.util;

import java.util.HashMap;

/**
 * A map whose values also stand in insertion order in a CinLinkedList, so they can be walked with
 * linkedListMoveToHead and linkedListGet while entries are removed.
 */
public class CinHashMap<K, V> {

	private final HashMap<K, CinLinkedNode<V>> map = new HashMap<K, CinLinkedNode<V>>();
	private final CinLinkedList<V> list = new CinLinkedList<V>();

	public synchronized void add(K key, V value) {
		CinLinkedNode<V> old = map.remove(key);
		if (old != null) {
			list.remove(old);
		}
		map.put(key, list.put(value));
	}

	public synchronized V get(K key) {
		CinLinkedNode<V> node = map.get(key);
		return node == null ? null : node.object();
	}

	/**
	 * The node taken out, or null when the key was not there.
	 */
	public synchronized CinLinkedNode<V> remove(K key) {
		CinLinkedNode<V> node = map.remove(key);
		if (node != null) {
			list.remove(node);
		}
		return node;
	}

	public synchronized int length() {
		return map.size();
	}

	public synchronized void linkedListMoveToHead() {
		list.moveToHead();
	}

	/**
	 * The value at the cursor, which then moves on; null at the end.
	 */
	public synchronized V linkedListGet() {
		CinLinkedNode<V> node = list.get();
		return node == null ? null : node.object();
	}
}
