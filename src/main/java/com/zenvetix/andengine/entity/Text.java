/*
 * Wraps an AndEngine text entity whose font is looked up by id for the entity manager's scene,
 * with room for the config's maximum length; setText replaces what it shows.
 */
package com.zenvetix.andengine.entity;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.scene.TextEntityConfig;

import org.andengine.entity.Entity;

/**
 * A text in a font, with room for the config's maximum number of characters.
 */
public class Text extends BaseEntity<Entity> {
	public Text(EntityManager entityManager, TextEntityConfig config) {
		super(entityManager, config.getId(), new org.andengine.entity.text.Text(config.getX(), config.getY(),
				WSWAndEngineActivity.getResourceManager().getFont(entityManager.getSceneBase(), config.getFont()),
				config.getText(), config.getMaxLength(),
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager()));
	}

	@Override
	public org.andengine.entity.text.Text getEntity() {
		// The constructor passes an AndEngine Text as the wrapped entity, which is what makes this
		// cast hold.
		return (org.andengine.entity.text.Text) mEntity;
	}

	public void setText(CharSequence text) {
		getEntity().setText(text);
	}
}
