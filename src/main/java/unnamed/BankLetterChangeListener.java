package unnamed;

import android.support.v7.widget.LinearLayoutManager;

import com.tools.congcong.view.SearchBankActivity;
import com.tools.congcong.view.myViews.AZWaveSideBarView;

/**
 * Scrolls the bank list so that the first bank under the touched letter is at the top.
 */
public class BankLetterChangeListener implements AZWaveSideBarView.OnLetterChangeListener {
    public final SearchBankActivity activity;

    public BankLetterChangeListener(SearchBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterChange(String letter) {
        // The adapter exists only once the bank list has arrived.
        if (SearchBankActivity.getBankAdapter(activity) == null) {
            return;
        }
        int position = SearchBankActivity.getBankAdapter(activity).getSortLettersFirstPosition(letter);
        if (position != -1) {
            LinearLayoutManager manager = (LinearLayoutManager) SearchBankActivity.getBankRecycler(activity).getLayoutManager();
            manager.scrollToPositionWithOffset(position, 0);
        }
    }
}
