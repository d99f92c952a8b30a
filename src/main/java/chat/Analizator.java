/*
 * Masks words from a dictionary in chat text by overwriting their letters with '*'. It still
 * matches a word broken up by spaces or punctuation, and it leaves listed exception words
 * untouched. The configuration constructor fills the dictionary, the similar-letter list and the
 * exception list, writing empty defaults back into the configuration for missing keys.
 * findAndReplace and findDicOnly scan a lowercased copy of the text and use skipExcepted and
 * isExcepted to protect exceptions. They mark hits in that copy, then copy each '*' onto the
 * original text, so the unmasked characters keep their case.
 */
package chat;

import java.util.ArrayList;

import org.bukkit.configuration.file.FileConfiguration;

public class Analizator {

    /**
     * Entries are compared with the lowercased text, so only lowercase letters in an entry can
     * match. Each entry must hold at least one letter, because both scans read c[0].
     */
    private ArrayList<char[]> dictionary = new ArrayList<char[]>();
    private ArrayList<char[]> similar;
    /**
     * Whole words exempt from masking. isExcepted compares a letters-only string with them
     * exactly, so an entry containing spaces or punctuation never matches there.
     */
    private ArrayList<String> exceptions;
    private final boolean auto;

    public Analizator() {
        similar = new ArrayList<char[]>();
        exceptions = new ArrayList<String>();
        auto = false;
    }

    /**
     * Keys that are missing or have the wrong type are written into config with defaults
     * (automatic true, empty lists). The config is only changed in memory; saving it is left to
     * the caller.
     */
    public Analizator(FileConfiguration config) {
        similar = new ArrayList<char[]>();
        exceptions = new ArrayList<String>();
        if (!config.isBoolean("automatic")) {
            config.set("automatic", true);
        }
        auto = config.getBoolean("automatic");
        if (!config.isList("dictionary")) {
            config.set("dictionary", new ArrayList<String>());
        }
        for (String s : config.getStringList("dictionary")) {
            dictionary.add(s.toCharArray());
        }
        if (!config.isList("similar")) {
            config.set("similar", new ArrayList<String>());
        }
        for (String s : config.getStringList("similar")) {
            similar.add(s.toCharArray());
        }
        if (!config.isList("exceptions")) {
            config.set("exceptions", new ArrayList<String>());
        }
        exceptions.addAll(config.getStringList("exceptions"));
    }

    public void addNewWord(String s) {
        add(s);
    }

    public void addNewException(String s) {
        exceptions.add(s);
    }

    public String findAndReplace(String text) {
        char[] chars = text.toLowerCase().toCharArray();
        StringBuilder sb = new StringBuilder(text);

        short k, j;
        // The indexes are shorts, so the text is expected to stay below 32768 characters.
        for (short i = 0; i < text.length(); i++) {
            // An exception starting here is skipped over whole, so none of its letters is masked.
            k = skipExcepted(chars, i);
            if (k > 0) {
                i += k;
                continue;
            }
            for (char[] c : dictionary) {
                if (chars[i] == c[0]) {
                    // sim starts at the word length and gains one for each matched letter. A full
                    // match of "abcd" ends at 4+3=7, which is 2*4-1.
                    byte sim = (byte) c.length;
                    k = 0;
                    for (j = 1; j < c.length && i + j + k < chars.length; j++) {
                        // k counts skipped non-letters and j stays on its letter, so a word broken
                        // up by spaces or punctuation still lines up with the dictionary letters.
                        if (!Character.isLetter(chars[i + j + k])) {
                            k++;
                            j--;
                            continue;
                        }
                        if (c[j] == chars[i + j + k]) {
                            sim++;
                            continue;
                        } else if (sim >= c.length / 2) {
                            sim--;
                            continue;
                        };
                        break;
                    }
                    // The span passed on runs from the first letter to just past the last
                    // character examined, so a hit that spells an exception word is not masked.
                    if (sim < c.length || isExcepted(chars, i, (short) (i + j + k))) {
                        continue;
                    }
                    // isSearchWord returns false, so masking here needs sim to reach 2*c.length-1,
                    // which means every letter after the first matched.
                    if ((sim >= c.length * 2 - 1) || isSearchWord(c, i, (short) c.length, c)) {
                        // mask the letters of the matched word, skipping non-letters
                        k = 0;
                        for (j = 0; j < c.length; j++) {
                            if (!Character.isLetter(chars[i + j + k])) {
                                k++;
                                j--;
                                continue;
                            }
                            chars[i + j + k] = '*';
                        }
                        // Together with the loop's i++, this moves ahead by c.length characters,
                        // without counting the non-letters skipped inside the match.
                        i = (short) (i + c.length - 1);
                    }
                }
            }
        }

        // Copies the masks back by index, so chars and sb must keep the same length.
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == '*') {
                sb.setCharAt(i, '*');
            }
        }
        return sb.toString();
    }

    /**
     * Joins the letters of c from start up to l (exclusive) and tests for an exact match in
     * exceptions, so "go od" against the exception "good" counts as excepted.
     */
    private boolean isExcepted(char[] c, short start, short l) {
        StringBuilder sb = new StringBuilder(l);
        for (short i = start; i < l; i++) {
            if (Character.isLetter(c[i])) {
                sb.append(c[i]);
            }
        }
        return exceptions.contains(sb.toString());
    }

    /**
     * Returns the offset from start to the last character of an exception beginning there,
     * counting skipped non-letters; for the exception "ab" and the text "a b" it returns 2. A
     * one-letter exception never yields a nonzero result, because the loop starts at j=1. An empty
     * exception string makes charAt(0) throw.
     */
    private short skipExcepted(char[] cw, short start) {
        for (String s : exceptions) {
            if (s.charAt(0) == Character.toLowerCase(cw[start])) {
                short k = 0;
                for (short j = 1; j < s.length() && start + j + k < cw.length; j++) {
                    if (!Character.isLetter(cw[start + j + k])) {
                        k++;
                        j--;
                        continue;
                    }
                    if (s.charAt(j) != cw[start + j + k]) {
                        break;
                    }
                    if ((j + 1) == s.length()) {
                        return (short) (k + j);
                    }
                }
            }
        }
        return 0;
    }

    private boolean isSearchWord(char[] c, short start, short l, char[] s) {
        for (short i = 0; i < l; i++) {
        }
        return false;
    }

    private boolean isComplitable(char c, char on, char inC) {

        return false;
    }

    /**
     * Strict variant of findAndReplace: a word is masked only when all its letters match in order,
     * with non-letters between them skipped. j reaches c.length only in that case.
     */
    public String findDicOnly(String text) {
        char[] chars = text.toLowerCase().toCharArray();
        StringBuilder sb = new StringBuilder(text);
        short k, j;

        for (short i = 0; i < text.length(); i++) {
            k = skipExcepted(chars, i);
            if (k > 0) {
                i += k;
                continue;
            }
            for (char[] c : dictionary) {
                if (chars[i] == c[0]) {
                    k = 0;
                    for (j = 1; j < c.length && i + j + k < chars.length; j++) {
                        if (!Character.isLetter(chars[i + j + k])) {
                            k++;
                            j--;
                        } else if (chars[i + j + k] != c[j]) {
                            break;
                        }
                    }
                    if (j < c.length || isExcepted(chars, i, (short) (i + j + k))) {
                        continue;
                    }
                    k = 0;
                    for (j = 0; j < c.length; j++) {
                        if (!Character.isLetter(chars[i + j + k])) {
                            k++;
                            j--;
                            continue;
                        }
                        chars[i + j + k] = '*';
                    }
                    i = (short) (i + c.length - 1);
                }
            }
        }
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == '*') {
                sb.setCharAt(i, '*');
            }
        }
        return sb.toString();
    }

    /**
     * Returns only the letters of s, lowercased and in order, so "A-b 1" gives {'a','b'}.
     */
    private char[] lowercaseLetters(String s) {
        s = s.toLowerCase();
        short c;
        ArrayList<Character> t = new ArrayList<Character>(s.length());
        for (char cc : s.toCharArray()) {
            if (Character.isLetter(cc)) {
                t.add(cc);
            }
        }
        t.trimToSize();
        char[] chars = new char[t.size()];
        for (c = 0; c < chars.length; c++) {
            chars[c] = t.get(c);
        }
        return chars;
    }

    /**
     * Keeps only the letters of s and does not lowercase them, so an uppercase letter in the entry
     * never matches the lowercased text. An input with no letters stores an empty array.
     */
    private void add(String s) {
        short c;
        ArrayList<Character> word = new ArrayList<Character>(s.length());
        for (char cc : s.toCharArray()) {
            if (Character.isLetter(cc)) {
                word.add(cc);
            }
        }
        word.trimToSize();
        char[] chars = new char[word.size()];
        for (c = 0; c < chars.length; c++) {
            chars[c] = word.get(c);
        }
        dictionary.add(chars);
    }

    /**
     * Removes the first entry exactly equal to s, with lengths included, so "ab" does not remove
     * "abc". Breaking right after the removal stops the for-each loop from going on over the
     * changed list. An empty s throws on word[0].
     */
    private void remove(String s) {
        char[] word = s.toCharArray();
        for (char[] c : dictionary) {
            if (c[0] != word[0]) {
                continue;
            }
            short j;
            for (j = 1; j < word.length && j < c.length; j++) {
                if (word[j] != c[j]) {
                    break;
                }
            }
            if (j < word.length || j < c.length) {
                continue;
            }
            dictionary.remove(c);
            break;
        }
    }
}
