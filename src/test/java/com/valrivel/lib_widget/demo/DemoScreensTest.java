/*
 * Opens the lib_widget demo activities with Robolectric and drives them through their bindings and
 * views: a dialog at three gravities, an empty view that loads and then offers retry, a grid of
 * several item kinds, and a list with a header, row buttons and a refresh header. Toasts and
 * dialogs are read back through Robolectric's shadows. itemView lays the list out at a fixed size
 * before every lookup, so the holders match the current data.
 */
package com.valrivel.lib_widget.demo;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.valrivel.lib_widget.R;
import com.valrivel.lib_widget.demo.dialog.AlertDilaogActivity;
import com.valrivel.lib_widget.demo.emptyview.EmptyViewActivity;
import com.valrivel.lib_widget.demo.recyclerview.MutiItemActivity;
import com.valrivel.lib_widget.demo.recyclerview.SimpleAdapterActivity;
import com.valrivel.lib_widget.recyclerview.header.LoadHeaderToutiao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.CoreSession;
import testsupport.LoginScreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DemoScreensTest {

    private static View itemView(RecyclerView list, int position) {
        // Measures and lays out again on each call, because the data may have changed since the
        // last lookup. A position outside the 720x4000 area has no holder, and reading its
        // itemView then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void dialogDemoShowsTheViewWhereAskedAndButton1ClosesIt() {
        AlertDilaogActivity screen = Robolectric.buildActivity(AlertDilaogActivity.class).setup().get();
        screen.binding.btnShowDialog.performClick();
        // The latest dialog is the one the button just showed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(Gravity.CENTER, dialog.getWindow().getAttributes().gravity);

        // button2 leaves the dialog open; only button1 dismisses it.
        dialog.findViewById(R.id.button2).performClick();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.button1).performClick();
        assertFalse(dialog.isShowing());

        // Each button shows a new dialog, so the latest dialog after each click is that button's,
        // at bottom and then top gravity.
        screen.binding.btnShowBottomDialog.performClick();
        assertEquals(Gravity.BOTTOM, ShadowDialog.getLatestDialog().getWindow().getAttributes().gravity);
        screen.binding.btnShowTopDialog.performClick();
        assertEquals(Gravity.TOP, ShadowDialog.getLatestDialog().getWindow().getAttributes().gravity);
    }

    @Test
    public void emptyViewDemoLoadsThenOffersRetryWhichLoadsAgain() {
        EmptyViewActivity screen = Robolectric.buildActivity(EmptyViewActivity.class).setup().get();
        // Straight after setup the empty view is in its loading state, with the spinner and the
        // loading title.
        assertEquals(View.VISIBLE, screen.emptyView.progressBar.getVisibility());
        assertEquals("正在加载中...", screen.emptyView.titleView.getText().toString());

        // The demo waits 2 s on a thread of its own before it shows the retry state.
        assertTrue(CoreSession.awaitMain(() -> screen.emptyView.retryButton.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, screen.emptyView.progressBar.getVisibility());
        assertEquals("加载出错了，请重试", screen.emptyView.titleView.getText().toString());

        // Retry switches back to loading at once: the spinner is shown and the retry button is
        // hidden.
        screen.emptyView.retryButton.performClick();
        assertEquals(View.VISIBLE, screen.emptyView.progressBar.getVisibility());
        assertEquals(View.GONE, screen.emptyView.retryButton.getVisibility());
    }

    @Test
    public void gridDemoShowsThreeKindsOfItemsAndItsButtonAnswers() {
        MutiItemActivity screen = Robolectric.buildActivity(MutiItemActivity.class).setup().get();
        RecyclerView list = screen.recyclerView;
        // Twelve items across the grid's item kinds.
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("文字条目 1", ((TextView) itemView(list, 0).findViewById(R.id.tvText)).getText().toString());

        // The item at position 3 has an inner button, whose click raises its own toast rather than
        // a row click.
        itemView(list, 3).findViewById(R.id.button).performClick();
        assertEquals("点击了内部", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listDemoAddsItemsFromHeaderFooterAndRowButton() {
        SimpleAdapterActivity screen = Robolectric.buildActivity(SimpleAdapterActivity.class).setup().get();
        RecyclerView list = screen.recyclerView;
        // Ten data rows before any click.
        assertEquals(10, screen.adapter.getData().size());

        ((ViewGroup) itemView(list, 0)).getChildAt(0).performClick();
        assertEquals(20, screen.adapter.getData().size());
        assertEquals("点击了HeaderView，增加数据", ShadowToast.getTextOfLatestToast());

        // With the header at adapter position 0, adapter position 2 is data index 1. That row's
        // button inserts one row at data index 1, so the size goes from 20 to 21.
        itemView(list, 2).findViewById(R.id.btnTest).performClick();
        assertEquals(21, screen.adapter.getData().size());
        assertEquals("插入的一条数据", screen.adapter.getData().get(1).getText());

        // A tap on the whole row at adapter position 2 reports position 1, the data index, which
        // does not count the header.
        itemView(list, 2).performClick();
        assertEquals("点击了位置：1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listDemoRefreshShowsTheToutiaoHeaderAndFinishesWithItsText() {
        SimpleAdapterActivity screen = Robolectric.buildActivity(SimpleAdapterActivity.class).setup().get();
        LoadHeaderToutiao header = (LoadHeaderToutiao) screen.refreshLayout.getRefreshHeader();
        TextView title = header.findViewById(R.id.srl_classics_title);

        // autoRefresh moves the layout into Refreshing and later back to None. Both are awaited,
        // since the refresh finishes on its own time.
        screen.refreshLayout.autoRefresh();

        assertTrue(LoginScreens.await(() -> screen.refreshLayout.getState() == RefreshState.Refreshing));
        // While it refreshes, the header shows its spinner.
        assertNotNull(((android.widget.ImageView) header.findViewById(R.id.srl_classics_progress)).getDrawable());
        assertTrue(LoginScreens.await(() -> screen.refreshLayout.getState() == RefreshState.None));
        // The title the header is left showing after the refresh finishes.
        assertEquals("更新了100条数据~", title.getText().toString());
    }
}
