package unnamed;

import com.cz.library.widget.card.CardTextView;

public class CardTextViewClickRunnable implements Runnable {
    public final CardTextView view;

    public CardTextViewClickRunnable(CardTextView cardTextView) {
        this.view = cardTextView;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Runs the view's superclass click handling from whichever thread executes this.
        CardTextView.callSuperPerformClick(this.view);
    }
}
