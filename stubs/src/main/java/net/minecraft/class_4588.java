// Stand-in for Minecraft's VertexConsumer (class_4588): nothing is drawn; each call is printed as one line.
package net.minecraft;

import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_4588 {
    private final List<String> out;

    public class_4588(List<String> out) { this.out = out; }

    /** vertex, at the position transformed by the matrix */
    public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        Vector3f p = matrix.transformPosition(new Vector3f(x, y, z));
        out.add(String.format("vertex %.2f,%.2f,%.2f", p.x, p.y, p.z));
        return this;
    }

    /** color */
    public class_4588 method_22915(float r, float g, float b, float a) {
        out.add(String.format("colour %.1f,%.1f,%.1f,%.1f", r, g, b, a));
        return this;
    }

    /** normal */
    public class_4588 method_60831(class_4587.class_4665 entry, float x, float y, float z) {
        // The entry's normal matrix is not applied here, unlike Minecraft.
        out.add(String.format("normal %.2f,%.2f,%.2f", x, y, z));
        return this;
    }
}
