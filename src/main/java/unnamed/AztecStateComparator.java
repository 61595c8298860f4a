package unnamed;

import java.util.Comparator;

/**
 * Orders the encoder's final states by their bit count, the shortest first.
 */
public final class AztecStateComparator implements Comparator<AztecState> {
    public final HighLevelEncoder encoder;

    public AztecStateComparator(HighLevelEncoder encoder) {
        this.encoder = encoder;
    }

    @Override
    public int compare(AztecState a, AztecState b) {
        return a.getBitCount() - b.getBitCount();
    }
}
