/*
 * Shows WithButtonDialog, SingleSelectFragment and NoButtonDialog on a FragmentActivity and checks
 * their text, their callbacks, and when each one dismisses itself. Every show and click is
 * followed by idling the main looper so fragment transactions commit.
 */
package com.ralrivia.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrivia.worldrpg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The dialogs as a FragmentActivity shows them. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * JUnit makes a new instance per test, so each test gets a fresh activity and fragment
     * manager.
     */
    private final FragmentManager fm = Robolectric.buildActivity(FragmentActivity.class).setup().get()
            .getSupportFragmentManager();
    /**
     * Callbacks append here, so the order in which they fired can be asserted.
     */
    private final List<String> calls = new ArrayList<>();

    private static void idle() {
        // Runs the queued main-thread work, including pending commits from show and dismiss.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private WithButtonDialog showWithButton() {
        WithButtonDialog dialog = new WithButtonDialog();
        dialog.setContentText("确认删除?");
        dialog.setComfirmText("好");
        dialog.setOnConfirmClickListener(() -> calls.add("confirm"));
        dialog.setOnCancelClickListener(() -> calls.add("cancel"));
        dialog.show(fm, "with");
        idle();
        return dialog;
    }

    @Test
    public void withButtonDialogConfirmsOrCancelsAndCloses() {
        WithButtonDialog dialog = showWithButton();
        assertEquals("确认删除?", ((TextView) dialog.getDialog().findViewById(R.id.tv_content)).getText().toString());
        assertEquals("好", ((TextView) dialog.getDialog().findViewById(R.id.btn_confirm)).getText().toString());
        dialog.getDialog().findViewById(R.id.btn_confirm).performClick();
        idle();
        // After confirm the fragment is gone from the manager, so the dialog dismissed itself.
        assertNull(fm.findFragmentByTag("with"));

        showWithButton().getDialog().findViewById(R.id.btn_cancel).performClick();
        idle();
        assertNull(fm.findFragmentByTag("with"));
        // One confirm and one cancel, each called once and in order.
        assertEquals(Arrays.asList("confirm", "cancel"), calls);
    }

    @Test
    public void singleSelectPassesTheTappedStringAndCloses() {
        SingleSelectFragment select = new SingleSelectFragment();
        select.setListData(Arrays.asList("武器", "头盔"));
        select.setEndSelect(selected -> calls.add(selected));
        select.show(fm, "select");
        idle();
        ListView list = (ListView) select.getDialog().findViewById(R.id.list_view);
        // Position 1 is 头盔; the selected string goes to the callback, then the dialog closes.
        list.performItemClick(null, 1, 1);
        idle();
        assertEquals(Arrays.asList("头盔"), calls);
        assertNull(fm.findFragmentByTag("select"));
    }

    @Test
    public void recreatedSingleSelectShowsAnEmptyList() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        SingleSelectFragment select = new SingleSelectFragment();
        select.setListData(Arrays.asList("武器"));
        select.show(controller.get().getSupportFragmentManager(), "select");
        idle();
        // Recreating rebuilds the fragment from saved state.
        controller.recreate();
        idle();
        select = (SingleSelectFragment) controller.get().getSupportFragmentManager().findFragmentByTag("select");
        // Data set through setListData is not kept across recreation, so the restored dialog's
        // list has no rows.
        assertEquals(0, ((ListView) select.getDialog().findViewById(R.id.list_view)).getAdapter().getCount());
    }

    @Test
    public void noButtonDialogClosesOnTapOnlyWithAListener() {
        NoButtonDialog plain = new NoButtonDialog();
        plain.setContentText("提示");
        plain.setFontSize(20);
        plain.show(fm, "plain");
        idle();
        TextView content = (TextView) plain.getDialog().findViewById(R.id.tv_content);
        assertEquals("提示", content.getText().toString());
        // 20 is taken as sp, so the pixel size is 20 times scaledDensity.
        assertEquals(20f * content.getResources().getDisplayMetrics().scaledDensity, content.getTextSize(), 0.01f);
        plain.getView().performClick();
        idle();
        // With no listener set, a tap leaves the dialog open.
        assertTrue(plain.getDialog().isShowing());

        NoButtonDialog listened = new NoButtonDialog();
        listened.setOnViewClickListener(() -> calls.add("tap"));
        listened.show(fm, "listened");
        idle();
        listened.getView().performClick();
        idle();
        assertEquals(Arrays.asList("tap"), calls);
        // With a listener, a tap calls it once and removes the dialog.
        assertFalse(fm.findFragmentByTag("listened") != null);
    }
}
