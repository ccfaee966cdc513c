// Stand-in for AndEngine (GLES2, early 2012): plain Java, no OpenGL, no drawing.
package org.andengine.util.adt.pool;

import java.util.ArrayList;

/**
 * Keeps recycled items and hands them out again; allocates new ones (growth at a time) when none
 * is left. At most maxAvailable recycled items are kept.
 */
public abstract class GenericPool<T> {
	private final ArrayList<T> mAvailableItems = new ArrayList<T>();
	private final int mGrowth;
	private final int mAvailableItemCountMaximum;

	public GenericPool() {
		this(0, 1, Integer.MAX_VALUE);
	}

	public GenericPool(final int pInitialSize, final int pGrowth, final int pAvailableItemsMaximum) {
		this.mGrowth = Math.max(1, pGrowth);
		this.mAvailableItemCountMaximum = pAvailableItemsMaximum;

		if (pInitialSize > 0) {
			this.batchAllocatePoolItems(pInitialSize);
		}
	}

	protected abstract T onAllocatePoolItem();

	private void batchAllocatePoolItems(final int pCount) {
		final int count = Math.min(pCount, this.mAvailableItemCountMaximum - this.mAvailableItems.size());
		for (int i = 0; i < count; i++) {
			this.mAvailableItems.add(this.onAllocatePoolItem());
		}
	}

	public synchronized T obtainPoolItem() {
		final T item;
		if (this.mAvailableItems.size() > 0) {
			item = this.mAvailableItems.remove(this.mAvailableItems.size() - 1);
		} else {
			item = this.onAllocatePoolItem();
			this.batchAllocatePoolItems(this.mGrowth - 1);
		}
		return item;
	}

	public synchronized void recyclePoolItem(final T pItem) {
		if (pItem == null) {
			throw new IllegalArgumentException("Cannot recycle null item!");
		}

		if (this.mAvailableItems.size() < this.mAvailableItemCountMaximum) {
			this.mAvailableItems.add(pItem);
		}
	}
}
