package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;

/**
 * Holder of the shared Parcelable creator.
 */
public final class Parcels {

    /**
     * Creator chosen by id; id 23 (the only one used) reads a WordPlacement in the order of
     * WordPlacement.writeToParcel, the direction by its name.
     */
    public static final class ParcelCreator implements Parcelable.Creator {
        /**
         * The direction code is the index in this list plus one, so EAST is 1 and SOUTH_EAST is 8.
         * An unknown name gives indexOf -1, so the code is 0.
         */
        private static final List<String> DIRECTIONS = Arrays.asList("EAST", "NORTH_EAST", "NORTH",
                "NORTH_WEST", "WEST", "SOUTH_WEST", "SOUTH", "SOUTH_EAST");
        public final int id;

        public ParcelCreator(int id) {
            this.id = id;
        }

        @Override
        public Object createFromParcel(Parcel in) {
            // The id is not read here: every creator builds a WordPlacement.
            WordPlacement placement = new WordPlacement();
            // Reads must follow writeToParcel's order: word, row, column, direction name, rank.
            placement.word = in.readString();
            placement.row = in.readInt();
            placement.column = in.readInt();
            placement.direction = DIRECTIONS.indexOf(in.readString()) + 1;
            placement.rank = in.readInt();
            return placement;
        }

        @Override
        public Object[] newArray(int size) {
            return new WordPlacement[size];
        }
    }
}
