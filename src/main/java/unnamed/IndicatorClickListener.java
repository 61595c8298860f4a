package unnamed;

import android.view.View;

import com.cz.library.widget.IndicateLayout;

// Reports a click on a child together with its index in the layout
public class IndicatorClickListener implements View.OnClickListener {
    public final IndicateLayout indicator;

    public IndicatorClickListener(IndicateLayout indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onClick(View v) {
        IndicateLayout.getItemClickListener(indicator).onItemClick(v, indicator.indexOfChild(v));
    }
}
