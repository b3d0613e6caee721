package app.session;

/**
 * Loading加载视图的接口
 */
public interface LoadingView {

    /**
     * 显示加载中... UI
     */
    void showLoading2();

    /**
     * 隐藏加载中... UI
     */
    void hideLoading();

    /**
     * 重试点击
     */
    void onRetry();

    /**
     * 加载中刷新
     */
    void onRefresh();

    /**
     * 显示错误
     */
    void showError2(String msg);
}
