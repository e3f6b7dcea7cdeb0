/*
 * Checks on Robolectric how AbsDialog sizes its window in its full-screen, scale and default
 * modes, and that annotated views and click handlers are bound. Plain is a minimal dialog over the
 * progress layout that only passes the size arguments through. TestDialog supplies the quit and
 * cancel views used for binding.
 */
package com.cs.csgamesdk.annotations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.TextView;

import com.cs.csgamesdk.application.CSApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Runs on Robolectric's default 320x470 dp portrait screen at mdpi, so 1 dp is 1 px. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CSApplication.class)
public class AbsDialogTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Content("cs_dialog_progress")
    private static class Plain extends AbsDialog {
        Plain(Activity activity, boolean matchParent) {
            super(activity, matchParent);
        }

        Plain(Activity activity, float scale) {
            super(activity, scale);
        }

        @Override
        protected void initViews() {
        }
    }

    /**
     * The dialog is shown first, and then the width and height are read from its window
     * attributes.
     */
    private static int[] size(AbsDialog dialog) {
        dialog.show();
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        return new int[]{attributes.width, attributes.height};
    }

    @Test
    public void sizesByModeAndScale() {
        // In matchParent mode the dialog fills the whole 320x470 screen.
        assertEquals(320, size(new Plain(activity, true))[0]);
        assertEquals(470, size(new Plain(activity, true))[1]);
        // 320 * 77 / 100 on both sides.
        assertEquals(246, size(new TestDialog(activity))[0]);
        assertEquals(246, size(new TestDialog(activity))[1]);
        // Under 480 dp wide: 9/10 of the width, height times 1.0666667 and the scale.
        assertEquals(288, size(new Plain(activity, 1f))[0]);
        assertEquals(153, size(new Plain(activity, 0.5f))[1]);
    }

    @Test
    public void bindsViewsAndClicks() {
        TestDialog dialog = new TestDialog(activity);
        dialog.show();
        TextView quit = dialog.findViewById(activity.getResources().getIdentifier("tv_quit", "id", activity.getPackageName()));
        TextView cancel = dialog.findViewById(activity.getResources().getIdentifier("tv_cancel", "id", activity.getPackageName()));
        assertEquals("123444", quit.getText().toString());

        // Each handler leaves its own toast. Quit and cancel each show their label, and a long
        // click shows "long click".
        quit.performClick();
        assertEquals("123444", ShadowToast.getTextOfLatestToast());
        cancel.performClick();
        assertEquals(cancel.getText().toString(), ShadowToast.getTextOfLatestToast());
        // performLongClick returns true only when a long-click handler consumed the event.
        assertTrue(cancel.performLongClick());
        assertEquals("long click", ShadowToast.getTextOfLatestToast());
    }
}
