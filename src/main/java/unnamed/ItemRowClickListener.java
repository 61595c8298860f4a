package unnamed;

import android.view.View;

import com.tools.congcong.adapter.ItemAdapter;

/**
 * Row click of ItemAdapter: hands the bound entry's code and value to the listener set on the
 * adapters.
 */
public class ItemRowClickListener implements View.OnClickListener {
    public final ItemAdapter adapter;
    public final int position;

    public ItemRowClickListener(ItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (ItemAdapter.getItemClickListener() != null) {
            ItemData item = (ItemData) ItemAdapter.getDataList(adapter).get(position);
            ItemAdapter.getItemClickListener().onItemClick(item.getCode(), (String) item.getValue());
        }
    }
}
