/* Stand-in for Minecraft's text renderer: every glyph is 6 wide, and text wraps on spaces. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_327 {
    public final int field_2000 = 9;

    public List<String> method_1728(class_2561 text, int width) {
        var lines = new ArrayList<String>();
        var line = "";
        for (var word : text.toString().split(" ")) {
            if (!line.isEmpty() && (line.length() + 1 + word.length()) * 6 > width) {
                lines.add(line);
                line = word;
            } else {
                line = line.isEmpty() ? word : line + " " + word;
            }
        }
        lines.add(line);
        return lines;
    }
}
