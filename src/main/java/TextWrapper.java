import javax.microedition.lcdui.Font;

/**
 * Wrapped lines are left in strs[0..nStrs); slots past nStrs keep text from earlier calls.
 */
public final class TextWrapper extends GameContext {
    public int w;
    public Font f;
    public String[] strs = new String[30];
    public int nStrs = 0;
    // Candidate word prefixes at which a word may be hyphenated
    private String[] prefixes = new String[10];
    private int nPrefixes = 0;
    // All Cyrillic letters
    private static String letters = "\u0430\u0431\u0432\u0433\u0434\u0435\u0451\u0436\u0437\u0438\u0439\u043a\u043b\u043c\u043d\u043e\u043f\u0440\u0441\u0442\u0443\u0444\u0445\u0446\u0447\u0448\u0449\u044a\u044b\u044c\u044d\u044e\u044f\u0410\u0411\u0412\u0413\u0414\u0415\u0401\u0416\u0417\u0418\u0419\u041A\u041B\u041C\u041D\u041E\u041F\u0420\u0421\u0422\u0423\u0424\u0425\u0426\u0427\u0428\u0429\u042A\u042B\u042C\u042D\u042E\u042F";
    // Cyrillic vowels
    private static String vowels = "\u0430\u0435\u0451\u0438\u043e\u0443\u044b\u044d\u044e\u044f\u0410\u0415\u0401\u0418\u041e\u0423\u042b\u042d\u042e\u042f";
    // Cyrillic consonants
    private static String consonants = "\u0431\u0432\u0433\u0434\u0436\u0437\u043a\u043b\u043c\u043d\u043f\u0440\u0441\u0442\u0444\u0445\u0446\u0447\u0448\u0449\u0411\u0412\u0413\u0414\u0416\u0417\u041a\u041b\u041c\u041d\u041f\u0420\u0421\u0422\u0424\u0425\u0426\u0427\u0428\u0429";
    // Letters that never start a syllable
    private static String signs = "\u0439\u044a\u044c\u0419\u042a\u042c";
    // Characters that belong to a word (Cyrillic and Latin letters)
    private static String wordChars = "\u0430\u0431\u0432\u0433\u0434\u0435\u0451\u0436\u0437\u0438\u0439\u043a\u043b\u043c\u043d\u043e\u043f\u0440\u0441\u0442\u0443\u0444\u0445\u0446\u0447\u0448\u0449\u044a\u044b\u044c\u044d\u044e\u044f\u0410\u0411\u0412\u0413\u0414\u0415\u0401\u0416\u0417\u0418\u0419\u041A\u041B\u041C\u041D\u041E\u041F\u0420\u0421\u0422\u0423\u0424\u0425\u0426\u0427\u0428\u0429\u042A\u042B\u042C\u042D\u042E\u042FabcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    // Splits text into lines no wider than w; '^' forces a line break, long words are hyphenated
    public final void wrap(String text) {
        // Each call starts a new line list; w and f must be set before calling.
        this.nStrs = 0;
        int start = 0;
        int end = start;
        while (end < text.length()) {
            // The '^' itself goes into neither line.
            if (text.charAt(end) == '^') {
                addLine(text.substring(start, end));
                start = end + 1;
                end++;
            } else if (this.f.stringWidth(text.substring(start, end + 1)) <= this.w) {
                end++;
            } else {
                // end points at the character that overflowed.
                if (wordChars.indexOf(text.charAt(end)) == -1) {
                    // An overflowing space stays at the end of the finished line so the next line
                    // does not start with it. Any other separator starts the next line.
                    if (text.charAt(end) == ' ') {
                        end++;
                    }
                    addLine(text.substring(start, end));
                    start = end;
                } else {
                    // Walk back to the start of the word, then forward to its end; wordStart is the
                    // first letter of the word.
                    int overflow = end;
                    while (end > start && wordChars.indexOf(text.charAt(end - 1)) != -1) {
                        end--;
                    }
                    int wordStart = end;
                    while (end < text.length() && wordChars.indexOf(text.charAt(end)) != -1) {
                        end++;
                    }
                    String before = text.substring(start, wordStart);
                    findSyllables(text.substring(wordStart, end));
                    int cut = wordStart;
                    int candidate = 0;
                    // Candidates are tried in the order findSyllables stored them, and the first
                    // one that does not fit with its hyphen ends the search. A fitting 3-letter
                    // prefix gives cut = wordStart + 3.
                    while (candidate < this.nPrefixes && this.f.stringWidth(before + this.prefixes[candidate] + "-") <= this.w) {
                        cut = start + before.length() + this.prefixes[candidate].length();
                        candidate++;
                    }
                    String line = text.substring(start, cut);
                    // If no prefix fits, cut stays at wordStart and the whole word moves to the
                    // next line without a hyphen; a word that starts the line is cut where it
                    // overflowed.
                    if (cut != wordStart) {
                        line = line + "-";
                    } else if (wordStart == start) {
                        cut = overflow;
                        line = text.substring(start, cut);
                    }
                    addLine(line);
                    start = cut;
                    end = cut;
                }
            }
        }
        // Whatever is left after the loop, possibly empty, becomes the last line.
        addLine(text.substring(start, end));
    }

    private void addLine(String line) {
        // The array grows by 50 slots when full, so there is no fixed line limit.
        if (this.nStrs >= this.strs.length) {
            String[] grown = new String[this.strs.length + 50];
            TextWrapper.copyArray(this.strs, grown);
            this.strs = grown;
        }
        this.strs[this.nStrs++] = line;
    }

    private static void copyArray(String[] from, String[] to) {
        for (int i = 0; i < from.length; i++) {
            to[i] = from[i];
        }
    }

    private void addSyllable(String prefix) {
        // Only the first 10 candidates are kept; later ones are dropped silently.
        if (this.nPrefixes < 10) {
            this.prefixes[this.nPrefixes] = prefix;
            this.nPrefixes++;
        }
    }

    // Collects the word prefixes after which a hyphen may be placed
    private void findSyllables(String word) {
        // Each rule that matches at i records the prefix ending at the break. For the class string
        // CVCVCV, the CVCV rule at i = 0 and i = 2 gives prefixes of 2 and 4 characters. Several
        // rules can add the same prefix.
        String classes = classify(word);
        // The count is reset for each word because candidates collect in prefixes.
        this.nPrefixes = 0;
        for (int i = 0; i < classes.length(); i++) {
            if (TextWrapper.matchesAt(classes, i, "SAA")) {
                addSyllable(word.substring(0, i + 1));
            }
            if (TextWrapper.matchesAt(classes, i, "VVA")) {
                addSyllable(word.substring(0, i + 1));
            }
            if (TextWrapper.matchesAt(classes, i, "VCCV")) {
                addSyllable(word.substring(0, i + 2));
            }
            if (TextWrapper.matchesAt(classes, i, "CVCV")) {
                addSyllable(word.substring(0, i + 2));
            }
            if (TextWrapper.matchesAt(classes, i, "CVVC")) {
                addSyllable(word.substring(0, i + 2));
            }
            if (TextWrapper.matchesAt(classes, i, "VCCCV")) {
                addSyllable(word.substring(0, i + 2));
            }
            if (TextWrapper.matchesAt(classes, i, "CVSCV")) {
                addSyllable(word.substring(0, i + 3));
            }
            if (TextWrapper.matchesAt(classes, i, "VCSVC")) {
                addSyllable(word.substring(0, i + 3));
            }
            if (TextWrapper.matchesAt(classes, i, "VCSCV")) {
                addSyllable(word.substring(0, i + 3));
            }
            if (TextWrapper.matchesAt(classes, i, "VCCCCV")) {
                addSyllable(word.substring(0, i + 3));
            }
        }
    }

    private static boolean matchesAt(String classes, int i, String pattern) {
        // A pattern that runs past the end never matches, so very short words yield no candidates.
        if (classes.length() < i + pattern.length()) {
            return false;
        }
        return classes.substring(i, i + pattern.length()).equals(pattern);
    }

    // Maps each character to a class: V vowel, C consonant, S sign, A other letter, Z anything else
    private static String classify(String word) {
        String classes = "";
        // One class letter is emitted per character, so positions in the result line up with
        // positions in the word.
        for (int i = 0; i < word.length(); i++) {
            if (vowels.indexOf(word.charAt(i)) != -1) {
                classes = classes + "V";
            } else if (consonants.indexOf(word.charAt(i)) != -1) {
                classes = classes + "C";
            } else if (signs.indexOf(word.charAt(i)) != -1) {
                classes = classes + "S";
            } else if (letters.indexOf(word.charAt(i)) != -1) {
                classes = classes + "A";
            } else {
                classes = classes + "Z";
            }
        }
        return classes;
    }
}
