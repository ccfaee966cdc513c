package com.zenvetix.andengine.util.pool;

import android.util.SparseArray;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.util.adt.pool.GenericPool;

/**
 * One pool of drawable items per pool type; the handler makes the items.
 */
public class DrawablePool {
	private DrawablePoolHandlerBase mHandler;
	private SparseArray<GenericPool<IEntity>> mPools = new SparseArray<GenericPool<IEntity>>();

	public DrawablePool(DrawablePoolHandlerBase pHandler) {
		mHandler = pHandler;
	}

	/**
	 * @param pInitialSize items made at once
	 * @param pGrowth items made when the pool runs empty
	 * @param pAvailableItemsMaximum recycled items kept at most
	 */
	public void registerThePool(final int pPoolType, int pInitialSize, int pGrowth, int pAvailableItemsMaximum) {
		mPools.put(pPoolType, new GenericPool<IEntity>(pInitialSize, pGrowth, pAvailableItemsMaximum) {
			@Override
			protected IEntity onAllocatePoolItem() {
				return mHandler.allocateItem(pPoolType);
			}
		});
	}

	public IEntity obtainPoolItem(int pPoolType) {
		IEntity item = mPools.get(pPoolType).obtainPoolItem();
		mHandler.onItemObtained(item);
		return item;
	}

	public AnimatedSprite obtainAnimatedSprite(int pPoolType) {
		return (AnimatedSprite) obtainPoolItem(pPoolType);
	}

	public void recyclePoolItem(int pPoolType, IEntity pItem) {
		mHandler.onItemRecycled(pItem);
		mPools.get(pPoolType).recyclePoolItem(pItem);
	}
}
