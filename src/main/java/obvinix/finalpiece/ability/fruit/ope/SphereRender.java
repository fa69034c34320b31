/*
 * Builds a unit sphere as a latitude and longitude grid and writes it as translucent triangles to
 * a vertex consumer. renderSphere builds the vertices, normals and UVs again on every call, all
 * indexed the same way: row lat times (segments + 1) plus column lon, so each list holds (segments
 * + 1) squared entries. addTriangle reads one entry from each list per corner and writes it in
 * white at alpha 0.5.
 */
package obvinix.finalpiece.ability.fruit.ope;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5611;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class SphereRender {

    /**
     * theta runs from 0 to pi, top pole to bottom, and phi from 0 to 2 pi around the axis; both
     * ends are included, so the last column repeats the first column's positions and each pole row
     * holds segments + 1 copies of one point. With segments = 2 this gives 9 vertices.
     */
    public static List<Vector3f> generateSphereVertices(int segments) {
        List<Vector3f> vertices = new ArrayList<>();
        for (int lat = 0; lat <= segments; lat++) {
            double theta = Math.PI * lat / segments;
            for (int lon = 0; lon <= segments; lon++) {
                double phi = 2 * Math.PI * lon / segments;
                float x = (float) (Math.sin(theta) * Math.cos(phi));
                float y = (float) (Math.cos(theta));
                float z = (float) (Math.sin(theta) * Math.sin(phi));
                vertices.add(new Vector3f(x, y, z));
            }
        }
        return vertices;
    }

    public static List<Vector3f> generateNormals(List<Vector3f> vertices) {
        // JOML's normalize works in place and returns the same object, so this list shares its
        // vectors with the vertex list; on a unit sphere their length is already one, so positions
        // change only by rounding.
        return vertices.stream().map(v -> v.normalize()).toList();
    }

    /**
     * Uses the same row and column order as generateSphereVertices, so index k in both lists
     * describes the same grid point; u and v each run from 0 to 1 inclusive.
     */
    public static List<class_5611> generateUVCoordinates(int segments) {
        List<class_5611> uvs = new ArrayList<>();
        for (int lat = 0; lat <= segments; lat++) {
            for (int lon = 0; lon <= segments; lon++) {
                float u = (float) lon / segments;
                float v = (float) lat / segments;
                // Components are stored as (u, v), longitude on the horizontal texture axis;
                // addTriangle passes them on in that order.
                uvs.add(new class_5611(u, v));
            }
        }
        return uvs;
    }

    public static void renderSphere(class_4587 matrices, class_4588 vertexConsumer, int segments, int light, int overlay) {
        List<Vector3f> vertices = generateSphereVertices(segments);
        List<Vector3f> normals = generateNormals(vertices);
        List<class_5611> uvs = generateUVCoordinates(segments);

        class_4587.class_4665 entry = matrices.method_23760();
        Matrix4f positionMatrix = entry.method_23761();

        // Each cell between rows lat and lat + 1 and columns lon and lon + 1 becomes two triangles
        // that share the edge from index3 to index2.
        for (int lat = 0; lat < segments; lat++) {
            for (int lon = 0; lon < segments; lon++) {
                int startCurrentRow = lat * (segments + 1);
                int startNextRow = (lat + 1) * (segments + 1);

                int index1 = startCurrentRow + lon;
                int index2 = startNextRow + lon;
                // Because lon stays below segments, lon + 1 is at most segments and the modulo
                // never wraps; the duplicated last column closes the seam. With segments = 4, lat
                // = 1, lon = 3: index1 = 8, index2 = 13, index3 = 9, index4 = 14.
                int index3 = startCurrentRow + (lon + 1) % (segments + 1);
                int index4 = startNextRow + (lon + 1) % (segments + 1);

                addTriangle(vertexConsumer, positionMatrix, entry, vertices, normals, uvs, index1, index3, index2, light, overlay);
                addTriangle(vertexConsumer, positionMatrix, entry, vertices, normals, uvs, index3, index4, index2, light, overlay);
            }
        }
    }

    private static void addTriangle(class_4588 vertexConsumer, Matrix4f positionMatrix, class_4587.class_4665 entry, List<Vector3f> vertices, List<Vector3f> normals, List<class_5611> uvs, int i1, int i2, int i3, int light, int overlay) {
        Vector3f vertex1 = vertices.get(i1);
        Vector3f vertex2 = vertices.get(i2);
        Vector3f vertex3 = vertices.get(i3);

        Vector3f normals1 = normals.get(i1);
        Vector3f normals2 = normals.get(i2);
        Vector3f normals3 = normals.get(i3);

        class_5611 uvs1 = uvs.get(i1);
        class_5611 uvs2 = uvs.get(i2);
        class_5611 uvs3 = uvs.get(i3);

        // Colour is fixed white at this alpha, so any tint comes from the texture and from the
        // light and overlay passed in.
        float alpha = 0.5f;

        vertexConsumer.method_22918(positionMatrix, vertex1.x, vertex1.y, vertex1.z).method_22915(1.0f, 1.0f, 1.0f, alpha).method_22913(uvs1.method_32118(), uvs1.method_32119()).method_22922(overlay).method_60803(light).method_60831(entry, normals1.x, normals1.y, normals1.z);
        vertexConsumer.method_22918(positionMatrix, vertex2.x, vertex2.y, vertex2.z).method_22915(1.0f, 1.0f, 1.0f, alpha).method_22913(uvs2.method_32118(), uvs2.method_32119()).method_22922(overlay).method_60803(light).method_60831(entry, normals2.x, normals2.y, normals2.z);
        vertexConsumer.method_22918(positionMatrix, vertex3.x, vertex3.y, vertex3.z).method_22915(1.0f, 1.0f, 1.0f, alpha).method_22913(uvs3.method_32118(), uvs3.method_32119()).method_22922(overlay).method_60803(light).method_60831(entry, normals3.x, normals3.y, normals3.z);
    }
}
