/*
 * Drives Menu.main from start to end by replacing System.in with the typed words and System.out
 * with a byte buffer, then splits what was printed into lines. Element 0 is always the entry-count
 * line, so tests either check it or skip it with subList(1, ...). Because the set of triples is
 * static, each run loads the batches again into the same set. A count that stays the same from run
 * to run therefore shows that loading again adds nothing.
 */
package jav.ara.dictionary;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import org.junit.jupiter.api.Test;

/**
 * Runs the program through Menu.main with typed input and reads what it prints. The captured
 * stream is ASCII and its bytes are read back as UTF-8, so output that is not UTF-8 fails.
 */
class MenuTest {

    /** Runs main with the given input and returns its output, one element a line. */
    private static List<String> run(String input) throws IOException {
        // The original streams are kept so the finally block can put them back even if main
        // throws. Without that, later tests would read from and write to the replaced streams.
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            System.setIn(new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8)));
            // Menu wraps this stream in its own UTF-8 PrintStream. Its encoded bytes pass through
            // this stream as they are.
            System.setOut(new PrintStream(bytes, true, StandardCharsets.US_ASCII));
            Menu.main(new String[0]);
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        // split drops the trailing empty string, so the last println adds no empty element.
        return List.of(bytes.toString(StandardCharsets.UTF_8).split("\n"));
    }

    /** Counts the lines of output that equal the given one. */
    private static long count(List<String> lines, String line) {
        // Exact equality lets a test prove that a line appears once or not at all.
        return lines.stream().filter(line::equals).count();
    }

    /** Finds a headword from each of the eight batches. */
    @Test
    void loadsEveryBatch() throws IOException {
        // One headword per batch. The "word: " prefix check passes if at least one entry for that
        // word is listed.
        List<String> words = List.of("adat", "begituan", "disiplin", "kerang", "keren geni", "natapradja", "salah", "zona");
        List<String> lines = run(String.join("\n", words) + "\n");
        for (String word : words) {
            assertTrue(lines.stream().anyMatch(line -> line.startsWith(word + ": ")), word);
        }
    }

    /**
     * A Javanese word is trimmed and lower-cased, a multi-word headword is found whole, and an
     * accented headword finds only its own entries. Headwords are reached by their plain words.
     */
    @Test
    void answersJavaneseLookUp() throws IOException {
        // The padded, capitalised "  Banyu " checks trimming and lower-casing. "keren geni"
        // expects its three entries in load order.
        List<String> lines = run("  Banyu \nkeren geni\nngombé\numat katolik\nwelas asih\n");
        assertEquals(List.of("banyu: الماء (alma)", "keren geni: أتون (atun)", "keren geni: الفرن (alfir n)",
                "keren geni: فرن (fir n)", "ngombé: الشرب (alshrb)", "umat katolik: الكاثوليك (alkathulík)",
                "welas asih: رحيم (rhím)"), lines.subList(1, lines.size()));
    }

    /** An Arabic word lists every headword that carries it, and only that exact spelling. */
    @Test
    void answersArabicLookUp() throws IOException {
        List<String> lines = run("عمل\nالملف\nالشِعر\n");
        assertEquals(1, count(lines, "tindakan: عمل ('ml)"));
        assertEquals(1, count(lines, "usaha: عمل ('ml)"));
        assertEquals(1, count(lines, "koil: الملف (almlf)"));
        // The stored form carries a shadda that the typed word lacks, so the exact match must find
        // nothing.
        assertEquals(0, count(lines, "ndeleng: الملفّ (almlf)"));
        assertEquals(1, count(lines, "gambar: الشِعر (alsh'r)"));
        assertEquals(1, count(lines, "seni: الشِعر (alsh'r)"));
    }

    /** A blank line and an unknown word each get their line, and reading goes on. */
    @Test
    void goesOnAfterBlankAndUnknown() throws IOException {
        // The empty first line gets the prompt, and "zzz" gets the no-entry line. Reading then
        // goes on to "banyu".
        List<String> lines = run("\nzzz\nbanyu\n");
        assertEquals(List.of("Type a Javanese or an Arabic word.", "No entry for \"zzz\".", "banyu: الماء (alma)"),
                lines.subList(1, lines.size()));
    }

    /** A triple loaded twice is listed once; triples that differ by one mark are both listed. */
    @Test
    void keepsEachDistinctTripleOnce() throws IOException {
        // Empty input prints only the count line, which gives the count after one full load.
        String first = run("").get(0);
        List<String> lines = run("banyu\nbendungan\n");
        // The second run loads every batch again, yet the count is unchanged.
        assertEquals(first, lines.get(0));
        assertEquals(1, count(lines, "banyu: الماء (alma)"));
        assertEquals(1, count(lines, "bendungan: السدّ (alsd)"));
        // This differs from the line above only by one extra mark, and both triples are kept.
        assertEquals(1, count(lines, "bendungan: السّدّ (alsd)"));
    }
}
