/*
 * When run, calls CardRelativeLayout.performClickSuper on the held layout, so that call can be
 * passed around as a Runnable.
 */
package unnamed;

import com.cz.library.widget.card.CardRelativeLayout;

public class CardRelativeLayoutRunnable implements Runnable {
    public final CardRelativeLayout layout;

    public CardRelativeLayoutRunnable(CardRelativeLayout cardRelativeLayout) {
        this.layout = cardRelativeLayout;
    }

    @Override // java.lang.Runnable
    public void run() {
        CardRelativeLayout.performClickSuper(this.layout);
    }
}
