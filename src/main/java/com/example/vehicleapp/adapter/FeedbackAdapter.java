/*
 * Shows feedback entries as two row kinds chosen by each item's type: type 0 uses the content
 * layout and type 1 the child layout. Only child rows have data bound, taken from
 * FeedbackChildData's description.
 */
package com.example.vehicleapp.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.example.vehicleapp.R;
import com.example.vehicleapp.bean.FeedbackChildData;

import java.util.List;

public class FeedbackAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_LEVEL_CONTENT = 0;
    public static final int TYPE_LEVEL_CHILD = 1;

    public FeedbackAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_CONTENT, R.layout.feedback_item_content);
        addItemType(TYPE_LEVEL_CHILD, R.layout.feedback_item_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {

        // Content rows match no case, so they show only what their layout holds.
        switch (helper.getItemViewType()) {


            case TYPE_LEVEL_CHILD:

                // Any item that reports type 1 must be a FeedbackChildData, or this cast throws
                // ClassCastException.
                FeedbackChildData childData = (FeedbackChildData) item;


                helper.setText(R.id.feedback_item_info,childData.getDes());
                break;
        }


    }
}
