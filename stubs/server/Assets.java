package server;

import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** What the stand-in backend serves besides commands: images, the exam PDF and Word paper, web pages, and the multipart reader. */
class Assets {

    /** A small PNG whose colour comes from its name. */
    static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(name.hashCode() | 0x404040));
        g.fillRect(0, 0, 48, 48);
        g.setColor(Color.WHITE);
        g.fillOval(14, 14, 20, 20);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A one-page PDF with the given (ASCII) lines. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 50 780 Td 20 TL\n");
        for (String l : lines) text.append('(').append(l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        text.append("ET");
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) {
            offsets.add(b.length());
            b.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = b.length();
        b.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) b.append(String.format("%010d 00000 n \n", off));
        b.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** A file beside seed.json: exam1.doc, the Word paper of exam 1, made once with LibreOffice (soffice --convert-to doc)
     *  from that exam's seed lines and the topic3 picture. */
    static byte[] file(String name) throws IOException {
        InputStream in = Assets.class.getResourceAsStream(name);
        return in != null ? in.readAllBytes() : Files.readAllBytes(Paths.get("stubs/server", name));
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body>" + body + "</body></html>";
    }

    /** The course sign-up page: ticked items go to the app through Android.showToast, which creates a train order. */
    static String trainPage(StubServer s) {
        StringBuilder b = new StringBuilder("<h3>选课报名</h3>");
        for (JsonObject t : s.seed("trainItems")) {
            JsonObject school = StubServer.find(s.seed("schools"), "schoolId", StubServer.str(t, "schoolId"));
            b.append("<p><label><input type=\"checkbox\" value=\"").append(StubServer.str(t, "trainItemId")).append("\"> ")
                    .append(StubServer.str(t, "name")).append("（").append(StubServer.str(school, "schoolName")).append("）<br>")
                    .append(StubServer.str(t, "classTime")).append(" ￥").append(StubServer.str(t, "price")).append("</label></p>");
        }
        b.append("<button onclick=\"go()\">提交报名</button><script>function go(){var ids=[],c=document.querySelectorAll('input:checked');"
                + "for(var i=0;i<c.length;i++)ids.push(c[i].value);Android.showToast(JSON.stringify(ids.length?"
                + "{type:'course',trainItemIds:ids.join(',')}:{type:'alert',message:'请选择课程'}));}</script>");
        return html("选课", b.toString());
    }

    /** The bytes of the named part of a multipart/form-data body, or null. */
    static byte[] part(byte[] data, String contentType, String name) {
        if (contentType == null || !contentType.contains("boundary=")) return null;
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
        byte[] sep = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(data, ("name=\"" + name + "\"").getBytes(StandardCharsets.ISO_8859_1), 0);
        if (at < 0) return null;
        int start = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), at);
        if (start < 0) return null;
        start += 4;
        int end = indexOf(data, sep, start);
        if (end < 0) return null;
        byte[] r = new byte[end - start];
        System.arraycopy(data, start, r, 0, r.length);
        return r;
    }

    static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = from; i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }
}
