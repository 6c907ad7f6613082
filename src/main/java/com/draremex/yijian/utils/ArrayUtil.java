/*
 * Turns arrays into text for logging by inspecting their runtime type. describeArray1D and
 * describeArray2D test instanceof for each primitive type and fall back to Object arrays,
 * returning the length or shape together with the text. arrayToString instead reads the dimension
 * count and component letter from the array's default toString. It recurses through nested arrays
 * and prints each innermost array with Arrays.toString on its own line.
 */
package com.draremex.yijian.utils;

import android.util.Pair;

import java.util.Arrays;

public final class ArrayUtil {

    /**
     * Counts the leading '[' characters in toString, which for an array is one per dimension:
     * int[][] gives "[[I@…" and so 2. The count relies on toString alone, so a non-array whose
     * text starts with '[' counts too, and null throws.
     */
    public static int getDimensionCount(Object array) {
        int result = 0;
        int len = array.toString().length();
        for (int i = 0; i < len; i++) {
            if (array.toString().charAt(i) != '[') {
                break;
            }
            result++;
        }
        return result;
    }

    /**
     * Returns ((rows, cols), text), with each row rendered by describeArray1D and followed by a
     * newline; {{1,2},{3}} gives shape (2, 2) and the lines "[1,<tab>2]" and "[3]".
     */
    public static Pair<Pair<Integer, Integer>, String> describeArray2D(Object arr) {
        StringBuilder rs = new StringBuilder();
        int rows = 0;
        int cols = 0;
        if (arr instanceof int[][]) {
            rows = ((int[][]) arr).length;
            // The column count comes from the first row only, so ragged rows are still printed in
            // full but reported with that row's width; zero rows give 0 columns.
            cols = (rows == 0 ? 0 : ((int[][]) arr)[0].length);
            for (int[] row : ((int[][]) arr)) {
                rs.append(describeArray1D(row).second).append("\n");
            }
        } else if (arr instanceof byte[][]) {
            rows = ((byte[][]) arr).length;
            cols = (rows == 0 ? 0 : ((byte[][]) arr)[0].length);
            for (byte[] row : ((byte[][]) arr)) {
                rs.append(describeArray1D(row).second).append("\n");
            }
        } else if (arr instanceof short[][]) {
            rows = ((short[][]) arr).length;
            cols = (rows == 0 ? 0 : ((short[][]) arr)[0].length);
            for (short[] row : ((short[][]) arr)) {
                rs.append(describeArray1D(row).second).append("\n");
            }
        } else if (arr instanceof long[][]) {
            rows = ((long[][]) arr).length;
            cols = (rows == 0 ? 0 : ((long[][]) arr)[0].length);
            for (long[] row : ((long[][]) arr)) {
                rs.append(describeArray1D(row).second).append("\n");
            }
        } else if (arr instanceof float[][]) {
            rows = ((float[][]) arr).length;
            cols = (rows == 0 ? 0 : ((float[][]) arr)[0].length);
            for (float[] row : ((float[][]) arr)) {
                rs.append(describeArray1D(row).second).append("\n");
            }
        } else if (arr instanceof double[][]) {
            rows = ((double[][]) arr).length;
            cols = (rows == 0 ? 0 : ((double[][]) arr)[0].length);
            for (double[] row : ((double[][]) arr)) {
                rs.append(describeArray1D(row).second).append("\n");
            }
        } else if (arr instanceof boolean[][]) {
            rows = ((boolean[][]) arr).length;
            cols = (rows == 0 ? 0 : ((boolean[][]) arr)[0].length);
            for (boolean[] row : ((boolean[][]) arr)) {
                rs.append(describeArray1D(row).second).append("\n");
            }
        } else if (arr instanceof char[][]) {
            rows = ((char[][]) arr).length;
            cols = (rows == 0 ? 0 : ((char[][]) arr)[0].length);
            for (char[] row : ((char[][]) arr)) {
                rs.append(describeArray1D(row).second).append("\n");
            }
        } else {
            // Any other input is cast to Object[][], so a non-array or a one-dimensional object
            // array throws ClassCastException.
            rows = ((Object[][]) arr).length;
            cols = (rows == 0 ? 0 : ((Object[][]) arr)[0].length);
            for (Object[] row : ((Object[][]) arr)) {
                rs.append(describeArray1D(row).second).append("\n");
            }
        }
        return Pair.create(Pair.create(rows, cols), rs.toString());
    }

    /**
     * Returns (length, text), with the elements joined by a comma and tab inside brackets; object
     * elements go through SystemUtil.objectToString.
     */
    public static Pair describeArray1D(Object arr) {
        StringBuilder rs = new StringBuilder("[");
        int length = 0;
        if (arr instanceof int[]) {
            for (int i : (int[]) arr) {
                // Set inside the loop, so an empty array keeps the initial 0, which equals its
                // length anyway.
                length = ((int[]) arr).length;
                rs.append(i).append(",\t");
            }
        } else if (arr instanceof byte[]) {
            for (byte i : (byte[]) arr) {
                length = ((byte[]) arr).length;
                rs.append(i).append(",\t");
            }
        } else if (arr instanceof short[]) {
            for (short i : (short[]) arr) {
                length = ((short[]) arr).length;
                rs.append(i).append(",\t");
            }
        } else if (arr instanceof long[]) {
            for (long i : (long[]) arr) {
                length = ((long[]) arr).length;
                rs.append(i).append(",\t");
            }
        } else if (arr instanceof float[]) {
            for (float i : (float[]) arr) {
                length = ((float[]) arr).length;
                rs.append(i).append(",\t");
            }
        } else if (arr instanceof double[]) {
            for (double i : (double[]) arr) {
                length = ((double[]) arr).length;
                rs.append(i).append(",\t");
            }
        } else if (arr instanceof boolean[]) {
            for (boolean i : (boolean[]) arr) {
                length = ((boolean[]) arr).length;
                rs.append(i).append(",\t");
            }
        } else if (arr instanceof char[]) {
            for (char i : (char[]) arr) {
                length = ((char[]) arr).length;
                rs.append(i).append(",\t");
            }
        } else {
            for (Object i : (Object[]) arr) {
                length = ((Object[]) arr).length;
                rs.append(SystemUtil.objectToString(i)).append(",\t");
            }
        }

        // replace the trailing ",\t" with the closing bracket; an empty array has none
        if (rs.length() > 1) {
            // For {1, 2} the builder holds "[1,<tab>2,<tab>", and the last two characters become
            // "]", giving "[1,<tab>2]".
            rs.replace(rs.length() - 2, rs.length(), "]");
        } else {
            rs.append("]");
        }
        return Pair.create(length, rs.toString());
    }

    /**
     * Needs a non-null argument, because getClass on null throws NullPointerException.
     */
    public static boolean isArray2(Object arr) {
        return arr.getClass().isArray();
    }

    public static char getComponentType(Object arr) {
        char type = 0;
        if (isArray2(arr)) {
            String desc = arr.toString();
            int index = desc.lastIndexOf("[");
            // The character after the last '[' is the JVM component code: "[[I@…" gives 'I' and
            // object arrays give 'L'; non-arrays return the char 0.
            type = desc.substring(index + 1, index + 2).charAt(0);
        }
        return type;
    }

    private static void appendArrayString(StringBuilder sb, Object arr) {
        if (isArray2(arr)) {
            // One-dimensional arrays are printed whole with Arrays.toString plus a newline; deeper
            // ones are cast to Object[] and each sub-array is recursed into, so int[][]
            // {{1,2},{3}} yields "[1, 2]" and "[3]" on separate lines.
            if (getDimensionCount(arr) == 1) {
                switch (getComponentType(arr)) {
                    case 'Z':
                        sb.append(Arrays.toString((boolean[]) arr)).append("\n");
                        break;
                    case 'B':
                        sb.append(Arrays.toString((byte[]) arr)).append("\n");
                        break;
                    case 'C':
                        sb.append(Arrays.toString((char[]) arr)).append("\n");
                        break;
                    case 'S':
                        sb.append(Arrays.toString((short[]) arr)).append("\n");
                        break;
                    case 'I':
                        sb.append(Arrays.toString((int[]) arr)).append("\n");
                        break;
                    case 'J':
                        sb.append(Arrays.toString((long[]) arr)).append("\n");
                        break;
                    case 'F':
                        sb.append(Arrays.toString((float[]) arr)).append("\n");
                        break;
                    case 'D':
                        sb.append(Arrays.toString((double[]) arr)).append("\n");
                        break;
                    case 'L':
                        sb.append(Arrays.toString((Object[]) arr)).append("\n");
                        break;
                }
            } else {
                // A null sub-array reaches isArray2 and throws there.
                for (int i = 0; i < ((Object[]) arr).length; i++) {
                    appendArrayString(sb, ((Object[]) arr)[i]);
                }
            }
        } else {
            // Non-arrays are appended by toString with no newline.
            sb.append(arr.toString());
        }
    }

    public static String arrayToString(Object arr) {
        StringBuilder sb = new StringBuilder();
        appendArrayString(sb, arr);
        return sb.toString();
    }
}
