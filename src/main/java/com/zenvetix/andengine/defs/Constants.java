package com.zenvetix.andengine.defs;

/**
 * Constants shared by the framework's activities.
 */
public interface Constants {
}
