// Makes sheet_alex_morgan.png, the test sheet for src/main/assets/omr_manifest.json: four corner
// anchors (the top-left one round), name ALEX MORGAN and roll 240517 in their boxes, and these
// bubbles filled: 1 A, 2 C, 3 B, 4 D, 5 none, 6 A, 7 B, 8 C, 9 D, 10 A and C. The 1000 x 1400
// sheet is turned by 1.5 degrees on a 1100 x 1560 page, as a photo would hold it.
// Run from this folder: java MakeSheet.java
import java.awt.*;
import java.awt.geom.*;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

public class MakeSheet {
    public static void main(String[] args) throws Exception {
        BufferedImage page = new BufferedImage(1100, 1560, BufferedImage.TYPE_BYTE_GRAY);
        Graphics2D g = page.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 1100, 1560);
        g.translate(50, 80);
        g.rotate(Math.toRadians(1.5), 500, 700);
        g.setColor(Color.BLACK);
        g.fill(new Ellipse2D.Double(32, 32, 56, 56));
        for (int[] c : new int[][] {{940, 60}, {60, 1340}, {940, 1340}}) g.fillRect(c[0] - 28, c[1] - 28, 56, 56);
        g.setStroke(new BasicStroke(2));
        g.setFont(new Font("DejaVu Sans", Font.PLAIN, 18));
        g.drawString("NAME", 150, 122);
        g.drawString("ROLL NO", 150, 252);
        g.drawRect(140, 130, 720, 110);
        g.drawRect(140, 260, 420, 110);
        g.drawRect(250, 425, 470, 820);
        String[] letters = {"A", "B", "C", "D"};
        for (int o = 0; o < 4; o++) g.drawString(letters[o], 344 + 100 * o, 450);
        String[] filled = {"A", "C", "B", "D", "", "A", "B", "C", "D", "AC"};
        for (int q = 0; q < 10; q++) {
            int y = 480 + 80 * q;
            g.drawString(String.valueOf(q + 1), 270, y + 7);
            for (int o = 0; o < 4; o++) {
                Ellipse2D bubble = new Ellipse2D.Double(350 + 100 * o - 11, y - 11, 22, 22);
                if (filled[q].contains(letters[o])) g.fill(bubble); else g.draw(bubble);
            }
        }
        g.setFont(new Font("DejaVu Sans", Font.BOLD, 44));
        g.drawString("ALEX MORGAN", 180, 202);
        g.drawString("240517", 180, 332);
        g.dispose();
        ImageIO.write(page, "png", new File("sheet_alex_morgan.png"));
    }
}
