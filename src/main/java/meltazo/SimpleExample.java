/*
 * Reads three comma-separated lines of integers (x, then y, then z) from an input file named by
 * the first argument, and groups the first 20 values of each into four sets of five points. Each
 * set goes to a fresh MeltaZo through build, and its faces are turned into a list of vertex
 * coordinates. The coordinates are written to a matching output file as pointX, pointY and pointZ
 * lists numbered by group.
 */
package meltazo;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

public class SimpleExample {
    public static void main(String[] args) {
        // 20 coordinates make four groups of five points; each input line needs at least 20
        // fields, and any extra fields are ignored.
        int num_coords = 20;
        int x_coords[] = new int[num_coords];
        int y_coords[] = new int[num_coords];
        int z_coords[] = new int[num_coords];
        String x_string = null ;
        String y_string = null ;
        String z_string = null ;
        try (final BufferedReader reader = new BufferedReader(new FileReader("Outputs/data"+args[0]+".txt"))) {
            try {
                 x_string = reader.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Fields are split on commas only and passed straight to parseInt, so a space beside a
            // comma makes parsing throw.
            String[] stringArr = x_string.split(",");
            for(int i = 0; i< num_coords;i++){
                x_coords[i] = Integer.parseInt(stringArr[i]);
            }
            try {
                 y_string = reader.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            String[] stringArr2 = y_string.split(",");
            for(int i = 0; i< num_coords;i++){
                y_coords[i] = Integer.parseInt(stringArr2[i]);
            }
            try {
                 z_string = reader.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            stringArr = z_string.split(",");
            for(int i = 0; i< num_coords;i++){
                z_coords[i] = Integer.parseInt(stringArr[i]);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        PrintWriter writer = null;
        try {
            writer = new PrintWriter("Outputs/OutputVerts"+args[0]+".txt", "UTF-8");
        } catch (FileNotFoundException | UnsupportedEncodingException e1) {
            e1.printStackTrace();
            return;
        }
        try {
            // each group of 5 consecutive coordinates forms one hull
            for (int c = 0; c < 4; c++) {
                Point3d pnts[] = new Point3d[5];
                for (int i=0; i<5; i++){
                    // Group c takes indices c*5 through c*5+4, so c=2, i=3 reads coordinate 13.
                    pnts[i] = new Point3d(x_coords[(c*5)+i], y_coords[(c*5)+i], z_coords[(c*5)+i]);
                }
                MeltaZo hull = new MeltaZo();
                hull.build (pnts);
                Point3d[] vertices = hull.getVertices();
                int[][] faceIndices = hull.getFaces();
                int faceIndicesCount = 0;
                int count = 0;
                // The first pass only counts the face indices, so that the flat array can be sized
                // before it is filled.
                for (int i = 0; i<faceIndices.length; i++){
                    for (int k = 0; k<faceIndices[i].length ; k++){
                        faceIndicesCount++;
                    }
                }
                int[] final_faceIndices = new int[faceIndicesCount];
                for (int i = 0; i<faceIndices.length; i++){
                    for (int k = 0; k<faceIndices[i].length ; k++){
                        final_faceIndices[count] = faceIndices[i][k];
                        count++;
                    }
                }
                // There is one row per face index rather than per vertex, so a vertex shared by
                // several faces is written once for each face.
                int final_verts[][] = new int[faceIndicesCount][3];
                for (int i = 0; i < faceIndicesCount; i++){
                    // The cast truncates each coordinate toward zero.
                    final_verts[i][0] = (int)vertices[(final_faceIndices[i])].x;
                    final_verts[i][1] = (int)vertices[(final_faceIndices[i])].y;
                    final_verts[i][2] = (int)vertices[(final_faceIndices[i])].z;
                }
                writer.print("pointX" + c + " = [");
                for (int i = 0; i<faceIndicesCount; i++){
                    // Every value but the last is followed by a comma, and the last one closes the
                    // list with a bracket.
                    writer.print(final_verts[i][0] + (i == faceIndicesCount-1 ? "]" : ","));
                }
                writer.println();
                writer.print("pointY" + c + " = [");
                for (int i = 0; i<faceIndicesCount; i++){
                writer.print(final_verts[i][1] + (i == faceIndicesCount-1 ? "]" : ","));
                }
                writer.println();
                writer.print("pointZ" + c + " = [");
                for (int i = 0; i<faceIndicesCount; i++){
                writer.print(final_verts[i][2] + (i == faceIndicesCount-1 ? "]" : ","));
                }
                writer.println();
            }
        } finally {
            // Closing in finally flushes whatever was written, even if building a later group
            // throws.
            writer.close();
        }
    }
}
