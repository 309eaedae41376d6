/*
 * Starts MainActivity the way the launcher does and checks the first screen: the encyclopedia
 * fragment with its six tabs, the info dialog already showing, and a version label that the tip
 * button shows and hides.
 */
package com.ralrivia.worldrpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.ralrivia.fragment.BaiKeFragment;
import com.ralrivia.view.NoButtonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: what a user sees when the launcher opens MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsEncyclopediaInfoDialogAndSideMenu() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the fragment commits queued in onCreate run before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.activity_main) instanceof BaiKeFragment);
        int[] tabs = {R.id.tv_baike, R.id.tv_base, R.id.tv_hero, R.id.tv_stive, R.id.tv_guide, R.id.tv_boss};
        for (int id : tabs) {
            assertTrue(activity.findViewById(id).isShown());
        }

        // The info dialog is found under an empty tag.
        NoButtonDialog dialog = (NoButtonDialog) activity.getSupportFragmentManager().findFragmentByTag("");
        assertTrue(dialog.getDialog().isShowing());
        String text = ((TextView) dialog.getDialog().findViewById(R.id.tv_content)).getText().toString();
        assertTrue(text.startsWith("偷懒~搬的贴吧的百科全书"));

        TextView version = (TextView) activity.findViewById(R.id.version_code);
        assertEquals("版本:1.0.0", version.getText().toString());
        // Hidden at first. Each tap on the tip button flips it, so two taps return it to hidden.
        assertFalse(version.isShown());
        activity.findViewById(R.id.iv_baike_tip).performClick();
        assertTrue(version.isShown());
        activity.findViewById(R.id.iv_baike_tip).performClick();
        assertFalse(version.isShown());
    }
}
