package com.dalnetix.cinclient.util;

/**
 * A doubly linked list with a cursor: put adds at the tail, kick moves a node to the tail,
 * moveToHead and get walk it from the head (get returns the node at the cursor and advances).
 */
public class CinLinkedList<T> {

	private CinLinkedNode<T> head;
	private CinLinkedNode<T> tail;
	private CinLinkedNode<T> cursor;
	private int size;

	public synchronized CinLinkedNode<T> put(T object) {
		CinLinkedNode<T> node = new CinLinkedNode<T>(object);
		append(node);
		size++;
		return node;
	}

	public synchronized void kick(CinLinkedNode<T> node) {
		if (node == null || node.removed || node == tail) {
			return;
		}
		unlink(node);
		append(node);
	}

	public synchronized void remove(CinLinkedNode<T> node) {
		if (node == null || node.removed) {
			return;
		}
		unlink(node);
		node.removed = true;
		size--;
	}

	/**
	 * Takes the node at the head (the one put or kicked longest ago) out of the list; null if empty.
	 */
	public synchronized CinLinkedNode<T> takeAwayLast() {
		CinLinkedNode<T> node = head;
		remove(node);
		return node;
	}

	public synchronized void moveToHead() {
		cursor = head;
	}

	public synchronized CinLinkedNode<T> get() {
		CinLinkedNode<T> node = cursor;
		if (node != null) {
			cursor = node.next;
		}
		return node;
	}

	public synchronized int size() {
		return size;
	}

	private void append(CinLinkedNode<T> node) {
		node.prev = tail;
		node.next = null;
		if (tail != null) {
			tail.next = node;
		} else {
			head = node;
		}
		tail = node;
	}

	private void unlink(CinLinkedNode<T> node) {
		if (cursor == node) {
			cursor = node.next;
		}
		if (node.prev != null) {
			node.prev.next = node.next;
		} else {
			head = node.next;
		}
		if (node.next != null) {
			node.next.prev = node.prev;
		} else {
			tail = node.prev;
		}
		node.prev = null;
		node.next = null;
	}
}
