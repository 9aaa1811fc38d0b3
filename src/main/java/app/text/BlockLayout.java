/*
 * Holds integer math for placing a rotated selection around a cube position, plus a reader that
 * splits a delimited schematic header. transformSelection chains rotateOrigin, which swaps the
 * sizes and moves the corner, with transformAxes, which shifts each axis by centerOffset.
 * transformPosition instead rotates a cell of a 3 by 3 grid and offsets the corner by the
 * difference. The class implements TextDelimiters so it can use the mark characters unqualified.
 */
package app.text;

import java.io.EOFException;
import java.util.ArrayList;

/**
 * Utility methods for layout calculations
 */
public final class BlockLayout implements TextDelimiters {

    // private object utility class
    private BlockLayout() {}

    public static final int
            ROTATION_0 = 0,
            ROTATION_1 = 1,
            ROTATION_2 = 2,
            ROTATION_3 = 3;

    /**
     * centerOffset treats 1 as the middle and 2 as the far end of an axis; 0 and every other
     * value, 3 and 4 included, give no offset.
     */
    public static final int
            ORIENTATION_0 = 0,
            ORIENTATION_1 = 1,
            ORIENTATION_2 = 2,
            ORIENTATION_3 = 3,
            ORIENTATION_4 = 4;

    /**
     * Returns x, y, z, width and depth in the order setArea reads. Example: rotation 1, cube
     * (1,0,2), corner (10,64,5) and size 4, 6, 3 give origin (8,5), then x 9, y 64 and z 2, with
     * width 3 and depth 4.
     */
    public static int[] transformSelection(int rotation, int cubeX, int cubeY, int cubeZ, int cornerX, int cornerY, int cornerZ, int width, int height, int depth) {


        int[] co = rotateOrigin(rotation, cornerX, cornerZ, width, depth);
        int[] tao = transformAxes(rotation, cubeX, cubeY, cubeZ, co[0], cornerY, co[1], co[2], height, co[3]);

        return new int[]{tao[0], tao[1], tao[2],  co[2], co[3]};

    }

    public static int[] rotateOrigin(int rotation, int cornerX, int cornerZ, int width, int depth) {

        int transformedWidth;
        int transformedDepth;

        // Odd rotations swap width and depth, and the corner is pulled back by an old size minus
        // one. Example: rotation 1, corner x 10, width 4, depth 3 gives x 8, width 3, depth 4.
        if (rotation%2 == 0) {
            transformedWidth = width;
            transformedDepth = depth;
        } else {
            transformedWidth = depth;
            transformedDepth = width;
        }

        //correct origin in rotations different than zero
        if (rotation == ROTATION_1) {cornerX = cornerX - (depth-1);}
        else if (rotation == ROTATION_2) {cornerX = cornerX - (width-1); cornerZ = cornerZ - (depth-1);}
        else if (rotation == ROTATION_3) {cornerZ = cornerZ - (width-1);}

        return new int[]{cornerX, cornerZ, transformedWidth, transformedDepth};
    }

    public static int[] transformAxes(int rotation, int cubeX, int cubeY, int cubeZ, int transformedCornerX, int cornerY, int transformedCornerZ, int transformedWidth, int height, int transformedDepth) {

        // X is added to for rotations 1 and 2 and Z for rotations 2 and 3; otherwise the offset is
        // subtracted, and Y always subtracts.
        int finalCornerX = offsetAxis(cubeX, transformedCornerX, transformedWidth, rotation==ROTATION_2 || rotation==ROTATION_1);

        int finalCornerY = offsetAxis(cubeY, cornerY, height, false);

        int finalCornerZ = offsetAxis(cubeZ, transformedCornerZ, transformedDepth, rotation==ROTATION_2 || rotation==ROTATION_3);

        return new int[]{finalCornerX, finalCornerY, finalCornerZ};
    }

    public static int[] transformPosition(int rotation, int cubeX, int cubeZ, int xOffset, int hOffset, int width, int depth) {


        int transformedWidth, transformedDepth;
        if (rotation%2 == 0) {
            transformedWidth = width;
            transformedDepth = depth;
        } else {

            transformedWidth = depth;
            transformedDepth = width;
        }

        // Example: rotation 1, cube (0,2), offsets (10,20), width 5, depth 3: the cube maps to
        // (0,0), so x stays 10 and z becomes 20 + 2 - 0 = 22.
        int[] transformedCubeCoord = rotateCoordinates(rotation, cubeX, cubeZ);


        //move the corner so the cube position keeps its place after rotation
        int finalCornerX = xOffset + centerOffset(cubeX, width) - centerOffset(transformedCubeCoord[0], transformedWidth);
        int finalCornerZ = hOffset + centerOffset(cubeZ, depth) - centerOffset(transformedCubeCoord[1], transformedDepth);


        return new int[] {finalCornerX, finalCornerZ, transformedWidth, transformedDepth};

    }



    /**
     * Grid coordinates run from 0 to 2, so rotation 1 takes (0,0) to (2,0). An unknown rotation
     * returns (0,0).
     */
    public static int[] rotateCoordinates(int rotation, int x, int y) {
        int newX=0, newY=0;
        if (rotation == ROTATION_0) {
            newX = x;
            newY = y;
        }  else if (rotation == ROTATION_1) {
            newX = 2 - y;
            newY = x;
        }  else if (rotation == ROTATION_2) {
            newX = 2 - x;
            newY = 2 - y;
        }  else if (rotation == ROTATION_3) {
            newX = y;
            newY = 2 - x;
        }
        return new int[] {newX, newY};
    }


    public static int offsetAxis(int cubeOrientation, int pivot, int size, boolean reverse) {
        return pivot + (centerOffset(cubeOrientation, size) * (reverse?1:-1));
    }

    public static int centerOffset(int cubeOrientation, int size) {
        int offset = 0;
        if(cubeOrientation == ORIENTATION_1) {
            // Example: size 5 gives 2 and size 4 gives 1. Size 0 gives 0, because the cast
            // truncates -0.5 toward zero.
            offset = (int)((size-1)/2.0d);
        } else if(cubeOrientation == ORIENTATION_2) {
            offset = size-1;
        }
        return offset;
    }

    public static int  clampMinimum(int value, boolean reserveEdge) {
        int limit = reserveEdge ? 1 : 0;
        return value < limit ? limit : value;
    }

    public static String[] readDelimitedStrings(fileio.SchematicReader reader) throws EOFException {

        //read characters up to the end marker
        StringBuilder buffer = new StringBuilder();
        char symbol;
        char previousSymbol = '\0';

        // Stops on a MARK_U that comes right after a MARK_V. That MARK_U is not kept, but the
        // MARK_V before it is, and the last-character rule below drops it.
        while ((symbol = reader.readChar()) != MARK_U || previousSymbol != MARK_V) {
            buffer.append(symbol);
            previousSymbol = symbol;
        }
        String header = buffer.toString();

        ArrayList<StringBuilder> columns = new ArrayList<>(20);
        int length = header.length();
        buffer = new StringBuilder();
        // Example: text, MARK_V, MARK_A, more text, MARK_V yields two fields: the text, and MARK_A
        // followed by the more text.
        for(int index=0; index<length; index++) {
            symbol = header.charAt(index);
            // A field ends at MARK_V when the next character lies in MARK_A up to but not
            // including MARK_V. That MARK_V is dropped and the next field starts with the
            // character after it, its tag, which the loader reads first. The last character of the
            // header ends the current field without being added to it.
            if((index < length-1 && (symbol == MARK_V && header.charAt(index+1) >= MARK_A && header.charAt(index+1) < MARK_V)) || index == length-1) {
                columns.add(buffer);
                buffer = new StringBuilder();
            } else {
                buffer.append(symbol);
            }
        }

        String[] fields = new String[columns.size()];
        for(int index=0; index<fields.length; index++) {
            fields[index] = columns.get(index).toString();
        }
        return fields;
    }
}
