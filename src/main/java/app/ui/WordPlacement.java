package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.Collator;
import java.util.Locale;

/**
 * A word placed in the word search, with its position, direction and rank.
 * Placements sort by their word, ignoring case.
 */
public final class WordPlacement implements Parcelable, Comparable {

    /**
     * The String representation of the placement word.
     */
    public String word;

    /**
     * Grid position of the first letter.
     */
    public int row;

    public int column;

    /**
     * The direction of the placement into the word search.
     */
    public int direction;

    /**
     * Written to the parcel but not used by compareTo or equals.
     */
    public int rank;

    /**
     * Unparcelling is done by the shared ParcelCreator, so the field order in writeToParcel has to
     * match what it reads.
     */
    public static final Parcelable.Creator<WordPlacement> CREATOR = new Parcels.ParcelCreator(23);

    @Override
    public int compareTo(Object another) {
        WordPlacement otherPlacement = (WordPlacement) another;
        Locale locale = Locale.ENGLISH;
        // The Collator compares lowercase words in English, so "Cat" and "cat" compare as equal.
        Collator collator = Collator.getInstance(locale);
        return collator.compare(word.toLowerCase(locale), otherPlacement.word.toLowerCase(locale));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Equality method for the word placement. Two placements are equal when this word is the
     * other's word reversed, or when word, row, column and direction all match; the rank is
     * ignored.
     *
     * @param other the other word placement to compare to
     * @return true, if this word placement equals other, false if this placement does not equal other
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null) return false;
        if (getClass() != other.getClass()) return false;
        WordPlacement otherPlacement = (WordPlacement) other;
        // A word whose reverse equals the other word matches at any position; "ABA" therefore
        // equals any other "ABA".
        String reverseWord = new StringBuilder(otherPlacement.word).reverse().toString();
        if(word.equals(reverseWord)) return true;
        if (column != otherPlacement.column) return false;
        if (direction != otherPlacement.direction) return false;
        if (row != otherPlacement.row) return false;
        if (!word.equals(otherPlacement.word)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A constant hash keeps equal objects hashing alike even with the reversed-word rule, but
        // every placement ends up in the same hash bucket.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(word);
        out.writeInt(row);
        out.writeInt(column);
        // Direction goes into the parcel as a name; only values 1 to 8 are accepted, and anything
        // else throws.
        String dirString = null;
        switch(direction) {
            case 1:
                dirString = "EAST";
                break;
            case 2:
                dirString = "NORTH_EAST";
                break;
            case 3:
                dirString = "NORTH";
                break;
            case 4:
                dirString = "NORTH_WEST";
                break;
            case 5:
                dirString = "WEST";
                break;
            case 6:
                dirString = "SOUTH_WEST";
                break;
            case 7:
                dirString = "SOUTH";
                break;
            case 8:
                dirString = "SOUTH_EAST";
                break;
            default:
                throw new NullPointerException();
        }
        out.writeString(dirString);
        out.writeInt(rank);
    }
}
