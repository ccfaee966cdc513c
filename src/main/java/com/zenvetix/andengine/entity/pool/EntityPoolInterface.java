/*
 * Contract for pools that hand out a BaseEntity through obainItem.
 */
package com.zenvetix.andengine.entity.pool;

import com.zenvetix.andengine.entity.BaseEntity;

public interface EntityPoolInterface {
	public BaseEntity obainItem();
}
