/*
 * Computes Reed-Solomon error-correction symbols over a given Galois field and writes them in
 * place after the data symbols. Generator polynomials are built lazily and cached by degree, so
 * encode reuses them across calls.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ReedSolomonEncoder {

    public final GaloisField field;
    /**
     * Index d holds the degree-d generator; index 0 is the constant polynomial 1.
     */
    public final List<GFPoly> cachedGenerators;

    public ReedSolomonEncoder(GaloisField field) {
        this.field = field;
        this.cachedGenerators = new ArrayList<>();
        cachedGenerators.add(new GFPoly(field, new int[]{1}));
    }

    public final GFPoly getGenerator(int degree) {
        if (degree >= cachedGenerators.size()) {
            GFPoly lastGenerator = cachedGenerators.get(cachedGenerators.size() - 1);
            // Each new degree multiplies the previous generator by the factor with coefficients 1
            // and exp(d - 1 + base), so with base 0 degree 2 uses exp(0) and then exp(1).
            for (int d = cachedGenerators.size(); d <= degree; d++) {
                GFPoly nextGenerator = lastGenerator.multiply(
                        new GFPoly(field, new int[]{1, field.exp(d - 1 + field.getGeneratorBase())}));
                cachedGenerators.add(nextGenerator);
                lastGenerator = nextGenerator;
            }
        }
        return cachedGenerators.get(degree);
    }

    public void encode(int[] toEncode, int ecBytes) {
        if (ecBytes == 0) {
            throw new IllegalArgumentException("No error correction bytes");
        }
        int dataBytes = toEncode.length - ecBytes;
        if (dataBytes <= 0) {
            throw new IllegalArgumentException("No data bytes provided");
        }
        GFPoly generator = getGenerator(ecBytes);
        int[] infoCoefficients = new int[dataBytes];
        System.arraycopy(toEncode, 0, infoCoefficients, 0, dataBytes);
        GFPoly info = new GFPoly(field, infoCoefficients);
        // Shifting the data up by ecBytes places makes the division remainder the check symbols.
        info = info.multiplyByMonomial(ecBytes, 1);
        GFPoly[] remainder = info.divide(generator);
        int[] coefficients = remainder[1].getCoefficients();
        // A remainder with leading zero terms is shorter than ecBytes, so 4 check slots and 3
        // coefficients give one 0 followed by the three values.
        int numZeroCoefficients = ecBytes - coefficients.length;
        for (int i = 0; i < numZeroCoefficients; i++) {
            toEncode[dataBytes + i] = 0;
        }
        System.arraycopy(coefficients, 0, toEncode, dataBytes + numZeroCoefficients, coefficients.length);
    }

}
