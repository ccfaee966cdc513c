package com.zenvetix.andengine.config.scene;

import com.zenvetix.andengine.config.XmlUtil;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.EntityManager;

import org.andengine.entity.scene.Scene;
import org.w3c.dom.Element;

/**
 * &lt;button region="..." onButtonUp="..."&gt;: the event posted on release defaults to the id. The
 * event name may be changed while the button lives; the button reads it at each release.
 */
public class ButtonEntityConfig extends ImageEntityConfig {
	protected String mOnButtonUp;

	public ButtonEntityConfig(String id, float x, float y, String region, String onButtonUp) {
		super(id, x, y, region);
		mOnButtonUp = onButtonUp;
	}

	public ButtonEntityConfig(Element element) {
		super(element);
		mOnButtonUp = XmlUtil.getString(element, "onButtonUp", mId);
	}

	public String getOnButtonUp() {
		return mOnButtonUp;
	}

	public void setOnButtonUp(String eventName) {
		mOnButtonUp = eventName;
	}

	@Override
	protected BaseEntity<?> createEntity(EntityManager entityManager, Scene touchScene) {
		return new Button(entityManager, this, touchScene);
	}
}
