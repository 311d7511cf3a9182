package com.dravinor.common;

import java.util.LinkedList;

public class MLLimitedLinkedList<E> extends LinkedList<E> {
	private int limitedSize = 0;
	public MLLimitedLinkedList(int limitedSize) {
		this.limitedSize = limitedSize;
	}
	
	@Override
	public boolean add(E object) {
		// Only add(E) evicts the oldest element. A limit of zero makes the first add throw on the
		// empty list.
		if (super.size() >= limitedSize) {
			super.removeFirst();
		}
		return super.add(object);
	}
}
