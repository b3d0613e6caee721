/*
 * Binds BookItem rows into the book list layout. Each row gets the edition text, optionally
 * followed by the elective type, a cover picture, and a selection frame and top icon that show
 * only for selected items.
 */
package com.valrivel.lib_component.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivel.lib_base.config.AppConfig;
import com.valrivel.lib_component.R;
import com.valrivel.lib_component.bean.BookItem;

import java.util.List;

import app.image.ImageLoader;
import app.image.ImageRequestBuilder;

public class BookListAdapter extends BaseQuickAdapter<BookItem, BaseViewHolder> {

    public boolean showElectiveType = false;

    /**
     * showElectiveType is set once per adapter here, and convert reads it to decide whether the
     * elective type is appended to the label.
     */
    public BookListAdapter(@Nullable List<BookItem> data, boolean showElectiveType) {
        super(R.layout.component_book_item_list, data);
        this.showElectiveType = showElectiveType;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BookItem item) {
        if(showElectiveType) {
            // The two strings are joined with no separator between them.
            helper.setText(R.id.tvText, item.getEdition() + item.getElectivetype());
        } else {
            helper.setText(R.id.tvText, item.getEdition());
        }
        // A null or empty picture URL shows the error drawable directly, without starting a load.
        if(!TextUtils.isEmpty(item.getPicUrl())) {
            // Relative paths get the configured center server URL prepended, while any path
            // starting with "http" (https included) is used as is.
            String url = item.getPicUrl().startsWith("http") ? item.getPicUrl() :
                    AppConfig.getInstance().getConfig().getCenterServerUrl() + item.getPicUrl();
            ((ImageRequestBuilder) ImageLoader.with(mContext).load(url).error(mContext.getResources().getDrawable(R.drawable.icon_book_pic_error))).into((ImageView)helper.getView(R.id.imageView));
        } else {
            ((ImageView)helper.getView(R.id.imageView)).setImageResource(R.drawable.icon_book_pic_error);
        }

        ((ImageView)helper.getView(R.id.background)).setImageResource(item.isSelected() ? R.drawable.bg_book_selected_stroke_with_corner : R.color.transparent);
        // The selection state drives both the frame image set above and this icon, and both are
        // reset on each bind, so a recycled row does not keep an earlier row's selection.
        helper.getView(R.id.igvTopIcon).setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
    }
}
