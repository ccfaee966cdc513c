/*
 * Config of a text entity: it holds a font name, the initial text and a maximum length, and
 * creates a Text from them.
 */
package com.zenvetix.andengine.config.scene;

import com.zenvetix.andengine.config.XmlUtil;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.EntityManager;
import com.zenvetix.andengine.entity.Text;

import org.andengine.entity.scene.Scene;
import org.w3c.dom.Element;

/**
 * &lt;text font="..." text="..." maxLength="..."&gt;: maxLength is the number of characters the text
 * can ever hold.
 */
public class TextEntityConfig extends BaseEntityConfig {
	protected String mFont;
	protected String mText;
	protected int mMaxLength;

	public TextEntityConfig(Element element) {
		super(element);
		mFont = XmlUtil.getString(element, "font", null);
		mText = XmlUtil.getString(element, "text", "");
		// The default maxLength is the initial text's length, but at least 1. For example, "Score"
		// gives 5 and empty text gives 1.
		mMaxLength = XmlUtil.getInt(element, "maxLength", Math.max(mText.length(), 1));
	}

	public String getFont() {
		return mFont;
	}

	public String getText() {
		return mText;
	}

	public int getMaxLength() {
		return mMaxLength;
	}

	@Override
	protected BaseEntity<?> createEntity(EntityManager entityManager, Scene touchScene) {
		return new Text(entityManager, this);
	}
}
