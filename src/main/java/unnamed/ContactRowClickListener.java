package unnamed;

import android.view.View;

import com.tools.congcong.adapter.ContectLIstAdapter;
import com.tools.congcong.network.bean.OtherInforInfo;

public class ContactRowClickListener implements View.OnClickListener {
    public final ContectLIstAdapter.ContactViewHolder holder;
    public final OtherInforInfo.DataBean.FamilyContactsBean contact;
    public final int position;

    public ContactRowClickListener(ContectLIstAdapter.ContactViewHolder contactViewHolder, OtherInforInfo.DataBean.FamilyContactsBean contactsBean, int position) {
        this.holder = contactViewHolder;
        this.contact = contactsBean;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Position is the one captured when the holder was bound. The adapter's listener must be
        // set before a click.
        ContectLIstAdapter.getItemClickListener(holder.adapter).onItemClick(contact, position);
    }
}
