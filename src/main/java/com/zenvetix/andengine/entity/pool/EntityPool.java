/*
 * Pool of one BaseEntity subclass; when the pool has nothing free, it builds a new instance
 * reflectively from the stored class.
 */
package com.zenvetix.andengine.entity.pool;

import com.zenvetix.andengine.entity.BaseEntity;

import org.andengine.util.adt.pool.GenericPool;

public class EntityPool<T extends BaseEntity> extends GenericPool<T> implements EntityPoolInterface {
	private Class<T> mClass;
	
	public EntityPool(Class<T> clazz) {
		mClass = clazz;
	}
	
	@Override
	protected T onAllocatePoolItem() {
		T pooledItem = null;
		
		try {
			// Needs an accessible no-argument constructor; on any exception the stack trace is
			// printed and null is returned.
			pooledItem = mClass.newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		} 
		
		return pooledItem;
	}
	
	@Override
	public T obainItem() {
		return obtainPoolItem();
	}
}
