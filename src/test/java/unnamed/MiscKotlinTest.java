/*
 * Robolectric tests of small Kotlin-style helpers, checked against the Kotlin standard library or
 * against worked expectations. They cover array and list lookups, maximum values, conversions to
 * arrays, in-place removal and sorting, null-aware comparison, pairs, a lazy value, a reflection
 * factory, a guide layout task, and a registry that maps a RecyclerView adapter's data rows around
 * wrapped rows. Where the stdlib has the same function, each input goes through both and the
 * results must agree, so null elements, missing values and out-of-range indexes are covered too.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import cz.zalrefen.guide.GuideLayout;

@RunWith(RobolectricTestRunner.class)
public class MiscKotlinTest {

    @Test
    public void collectionAndArrayHelpersGiveTheStdlibResults() {
        // The array holds 3 twice and one null. So the lookup must give the first match for 3
        // (index 0), find null at index 1, and give -1 for the absent 9, just as the stdlib does.
        Integer[] array = {3, null, 7, 3};
        for (Integer element : new Integer[]{3, null, 7, 9}) {
            assertEquals(ArraysKt.indexOf(array, element), ArraySearchKt.indexOf(array, element));
        }
        assertEquals(Integer.valueOf(9), ArraySearchKt.maxOrNull(new int[]{4, 9, 2}));
        // An empty array has no maximum, so the result is null.
        assertNull(ArraySearchKt.maxOrNull(new int[0]));

        List<Integer> list = Arrays.asList(5, 1, 4);
        // Indexes -1 and 3 fall outside the three-element list, so both must give null.
        for (int index : new int[]{-1, 0, 2, 3}) {
            assertEquals(CollectionsKt.getOrNull(list, index), CollectionUtilsKt.getOrNull(list, index));
        }
        assertArrayEquals(CollectionsKt.toIntArray(list), CollectionUtilsKt.toIntArray(list));
        assertEquals(Integer.valueOf(5), CollectionUtilsKt.first(list));
        assertEquals(Integer.valueOf(4), CollectionUtilsKt.last(list));
        // A NaN anywhere in the list makes the maximum NaN.
        assertTrue(Float.isNaN(CollectionUtilsKt.maxOrNull(Arrays.asList(1f, Float.NaN, 3f))));
        assertEquals(list, ListUtilsKt.listOf(5, 1, 4));

        // toArray(collection, array): into the array given when it is big enough, else a new one
        Object[] big = {"x", "x", "x", "x"};
        // Four slots hold three elements, so the given array is filled and returned. The slot
        // right after the last element is set to null, as Collection.toArray does.
        assertSame(big, CollectionToArrayKt.toArray(list, big));
        assertArrayEquals(new Object[]{5, 1, 4, null}, big);
        // A one-slot array is too small, so a new array of exactly three comes back.
        assertArrayEquals(new Object[]{5, 1, 4}, CollectionToArrayKt.toArray(list, new Object[1]));
        // With the flag true, the result's class is Object[] even though the input is a String[].
        assertEquals(Object[].class, ArrayCopyKt.<Object>toObjectArray(new String[]{"a"}, true).getClass());

        // Both list kinds must give the same result. 5 and 1 are odd and are removed, 4 stays, and
        // true reports that something was removed.
        for (List<Integer> numbers : Arrays.<List<Integer>>asList(new ArrayList<>(list), new LinkedList<>(list))) {
            assertTrue(ListRemoveKt.removeMatching(numbers, n -> n % 2 == 1));
            assertEquals(Collections.singletonList(4), numbers);
        }
        List<Integer> sorted = new ArrayList<>(list);
        ListSortKt.sortWithComparator(sorted, Collections.reverseOrder());
        assertEquals(Arrays.asList(5, 4, 1), sorted);

        // Null on the left, null on the right, and both null check how nulls order. Only the sign
        // is compared, not the exact number returned.
        for (Integer[] pair : new Integer[][]{{null, 1}, {1, null}, {2, 1}, {null, null}}) {
            assertEquals(Integer.signum(ComparisonsKt.compareValues(pair[0], pair[1])),
                    Integer.signum(NullableComparisonKt.compareNullable(pair[0], pair[1])));
        }
        assertEquals(new Pair<>("a", 1), TuplesKt.to("a", 1));
    }

    @Test
    public void aLazyValueIsComputedOnce() {
        int[] runs = {0};
        // The supplier counts its runs. Nothing runs when the holder is created, and the second
        // getValue returns the kept "value 1" without running again.
        ValueHolder<String> holder = LazyKt.createLazy(() -> "value " + ++runs[0]);
        assertEquals(0, runs[0]);
        assertEquals("value 1", holder.getValue());
        assertEquals("value 1", holder.getValue());
        assertEquals(1, runs[0]);
    }

    /**
     * A hand-written zero-argument lambda returning String, giving renderLambda a known type to
     * print.
     */
    static final class Greeting extends Lambda<String> implements Function0<String> {
        Greeting() {
            // Arity 0 matches Function0.
            super(0);
        }

        @Override
        public String invoke() {
            return "hello";
        }
    }

    @Test
    public void reflectionFactoryNamesClassesAndLambdas() {
        ReflectionFactory factory = new ReflectionFactory();
        // Two calls for the same Java class must give equal Kotlin class objects.
        assertEquals(factory.createKotlinClass(String.class), factory.createKotlinClass(String.class));
        assertEquals("String", factory.createKotlinClass(String.class).getSimpleName());
        assertEquals("Function0<java.lang.String>", factory.renderLambda(new Greeting()));
    }

    @Test
    public void guideLayoutTaskAttachesItsListenerOnce() {
        GuideLayout layout = new GuideLayout(RuntimeEnvironment.getApplication());
        GuideLayout.GuideListener listener = () -> layout;
        // The first run attaches this listener to the layout.
        new GuideLayoutTask(layout, listener).run();
        assertSame(listener, GuideLayout.Companion.currentListener(layout));
        new GuideLayoutTask(layout, () -> layout).run(); // already attached: refreshes
        // A second task with a different listener must not replace the first.
        assertSame(listener, GuideLayout.Companion.currentListener(layout));
    }

    @Test
    public void itemRegistryMapsDataRowsPastWrappedRows() {
        Context context = RuntimeEnvironment.getApplication();
        // The item count is kept in an array so it can be lowered after the adapter is built,
        // matching a removal.
        int[] count = {5};
        List<String> notified = new ArrayList<>();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return null;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return count[0];
            }
        };
        // Logs each removal notice as "start+count".
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notified.add(positionStart + "+" + itemCount);
            }
        });
        // rows: wrapped, data 0, wrapped, data 1, data 2
        ItemRegistry registry = new ItemRegistry(adapter);
        registry.getWrappedItems().add(new ItemRegistry.Item(new View(context), 1, 0));
        registry.getWrappedItems().add(new ItemRegistry.Item(new View(context), 2, 2));
        // Data row 0 follows one wrapped row, so it sits at adapter position 1; data row 1 follows
        // two, so it sits at 3.
        assertEquals(1, registry.toAdapterPosition(0));
        assertEquals(3, registry.toAdapterPosition(1));
        // data 1 removed: its row alone goes
        count[0] = 4;
        // The removal is given in data positions. The adapter must hear of one row removed at
        // position 3, and both wrapped rows, which lie before it, keep positions 0 and 2.
        registry.onItemRangeRemoved(1, 1);
        assertEquals(Collections.singletonList("3+1"), notified);
        assertArrayEquals(new int[]{0, 2}, registry.getWrappedPositions());
    }
}
