/*
 * Unit tests of Analizator's masking through findAndReplace and findDicOnly. Words come from
 * addNewWord, exceptions from addNewException, or both from a YamlConfiguration's dictionary and
 * exceptions lists. Each masked letter becomes one asterisk and every other character stays. The
 * cases cover case, excepted words, text ending mid-word and words broken up by a hyphen.
 */
package chat;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Test;

public class AnalizatorTest {

    /**
     * Builds the Analizator without a configuration and adds each word in order.
     */
    private static Analizator with(String... words) {
        Analizator a = new Analizator();
        for (String w : words) {
            a.addNewWord(w);
        }
        return a;
    }

    @Test
    public void findAndReplaceMasksWordKeepingCase() {
        Analizator a = with("admin");
        assertEquals("hello *****!", a.findAndReplace("hello Admin!"));
        assertEquals("nothing to mask", a.findAndReplace("nothing to mask"));
    }

    @Test
    public void findDicOnlyMasksOnlyDictionaryHits() {
        Analizator a = with("bad");
        // "bus" shares the first letter with "bad" but is left alone by findDicOnly.
        assertEquals("a bus, so ***.", a.findDicOnly("a bus, so Bad."));
    }

    @Test
    public void addNewWordMasksFromThenOn() {
        Analizator a = with();
        assertEquals("spam", a.findAndReplace("spam"));
        a.addNewWord("spam");
        assertEquals("****", a.findAndReplace("spam"));
    }

    @Test
    public void addNewExceptionKeepsExceptedWord() {
        Analizator a = with("ass");
        a.addNewException("class");
        assertEquals("class ***", a.findAndReplace("class ass"));
        assertEquals("class ***", a.findDicOnly("class ass"));
        // The typed letters are what is excepted, wherever the word stands in the text.
        Analizator x = with("x");
        x.addNewException("x");
        assertEquals("a x", x.findAndReplace("a x"));
        assertEquals("a x", x.findDicOnly("a x"));
    }

    @Test
    public void configDictionaryAndExceptionsAreLoaded() {
        YamlConfiguration config = new YamlConfiguration();
        config.set("dictionary", Arrays.asList("ass"));
        config.set("exceptions", Arrays.asList("class"));
        assertEquals("class ***", new Analizator(config).findAndReplace("class ass"));
    }

    @Test
    public void wordStartAtEndOfTextIsLeftAsIs() {
        Analizator a = with("admin");
        a.addNewException("class");
        // "adm" ends the text before "admin" is complete, so nothing is masked.
        assertEquals("call adm", a.findAndReplace("call adm"));
        assertEquals("call adm", a.findDicOnly("call adm"));
        assertEquals("a cl", a.findAndReplace("a cl"));
    }

    @Test
    public void brokenUpWordLinesUpWithDictionaryLetters() {
        Analizator a = with("admin", "ass");
        a.addNewException("class");
        // The hyphen stays where it is, and the five letters around it are masked as "admin".
        assertEquals("**-***", a.findAndReplace("ad-min"));
        assertEquals("**-*** ad-xin", a.findDicOnly("ad-min ad-xin"));
        // With the hyphen skipped, the letters spell the excepted "class", so the "ass" in them
        // stays.
        assertEquals("clas-s", a.findAndReplace("clas-s"));
    }
}
