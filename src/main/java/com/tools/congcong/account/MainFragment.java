/*
 * A pager page that loads its date's records from AppData's record store and shows them with a
 * date heading and an empty-state placeholder. Long-pressing a row opens a dialog whose choice,
 * together with that row's record, goes to RecordOptionsListener. getTotalAmount gives the page's
 * total for the activity's ticker. refreshRecords reloads the store's records and rebinds the list
 * only after the views exist.
 */
package com.tools.congcong.account;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.LinkedList;

import unnamed.AppData;
import unnamed.DateUtils;
import unnamed.RecordAdapter;
import unnamed.RecordOptionsListener;

/**
 * One pager page listing the records of a single date; the date comes through the constructor and
 * is kept in the arguments, from which a fragment the framework recreates reads it.
 */
@SuppressLint("ValidFragment")
public class MainFragment extends Fragment implements AdapterView.OnItemLongClickListener {
    public View rootView;
    public TextView dateText;
    public ListView listView;
    public RecordAdapter recordAdapter;
    /**
     * Starts empty and is replaced whenever the date's records are loaded.
     */
    public LinkedList<RecordBean> records = new LinkedList<>();
    public String date = "";

    public MainFragment() {
    }

    @SuppressLint("ValidFragment")
    public MainFragment(String date) {
        this.date = date;
        // Reads the store while the page is being built, so AppData must already be initialised.
        records = AppData.getInstance().recordStore.getRecords(date);
        Bundle arguments = new Bundle();
        arguments.putString("date", date);
        setArguments(arguments);
    }

    /**
     * The index is the long-pressed list position, used to look up the record. The choice indexes
     * reported to the listener are 0 for "Hapus" and 1 for "Edit".
     */
    public final void showRecordOptions(int index) {
        String[] options = {"Hapus", "Edit"};
        final RecordBean record = records.get(index);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.create();
        builder.setItems(options, new RecordOptionsListener(this, record));
        builder.setNegativeButton("Batalkan", null);
        builder.create().show();
    }

    /**
     * Adds up only the records whose type is 1 and ignores the rest. The sum is kept as a double
     * and truncated at the end. For example, 12.5 + 3.75 = 16.25 returns 16, and no matching
     * records return 0.
     */
    public int getTotalAmount() {
        double total = 0;
        for (RecordBean r : records) {
            if (r.getType() == 1) {
                total += r.getAmount();
            }
        }
        return (int) total;
    }

    /**
     * Needs rootView, so it must be called after the layout is inflated.
     */
    public final void initViews() {
        dateText = (TextView) rootView.findViewById(R.id.text_total);
        listView = (ListView) rootView.findViewById(R.id.list_view);

        dateText.setText(date);
        recordAdapter = new RecordAdapter(getContext());
        recordAdapter.setRecords(records);
        listView.setAdapter(recordAdapter);
        // The placeholder is changed only when there are rows, and then it is made invisible.
        if (recordAdapter.getCount() > 0) {
            rootView.findViewById(R.id.layout_empty).setVisibility(View.INVISIBLE);
        }
        dateText.setText(DateUtils.formatDate(date));

        listView.setOnItemLongClickListener(this);
    }

    public void refreshRecords() {
        records = AppData.getInstance().recordStore.getRecords(date);
        // Views are not created yet; initViews() will use the refreshed records.
        if (listView == null) {
            return;
        }
        if (recordAdapter == null) {
            // Uses the activity's application context, because the adapter may be created here
            // rather than in initViews.
            recordAdapter = new RecordAdapter(getActivity().getApplicationContext());
        }
        recordAdapter.setRecords(records);
        listView.setAdapter(recordAdapter);
        if (recordAdapter.getCount() > 0) {
            rootView.findViewById(R.id.layout_empty).setVisibility(View.INVISIBLE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_main, container, false);
        // Recreated by the framework: the date comes back from the arguments.
        if (date.isEmpty() && getArguments() != null) {
            date = getArguments().getString("date");
            records = AppData.getInstance().recordStore.getRecords(date);
        }
        initViews();
        return rootView;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        showRecordOptions(position);
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
