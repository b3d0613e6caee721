/*
 * Fixed set of ranked stages in which odd ranks are flagged, plus a second rank-10 stage that is
 * also flagged. next and previous move between them through VALUES, and isNotAfter orders them.
 */
package app.stage;

public class Stage {
    public static final Stage STAGE_0 = new Stage(0, false);
    public static final Stage STAGE_1 = new Stage(1, true);
    public static final Stage STAGE_2 = new Stage(2, false);
    public static final Stage STAGE_3 = new Stage(3, true);
    public static final Stage STAGE_4 = new Stage(4, false);
    public static final Stage STAGE_5 = new Stage(5, true);
    public static final Stage STAGE_6 = new Stage(6, false);
    public static final Stage STAGE_7 = new Stage(7, true);
    public static final Stage STAGE_8 = new Stage(8, false);
    public static final Stage STAGE_9 = new Stage(9, true);
    public static final Stage STAGE_10 = new Stage(10, false);
    public static final Stage STAGE_10_ALT = new Stage(10, true);
    /**
     * The index equals the rank for STAGE_0 to STAGE_10, and STAGE_10_ALT follows at index 11.
     */
    public static final Stage[] VALUES = {
            STAGE_0,
            STAGE_1,
            STAGE_2,
            STAGE_3,
            STAGE_4,
            STAGE_5,
            STAGE_6,
            STAGE_7,
            STAGE_8,
            STAGE_9,
            STAGE_10,
            STAGE_10_ALT
    };

    public final boolean flag;
    public final int rank;

    public Stage(int rank, boolean flag) {
        this.rank = rank;
        this.flag = flag;
    }

    // Lower rank, or the same rank unless this is a flagged stage other than STAGE_9
    public boolean isNotAfter(Stage other) {
        // For example, STAGE_10.isNotAfter(STAGE_10_ALT) is true but the reverse is false.
        return rank < other.rank || (flag ? STAGE_9 == this : true) && rank == other.rank;
    }

    /**
     * An unflagged stage moves to the next index, so STAGE_2 goes to STAGE_3 and STAGE_10 goes to
     * STAGE_10_ALT. A flagged stage stays put.
     */
    public Stage next() {
        if (flag) {
            return this;
        }

        return VALUES[rank + 1];
    }

    /**
     * A flagged stage steps back one rank, so STAGE_3 goes to STAGE_2. STAGE_10_ALT reaches the
     * flagged STAGE_9 and therefore resets to STAGE_0.
     */
    public Stage previous() {
        if (flag) {
            Stage previous = VALUES[rank - 1];
            return previous.flag ? STAGE_0 : previous;
        } else {
            return this;
        }
    }

}
