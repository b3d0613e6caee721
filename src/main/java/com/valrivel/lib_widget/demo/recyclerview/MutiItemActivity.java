/*
 * Shows multi-type sample items in a four-column grid using MultipleItemQuickAdapter. The span
 * size of each item decides how many of the four columns it fills, so rows can mix full-width,
 * half-width and smaller cells. Clicks on the inner button, which the adapter registers only for
 * type 3 rows, produce a toast.
 */
package com.valrivel.lib_widget.demo.recyclerview;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrivel.lib_widget.R;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import ki.MultiItemEntity;
import ki.SampleDataSource;

public class MutiItemActivity extends AppCompatActivity {
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_muti_item);
        recyclerView = findViewById(R.id.recyclerview);
        List<MultiItemEntity> items = SampleDataSource.getMultiItems();
        BaseQuickAdapter<MultiItemEntity, BaseViewHolder> adapter = new MultipleItemQuickAdapter(items);
        // Four is the total span budget per row: an item spanning 4 fills a row, and two items
        // spanning 2 share one.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(manager);
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // items is the same list given to the adapter, so the index lines up with the
                // bound item. A value above 4 cannot fit in the grid.
                return items.get(position).getSpanSize();
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The id check keeps the toast limited to the registered button, even if other
                // child views get registered later.
                if (view.getId() == R.id.button) {
                    Toast.makeText(MutiItemActivity.this, "点击了内部", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
