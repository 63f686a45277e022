// Stand-in for Minecraft's Box (class_238).
package net.minecraft;

public class class_238 {
    public final double field_1323, field_1322, field_1321;
    public final double field_1320, field_1325, field_1324;

    public class_238(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        // Unlike Minecraft's Box, the corners are not sorted into min and max.
        field_1323 = minX; field_1322 = minY; field_1321 = minZ;
        field_1320 = maxX; field_1325 = maxY; field_1324 = maxZ;
    }

    /** Min inclusive, max exclusive on each axis. */
    public boolean method_1006(class_243 p) {
        return p.field_1352 >= field_1323 && p.field_1352 < field_1320
            && p.field_1351 >= field_1322 && p.field_1351 < field_1325
            && p.field_1350 >= field_1321 && p.field_1350 < field_1324;
    }
}
