package com.quavelin.tinderstickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavelin.tinderstickers.util.LineMyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherOpensHomeScreenAfterApplicationSetsUpImageLoader() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof LineMyApplication);
        assertTrue(ImageLoader.getInstance().isInited());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.quavelin.tinderstickers");
        assertEquals(FBStickersHomeScreen.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(FBStickersHomeScreen.class, launch).setup().get();
    }
}
