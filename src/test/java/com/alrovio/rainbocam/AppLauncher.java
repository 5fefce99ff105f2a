/*
 * Runs the app inside Robolectric with its own activity stack. open() builds each activity through
 * a controller, and settle() advances the paused main looper and calls follow(), which opens
 * started intents and tears down finishing activities. perform() maps each step to a view lookup
 * followed by a click, a text change, an item click or a back key. The stack list alone decides
 * which activity is on top, and top(), window() and report() all read it. Steps run in order, each
 * followed by settling.
 */
package com.alrovio.rainbocam;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import server.Backend;

/**
 * The program's start under its host: starts the back end (unless one answers on port 80),
 * launches the manifest's launcher activity, runs the main looper, starts every activity the app
 * starts (delivering results, resuming the previous one when one finishes), and after each step
 * prints the screen's texts and saves a PNG under target/screens/. Steps come from -Dapp.actions,
 * separated by ';': tap NAME|TEXT, type ID TEXT, item ID POSITION, back, wait MS.
 * Run: mvn -q test -Dtest=AppLauncher -Dapp.actions="..."
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppLauncher {
	/** One running activity and how it was started. */
	static class Entry {
		final ActivityController<? extends Activity> controller;
		/**
		 * The code given to startActivityForResult, or -1 for plain starts and the launch;
		 * follow() delivers a result only when it is 0 or more.
		 */
		final int requestCode;

		Entry(ActivityController<? extends Activity> controller, int requestCode) {
			this.controller = controller;
			this.requestCode = requestCode;
		}

		Activity activity() {
			return controller.get();
		}
	}

	final List<Entry> stack = new ArrayList<Entry>();
	/** Intents the app handed to other apps (installer, share chooser). */
	public final List<Intent> handedOff = new ArrayList<Intent>();
	/**
	 * Numbers the report lines and PNG names; e.g. step 3 on HomeActivity writes
	 * "03-HomeActivity.png".
	 */
	private int step;
	/**
	 * Remembers the last printed toast so later steps do not print it again.
	 */
	private CharSequence lastToast;

	@Test
	public void run() throws Exception {
		Backend.startIfNeeded();
		start();
		String actions = System.getProperty("app.actions", "");
		// With no steps, the launch screen gets three more seconds and then one report.
		if (actions.trim().isEmpty()) {
			settle(3000);
			report("start");
		}
		// Empty pieces, such as from a trailing ';', are skipped and not reported.
		for (String action : actions.split(";")) {
			if (!action.trim().isEmpty()) {
				perform(action.trim());
				report(action.trim());
			}
		}
	}

	/** Launches the manifest's launcher activity and lets it run. */
	public void start() throws Exception {
		// the device's part: a phone has its shared storage mounted
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		open(launch, -1);
		settle(1500);
	}

	public Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity();
	}

	@SuppressWarnings("unchecked")
	private void open(Intent intent, int requestCode) throws Exception {
		ComponentName target = intent.getComponent();
		if (target == null) {
			ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
			// Intents with no component are resolved against the manifest; those another package
			// would handle are only recorded.
			if (info == null || !info.activityInfo.packageName.equals(RuntimeEnvironment.getApplication().getPackageName())) {
				System.out.println("  (hands to another app: " + intent + ")");
				handedOff.add(intent);
				return;
			}
			target = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
		}
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(target.getClassName());
		// CLEAR_TOP destroys the newest entry of the target class and all above it, then a fresh
		// instance is built. E.g. [Login, Home, Detail] opening Home this way leaves [Login] and
		// then adds a new Home.
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
			for (int i = stack.size() - 1; i >= 0; i--) {
				if (stack.get(i).activity().getClass() == cls) {
					while (stack.size() > i) {
						Entry e = stack.remove(stack.size() - 1);
						e.controller.pause().stop().destroy();
					}
					break;
				}
			}
		}
		Activity previous = top();
		// A previous activity that is already finishing is not paused or stopped; follow()
		// destroys it.
		if (previous != null && !previous.isFinishing()) {
			stack.get(stack.size() - 1).controller.pause();
		}
		// setup() runs create, start, post-create, resume and visible on the new activity.
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
		stack.add(new Entry(controller, requestCode));
		// The old top is stopped only after the new one has resumed, following Android's order of
		// pause, new resume, old stop.
		if (previous != null && !previous.isFinishing()) {
			for (Entry e : stack) {
				if (e.activity() == previous) {
					e.controller.stop();
				}
			}
		}
	}

	/** Runs the main looper (and so the answers of background requests) for about ms milliseconds. */
	public void settle(long ms) throws Exception {
		long end = System.currentTimeMillis() + ms;
		// at least ms of both real time (for the back end's answers) and the looper's clock
		for (long looperMs = 0; System.currentTimeMillis() < end || looperMs < ms; looperMs += 50) {
			// Each round moves the looper clock 50 ms but sleeps only 20 ms of real time. E.g.
			// settle(800) needs 16 rounds for the looper yet keeps going until 800 ms of wall time
			// pass, so the looper clock usually ends well past ms.
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
			Thread.sleep(20);
			// Calling follow() after each slice lets activities started in that slice begin before
			// the next slice.
			follow();
		}
	}

	/** Starts what the app asked to start and closes what it finished. */
	private void follow() throws Exception {
		ShadowActivity.IntentForResult started;
		// The app-level record of the same start is consumed too, so it does not pile up.
		while (top() != null && (started = shadowOf(top()).getNextStartedActivityForResult()) != null) {
			shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			open(started.intent, started.requestCode);
		}
		// Walks from the top down so removing an entry does not shift the ones still to be
		// visited.
		for (int i = stack.size() - 1; i >= 0; i--) {
			Entry e = stack.get(i);
			if (!e.activity().isFinishing()) {
				continue;
			}
			boolean wasTop = i == stack.size() - 1;
			stack.remove(i);
			// The shadow is taken before destroy so its result code and intent can still be read
			// afterwards.
			ShadowActivity shadow = shadowOf(e.activity());
			e.controller.pause().stop().destroy();
			if (wasTop && !stack.isEmpty()) {
				Entry back = stack.get(stack.size() - 1);
				// Only a finished top started for a result hands its result to the activity now on
				// top, with the finished activity's start intent passed as the request intent.
				if (e.requestCode >= 0) {
					shadowOf(back.activity()).receiveResult(e.activity().getIntent(), shadow.getResultCode(),
							shadow.getResultIntent());
				}
				// The exposed activity is restarted and resumed unless it is also finishing; in
				// that case the next pass of this same loop removes it.
				if (!back.activity().isFinishing()) {
					back.controller.restart().start().resume();
				}
			}
		}
	}

	/** The newest dialog still showing, if any. */
	public static Dialog dialog() {
		// Scans from the newest dialog and skips ones no longer showing.
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i).isShowing()) {
				return shown.get(i);
			}
		}
		return null;
	}

	/**
	 * Steps act on the open dialog when there is one, otherwise on the top activity.
	 */
	private View window() {
		Dialog dialog = dialog();
		if (dialog != null) {
			return dialog.getWindow().getDecorView();
		}
		return top() == null ? null : top().getWindow().getDecorView();
	}

	public void perform(String action) throws Exception {
		// At most three words: the step name, a first argument and the rest, so typed text may
		// contain spaces.
		String[] w = action.split("\\s+", 3);
		switch (w[0]) {
		case "tap": {
			// The target is everything after "tap ", so names and texts may include spaces.
			View v = find(window(), action.substring(4).trim());
			if (v == null) {
				throw new IllegalStateException("nothing to tap: " + action);
			}
			// Climbs to the nearest clickable ancestor but stops at a list, so a row inside an
			// AdapterView becomes an item click.
			while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) {
				v = (View) v.getParent();
			}
			if (!v.isClickable() && v.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) v.getParent();
				int position = list.getPositionForView(v);
				list.performItemClick(v, position, list.getItemIdAtPosition(position));
			} else {
				v.performClick();
			}
			break;
		}
		case "type":
			((EditText) find(window(), w[1])).setText(w.length > 2 ? w[2] : "");
			break;
		case "item": {
			View v = find(window(), w[1]);
			AdapterView<?> list = v instanceof PullToRefreshAdapterViewBase
					? (AdapterView<?>) ((PullToRefreshAdapterViewBase<?>) v).getRefreshableView() : (AdapterView<?>) v;
			int position = Integer.parseInt(w[2]);
			// Children are counted from the first visible row, so only a row on screen can be
			// clicked; e.g. position 5 with row 3 first visible is child 2.
			View row = list.getChildAt(position - list.getFirstVisiblePosition());
			list.performItemClick(row, position, list.getItemIdAtPosition(position));
			break;
		}
		case "back": {
			Dialog dialog = dialog();
			if (dialog != null) {
				dialog.dismiss();
			} else {
				top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			}
			break;
		}
		case "wait":
			settle(Long.parseLong(w[1]));
			// wait returns here and skips the 800 ms settle that other steps get.
			return;
		default:
			throw new IllegalArgumentException("unknown step: " + action);
		}
		settle(800);
	}

	/** The view with that id name, else the shown view whose text is that text. */
	public static View find(View root, String name) {
		// getIdentifier returns 0 for an unknown name, and the id search is then skipped.
		int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id",
				RuntimeEnvironment.getApplication().getPackageName());
		View shown = id == 0 ? null : byId(root, id);
		return shown != null ? shown : byText(root, name);
	}

	private static View byId(View v, int id) {
		// Hidden subtrees are skipped in both searches, so only views on screen are found.
		if (!v.isShown()) {
			return null;
		}
		if (v.getId() == id) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = byId(((ViewGroup) v).getChildAt(i), id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static View byText(View v, String text) {
		if (!v.isShown()) {
			return null;
		}
		// The whole text must match exactly; a partial text finds nothing.
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = byText(((ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The texts shown in a window, in order. */
	public static List<String> texts(View v) {
		List<String> out = new ArrayList<String>();
		collect(v, out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		if (v == null || !v.isShown()) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	public void report(String action) throws Exception {
		step++;
		Activity top = top();
		System.out.println("[" + step + "] " + action + " -> "
				+ (top == null ? "(no activity)" : top.getClass().getSimpleName()));
		CharSequence toast = ShadowToast.getTextOfLatestToast();
		if (toast != null && !toast.equals(lastToast)) {
			System.out.println("  toast: " + toast);
			lastToast = toast;
		}
		if (top == null) {
			return;
		}
		System.out.println("  texts: " + texts(top.getWindow().getDecorView()));
		Dialog dialog = dialog();
		if (dialog != null) {
			System.out.println("  dialog: " + texts(dialog.getWindow().getDecorView()));
		}
		File dir = new File("target/screens");
		dir.mkdirs();
		File png = new File(dir, String.format("%02d-%s.png", step, top.getClass().getSimpleName()));
		try (FileOutputStream out = new FileOutputStream(png)) {
			screenshot(top, dialog).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static Bitmap screenshot(Activity activity, Dialog dialog) {
		View decor = activity.getWindow().getDecorView();
		// A decor that has not been laid out yet falls back to 480 by 800.
		int width = decor.getWidth() > 0 ? decor.getWidth() : 480, height = decor.getHeight() > 0 ? decor.getHeight() : 800;
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		decor.draw(canvas);
		if (dialog != null && dialog.isShowing()) {
			View d = dialog.getWindow().getDecorView();
			// A translucent dark layer dims the activity, then the dialog is centred over it; e.g.
			// a 300-wide dialog on a 480-wide screen starts at x 90.
			canvas.drawColor(0x66000000);
			canvas.save();
			canvas.translate(Math.max(0, (width - d.getWidth()) / 2), Math.max(0, (height - d.getHeight()) / 2));
			d.draw(canvas);
			canvas.restore();
		}
		return bitmap;
	}
}
