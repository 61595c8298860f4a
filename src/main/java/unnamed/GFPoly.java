/*
 * Polynomials with GaloisField coefficients: products, monomial scaling and long division, built
 * on the field's multiply, inverse, getZero and buildMonomial and on addOrSubtract. Results all
 * pass through the constructor, so they come back normalized.
 */
package unnamed;

/**
 * Polynomial over a GaloisField; coefficients[0] is the leading term, and leading zeros are
 * dropped so the degree is coefficients.length - 1.
 */
public final class GFPoly {
    public final GaloisField field;
    public final int[] coefficients;

    public GFPoly(GaloisField field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int firstNonZero = 0;
        // The bound stops one short, so an all-zero input such as {0,0,0} keeps a single 0, the
        // zero polynomial.
        while (firstNonZero < coefficients.length - 1 && coefficients[firstNonZero] == 0) {
            firstNonZero++;
        }
        this.coefficients = new int[coefficients.length - firstNonZero];
        System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, this.coefficients.length);
    }

    public int[] getCoefficients() {
        return coefficients;
    }

    public GFPoly multiply(GFPoly other) {
        // After normalizing, a leading zero is left only in the zero polynomial, so this tests
        // whether either factor is zero.
        if (coefficients[0] == 0 || other.coefficients[0] == 0) {
            return field.getZero();
        }
        // Lengths add minus one: degrees 2 and 1 give length 4; partial products with equal i + j
        // are summed by XOR.
        int[] product = new int[coefficients.length + other.coefficients.length - 1];
        for (int i = 0; i < coefficients.length; i++) {
            for (int j = 0; j < other.coefficients.length; j++) {
                product[i + j] ^= field.multiply(coefficients[i], other.coefficients[j]);
            }
        }
        return new GFPoly(field, product);
    }

    public GFPoly multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return field.getZero();
        }
        // The extra degree slots stay zero, shifting the terms up: {a, b} times c·x^2 becomes
        // {a·c, b·c, 0, 0}.
        int[] product = new int[coefficients.length + degree];
        for (int i = 0; i < coefficients.length; i++) {
            product[i] = field.multiply(coefficients[i], coefficient);
        }
        return new GFPoly(field, product);
    }

    /**
     * Long division: returns {quotient, remainder}.
     */
    public GFPoly[] divide(GFPoly other) {
        int otherDegree = other.coefficients.length - 1;
        if (other.coefficients[0] == 0) {
            throw new IllegalArgumentException("Divide by 0");
        }
        GFPoly quotient = field.getZero();
        GFPoly remainder = this;
        int inverseLeading = field.inverse(other.coefficients[0]);
        // Each pass cancels the remainder's leading term; degree 5 over degree 2 subtracts
        // scale·x^3 times the divisor. It stops below the divisor's degree or at zero.
        while (remainder.coefficients.length - 1 >= otherDegree && remainder.coefficients[0] != 0) {
            int degreeDifference = remainder.coefficients.length - 1 - otherDegree;
            int scale = field.multiply(remainder.coefficients[0], inverseLeading);
            quotient = quotient.addOrSubtract(field.buildMonomial(degreeDifference, scale));
            remainder = remainder.addOrSubtract(other.multiplyByMonomial(degreeDifference, scale));
        }
        return new GFPoly[]{quotient, remainder};
    }

    private GFPoly addOrSubtract(GFPoly other) {
        int[] larger = coefficients.length >= other.coefficients.length ? coefficients : other.coefficients;
        int[] smaller = larger == coefficients ? other.coefficients : coefficients;
        int[] sum = larger.clone();
        // The shorter array lines up with the low-order end: lengths 5 and 3 give offset 2, so the
        // top two terms are copied unchanged.
        int offset = larger.length - smaller.length;
        for (int i = 0; i < smaller.length; i++) {
            sum[offset + i] = GaloisField.addOrSubtract(smaller[i], larger[offset + i]);
        }
        return new GFPoly(field, sum);
    }
}
