/*
 * Shows family contacts in a RecyclerView, one row per contact with its name and phone number.
 * setContacts refills the adapter's own list in place. onCreateViewHolder inflates one row layout,
 * and onBindViewHolder passes the contact at the position to ContactViewHolder.bind. bind fills
 * both text views and attaches a ContactRowClickListener built from the holder, the contact and
 * the position. The callback given to setItemClickListener is stored on the adapter and read back
 * through the static getItemClickListener.
 */
package com.tools.congcong.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tools.congcong.R;
import com.tools.congcong.network.bean.OtherInforInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContactRowClickListener;

public class ContectLIstAdapter extends RecyclerView.Adapter {
    public Context context;
    public LayoutInflater inflater;
    public List<OtherInforInfo.DataBean.FamilyContactsBean> contacts;
    public ItemClickListener listener;
    public ContectLIstAdapter(Context context){
        this.context = context;
        // The list starts empty, so getItemCount returns 0 before any data arrives, and
        // setContacts can clear and add without checking for null.
        contacts = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Static accessor for the stored callback; it returns null until setItemClickListener has been
     * called on this adapter.
     */
    public static ItemClickListener getItemClickListener(ContectLIstAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public int getItemCount() {
        return contacts == null ? 0 : contacts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ContactViewHolder)holder).bind(contacts.get(position),position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.contect_list_item, parent,false);
        return new ContactViewHolder(view);
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder{
        /**
         * Exposes the enclosing adapter to any code that is handed only this holder.
         */
        public final ContectLIstAdapter adapter = ContectLIstAdapter.this;
        public TextView nameView;
        public TextView phoneView;
        public ContactViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.text_desc);
            phoneView = itemView.findViewById(R.id.text_phone);
        }

        public void bind(OtherInforInfo.DataBean.FamilyContactsBean contact,int position){
            phoneView.setText(contact.getPhoneNo());
            nameView.setText(contact.getName());
            // A new listener is attached on every bind, so a recycled row drops the contact and
            // position it showed before.
            itemView.setOnClickListener( new ContactRowClickListener(this,contact,position));

        }
    }

    public void setContacts(ArrayList<OtherInforInfo.DataBean.FamilyContactsBean> contacts){
        // Clears and then copies, so the adapter keeps its own list and later changes to the
        // caller's list do not show until setContacts runs again. notifyDataSetChanged then
        // redraws every row.
        this.contacts.clear();
        this.contacts.addAll(contacts);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener listener){
        this.listener = listener;
    }

    public interface ItemClickListener{
        void onItemClick(OtherInforInfo.DataBean.FamilyContactsBean contacts,int position);
    }
}
