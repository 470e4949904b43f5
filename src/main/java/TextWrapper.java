/*
 * Breaks text into lines measured with font f against width w, collecting them in strs with nStrs
 * as the count; both w and f must be set before wrap is called. Characters are added to the
 * current line while it fits. When a word overflows, classify maps its letters to class codes and
 * findSyllables turns matches of fixed class patterns into candidate prefixes in strs2. wrap then
 * keeps the last candidate that still fits together with a hyphen.
 */
import javax.microedition.lcdui.Font;

public final class TextWrapper extends GameContext {
    public int w;
    public Font f;
    /**
     * Entries at or after nStrs are leftovers from earlier calls; addLine grows the array by 50
     * slots when it is full.
     */
    public String[] strs = new String[30];
    public int nStrs = 0;
    // Candidate word prefixes at which a word may be hyphenated
    private String[] strs2 = new String[10];
    private int nStrs2 = 0;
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
    public final void wrap(String str) {
        // Only the count is reset, so old strings past it remain in the array.
        this.nStrs = 0;
        int i = 0;
        int i2 = i;
        while (i2 < str.length()) {
            // The '^' itself belongs to neither line.
            if (str.charAt(i2) == '^') {
                addLine(str.substring(i, i2));
                i = i2 + 1;
                i2++;
            } else if (this.f.stringWidth(str.substring(i, i2 + 1)) <= this.w) {
                i2++;
            } else {
                // i2 points at the character that overflowed.
                if (wordChars.indexOf(str.charAt(i2)) == -1) {
                    // An overflowing space is kept at the end of the current line, so the next
                    // line does not start with it; any other non-word character starts the next
                    // line.
                    if (str.charAt(i2) == ' ') {
                        i2++;
                    }
                    addLine(str.substring(i, i2));
                    i = i2;
                } else {
                    int i3 = i2;
                    // Walks back to the start of the overflowing word (kept in i4), then forward
                    // to its end, so the whole word is passed to findSyllables.
                    while (i2 > i && wordChars.indexOf(str.charAt(i2 - 1)) != -1) {
                        i2--;
                    }
                    int i4 = i2;
                    while (i2 < str.length() && wordChars.indexOf(str.charAt(i2)) != -1) {
                        i2++;
                    }
                    String substring = str.substring(i, i4);
                    findSyllables(str.substring(i4, i2));
                    int i5 = i4;
                    int i6 = 0;
                    // Tries the candidates in order and stops at the first that does not fit with
                    // a hyphen; i5 becomes i4 plus the length of the last prefix that fitted.
                    while (i6 < this.nStrs2 && this.f.stringWidth(new StringBuffer().append(substring).append(this.strs2[i6]).append("-").toString()) <= this.w) {
                        i5 = i + substring.length() + this.strs2[i6].length();
                        i6++;
                    }
                    String line = str.substring(i, i5);
                    // If no prefix fits, i5 stays at i4 and the whole word moves to the next line
                    // without a hyphen; a word that starts the line is cut where it overflowed.
                    if (i5 != i4) {
                        line = new StringBuffer().append(line).append("-").toString();
                    } else if (i4 == i) {
                        // i3 is where the overflow happened, so a word longer than a whole line is
                        // cut there without a hyphen.
                        i5 = i3;
                        line = str.substring(i, i5);
                    }
                    addLine(line);
                    // The next line starts right after the chosen cut, and the rest of the word is
                    // wrapped again.
                    i = i5;
                    i2 = i5;
                }
            }
        }
        // The remainder is always added, so empty input gives one empty line and a trailing '^'
        // gives a trailing empty line.
        addLine(str.substring(i, i2));
    }

    private void addLine(String str) {
        if (this.nStrs >= this.strs.length) {
            String[] strArr = new String[(this.strs.length + 50)];
            TextWrapper.copyArray(this.strs, strArr);
            this.strs = strArr;
        }
        String[] strArr2 = this.strs;
        int i = this.nStrs;
        this.nStrs = i + 1;
        strArr2[i] = str;
    }

    private static void copyArray(String[] strArr, String[] strArr2) {
        for (int i = 0; i < strArr.length; i++) {
            strArr2[i] = strArr[i];
        }
    }

    private void addSyllable(String str) {
        // At most 10 candidates are kept; later matches are dropped.
        if (this.nStrs2 < 10) {
            this.strs2[this.nStrs2] = str;
            this.nStrs2++;
        }
    }

    // Collects the word prefixes after which a hyphen may be placed
    private void findSyllables(String str) {
        // Example: a word classed CVCVC matches CVCV at index 0, giving its first two letters as
        // the only candidate.
        String a = classify(str);
        // strs2 is reused, so the count is reset before each word.
        this.nStrs2 = 0;
        for (int i = 0; i < a.length(); i++) {
            // Each pattern adds a cut at a fixed offset from its match start; for the CV patterns
            // the cut falls after the first vowel, or after the sign in the S patterns.
            if (TextWrapper.matchesAt(a, i, "SAA")) {
                addSyllable(str.substring(0, i + 1));
            }
            if (TextWrapper.matchesAt(a, i, "VVA")) {
                addSyllable(str.substring(0, i + 1));
            }
            if (TextWrapper.matchesAt(a, i, "VCCV")) {
                addSyllable(str.substring(0, i + 2));
            }
            if (TextWrapper.matchesAt(a, i, "CVCV")) {
                addSyllable(str.substring(0, i + 2));
            }
            if (TextWrapper.matchesAt(a, i, "CVVC")) {
                addSyllable(str.substring(0, i + 2));
            }
            if (TextWrapper.matchesAt(a, i, "VCCCV")) {
                addSyllable(str.substring(0, i + 2));
            }
            if (TextWrapper.matchesAt(a, i, "CVSCV")) {
                addSyllable(str.substring(0, i + 3));
            }
            if (TextWrapper.matchesAt(a, i, "VCSVC")) {
                addSyllable(str.substring(0, i + 3));
            }
            if (TextWrapper.matchesAt(a, i, "VCSCV")) {
                addSyllable(str.substring(0, i + 3));
            }
            if (TextWrapper.matchesAt(a, i, "VCCCCV")) {
                addSyllable(str.substring(0, i + 3));
            }
        }
    }

    private static boolean matchesAt(String str, int i, String str2) {
        // Guards substring against matches running past the end of the class string.
        if (str.length() < i + str2.length()) {
            return false;
        }
        return str.substring(i, i + str2.length()).equals(str2);
    }

    // Maps each character to a class: V vowel, C consonant, S sign, A other letter, Z anything else
    private static String classify(String str) {
        String str2 = "";
        for (int i = 0; i < str.length(); i++) {
            // Classes are tested in order V, C, S, A; Latin letters match none of these and become
            // Z, so Latin words match no pattern and get no hyphen candidates.
            if (vowels.indexOf(str.charAt(i)) != -1) {
                str2 = new StringBuffer().append(str2).append("V").toString();
            } else if (consonants.indexOf(str.charAt(i)) != -1) {
                str2 = new StringBuffer().append(str2).append("C").toString();
            } else if (signs.indexOf(str.charAt(i)) != -1) {
                str2 = new StringBuffer().append(str2).append("S").toString();
            } else if (letters.indexOf(str.charAt(i)) != -1) {
                str2 = new StringBuffer().append(str2).append("A").toString();
            } else {
                str2 = new StringBuffer().append(str2).append("Z").toString();
            }
        }
        return str2;
    }
}
