/*
 * Shows RecordBean entries in a list, inflating layout_record_item for each row and binding it
 * through a RecordViewHolder stored as the view's tag. setRecords swaps the whole list and
 * refreshes the attached view.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tools.congcong.account.R;
import com.tools.congcong.account.RecordBean;

import java.util.LinkedList;

public class RecordAdapter extends BaseAdapter {

	public Context context;

	public LayoutInflater inflater;

	public LinkedList<RecordBean> records = new LinkedList<>();

	public RecordAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	public void setRecords(LinkedList<RecordBean> list){
		// Keeps the given list itself, so changes the caller makes to it show after the next
		// refresh.
		records = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are positions, so they change when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecordViewHolder holder;
		if (convertView == null){
			// Inflating with a null parent means the layout_ attributes on the row's root are not
			// applied.
			convertView = inflater.inflate(R.layout.layout_record_item, null);
			RecordBean bean = (RecordBean) getItem(position);
			holder = new RecordViewHolder(convertView, bean);
			convertView.setTag(holder);
		} else {
			// The holder binds its record when built, so a reused row gets one for this position.
			holder = new RecordViewHolder(convertView, (RecordBean) getItem(position));
			convertView.setTag(holder);
		}

		return convertView;
	}

}
