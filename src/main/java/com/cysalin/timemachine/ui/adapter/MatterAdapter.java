/*
 * Binds countdown cards. Each item's remaining day count picks one of three looks, future, today
 * or past, and that look sets the leading label, the day number, the title and two backgrounds.
 * The target date line is then built the same way for all three cases.
 */
package com.cysalin.timemachine.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cysalin.timemachine.R;
import com.cysalin.timemachine.bean.ItemDayMatter;
import com.cysalin.timemachine.support.DateUtils;

import java.util.List;

public class MatterAdapter extends BaseQuickAdapter<ItemDayMatter, BaseViewHolder> {
    private Context context;

    public MatterAdapter(Context context, List<ItemDayMatter> mList) {
        super(R.layout.matter_list_item_grid,mList);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemDayMatter item) {
        // A positive count such as 5 shows the "has" label and "5天".
        if (item.getLeftDay() > 0) {
            helper.setText(R.id.matter_after_text,context.getResources().getString(R.string.has));
            helper.setText(R.id.matter_day_count,item.getLeftDay() + "天");
            helper.setText(R.id.matter_content,item.getTitle());
            helper.setBackgroundRes(R.id.time_machine_container, R.drawable.time_machine_have_normal_back);
            helper.setBackgroundRes(R.id.matter_day_count, R.drawable.time_machine_have_back);
        } else if (item.getLeftDay() == 0) {
            helper.setText(R.id.matter_after_text,context.getString(R.string.today));
            helper.setText(R.id.matter_day_count,item.getLeftDay() + "天");
            helper.setText(R.id.matter_content,item.getTitle());
            helper.setBackgroundRes(R.id.time_machine_container, R.drawable.time_machine_now_normal_back);
            helper.setBackgroundRes(R.id.matter_day_count, R.drawable.time_machine_now_back);
        }else {
            helper.setText(R.id.matter_after_text,context.getString(R.string.already));
            // A past item has a negative count, which is negated for display: -3 shows "3天" under
            // the "already" label.
            helper.setText(R.id.matter_day_count,(item.getLeftDay() * -1) + "天");
            helper.setText(R.id.matter_content,item.getTitle());
            helper.setBackgroundRes(R.id.time_machine_container, R.drawable.time_machine_ago_normal_back);
            helper.setBackgroundRes(R.id.matter_day_count, R.drawable.time_machine_ago_back);
        }
        // The month is passed minus one, so a stored month of 3 reaches DateUtils as 2. The year,
        // day and weekday are passed unchanged.
        String scheduleDateStr = DateUtils
                .formatDateWithWeekAndText(context, item.getYear(), item.getMonth() - 1, item.getDay(), item.getWeekDay());

        // The date text is prefixed with the target-date string resource.
        helper.setText(R.id.matter_date, context.getString(R.string.target_date) + scheduleDateStr);
    }
}
