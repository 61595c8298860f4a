/*
 * Builds lookup tables for binary extension fields of a given size and offers field operations on
 * int elements, plus shared static instances. The constructor fills an exponent table by repeated
 * doubling with reduction, derives the log table from it, then creates the zero and one
 * polynomials; exp, log, multiply and inverse all index these tables, so elements must lie in
 * 0..size-1.
 */
package unnamed;

public final class GaloisField {
    public static final GaloisField QR_CODE_FIELD;
    public static final GaloisField FIELD_64;
    public static final GaloisField GF_256_285;
    public static final GaloisField GF_256_301;
    public static final GaloisField GF_1024;
    public static final GaloisField GF_16;
    public static final GaloisField GF_4096;
    public static final GaloisField GF_64;
    public final int[] expTable;
    public final int[] logTable;
    public final int generatorBase;
    public final int primitive;
    public final int size;
    public final GFPoly zero;
    public final GFPoly one;

    static {
        GF_4096 = new GaloisField(4201, 4096, 1);
        GF_1024 = new GaloisField(1033, 1024, 1);
        GF_256_285 = new GaloisField(285, 256, 0);
        GF_64 = new GaloisField(67, 64, 1);
        GF_16 = new GaloisField(19, 16, 1);
        GF_256_301 = new GaloisField(301, 256, 1);
        // Aliases, not new fields: QR_CODE_FIELD is the same object as GF_256_285, and FIELD_64 as
        // GF_64.
        QR_CODE_FIELD = GF_256_285;
        FIELD_64 = GF_64;
    }

    public GaloisField(int primitive, int size, int generatorBase) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = generatorBase;
        this.expTable = new int[size];
        this.logTable = new int[size];
        int x = 1;

        int i;
        for (i = 0; i < size; ++i) {
            this.expTable[i] = x;
            x <<= 1;
            if (x >= size) {
                // On overflow the primitive value is XORed in and the result masked to size bits;
                // in GF_16 (primitive 19), 8 doubles to 16, then 16 ^ 19 = 3.
                x ^= primitive;
                x &= size - 1;
            }
        }

        // Stops at size-2 because expTable[size-1] wraps back to 1 (in GF_16, expTable[15] is 1)
        // and would otherwise set log(1) to size-1; logTable[0] stays unset, which is why log(0)
        // throws.
        for (i = 0; i < size - 1; ++i) {
            this.logTable[this.expTable[i]] = i;
        }

        this.zero = new GFPoly(this, new int[]{0});
        this.one = new GFPoly(this, new int[]{1});
    }

    public GFPoly getZero() {
        return this.zero;
    }

    public static int addOrSubtract(int a, int b) {
        return a ^ b;
    }

    public int exp(int a) {
        return this.expTable[a];
    }

    public int log(int a) {
        if (a == 0) {
            throw new IllegalArgumentException();
        } else {
            return this.logTable[a];
        }
    }

    public int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        } else {
            return this.expTable[this.size - this.logTable[a] - 1];
        }
    }

    public int multiply(int a, int b) {
        // Adds logs modulo size-1; in GF_16, 2 times 8 is expTable[(1 + 3) % 15] = 3.
        return a != 0 && b != 0 ? this.expTable[(this.logTable[a] + this.logTable[b]) % (this.size - 1)] : 0;
    }

    public int getGeneratorBase() {
        return this.generatorBase;
    }

    @Override
    public String toString() {
        return "GF(0x" + Integer.toHexString(this.primitive) + ',' + this.size + ')';
    }

    public GFPoly buildMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        } else if (coefficient == 0) {
            return this.zero;
        } else {
            int[] coefficients = new int[degree + 1];
            coefficients[0] = coefficient;
            return new GFPoly(this, coefficients);
        }
    }
}
