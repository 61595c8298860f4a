/*
 * Computes the four QR code mask penalty scores over a ByteMatrix in which 1 marks a dark cell,
 * and tells whether each of eight mask conditions holds at a cell. Rule 1 scores long runs of one
 * colour through runPenalty, over rows and then columns. Rule 2 scores 2x2 blocks of one colour.
 * Rule 3 scores dark-light-dark-dark-dark-light-dark patterns next to a light margin. Rule 4
 * scores how far the share of dark cells is from half. Every method is static and uses no shared
 * state.
 */
package unnamed;

import com.google.zxing.qrcode.encoder.ByteMatrix;

public final class QrMaskPenalty {

    public static int calculateRule1Penalty(ByteMatrix byteMatrix){
        return runPenalty(byteMatrix, true) + runPenalty(byteMatrix, false);
    }

    public static int calculateRule2Penalty(ByteMatrix byteMatrix){
        byte[][] array = byteMatrix.getArray();

        int width = byteMatrix.getWidth();
        int height = byteMatrix.getHeight();
        int penalties = 0;
        // Overlapping blocks each count, so a 3x3 area of one colour holds four blocks and scores
        // 12.
        for (int y = 0; y < height - 1; y++) {
            for (int x = 0; x < width - 1; x++) {
                byte value = array[y][x];
                if (value == array[y][x + 1] && value == array[y + 1][x] && value == array[y + 1][x + 1]) {
                    penalties++;
                }
            }
        }

        return 3 * penalties;
    }

    public static int calculateRule3Penalty(ByteMatrix byteMatrix){
        byte[][] array = byteMatrix.getArray();

        int width = byteMatrix.getWidth();
        int height = byteMatrix.getHeight();
        int penalties = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                byte[] arrayY = array[y];
                // The x + 6 < width test comes first, so the pattern reads stay inside the row. A
                // match also needs four light cells on its left or its right.
                if (x + 6 < width &&
                        arrayY[x] == 1 &&
                        arrayY[x + 1] == 0 &&
                        arrayY[x + 2] == 1 &&
                        arrayY[x + 3] == 1 &&
                        arrayY[x + 4] == 1 &&
                        arrayY[x + 5] == 0 &&
                        arrayY[x + 6] == 1 &&
                        (isWhiteRange(arrayY, x - 4, x) || isWhiteRange(arrayY, x + 7, x + 11))) {
                    penalties++;
                }

                // The same test runs down column x, in the same pass.
                if (y + 6 < height &&
                        array[y][x] == 1 &&
                        array[y + 1][x] == 0 &&
                        array[y + 2][x] == 1 &&
                        array[y + 3][x] == 1 &&
                        array[y + 4][x] == 1 &&
                        array[y + 5][x] == 0 &&
                        array[y + 6][x] == 1 &&
                        (isWhiteColumnRange(array, x, y - 4, y) || isWhiteColumnRange(array, x, y + 7, y + 11))) {
                    penalties++;
                }
            }
        }
        return penalties * 40;
    }

    public static int calculateRule4Penalty(ByteMatrix byteMatrix){
        int numDarkCells = 0;
        byte[][] array = byteMatrix.getArray();
        int width = byteMatrix.getWidth();
        int height = byteMatrix.getHeight();
        for (int y = 0; y < height; y++) {
            byte[] arrayY = array[y];
            for (int x = 0; x < width; x++) {
                int value = arrayY[x];
                if (value == 1) {
                    numDarkCells += 1;
                }
            }
        }
        // The matrix needs at least one cell, or the division below is by zero.
        int numTotalCells = byteMatrix.getHeight() * byteMatrix.getWidth();
        // Integer division drops the remainder: for 21x21 = 441 cells with 250 dark, |500 - 441| *
        // 10 / 441 = 1, giving a score of 10.
        int fivePercentVariances = Math.abs(numDarkCells * 2 - numTotalCells) * 10 / numTotalCells;
        return fivePercentVariances * 10;
    }

    public static boolean isWhiteRange(byte[] array, int from, int to){
        // The range is half-open and clipped to the row, so a part past an edge counts as light; a
        // pattern starting at x = 0 always has a light left margin.
        from = Math.max(from, 0);
        to = Math.min(to, array.length);

        for (int i = from; i < to; i++) {
            if (array[i] == 1) {
                return false;
            }
        }

        return true;
    }

    public static boolean isWhiteColumnRange(byte[][] array, int col, int from, int to) {
        // The same clipping, applied over the rows of one column.
        from = Math.max(from, 0);
        to = Math.min(to, array.length);

        for (int row = from; row < to; row++) {
            if (array[row][col] == 1) {
                return false;
            }
        }

        return true;
    }

    // Returns whether the condition of the given mask pattern holds at (x, y)
    public static boolean getMaskBit(int maskPattern, int x, int y){
        // x is the column and y the row; pattern 4 at y = 2, x = 3 gives (1 + 1) & 1 = 0, so true.
        switch (maskPattern) {

            case 0:
                return ((y + x) & 0x01) == 0;

            case 1:
                return (        y & 0x01) == 0;

            case 2:
                return  x % 3 == 0;

            case 3:
                return (y + x) % 3 == 0;

            case 4:
                return (((y / 2) + (x / 3)) & 0x01) == 0;

            case 5:
                return (y * x) % 3 + ((y * x) & 0x01) == 0;

            case 6:
                return (((y * x) % 3 + ((y * x) & 0x01)) & 0x01) == 0;

            case 7:
                // + binds tighter than &, so this reads ((y * x % 3) + ((y + x) & 1)) & 1.
                return (y * x % 3 + (y + x & 0x01) & 0x01) == 0;

            default:
                throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
        }
    }

    public static int runPenalty(ByteMatrix byteMatrix, boolean isHorizontal){
        int length = isHorizontal ? byteMatrix.getHeight() : byteMatrix.getWidth();
        int dimension = isHorizontal ? byteMatrix.getWidth() : byteMatrix.getHeight();

        int line;
        byte color;
        int numSameBitCells;
        int penalty = 0;

        for (line = 0; line < length; line++) {
            numSameBitCells = 0;
            // color starts at -1, so in a line of 0s and 1s the first cell opens a new run.
            color = -1;
            byte[][] array = byteMatrix.getArray();
            for (int i = 0; i < dimension; i++) {
                byte val = isHorizontal ? array[line][i] : array[i][line];
                if (val == color) {
                    numSameBitCells++;
                } else {
                    if (numSameBitCells >= 5) {
                        // A run of n cells, with n at least 5, scores 3 + (n - 5); seven in a row
                        // scores 5.
                        penalty += 3 + (numSameBitCells - 5);
                    }
                    numSameBitCells = 1;
                    color = val;
                }
            }
            // A run that reaches the end of the line is scored here, since no change of colour
            // follows it.
            if (numSameBitCells >= 5) {
                penalty += 3 + (numSameBitCells - 5);
            }
        }

        return penalty;
    }

}
