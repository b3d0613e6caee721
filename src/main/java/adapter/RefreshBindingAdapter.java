package adapter;

import android.view.View;

import androidx.databinding.BindingAdapter;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.callback2.CallbackHolder;

/**
 * Binding adapters of the layouts: a view shown or gone by a boolean, and the refresh and
 * load-more commands of a pull-to-refresh list (BaseRefreshViewModel's refreshCommand and
 * loadMoreCommand).
 */
public class RefreshBindingAdapter {

    @BindingAdapter("isVisible")
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Pulling down runs the refresh command, pulling up the load-more one; a null command leaves
     * that gesture doing nothing.
     */
    @BindingAdapter(value = {"onLoadMoreCommand", "onRefreshCommand"}, requireAll = false)
    public static void setRefreshCommands(SmartRefreshLayout layout, CallbackHolder loadMoreCommand, CallbackHolder refreshCommand) {
        layout.setOnRefreshListener(refreshLayout -> {
            if (refreshCommand != null) {
                refreshCommand.invoke();
            }
        });
        layout.setOnLoadMoreListener(refreshLayout -> {
            if (loadMoreCommand != null) {
                loadMoreCommand.invoke();
            }
        });
    }
}
