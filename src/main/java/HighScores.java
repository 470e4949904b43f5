/**
 * Keeps a 20-entry table of names and scores in descending order, seeded with a placeholder name
 * and scores 501, 201, 101, then 33 down to 1 in steps of 2. insertScore puts a score at the first
 * slot it ties or beats, shifts lower entries down dropping the last one, and saves; a score below
 * all 20 is ignored.
 */
public final class HighScores extends GameContext {
    public String[] names;
    public int[] scores;
    
    public HighScores() {
        this.names = new String[20];
        this.scores = new int[20];
        for (int i = 0; i < 20; ++i) {
            this.names[i] = "GAMES.EXAMPLE";
            this.scores[i] = 1 + (19 - i) * 2;
        }
        this.scores[0] = 501;
        this.scores[1] = 201;
        this.scores[2] = 101;
    }
    
    public final void insertScore(final String s, final int n) {
        int i = -1;
        for (int j = 0; j < 20; ++j) {
            if (n >= this.scores[j]) {
                i = j;
                break;
            }
        }
        if (i < 0) {
            return;
        }
        for (int k = 18; k >= i; --k) {
            this.scores[k + 1] = this.scores[k];
            this.names[k + 1] = this.names[k];
        }
        this.scores[i] = n;
        this.names[i] = s;
        this.game.saveData.save();
    }
}
