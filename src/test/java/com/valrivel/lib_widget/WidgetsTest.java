/*
 * Exercises lib_widget's views, popups and multi-type adapter inside a fresh AppCompatActivity for
 * each test. Views are built in code, with XML attributes supplied through Robolectric's
 * attribute-set builder. Popups are shown through XPopup.Builder, and the main looper is idled
 * after showing and after each click so that work those steps post has run before the checks.
 * Lists are measured and laid out by hand at fixed pixel sizes so RecyclerView binds the rows that
 * findViewHolderForAdapterPosition returns.
 */
package com.valrivel.lib_widget;

import android.app.Activity;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.valrivel.lib_widget.dialog.ConfirmPopupView;
import com.valrivel.lib_widget.dialog.ListPopupView;
import com.valrivel.lib_widget.dialog.bizdialog.BusinessPopupView;
import com.valrivel.lib_widget.recyclerview.widget.BaseMultiListAdapter;
import com.valrivel.lib_widget.refresh.MyRefreshLottieHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valrivel.lib_widget.settingbar.SettingBar;
import com.valrivel.lib_widget.statuslayout.PageStatusLayout;
import com.valrivel.lib_widget.titlebar.TitleBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import listitem.MultiListItem;
import testsupport.CoreSession;
import ui.TitleBarListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private Activity activity;

    @Before
    public void screen() {
        // setup() leaves the activity resumed with its content frame in place; the adapter test
        // adds its list to that frame.
        activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
    }

    private static void idle() {
        // Runs every task already due on the main looper without moving its clock, so delayed
        // tasks stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRefreshLayoutGetsTheAppsLottieHeaderWithItsAnimation() {
        SmartRefreshLayout layout = new SmartRefreshLayout(activity);
        // Attaching the layout and idling lets it lay out, which gives it the header read next.
        // The cast fails if the header is of any other class.
        activity.setContentView(layout);
        idle();
        MyRefreshLottieHeader header = (MyRefreshLottieHeader) layout.getRefreshHeader();
        // The animation's composition arrives later, so this polls instead of asserting once.
        assertTrue(CoreSession.awaitMain(() -> header.animationView.getComposition() != null));
    }

    @Test
    public void titleBarTakesItsTextsFromXmlAndReportsClicks() {
        // Attribute values are given as strings, so "false" for lineVisible is what hides the
        // divider line checked below.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.title, "我的")
                .addAttribute(R.attr.leftTitle, "返回")
                .addAttribute(R.attr.lineVisible, "false")
                .build();
        TitleBar bar = new TitleBar(activity, attrs);
        assertEquals("我的", bar.getTitle().toString());
        assertEquals("返回", bar.getLeftTitle().toString());
        assertEquals(View.GONE, bar.getLineView().getVisibility());

        List<String> clicks = new ArrayList<>();
        bar.setListener(new TitleBarListener() {
            @Override public void onLeftClick(View v) { clicks.add("left"); }
            @Override public void onRightClick(View v) { clicks.add("right"); }
            @Override public void onTitleClick(View v) { clicks.add("title"); }
        });
        // Only left and title are clicked, so the list holds exactly those two in click order.
        // That shows each view calls its own listener method and the right one was never called.
        bar.getLeftView().performClick();
        bar.getTitleView().performClick();
        assertEquals(Arrays.asList("left", "title"), clicks);
    }

    @Test
    public void settingBarTakesItsTextsFromXml() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.widget_bar_leftText, "提醒时间")
                .addAttribute(R.attr.widget_bar_rightText, "30分钟")
                .build();
        SettingBar bar = new SettingBar(activity, attrs);
        assertEquals("提醒时间", bar.getLeftText().toString());
        assertEquals("30分钟", bar.getRightText().toString());
    }

    @Test
    public void pageStatusLayoutShowsItsHintAndHides() {
        // A new layout starts hidden. The hint is set after show() and still shows the resource's
        // text.
        PageStatusLayout status = new PageStatusLayout(activity);
        assertFalse(status.isVisible());
        status.show();
        status.setHint(R.string.widget_retry);
        assertTrue(status.isVisible());
        assertEquals("重试", status.hintView.getText().toString());
        status.hide();
        assertFalse(status.isVisible());
    }

    @Test
    public void confirmPopupShowsItsTextsAndConfirmRunsTheListenerAndCloses() {
        List<String> calls = new ArrayList<>();
        // Both setters return the popup itself, so they chain. The first lambda is the confirm
        // action and the second the cancel action.
        ConfirmPopupView popup = new ConfirmPopupView(activity)
                .setTitleAndContent("提示", "确定退出吗？")
                .setListeners(() -> calls.add("confirm"), () -> calls.add("cancel"));
        new XPopup.Builder(activity).asCustom(popup).show();
        idle();
        assertTrue(popup.isShow());
        assertEquals("确定退出吗？", ((TextView) popup.findViewById(R.id.tv_content)).getText().toString());

        // Confirm runs only the confirm action. After idling, the popup is dismissed and detached,
        // so getParent() is null.
        popup.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertEquals(Arrays.asList("confirm"), calls);
        assertFalse(popup.isShow());
        assertEquals(null, popup.getParent());
    }

    @Test
    public void listPopupHandsTheChosenItemOnAndCloses() {
        List<String> chosen = new ArrayList<>();
        // The select listener gets the zero-based position and the item text; the test records
        // them as "position:text".
        ListPopupView popup = new ListPopupView(activity)
                .setTitleAndItems("提醒时间", new String[]{"永不", "50分钟", "30分钟"})
                .setCancelText("取消")
                .setOnItemSelectListener((position, text) -> chosen.add(position + ":" + text));
        new XPopup.Builder(activity).asCustom(popup).show();
        idle();
        assertEquals("提醒时间", popup.titleView.getText().toString());
        assertEquals("取消", popup.cancelView.getText().toString());
        RecyclerView list = popup.recyclerView;
        // The width is exactly 720 and the height is at most 2000, enough for all three rows to be
        // bound before the lookup.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 2000);
        // Position 1 is the second item. Its item view is the TextView itself, so the cast needs
        // no child lookup.
        TextView second = (TextView) list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("50分钟", second.getText().toString());

        second.performClick();
        // Advancing the clock by 200 ms runs delayed tasks, which idle() alone would leave queued;
        // the selection and the close are checked only after this.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertEquals(Arrays.asList("1:50分钟"), chosen);
        assertFalse(popup.isShow());
    }

    @Test
    public void businessPopupShowsWhatItsStyleAllowsAndItsButtonConfirms() {
        List<String> calls = new ArrayList<>();
        // Style 2 shows the title, content and button but hides the image. The first listener is
        // the close action and the second the button action.
        BusinessPopupView popup = new BusinessPopupView(activity)
                .setStyle(2)
                .setTitleText("活动")
                .setContentText("新学期课程上线")
                .setButtonText("去看看")
                .setButtonColor("#2F7BEA")
                .setListeners(() -> calls.add("close"), () -> calls.add("go"));
        new XPopup.Builder(activity).asCustom(popup).show();
        idle();
        assertEquals("活动", popup.titleView.getText().toString());
        assertEquals(View.GONE, popup.imageView.getVisibility());
        assertEquals("新学期课程上线", popup.contentView.getText().toString());
        assertEquals("去看看", popup.confirmButton.getText().toString());
        // The button runs the second listener and closes the popup.
        popup.confirmButton.performClick();
        idle();
        assertEquals(Arrays.asList("go"), calls);
        assertFalse(popup.isShow());

        // Style 3 hides the title and the button, so the close view is what gets tapped. calls is
        // shared by both popups, which is why the list ends "go" then "close".
        BusinessPopupView plain = new BusinessPopupView(activity).setStyle(3).setTitleText("活动")
                .setContentText("新学期课程上线").setButtonText("去看看")
                .setListeners(() -> calls.add("close"), () -> calls.add("go"));
        new XPopup.Builder(activity).asCustom(plain).show();
        idle();
        assertEquals(View.GONE, plain.titleView.getVisibility());
        assertEquals(View.GONE, plain.confirmButton.getVisibility());
        plain.closeView.performClick();
        idle();
        assertEquals(Arrays.asList("go", "close"), calls);
    }

    /**
     * A minimal item that tells the adapter which type and which layout each row uses; text is
     * there only for the binder.
     */
    private static final class Row implements MultiListItem {
        final int type;
        final int layout;
        final String text;

        Row(int type, int layout, String text) {
            this.type = type;
            this.layout = layout;
            this.text = text;
        }

        @Override public int getItemType() { return type; }
        @Override public int getLayoutResId() { return layout; }
    }

    @Test
    public void multiListAdapterInflatesEachItemsLayoutAndHandsBindingOn() {
        List<Row> rows = Arrays.asList(new Row(1, R.layout.widget_multi_item_text_view, "一"),
                new Row(2, R.layout.widget_item_recyclerview_test, "二"));
        // The rows go in as a new ArrayList rather than the fixed-size Arrays.asList list. The
        // binder lambda casts and fills tvText in whichever layout was inflated.
        BaseMultiListAdapter<Row, BaseViewHolder> adapter = new BaseMultiListAdapter<>(new ArrayList<>(rows),
                (context, holder, item) -> ((BaseViewHolder) holder).setText(R.id.tvText, ((Row) item).text));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(list, new FrameLayout.LayoutParams(720, 1000));
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1000);

        View second = list.findViewHolderForAdapterPosition(1).itemView;
        // Only the second row's layout has btnTest, so finding it proves that row inflated its own
        // layout resource. Both rows still got their own text from the binder.
        assertTrue(second.findViewById(R.id.btnTest) != null);
        assertEquals("二", ((TextView) second.findViewById(R.id.tvText)).getText().toString());
        assertEquals("一", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvText)).getText().toString());
    }
}
