/*
 * A Banner whose height always follows its width, with a single setupBanner call that wires the
 * standard pieces: an optional lifecycle observer, the data list, a BannerImgAdapter built over
 * that same list and a NumIndicator page counter.
 */
package com.valrivel.lib_component.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import app.model.ItemBean;

import com.youth.banner.Banner;

import java.util.List;

public class BannerView extends Banner {

    public BannerView(Context context) {
        super(context);
    }


    /**
     * The same datas list goes to both setDatas and the adapter. lifecycleOwner may be null, in
     * which case no lifecycle observer is added.
     */
    public void setupBanner(Context context, LifecycleOwner lifecycleOwner, List<ItemBean> datas){
        if (lifecycleOwner != null)
            this.addBannerLifecycleObserver(lifecycleOwner);//添加生命周期观察者
        this.setDatas(datas);//设置数据
        this.setAdapter(new BannerImgAdapter(datas, context));//设置适配器
        this.setIndicator(new NumIndicator(context));//设置指示器
        this.setIndicatorGravity(2);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // height follows the width at a fixed 515:165 ratio
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // For example, a width of 1080 px gives 1080 * 165 / 515 = 346.02, truncated to 346 px.
        // The incoming height spec is ignored entirely.
        int height = (int) (width * 165.0f / 515.0f);

        // reset the measure spec
        int newWidthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int newHeightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);

        super.onMeasure(newWidthSpec, newHeightSpec);
    }


    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
