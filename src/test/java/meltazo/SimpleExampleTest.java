/*
 * Runs SimpleExample.main with argument 1 and checks the Outputs/OutputVerts1.txt file it writes,
 * which must hold three lines per hull listing the X, Y and Z coordinates of every face corner.
 */
package meltazo;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import org.junit.Test;

public class SimpleExampleTest {
    @Test
    public void writesEachFaceCornerOfTheSampleHulls() throws Exception {
        // each hull's corners with the number of faces each belongs to; the inside point 1,1,1 is absent
        String[] expected = {
            "{0,0,0=3, 0,0,6=3, 0,6,0=3, 6,0,0=3}",
            "{0,0,0=3, 0,4,0=3, 2,2,5=4, 4,0,0=3, 4,4,0=3}",
            "{0,0,0=4, 0,4,0=4, 1,1,-3=3, 1,1,3=3, 4,0,0=4}",
            "{-2,0,0=3, 0,0,5=3, 0,3,-1=3, 2,0,0=3}",
        };
        // Deleted in finally so a failing run leaves no file behind.
        File output = new File("Outputs/OutputVerts1.txt");
        try {
            SimpleExample.main(new String[] {"1"});
            List<String> lines = Files.readAllLines(output.toPath());
            for (int c = 0; c < 4; c++) {
                String[][] xyz = new String[3][];
                for (int a = 0; a < 3; a++) {
                    String line = lines.get(c * 3 + a);
                    // The prefix, such as pointX0 = [, is eleven characters, and one closing
                    // character is cut from the end.
                    assertEquals("point" + "XYZ".charAt(a) + c + " = [", line.substring(0, 11));
                    xyz[a] = line.substring(11, line.length() - 1).split(",");
                }
                Map<String, Integer> corners = new TreeMap<>();
                for (int i = 0; i < xyz[0].length; i++) {
                    // Counts each corner's occurrences, which equal the number of faces it lies
                    // on; TreeMap sorts keys as strings, so -2,0,0 comes before 0,0,5 in the
                    // expected text.
                    corners.merge(xyz[0][i] + "," + xyz[1][i] + "," + xyz[2][i], 1, Integer::sum);
                }
                assertEquals(expected[c], corners.toString());
            }
        } finally {
            output.delete();
        }
    }
}
