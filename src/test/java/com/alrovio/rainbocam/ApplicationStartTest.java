/*
 * Checks under Robolectric that the manifest starts the application class, that the class records
 * itself as the app context, and that it initialises the shared image loader and sets a non-empty
 * relation id.
 */
package com.alrovio.rainbocam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alrovio.rainbocam.application.RainbocamApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {
	@Test
	public void applicationStartsFromTheManifest() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof RainbocamApplication);
		// The static context getter must return the same object Robolectric created, so code that
		// reads it outside an activity sees the running application.
		assertEquals(RuntimeEnvironment.getApplication(), RainbocamApplication.getAppContext());
		assertTrue(ImageLoader.getInstance().isInited());
		// no telephony id under API 35: the installation id stands in
		assertFalse(RainbocamApplication.relationid == null || RainbocamApplication.relationid.isEmpty());
	}
}
