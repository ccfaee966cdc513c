package com.zenvetix.andengine.scene;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.PushButton;
import com.zenvetix.andengine.scene.event.EventPoolHandler;
import com.zenvetix.en.gm.sanguo.defenderscreed.EnemyAtTheGates_en;
import com.zenvetix.en.gm.sanguo.defenderscreed.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.andengine.entity.IEntity;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.input.touch.TouchEvent;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import dataserver.TimeServer;

/**
 * Runs the game as a phone would, under Robolectric: builds the launcher activity, drives the engine
 * frame by frame with Android's main looper, and plays touches and keys. It records (and prints, if
 * asked) each scene as it starts, each event, dialog, toast and started intent.
 */
public class GameDriver {
	public static final float FRAME = 1f / 30f;

	public final List<String> log = new ArrayList<String>();
	public final List<Intent> intents = new ArrayList<Intent>();
	public boolean print;
	/** Plays no frame before its time on the wall clock, as a phone does (the tests leave it off). */
	public boolean realTime;
	public ActivityController<EnemyAtTheGates_en> controller;
	public EnemyAtTheGates_en activity;

	private SceneBase mLastScene;
	private SceneBase mLastChild;
	private int mDialogs;
	private int mToasts;
	private long mStartNanos;
	private long mFrames;

	public GameDriver(boolean print) {
		this.print = print;
	}

	public GameDriver start() throws Exception {
		TimeServer.start(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.service_data_path));
		controller = Robolectric.buildActivity(EnemyAtTheGates_en.class).setup();
		activity = controller.get();
		frame();
		return this;
	}

	private void record(String line) {
		log.add(line);
		if (print) {
			System.out.println(line);
		}
	}

	public SceneManager sceneManager() {
		return (SceneManager) field(activity, WSWAndEngineActivity.class, "mSceneManager");
	}

	/** Whether the game has quit: the activity finished or the process killed. */
	public boolean ended() {
		return activity.isFinishing() || ShadowProcess.wasKilled(android.os.Process.myPid());
	}

	public SceneBase scene() {
		return sceneManager().getCurrentScene();
	}

	/** The shown child scene of the current scene, or the scene itself. */
	public SceneBase top() {
		SceneBase scene = scene();
		while (scene != null && scene.mCurrentChildScene != null) {
			scene = scene.mCurrentChildScene;
		}
		return scene;
	}

	public String sceneName() {
		return scene().getClass().getSimpleName();
	}

	/** One frame: Android's main looper (its clock moves on by the frame's time), then the engine. */
	public void frame() {
		if (realTime) {
			if (mFrames == 0) {
				mStartNanos = System.nanoTime();
			}
			long early = mStartNanos + Math.round(mFrames * FRAME * 1e9) - System.nanoTime();
			if (early > 0) {
				try {
					TimeUnit.NANOSECONDS.sleep(early);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
			mFrames++;
		}
		ShadowLooper.idleMainLooper(Math.round(FRAME * 1000), TimeUnit.MILLISECONDS);
		activity.getEngine().onUpdate(FRAME);
		ShadowLooper.idleMainLooper();
		observe();
	}

	public void waitSeconds(float seconds) {
		for (int i = 0; i < Math.round(seconds / FRAME); i++) {
			frame();
		}
	}

	/** Waits (at most the given seconds) until the named scene is the current one. */
	public boolean waitForScene(String name, float seconds) {
		for (int i = 0; i < Math.round(seconds / FRAME); i++) {
			if (scene() != null && sceneName().equals(name)) {
				return true;
			}
			frame();
		}
		return scene() != null && sceneName().equals(name);
	}

	private void observe() {
		SceneBase scene = scene();
		if (scene != mLastScene && scene != null) {
			mLastScene = scene;
			record("scene: " + scene.getClass().getSimpleName());
		}
		SceneBase child = scene == null ? null : scene.mCurrentChildScene;
		if (child != mLastChild) {
			mLastChild = child;
			if (child != null) {
				record("child scene: " + child.getClass().getSimpleName());
			}
		}
		for (SceneBase s = scene; s != null; s = s.mCurrentChildScene) {
			if (s.mEventPoolHandler != null && !(s.mEventPoolHandler instanceof Recorder)) {
				s.mEventPoolHandler = new Recorder(s);
			}
		}
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (; mDialogs < dialogs.size(); mDialogs++) {
			record("dialog: " + describe(dialogs.get(mDialogs)));
		}
		if (ShadowToast.shownToastCount() > mToasts) {
			mToasts = ShadowToast.shownToastCount();
			record("toast: " + ShadowToast.getTextOfLatestToast());
		}
		Intent intent;
		while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
			intents.add(intent);
			if (intent.hasExtra(Intent.EXTRA_INTENT)) {
				intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
			}
			record("intent: " + intent.getAction() + " " + (intent.getData() != null ? intent.getData() : "")
					+ (intent.hasExtra(Intent.EXTRA_TEXT) ? intent.getStringExtra(Intent.EXTRA_TEXT) : ""));
		}
	}

	private String describe(Dialog dialog) {
		StringBuilder sb = new StringBuilder();
		if (dialog instanceof AlertDialog) {
			CharSequence title = shadowOf((AlertDialog) dialog).getTitle();
			CharSequence message = shadowOf((AlertDialog) dialog).getMessage();
			sb.append(title == null ? "" : title).append(" | ").append(message == null ? "" : message);
			for (int which : new int[] { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE }) {
				TextView button = ((AlertDialog) dialog).getButton(which);
				if (button != null && button.getText().length() > 0) {
					sb.append(" [").append(button.getText()).append("]");
				}
			}
		}
		return sb.toString();
	}

	/** The top dialog still on screen, or null. */
	private Dialog topDialog() {
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (int i = dialogs.size() - 1; i >= 0; i--) {
			if (dialogs.get(i).isShowing()) {
				return dialogs.get(i);
			}
		}
		return null;
	}

	/** Presses a button of the top dialog still on screen: "ok" (positive) or "cancel" (negative). */
	public void dialog(String which) {
		Dialog top = topDialog();
		if (top == null) {
			throw new IllegalArgumentException("no dialog on screen");
		}
		((AlertDialog) top).getButton(which.equals("ok") ? DialogInterface.BUTTON_POSITIVE
				: DialogInterface.BUTTON_NEGATIVE).performClick();
		frame();
	}

	private class Recorder extends EventPoolHandler {
		private final EventPoolHandler mInner;

		Recorder(SceneBase scene) {
			super(scene);
			mInner = scene.mEventPoolHandler;
		}

		@Override
		public synchronized void scheduleEvent(String eventName) {
			record("event: " + eventName);
			mInner.scheduleEvent(eventName);
		}

		@Override
		public void onUpdate(float secondsElapsed) {
			mInner.onUpdate(secondsElapsed);
		}

		@Override
		public synchronized void reset() {
			mInner.reset();
		}
	}

	/** The entity with this id in the shown child scene, else in the scene. */
	public BaseEntity<?> entity(String id) {
		for (SceneBase s = top(); s != null; s = s.mParentScene) {
			BaseEntity<?> entity = s.getEntityManager().getEntity(id);
			if (entity != null) {
				return entity;
			}
		}
		return null;
	}

	/** Scene coordinates of the centre of an entity. */
	public float[] centre(BaseEntity<?> entity) {
		return centre(entity.getEntity());
	}

	private static float[] centre(IEntity e) {
		float w = 0, h = 0;
		if (e instanceof RectangularShape) {
			w = ((RectangularShape) e).getWidth();
			h = ((RectangularShape) e).getHeight();
		}
		return e.convertLocalToSceneCoordinates(w / 2, h / 2);
	}

	private boolean touch(float x, float y, int action) {
		if (x < 0 || y < 0 || x > 800 || y > 480) {
			throw new IllegalArgumentException("no finger touches " + x + "," + y + ": outside the 800x480 screen");
		}
		if (action == TouchEvent.ACTION_DOWN && topDialog() != null) {
			throw new IllegalArgumentException("no finger reaches the game: a dialog is on screen (dialog ok|cancel)");
		}
		return activity.getEngine().onTouchEvent(TouchEvent.obtain(x, y, action, 0));
	}

	/** Taps the centre of the entity with this id that show() prints (the front one). */
	public void tap(String id) {
		Map<String, IEntity> shown = new HashMap<String, IEntity>();
		screen(shown);
		if (!shown.containsKey(id)) {
			throw new IllegalArgumentException((entity(id) == null ? "no entity " : "not shown: ") + id + " in "
					+ top().getClass().getSimpleName());
		}
		float[] c = centre(shown.get(id));
		tap(c[0], c[1]);
	}

	public void tap(float x, float y) {
		press(x, y, 0);
	}

	public void press(float x, float y, float seconds) {
		touch(x, y, TouchEvent.ACTION_DOWN);
		frame();
		waitSeconds(seconds);
		touch(x, y, TouchEvent.ACTION_UP);
		frame();
	}

	/** Drags a finger from one point to another, first holding it still for the given seconds. */
	public void drag(float x1, float y1, float x2, float y2, float hold) {
		touch(x1, y1, TouchEvent.ACTION_DOWN);
		frame();
		waitSeconds(hold);
		for (int i = 1; i <= 10; i++) {
			touch(x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10, TouchEvent.ACTION_MOVE);
			frame();
		}
		touch(x2, y2, TouchEvent.ACTION_UP);
		frame();
	}

	/** The back key: the top dialog takes it (and is cancelled when it is cancelable), else the activity. */
	public void back() {
		Dialog top = topDialog();
		if (top != null) {
			top.onBackPressed();
		} else {
			activity.onBackPressed();
		}
		frame();
	}

	public void pause() {
		controller.pause();
		frame();
	}

	public void resume() {
		controller.resume();
		frame();
	}

	/**
	 * What the screen shows: the visible sprites and texts of the current scene, its HUD and its
	 * shown child scene, front last, each visible child indented under its parent: id (or -), kind,
	 * position, size, text, and a button's state when it is disabled or pushed. Game entities
	 * (soldiers and the like) are listed by their class.
	 */
	public List<String> show() {
		List<String> lines = screen(new HashMap<String, IEntity>());
		for (String line : lines) {
			record(line);
		}
		return lines;
	}

	/** The lines of show(); ids gets the shown entity of each id (the front one). */
	private List<String> screen(Map<String, IEntity> ids) {
		List<String> lines = new ArrayList<String>();
		for (SceneBase s = scene(); s != null; s = s.mCurrentChildScene) {
			lines.add("[" + s.getClass().getSimpleName() + "]");
			Map<IEntity, BaseEntity<?>> known = new IdentityHashMap<IEntity, BaseEntity<?>>();
			for (BaseEntity<?> entity : s.getEntityManager().getAllEntities()) {
				known.put(entity.getEntity(), entity);
			}
			walk(s.getScene(), known, lines, ids, "  ");
			if (s.getHud() != null) {
				walk(s.getHud(), known, lines, ids, "  ");
			}
		}
		return lines;
	}

	private void walk(IEntity e, Map<IEntity, BaseEntity<?>> known, List<String> lines, Map<String, IEntity> ids, String indent) {
		for (int i = 0; i < e.getChildCount(); i++) {
			IEntity child = e.getChild(i);
			if (!child.isVisible()) {
				continue;
			}
			BaseEntity<?> entity = known.get(child);
			String inner = indent;
			if (!child.getClass().getName().startsWith("org.andengine.") || child instanceof RectangularShape
					|| child instanceof org.andengine.entity.text.Text) {
				float[] p = child.convertLocalToSceneCoordinates(0, 0);
				String line = String.format("%s%s %s at %.0f,%.0f", indent, entity == null || entity.getId() == null ? "-" : entity.getId(),
						entity != null ? entity.getClass().getSimpleName() : child.getClass().getSimpleName(), p[0], p[1]);
				if (child instanceof RectangularShape) {
					line += String.format(" %.0fx%.0f", ((RectangularShape) child).getWidth(), ((RectangularShape) child).getHeight());
				}
				if (child instanceof org.andengine.entity.text.Text) {
					line += " \"" + ((org.andengine.entity.text.Text) child).getText() + "\"";
				}
				if (entity instanceof Button && (Boolean) field(entity, Button.class, "mDisabled")) {
					line += " disabled";
				}
				if (entity instanceof PushButton && (Boolean) field(entity, PushButton.class, "mPushed")) {
					line += " pushed";
				}
				lines.add(line);
				if (entity != null && entity.getId() != null) {
					ids.put(entity.getId(), child);
				}
				inner = indent + "  ";
			}
			walk(child, known, lines, ids, inner);
		}
	}

	/** A declared field of owner, read by reflection. */
	public static Object field(Object owner, Class<?> type, String name) {
		try {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Whether the entity with this id is there and shown (it and all its parents visible). */
	public boolean visible(String id) {
		BaseEntity<?> entity = entity(id);
		return entity != null && shown(entity.getEntity());
	}

	private static boolean shown(IEntity e) {
		for (; e != null; e = e.getParent()) {
			if (!e.isVisible()) {
				return false;
			}
		}
		return true;
	}

	/** Plays a script: commands separated by ';' (see README). */
	public void play(String script) {
		for (String command : script.split(";")) {
			String[] w = command.trim().split("[\\s,]+");
			if (w[0].isEmpty()) {
				continue;
			}
			record("> " + command.trim());
			if (w[0].equals("wait")) {
				waitSeconds(Float.parseFloat(w[1]));
			} else if (w[0].equals("tap") && w.length == 2) {
				tap(w[1]);
			} else if (w[0].equals("tap")) {
				tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
			} else if (w[0].equals("drag")) {
				drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4]),
						w.length > 5 ? Float.parseFloat(w[5]) : 0);
			} else if (w[0].equals("press")) {
				press(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]));
			} else if (w[0].equals("back")) {
				back();
			} else if (w[0].equals("pause")) {
				pause();
			} else if (w[0].equals("resume")) {
				resume();
			} else if (w[0].equals("show")) {
				show();
			} else if (w[0].equals("dialog")) {
				dialog(w[1]);
			} else {
				throw new IllegalArgumentException("unknown command: " + command);
			}
			if (ended()) {
				record("game ended");
				return;
			}
		}
	}
}
