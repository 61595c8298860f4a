package com.tools.congcong.untils.myPickView;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tools.congcong.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Province - city - district picker. One list shows the entries of the current level; picking one
 * opens the next level, and picking a district (or a city without districts) hands the chosen
 * positions to the callback and closes the dialog. The tabs above the list go back to a level.
 */
public class AreaPickerView extends Dialog implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    public List<AddressBean> addressBeans;
    public AreaPickerViewCallback areaPickerViewCallback;
    public TextView[] tabs;
    public AreaAdapter adapter;
    /**
     * Chosen positions per level (province, city, district), -1 where nothing is chosen.
     */
    public int[] selected = {-1, -1, -1};
    public int level;

    public AreaPickerView(Context context, int themeResId, List<AddressBean> addressBeans) {
        super(context, themeResId);
        this.addressBeans = addressBeans;
        setContentView(R.layout.area_picker_view);
        tabs = new TextView[]{(TextView) findViewById(R.id.tv_province), (TextView) findViewById(R.id.tv_city),
                (TextView) findViewById(R.id.tv_district)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        findViewById(R.id.tv_area_close).setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_area);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new AreaAdapter(R.layout.item_area, new ArrayList<AddressBean.CityBean.AreaBean>());
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        showLevel(0);
    }

    public void setAreaPickerViewCallback(AreaPickerViewCallback areaPickerViewCallback) {
        this.areaPickerViewCallback = areaPickerViewCallback;
    }

    /**
     * Marks the entries chosen earlier and opens the list at the first level.
     */
    public void setSelect(int... value) {
        for (int i = 0; i < selected.length; i++) {
            selected[i] = i < value.length ? value[i] : -1;
        }
        showLevel(0);
    }

    /**
     * Labels of the entries of a level under the entries chosen above it.
     */
    public List<String> labels(int level) {
        List<String> labels = new ArrayList<>();
        if (level == 0) {
            for (AddressBean province : addressBeans) {
                labels.add(province.getLabel());
            }
        } else if (level == 1) {
            for (AddressBean.CityBean city : addressBeans.get(selected[0]).getChildren()) {
                labels.add(city.getLabel());
            }
        } else {
            List<AddressBean.CityBean.AreaBean> districts = addressBeans.get(selected[0]).getChildren().get(selected[1]).getChildren();
            if (districts != null) {
                for (AddressBean.CityBean.AreaBean district : districts) {
                    labels.add(district.getLabel());
                }
            }
        }
        return labels;
    }

    public void showLevel(int level) {
        this.level = level;
        List<AddressBean.CityBean.AreaBean> items = new ArrayList<>();
        List<String> labels = labels(level);
        for (int i = 0; i < labels.size(); i++) {
            items.add(new AddressBean.CityBean.AreaBean(labels.get(i), i == selected[level]));
        }
        adapter.setNewData(items);
        for (int i = 0; i < tabs.length; i++) {
            if (i < level && selected[i] >= 0) {
                tabs[i].setText(labels(i).get(selected[i]));
                tabs[i].setVisibility(View.VISIBLE);
            } else if (i == level) {
                tabs[i].setText(R.string.cert_area_choose);
                tabs[i].setVisibility(View.VISIBLE);
            } else {
                tabs[i].setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (selected[level] != position) {
            selected[level] = position;
            // A new choice clears the choices below it.
            for (int i = level + 1; i < selected.length; i++) {
                selected[i] = -1;
            }
        }
        if (level == 2) {
            areaPickerViewCallback.callback(selected[0], selected[1], selected[2]);
            dismiss();
        } else if (level == 1 && labels(2).isEmpty()) {
            areaPickerViewCallback.callback(selected[0], selected[1]);
            dismiss();
        } else {
            showLevel(level + 1);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_area_close) {
            dismiss();
        } else {
            for (int i = 0; i < tabs.length; i++) {
                if (v == tabs[i] && i < level) {
                    showLevel(i);
                }
            }
        }
    }

    public interface AreaPickerViewCallback {
        void callback(int... value);
    }
}
