/*
 * Stores dictionary triples in one static set and then answers look-ups typed on standard input.
 * The check method of each OtherRecords class is called before any input is read, so whatever they
 * store is already in the set when the first line is matched. Each look-up scans the whole set in
 * load order and compares the line with the headword or the Arabic form. The set is static, so a
 * second call of main in the same JVM keeps the triples from the first call.
 */
package jav.ara.dictionary;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Keeps the dictionary triples that the batch classes pass in, starts the program and answers
 * typed look-ups: a Javanese headword or an Arabic form a line, read from standard input.
 */
public class Menu {

    /** Each distinct triple (headword, Arabic form, romanization), in the order first loaded. */
    private static final Set<List<String>> RECORDS = new LinkedHashSet<>();

    /**
     * Stores one triple exactly as given. A triple already stored is not added again, so a second
     * load adds nothing; triples that differ in any char are all kept.
     */
    static void loadrecords(String headword, String arabic, String romanization) {
        // List.of compares element by element, so the set holds triples that are equal in all
        // three strings only once. It throws NullPointerException if any argument is null.
        RECORDS.add(List.of(headword, arabic, romanization));
    }

    /**
     * Loads every batch, prints the number of entries, then reads standard input as UTF-8 line by
     * line until it ends. For each line it prints, as UTF-8 and in load order, every triple whose
     * headword equals the trimmed, lower-cased line or whose Arabic form equals the trimmed line.
     */
    public static void main(String[] args) throws IOException {
        // These calls must all come before the count is printed on the next lines, or the count
        // would leave out later batches.
        OtherRecords.check();
        OtherRecords2.check();
        OtherRecords3.check();
        OtherRecords4.check();
        OtherRecords5.check();
        OtherRecords7.check();
        OtherRecords10.check();
        OtherRecords11.check();
        // Autoflush sends each answer as soon as it is printed. UTF-8 is fixed so Arabic text
        // prints the same whatever the platform's default charset is.
        PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
        out.println(RECORDS.size() + " entries loaded. Type a Javanese or an Arabic word a line:");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // readLine returns null at end of input, which ends the loop and returns from main.
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            String word = line.trim();
            if (word.isEmpty()) {
                out.println("Type a Javanese or an Arabic word.");
                continue;
            }
            // Locale.ROOT keeps lower-casing the same under every default locale. For example, "
            // Banyu " becomes "banyu".
            String headword = word.toLowerCase(Locale.ROOT);
            boolean found = false;
            for (List<String> record : RECORDS) {
                // The Arabic form is compared with the trimmed line but is not lower-cased, so
                // every mark must match exactly. A triple that matches on both fields is still
                // printed once.
                if (record.get(0).equals(headword) || record.get(1).equals(word)) {
                    out.println(record.get(0) + ": " + record.get(1) + " (" + record.get(2) + ")");
                    found = true;
                }
            }
            if (!found) {
                out.println("No entry for \"" + word + "\".");
            }
        }
    }
}
