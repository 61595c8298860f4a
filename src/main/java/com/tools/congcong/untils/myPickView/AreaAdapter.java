/*
 * Binds each area entry to a list row by showing its label in tv_item.
 */
package com.tools.congcong.untils.myPickView;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tools.congcong.R;

import java.util.List;

public class AreaAdapter extends BaseQuickAdapter<AddressBean.CityBean.AreaBean, BaseViewHolder> {

    public AreaAdapter(int layoutResId, @Nullable List<AddressBean.CityBean.AreaBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, AddressBean.CityBean.AreaBean item) {
        helper.setText(R.id.tv_item, item.getLabel());
        String color = "#444444";
        // Entries whose status is true are shown in blue (#224EF7); all others use dark grey
        // (#444444).
        if (item.isStatus()) {
            color = "#224EF7";
        }
        helper.setTextColor(R.id.tv_item, Color.parseColor(color));
    }

}
