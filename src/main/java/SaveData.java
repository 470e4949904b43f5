/*
 * Saves the game's persistent state to a data stream and reads it back: the 20-entry high-score
 * table, the 9x9 board snapshot, the obstacle timer, the score and the dynamite setting. readState
 * accepts a stream only when it begins with format number 10.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class SaveData extends RecordStorage
{
    public final void readState(DataInputStream in)
    {
        // An IOException part-way through leaves the fields read so far in place and the rest
        // unchanged.
        try {
            // Any other leading number skips every field, leaving the current state as it was.
            if (in.readInt() == 10) {
                int i;
                for (i = 0; i < 20; ++i)
                {
                    game.highScores.scores[i] = in.readInt();
                    game.highScores.names[i] = in.readUTF();
                }
                for (i = 0; i < 9; ++i)
                {
                    for (int j = 0; j < 9; ++j) {
                        game.snapshot.savedValues[i][j] = in.readInt();
                    }
                }
                game.snapshot.savedObstacleTimer = in.readInt();
                game.snapshot.savedScore = in.readInt();
                // Any positive stored int reads back as true; writeState writes only 1 or 0.
                game.dynamite = in.readInt() > 0;
            }
        } catch (IOException exception) {
        }
    }

    /**
     * Field order must match readState exactly: version, 20 score/name pairs, 81 cells, obstacle
     * timer, score, then the dynamite flag as an int. A null name makes writeUTF throw
     * NullPointerException.
     */
    public final void writeState(DataOutputStream out)
    {
        int i;
        try {
            out.writeInt(10);
            for (i = 0; i < 20; ++i)
            {
                out.writeInt(game.highScores.scores[i]);
                out.writeUTF(game.highScores.names[i]);
            }
            for (i = 0; i < 9; ++i)
            {
                for (int j = 0; j < 9; ++j) {
                    out.writeInt(game.snapshot.savedValues[i][j]);
                }
            }
            out.writeInt(game.snapshot.savedObstacleTimer);
            out.writeInt(game.snapshot.savedScore);
            out.writeInt(game.dynamite ? 1 : 0);
        } catch (IOException exception) {
        }
    }
}
