/*
 * Keeps a linked list of long values with a ConcurrentHashMap index from each value to its node,
 * so lookups need no list walk. put on a value already indexed calls kick on its existing node
 * rather than adding a duplicate. getLast and remove keep the index in step with the list.
 */
package com.dalnetix.cinclient.util;

import java.util.concurrent.ConcurrentHashMap;

public class CinLinkedList4Android {

	CinLinkedList<Long> nodeList;
	ConcurrentHashMap<Long, CinLinkedNode<Long>> nodeIndex;

	public CinLinkedList4Android() {
		this.nodeList = new CinLinkedList<Long>();
		this.nodeIndex = new ConcurrentHashMap<Long, CinLinkedNode<Long>>();
	}

	public void put(long e) {
		CinLinkedNode<Long> node = nodeIndex.get(e);
		if (node != null) {
			nodeList.kick(node);
		} else {
			// node未存于HashMap中或已被删除
			node = nodeList.put(e);
			nodeIndex.put(e, node);
		}
	}

	public long getLast() {
		CinLinkedNode<Long> node = nodeList.takeAwayLast();
		// The index entry is dropped too, so a later put of the same value adds a new node.
		nodeIndex.remove(node.object());
		return node.object();
	}

	public void remove(long e) {
		CinLinkedNode<Long> node = nodeIndex.remove(e);
		nodeList.remove(node);
	}

	public void printAll() {
		CinLinkedNode<Long> node;
		nodeList.moveToHead();
		while (true) {
			node = nodeList.get();
			if (node == null)
				break;
		}
	}
}
