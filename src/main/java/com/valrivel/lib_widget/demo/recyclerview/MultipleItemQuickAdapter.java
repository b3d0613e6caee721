/*
 * Binds a mixed list to three layouts keyed by the integer item types 1, 2 and 3, which are
 * registered in the constructor. convert binds each row according to the holder's view type. Type
 * 1 sets text, type 2 sets a fixed image, and type 3 registers its button for child clicks and
 * alternates its image by position parity. Any other type is left unbound.
 */
package com.valrivel.lib_widget.demo.recyclerview;

import androidx.annotation.NonNull;

import com.valrivel.lib_widget.R;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

import java.util.List;

import ki.MultiItemEntity;

public class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public MultipleItemQuickAdapter(List<MultiItemEntity> data) {
        super(data);
        // These numbers must match the item types the entities report, because the adapter picks a
        // layout from that value.
        addItemType(1, R.layout.widget_multi_item_text_view);
        addItemType(2, R.layout.widget_multi_item_image_view);
        addItemType(3, R.layout.widget_multi_item_img_text_view);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tvText, item.getText());
                break;
            case 2:
                helper.setImageResource(R.id.image, R.drawable.ic_launcher_foreground);
                break;
            case 3:
                // Registering the button lets the activity's OnItemChildClickListener receive
                // clicks on it.
                helper.addOnClickListener(R.id.button);
                // Even positions such as 4 get ic_launcher and odd ones such as 5 get the round
                // icon. In Java, -1 % 2 is -1, which falls to default.
                switch (helper.getLayoutPosition() %
                        2) {
                    case 0:
                        helper.setImageResource(R.id.image, R.mipmap.ic_launcher);
                        break;
                    case 1:
                        helper.setImageResource(R.id.image, R.mipmap.ic_launcher_round);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }
}
