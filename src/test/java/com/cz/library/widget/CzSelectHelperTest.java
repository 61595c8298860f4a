/*
 * Tests SelectHelper through onItemClick with a null view in single, multiple and rectangle select
 * modes. They check the states it writes into a fake SelectableItemController and the callbacks it
 * fires.
 */
package com.cz.library.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import unnamed.OnMultiSelectListener;
import unnamed.OnRectangleSelectListener;
import unnamed.OnSingleSelectListener;
import unnamed.SelectableItemController;

public class CzSelectHelperTest {

    /** The adapter side: which items are checked. */
    static class Items implements SelectableItemController {
        /**
         * A TreeMap keeps positions in ascending order, so on() lists the checked positions sorted
         * whatever the click order.
         */
        final TreeMap<Integer, Boolean> checked = new TreeMap<>();
        public void setOnMultiSelectListener(OnMultiSelectListener l) {}
        public void setOnSingleSelectListener(OnSingleSelectListener l) {}
        public void setOnRectangleSelectListener(OnRectangleSelectListener l) {}
        public void setItemSelect(int position, boolean selectable) { checked.put(position, selectable); }
        /**
         * The all-items form is taken as clearing every state, so after it on() reports nothing.
         */
        public void setItemSelect(boolean selectable) { checked.clear(); }
        List<Integer> on() {
            List<Integer> on = new ArrayList<>();
            for (Integer p : checked.keySet()) if (checked.get(p)) on.add(p);
            return on;
        }
    }

    @Test
    public void singleAndMultipleSelection() {
        Items items = new Items();
        SelectHelper helper = new SelectHelper(items);
        final List<String> calls = new ArrayList<>();
        helper.setOnSingleCheckListener((View v, int position, int last) -> calls.add(position + "<" + last));
        helper.onItemClick(null, 2);
        helper.onItemClick(null, 5);
        assertEquals("[5]", items.on().toString());
        // Each single-check call is recorded as position<last. The first click has no earlier
        // selection, so its last is -1.
        assertEquals("[2<-1, 5<2]", calls.toString());

        // Mode 1 is multiple selection: clicking 1 a second time unchecks it, leaving only 3.
        // Position 5 from single mode is no longer checked, and the single selection reads -1.
        helper.setSelectMode(1);
        helper.setOnMultiCheckListener((View v, List<Integer> selected) -> calls.add(selected.toString()));
        helper.onItemClick(null, 1);
        helper.onItemClick(null, 3);
        helper.onItemClick(null, 1);
        assertEquals("[3]", items.on().toString());
        assertEquals("[3]", calls.get(calls.size() - 1));
        assertEquals(-1, helper.getSelectedPosition());
    }

    @Test
    public void rectangleSelectsTheSpanBetweenTwoClicksThenClears() {
        Items items = new Items();
        SelectHelper helper = new SelectHelper(items);
        final int[] span = new int[2];
        helper.setOnRectangleCheckListener((start, end) -> { span[0] = start; span[1] = end; });
        // Mode 2 is rectangle selection. The listener gets the two clicks in click order, 5 then
        // 2, and every position between them, both ends included, is checked.
        helper.setSelectMode(2);
        helper.onItemClick(null, 5);
        helper.onItemClick(null, 2);
        assertEquals("[2, 3, 4, 5]", items.on().toString());
        assertEquals(5, span[0]);
        assertEquals(2, span[1]);
        // A third click clears the whole span and resets the start to -1 instead of starting a new
        // span.
        helper.onItemClick(null, 7);
        assertEquals("[]", items.on().toString());
        assertEquals(-1, helper.getStartPosition());
    }
}
